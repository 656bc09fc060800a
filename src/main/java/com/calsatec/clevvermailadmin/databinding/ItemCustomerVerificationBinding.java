/*
 * Binds the item_customer_verification layout: a LinearLayoutCompat root holding an
 * AppCompatImageView, a CMButton and an AppCompatButton. Each inflate overload ends in bind, which
 * fills the three fields only if every child is found and otherwise throws with the missing view's
 * resource name.
 */
package com.calsatec.clevvermailadmin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsatec.clevvermailadmin.R;
import com.calsatec.clevvermailadmin.views.CMButton;

public final class ItemCustomerVerificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView buttonPhoto;

  @NonNull
  public final CMButton buttonScan;

  @NonNull
  public final AppCompatButton textStatus;

  /**
   * Private, so each instance comes from bind with all three views already found and non-null.
   */
  private ItemCustomerVerificationBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView buttonPhoto, @NonNull CMButton buttonScan,
      @NonNull AppCompatButton textStatus) {
    this.rootView = rootView;
    this.buttonPhoto = buttonPhoto;
    this.buttonScan = buttonScan;
    this.textStatus = textStatus;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomerVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomerVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Params come from parent, attaching happens below; attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.item_customer_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomerVerificationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Checks run buttonPhoto, buttonScan, textStatus; the first one missing ends the block with id
    // set to it.
    missingId: {
      id = R.id.buttonPhoto;
      AppCompatImageView buttonPhoto = ViewBindings.findChildViewById(rootView, id);
      if (buttonPhoto == null) {
        break missingId;
      }

      id = R.id.buttonScan;
      CMButton buttonScan = ViewBindings.findChildViewById(rootView, id);
      if (buttonScan == null) {
        break missingId;
      }

      id = R.id.textStatus;
      AppCompatButton textStatus = ViewBindings.findChildViewById(rootView, id);
      if (textStatus == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound root is not a LinearLayoutCompat.
      return new ItemCustomerVerificationBinding((LinearLayoutCompat) rootView, buttonPhoto,
          buttonScan, textStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
