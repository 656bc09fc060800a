/*
 * Binds a status variant of the customer-details item layout, with the same LinearLayoutCompat
 * root, lineView View and CMTextView title as LayoutCustomerDetailsItemBinding, but a plain
 * TextView for contentText. Callers inflate through either overload or pass an existing tree to
 * bind, which checks all three children before building the instance.
 */
package com.calsatec.clevvermailadmin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsatec.clevvermailadmin.R;
import com.calsatec.clevvermailadmin.views.CMTextView;

public final class LayoutCustomerDetailsItemStatusBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Typed as TextView rather than CMTextView, so code shared with LayoutCustomerDetailsItemBinding
   * cannot treat the two contentText fields as the same type.
   */
  @NonNull
  public final TextView contentText;

  @NonNull
  public final View lineView;

  @NonNull
  public final CMTextView titleText;

  private LayoutCustomerDetailsItemStatusBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView contentText, @NonNull View lineView, @NonNull CMTextView titleText) {
    this.rootView = rootView;
    this.contentText = contentText;
    this.lineView = lineView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomerDetailsItemStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomerDetailsItemStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root gets layout params from parent without being attached. The explicit addView is the
    // only attach step and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_customer_details_item_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomerDetailsItemStatusBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block shares one throw site. Breaking out with id holding the unresolved ID
    // turns a null lookup into a NullPointerException that carries its resource name, instead of a
    // later null dereference.
    missingId: {
      id = R.id.contentText;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.lineView;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.titleText;
      CMTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new LayoutCustomerDetailsItemStatusBinding((LinearLayoutCompat) rootView, contentText,
          lineView, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
