/*
 * Binds a customer-details item layout: a LinearLayoutCompat root holding two CMTextView children
 * and a plain View. The inflate overloads build the tree and pass it to bind, which resolves each
 * child by ID and fails fast with a NullPointerException naming the first one absent.
 */
package com.calsatec.clevvermailadmin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsatec.clevvermailadmin.R;
import com.calsatec.clevvermailadmin.views.CMTextView;

public final class LayoutCustomerDetailsItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final CMTextView contentText;

  /**
   * Typed as a plain View, so only View methods are available through it without a cast.
   */
  @NonNull
  public final View lineView;

  @NonNull
  public final CMTextView titleText;

  private LayoutCustomerDetailsItemBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull CMTextView contentText, @NonNull View lineView, @NonNull CMTextView titleText) {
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
  public static LayoutCustomerDetailsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomerDetailsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params derived from parent.
    // addView then attaches it only on request, which requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_customer_details_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomerDetailsItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order contentText, lineView, titleText. The first null breaks out with id
    // still set to that view's ID for the error message.
    missingId: {
      id = R.id.contentText;
      CMTextView contentText = ViewBindings.findChildViewById(rootView, id);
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

      return new LayoutCustomerDetailsItemBinding((LinearLayoutCompat) rootView, contentText,
          lineView, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
