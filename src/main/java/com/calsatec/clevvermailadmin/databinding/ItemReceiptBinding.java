/*
 * Holds typed references to the children of the item_receipt layout, so callers use fields instead
 * of looking views up themselves. A caller can inflate the layout through either inflate method,
 * and both end in bind. A caller can also pass an already inflated view straight to bind. bind
 * finds each required child by id in a fixed order. It then either builds the binding or throws,
 * naming the first child it could not find. The ItemReceipt root is exposed both by getRoot and by
 * the root field, and both refer to the same object.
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
import com.calsatec.clevvermailadmin.views.CMHeaderLayout;
import com.calsatec.clevvermailadmin.views.CMItemView;
import com.calsatec.clevvermailadmin.views.ItemReceipt;

public final class ItemReceiptBinding implements ViewBinding {
  @NonNull
  private final ItemReceipt rootView;

  @NonNull
  public final CMItemView categoryView;

  @NonNull
  public final CMItemView dateView;

  @NonNull
  public final CMItemView descriptionView;

  @NonNull
  public final CMHeaderLayout headerLayout;

  @NonNull
  public final CMItemView locationView;

  @NonNull
  public final CMItemView netValueView;

  /**
   * Filled from the same cast of rootView as the private rootView field, so it is the object
   * getRoot returns.
   */
  @NonNull
  public final ItemReceipt root;

  @NonNull
  public final CMItemView statusView;

  private ItemReceiptBinding(@NonNull ItemReceipt rootView, @NonNull CMItemView categoryView,
      @NonNull CMItemView dateView, @NonNull CMItemView descriptionView,
      @NonNull CMHeaderLayout headerLayout, @NonNull CMItemView locationView,
      @NonNull CMItemView netValueView, @NonNull ItemReceipt root, @NonNull CMItemView statusView) {
    this.rootView = rootView;
    this.categoryView = categoryView;
    this.dateView = dateView;
    this.descriptionView = descriptionView;
    this.headerLayout = headerLayout;
    this.locationView = locationView;
    this.netValueView = netValueView;
    this.root = root;
    this.statusView = statusView;
  }

  @Override
  @NonNull
  public ItemReceipt getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReceiptBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the inflater has no parent from which to build
    // layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReceiptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create layout params for the root. Attaching
    // is left false here and done by the next lines instead. When attachToParent is true, parent
    // must be non-null, or addView is called on null.
    View root = inflater.inflate(R.layout.item_receipt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReceiptBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the exception.
    int id;
    // Each failed lookup breaks out of this block, skipping the return and landing on the throw
    // with id still holding the id that failed. For example, if dateView and statusView are both
    // absent, the break happens at dateView and the message names only that view.
    missingId: {
      id = R.id.categoryView;
      CMItemView categoryView = ViewBindings.findChildViewById(rootView, id);
      if (categoryView == null) {
        break missingId;
      }

      id = R.id.dateView;
      CMItemView dateView = ViewBindings.findChildViewById(rootView, id);
      if (dateView == null) {
        break missingId;
      }

      id = R.id.descriptionView;
      CMItemView descriptionView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionView == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      CMHeaderLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.locationView;
      CMItemView locationView = ViewBindings.findChildViewById(rootView, id);
      if (locationView == null) {
        break missingId;
      }

      id = R.id.netValueView;
      CMItemView netValueView = ViewBindings.findChildViewById(rootView, id);
      if (netValueView == null) {
        break missingId;
      }

      // This cast runs before the statusView lookup, so a root that is not an ItemReceipt throws
      // ClassCastException even when statusView is also missing.
      ItemReceipt root = (ItemReceipt) rootView;

      id = R.id.statusView;
      CMItemView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      return new ItemReceiptBinding((ItemReceipt) rootView, categoryView, dateView,
          descriptionView, headerLayout, locationView, netValueView, root, statusView);
    }
    // Reached only through a break, so id is the failed lookup; its numeric value is turned into a
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
