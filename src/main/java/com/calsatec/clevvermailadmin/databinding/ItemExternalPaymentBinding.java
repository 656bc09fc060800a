/*
 * Binds the item_external_payment layout: five item views under a LinearLayoutCompat root, each
 * found once by ID and kept as a final field. Both inflate overloads pass their inflated view to
 * bind. bind checks the children in field order and either returns a complete binding or throws
 * before any binding object exists.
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
import com.calsatec.clevvermailadmin.views.CMItemView;

public final class ItemExternalPaymentBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final CMItemView dateItem;

  @NonNull
  public final CMItemView grossTotalItem;

  @NonNull
  public final CMItemView statusItem;

  @NonNull
  public final CMItemView transaction;

  @NonNull
  public final CMItemView transationIdItem;

  /**
   * Only bind calls this private constructor, so every field is a view that was found.
   */
  private ItemExternalPaymentBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull CMItemView dateItem, @NonNull CMItemView grossTotalItem,
      @NonNull CMItemView statusItem, @NonNull CMItemView transaction,
      @NonNull CMItemView transationIdItem) {
    this.rootView = rootView;
    this.dateItem = dateItem;
    this.grossTotalItem = grossTotalItem;
    this.statusItem = statusItem;
    this.transaction = transaction;
    this.transationIdItem = transationIdItem;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExternalPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no container: the root gets no layout params from a parent and
    // is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExternalPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root itself, which bind needs.
    // Attaching is done separately below.
    View root = inflater.inflate(R.layout.item_external_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExternalPaymentBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the ID of the first missing view.
    int id;
    // Lookups run in the order dateItem, grossTotalItem, statusItem, transaction,
    // transationIdItem. If statusItem and transaction are both absent, id still holds statusItem's
    // ID when the block is left, so only that one is reported.
    missingId: {
      id = R.id.dateItem;
      CMItemView dateItem = ViewBindings.findChildViewById(rootView, id);
      if (dateItem == null) {
        break missingId;
      }

      id = R.id.grossTotalItem;
      CMItemView grossTotalItem = ViewBindings.findChildViewById(rootView, id);
      if (grossTotalItem == null) {
        break missingId;
      }

      id = R.id.statusItem;
      CMItemView statusItem = ViewBindings.findChildViewById(rootView, id);
      if (statusItem == null) {
        break missingId;
      }

      id = R.id.transaction;
      CMItemView transaction = ViewBindings.findChildViewById(rootView, id);
      if (transaction == null) {
        break missingId;
      }

      id = R.id.transationIdItem;
      CMItemView transationIdItem = ViewBindings.findChildViewById(rootView, id);
      if (transationIdItem == null) {
        break missingId;
      }

      // The root is cast only after all five children are found; a root of another type throws
      // ClassCastException here.
      return new ItemExternalPaymentBinding((LinearLayoutCompat) rootView, dateItem, grossTotalItem,
          statusItem, transaction, transationIdItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
