/*
 * Binds the item_price layout, whose root is an ItemPrice view holding four item views and a
 * customer name text. Both inflate overloads pass their result to bind, which finds the five
 * children by ID and returns the binding only when all of them exist. Because getRoot narrows its
 * return type to ItemPrice, callers get the root without casting, and the public root field refers
 * to the same object.
 */
package com.calsatec.clevvermailadmin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsatec.clevvermailadmin.R;
import com.calsatec.clevvermailadmin.adapters.ItemPrice;
import com.calsatec.clevvermailadmin.views.CMItemView;

public final class ItemPriceBinding implements ViewBinding {
  @NonNull
  private final ItemPrice rootView;

  @NonNull
  public final CMItemView businessView;

  @NonNull
  public final CMItemView enterpriseView;

  @NonNull
  public final CMItemView liteView;

  @NonNull
  public final ItemPrice root;

  @NonNull
  public final CMItemView standardView;

  @NonNull
  public final TextView textCustomerName;

  /**
   * Only bind reaches this constructor, so every view field is non-null.
   */
  private ItemPriceBinding(@NonNull ItemPrice rootView, @NonNull CMItemView businessView,
      @NonNull CMItemView enterpriseView, @NonNull CMItemView liteView, @NonNull ItemPrice root,
      @NonNull CMItemView standardView, @NonNull TextView textCustomerName) {
    this.rootView = rootView;
    this.businessView = businessView;
    this.enterpriseView = enterpriseView;
    this.liteView = liteView;
    this.root = root;
    this.standardView = standardView;
    this.textCustomerName = textCustomerName;
  }

  @Override
  @NonNull
  public ItemPrice getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach so that it returns the ItemPrice root itself. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPriceBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the ID of the first missing view.
    int id;
    missingId: {
      // The order is businessView, enterpriseView, liteView, standardView, textCustomerName; the
      // first null stops the search, and its ID is the one reported.
      id = R.id.businessView;
      CMItemView businessView = ViewBindings.findChildViewById(rootView, id);
      if (businessView == null) {
        break missingId;
      }

      id = R.id.enterpriseView;
      CMItemView enterpriseView = ViewBindings.findChildViewById(rootView, id);
      if (enterpriseView == null) {
        break missingId;
      }

      id = R.id.liteView;
      CMItemView liteView = ViewBindings.findChildViewById(rootView, id);
      if (liteView == null) {
        break missingId;
      }

      // A layout root that is not an ItemPrice throws ClassCastException here, after the first
      // three lookups but before standardView and textCustomerName are checked.
      ItemPrice root = (ItemPrice) rootView;

      id = R.id.standardView;
      CMItemView standardView = ViewBindings.findChildViewById(rootView, id);
      if (standardView == null) {
        break missingId;
      }

      id = R.id.textCustomerName;
      TextView textCustomerName = ViewBindings.findChildViewById(rootView, id);
      if (textCustomerName == null) {
        break missingId;
      }

      return new ItemPriceBinding((ItemPrice) rootView, businessView, enterpriseView, liteView,
          root, standardView, textCustomerName);
    }
    // getResourceName converts the failing ID to its name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
