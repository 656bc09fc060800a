/*
 * Binds the item_customer_in_board layout: a LinearLayoutCompat with two AppCompatTextView
 * children for content and title. Callers get an instance from an inflate overload or by passing
 * an existing view to bind, which requires both children and throws naming the first one it cannot
 * find.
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

public final class ItemCustomerInBoardBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView textContent;

  @NonNull
  public final AppCompatTextView textTitle;

  private ItemCustomerInBoardBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView textContent, @NonNull AppCompatTextView textTitle) {
    this.rootView = rootView;
    this.textContent = textContent;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomerInBoardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the view is returned detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomerInBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_customer_in_board, parent, false);
    // addView is called on parent directly, so attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomerInBoardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // textContent is checked before textTitle, so if both are absent the exception names
    // textContent.
    missingId: {
      id = R.id.textContent;
      AppCompatTextView textContent = ViewBindings.findChildViewById(rootView, id);
      if (textContent == null) {
        break missingId;
      }

      id = R.id.textTitle;
      AppCompatTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // Throws ClassCastException when handed a root that is not a LinearLayoutCompat.
      return new ItemCustomerInBoardBinding((LinearLayoutCompat) rootView, textContent, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
