/*
 * Binds the item_postbox layout: six item views for company, creation date, name, type, received
 * items and status, plus a customer ID text, all under a LinearLayoutCompat root. Both inflate
 * overloads route into bind. bind looks up the seven children by ID in order and either constructs
 * the binding or throws, naming the first absent view. The root is held twice, privately as
 * rootView for getRoot and publicly as root, and both refer to the same object.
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
import com.calsatec.clevvermailadmin.views.CMItemView;

public final class ItemPostboxBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final CMItemView companyNameView;

  @NonNull
  public final CMItemView createdDateView;

  @NonNull
  public final CMItemView postboxNameView;

  @NonNull
  public final CMItemView postboxTypeView;

  @NonNull
  public final CMItemView receivedItemsView;

  @NonNull
  public final LinearLayoutCompat root;

  @NonNull
  public final CMItemView statusView;

  @NonNull
  public final TextView textCustomerId;

  /**
   * Only bind invokes this, after every lookup has succeeded.
   */
  private ItemPostboxBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull CMItemView companyNameView, @NonNull CMItemView createdDateView,
      @NonNull CMItemView postboxNameView, @NonNull CMItemView postboxTypeView,
      @NonNull CMItemView receivedItemsView, @NonNull LinearLayoutCompat root,
      @NonNull CMItemView statusView, @NonNull TextView textCustomerId) {
    this.rootView = rootView;
    this.companyNameView = companyNameView;
    this.createdDateView = createdDateView;
    this.postboxNameView = postboxNameView;
    this.postboxTypeView = postboxTypeView;
    this.receivedItemsView = receivedItemsView;
    this.root = root;
    this.statusView = statusView;
    this.textCustomerId = textCustomerId;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPostboxBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout params from a container and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPostboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the item root. Attaching, when requested, is done
    // by addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_postbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPostboxBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the ID of the first missing view.
    int id;
    missingId: {
      // Lookups follow this order. If createdDateView and textCustomerId are both missing, the
      // block breaks at createdDateView and the later views are never searched.
      id = R.id.companyNameView;
      CMItemView companyNameView = ViewBindings.findChildViewById(rootView, id);
      if (companyNameView == null) {
        break missingId;
      }

      id = R.id.createdDateView;
      CMItemView createdDateView = ViewBindings.findChildViewById(rootView, id);
      if (createdDateView == null) {
        break missingId;
      }

      id = R.id.postboxNameView;
      CMItemView postboxNameView = ViewBindings.findChildViewById(rootView, id);
      if (postboxNameView == null) {
        break missingId;
      }

      id = R.id.postboxTypeView;
      CMItemView postboxTypeView = ViewBindings.findChildViewById(rootView, id);
      if (postboxTypeView == null) {
        break missingId;
      }

      id = R.id.receivedItemsView;
      CMItemView receivedItemsView = ViewBindings.findChildViewById(rootView, id);
      if (receivedItemsView == null) {
        break missingId;
      }

      // The cast falls between lookups. A root that is not a LinearLayoutCompat throws
      // ClassCastException only once the first five item views are found, and statusView and
      // textCustomerId are still checked afterwards.
      LinearLayoutCompat root = (LinearLayoutCompat) rootView;

      id = R.id.statusView;
      CMItemView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.textCustomerId;
      TextView textCustomerId = ViewBindings.findChildViewById(rootView, id);
      if (textCustomerId == null) {
        break missingId;
      }

      return new ItemPostboxBinding((LinearLayoutCompat) rootView, companyNameView, createdDateView,
          postboxNameView, postboxTypeView, receivedItemsView, root, statusView, textCustomerId);
    }
    // getResourceName turns the stored ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
