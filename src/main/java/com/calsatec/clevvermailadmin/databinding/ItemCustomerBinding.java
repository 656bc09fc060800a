/*
 * Binds the item_customer layout, whose root is an ItemCustomer view, to five CMItemView children
 * and one CMHeaderLayout. The root is exposed twice: privately as rootView behind getRoot and
 * publicly as the root field, both set from the same object passed to bind. bind looks up the six
 * children in a fixed order and throws on the first missing one, so every stored view is non-null.
 */
package com.calsatec.clevvermailadmin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsatec.clevvermailadmin.R;
import com.calsatec.clevvermailadmin.adapters.ItemCustomer;
import com.calsatec.clevvermailadmin.views.CMHeaderLayout;
import com.calsatec.clevvermailadmin.views.CMItemView;

public final class ItemCustomerBinding implements ViewBinding {
  @NonNull
  private final ItemCustomer rootView;

  @NonNull
  public final CMItemView accountTypeView;

  @NonNull
  public final CMItemView companyView;

  @NonNull
  public final CMItemView emailVIew;

  @NonNull
  public final CMHeaderLayout headerLayout;

  @NonNull
  public final CMItemView nameView;

  /**
   * Holds the same instance that getRoot returns, since both constructor arguments come from the
   * one rootView passed to bind.
   */
  @NonNull
  public final ItemCustomer root;

  @NonNull
  public final CMItemView statusView;

  private ItemCustomerBinding(@NonNull ItemCustomer rootView,
      @NonNull CMItemView accountTypeView, @NonNull CMItemView companyView,
      @NonNull CMItemView emailVIew, @NonNull CMHeaderLayout headerLayout,
      @NonNull CMItemView nameView, @NonNull ItemCustomer root, @NonNull CMItemView statusView) {
    this.rootView = rootView;
    this.accountTypeView = accountTypeView;
    this.companyView = companyView;
    this.emailVIew = emailVIew;
    this.headerLayout = headerLayout;
    this.nameView = nameView;
    this.root = root;
    this.statusView = statusView;
  }

  @Override
  @NonNull
  public ItemCustomer getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent, but attaching waits for the addView below; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_customer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.accountTypeView;
      CMItemView accountTypeView = ViewBindings.findChildViewById(rootView, id);
      if (accountTypeView == null) {
        break missingId;
      }

      id = R.id.companyView;
      CMItemView companyView = ViewBindings.findChildViewById(rootView, id);
      if (companyView == null) {
        break missingId;
      }

      id = R.id.emailVIew;
      CMItemView emailVIew = ViewBindings.findChildViewById(rootView, id);
      if (emailVIew == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      CMHeaderLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.nameView;
      CMItemView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      // The root needs no lookup: it is rootView itself, so it cannot be null and id is not
      // updated; a root of the wrong type throws ClassCastException here instead of the
      // missing-view error.
      ItemCustomer root = (ItemCustomer) rootView;

      // If statusView is absent, id has moved on to R.id.statusView, so the message names it and
      // not the earlier root cast.
      id = R.id.statusView;
      CMItemView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      return new ItemCustomerBinding((ItemCustomer) rootView, accountTypeView, companyView,
          emailVIew, headerLayout, nameView, root, statusView);
    }
    // Turns the failing id into its full resource name so the exception says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
