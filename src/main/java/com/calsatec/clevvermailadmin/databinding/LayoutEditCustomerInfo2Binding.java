/*
 * Binds a LinearLayoutCompat-rooted layout with an AppCompatImageView named buttonGenerateCode, a
 * CMEditText input and a title TextView. The inflate overloads build the tree and delegate to
 * bind, which resolves the three children by ID in that order and constructs the binding only if
 * all of them exist.
 */
package com.calsatec.clevvermailadmin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsatec.clevvermailadmin.R;
import com.calsatec.clevvermailadmin.views.CMEditText;

public final class LayoutEditCustomerInfo2Binding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Only a reference to the image view. No click handling is attached here, so callers set any
   * listener themselves.
   */
  @NonNull
  public final AppCompatImageView buttonGenerateCode;

  @NonNull
  public final CMEditText textInputContent;

  @NonNull
  public final TextView titleText;

  private LayoutEditCustomerInfo2Binding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView buttonGenerateCode, @NonNull CMEditText textInputContent,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.buttonGenerateCode = buttonGenerateCode;
    this.textInputContent = textInputContent;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEditCustomerInfo2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEditCustomerInfo2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root gets layout params from parent but is attached only by the addView below, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_edit_customer_info_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEditCustomerInfo2Binding bind(@NonNull View rootView) {
    int id;
    // Any missing child jumps to the shared throw with id set to its ID. For example, if
    // buttonGenerateCode is found but textInputContent is not, the message names textInputContent
    // and titleText is never looked up.
    missingId: {
      id = R.id.buttonGenerateCode;
      AppCompatImageView buttonGenerateCode = ViewBindings.findChildViewById(rootView, id);
      if (buttonGenerateCode == null) {
        break missingId;
      }

      id = R.id.textInputContent;
      CMEditText textInputContent = ViewBindings.findChildViewById(rootView, id);
      if (textInputContent == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new LayoutEditCustomerInfo2Binding((LinearLayoutCompat) rootView, buttonGenerateCode,
          textInputContent, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
