/*
 * Wraps a customer-detail layout whose root is a LinearLayoutCompat and holds references to its
 * five AppCompatTextView children, so callers skip repeated findViewById calls. Either inflate
 * overload builds the view tree and hands it to bind, which looks up each child by ID and creates
 * the instance through the private constructor. bind also accepts a tree inflated elsewhere. The
 * references are final, so a binding stays tied to the one tree it was bound to.
 */
package com.calsatec.clevvermailadmin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsatec.clevvermailadmin.R;

public final class LayoutCustomerDetail2Binding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView accountStatusText;

  @NonNull
  public final AppCompatTextView accountStatusTitle;

  @NonNull
  public final AppCompatTextView accountTypeText;

  @NonNull
  public final AppCompatTextView chargeFeeText;

  @NonNull
  public final AppCompatTextView postboxesNumText;

  /**
   * Private, so instances come only from bind, which has already checked that none of these
   * arguments is null.
   */
  private LayoutCustomerDetail2Binding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView accountStatusText, @NonNull AppCompatTextView accountStatusTitle,
      @NonNull AppCompatTextView accountTypeText, @NonNull AppCompatTextView chargeFeeText,
      @NonNull AppCompatTextView postboxesNumText) {
    this.rootView = rootView;
    this.accountStatusText = accountStatusText;
    this.accountStatusTitle = accountStatusTitle;
    this.accountTypeText = accountTypeText;
    this.chargeFeeText = chargeFeeText;
    this.postboxesNumText = postboxesNumText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomerDetail2Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's XML layout params have no container to be resolved against,
    // and the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomerDetail2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params for the root
    // from parent while still returning the inflated root itself. When attachToParent is true,
    // parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.layout_customer_detail_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomerDetail2Binding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so any break out of this labeled block
    // leaves id naming the first required view not found, in the order checked.
    missingId: {
      id = R.id.accountStatusText;
      AppCompatTextView accountStatusText = ViewBindings.findChildViewById(rootView, id);
      if (accountStatusText == null) {
        break missingId;
      }

      id = R.id.accountStatusTitle;
      AppCompatTextView accountStatusTitle = ViewBindings.findChildViewById(rootView, id);
      if (accountStatusTitle == null) {
        break missingId;
      }

      id = R.id.accountTypeText;
      AppCompatTextView accountTypeText = ViewBindings.findChildViewById(rootView, id);
      if (accountTypeText == null) {
        break missingId;
      }

      id = R.id.chargeFeeText;
      AppCompatTextView chargeFeeText = ViewBindings.findChildViewById(rootView, id);
      if (chargeFeeText == null) {
        break missingId;
      }

      id = R.id.postboxesNumText;
      AppCompatTextView postboxesNumText = ViewBindings.findChildViewById(rootView, id);
      if (postboxesNumText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayoutCompat.
      return new LayoutCustomerDetail2Binding((LinearLayoutCompat) rootView, accountStatusText,
          accountStatusTitle, accountTypeText, chargeFeeText, postboxesNumText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
