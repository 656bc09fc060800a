/*
 * Binds the item_pickup layout under a LinearLayoutCompat root: a checkbox layout, the envelope
 * code text, a check icon text view, two item views, and text views for height, length, weight and
 * width. Both inflate overloads end in bind. bind looks up nine children by ID in a fixed order
 * and builds the binding only when all are present; otherwise it throws, naming the first absent
 * one. The public root field and getRoot return the same view.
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

public final class ItemPickupBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat checkboxLayout;

  @NonNull
  public final TextView envelopeCodeText;

  @NonNull
  public final TextView iconCheck;

  @NonNull
  public final CMItemView itemView1;

  @NonNull
  public final CMItemView itemView2;

  @NonNull
  public final LinearLayoutCompat root;

  @NonNull
  public final TextView textHeight;

  @NonNull
  public final TextView textLength;

  @NonNull
  public final TextView textWeight;

  @NonNull
  public final TextView textWidth;

  /**
   * Only reached from bind after every lookup succeeded, so no field is ever null.
   */
  private ItemPickupBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat checkboxLayout, @NonNull TextView envelopeCodeText,
      @NonNull TextView iconCheck, @NonNull CMItemView itemView1, @NonNull CMItemView itemView2,
      @NonNull LinearLayoutCompat root, @NonNull TextView textHeight, @NonNull TextView textLength,
      @NonNull TextView textWeight, @NonNull TextView textWidth) {
    this.rootView = rootView;
    this.checkboxLayout = checkboxLayout;
    this.envelopeCodeText = envelopeCodeText;
    this.iconCheck = iconCheck;
    this.itemView1 = itemView1;
    this.itemView2 = itemView2;
    this.root = root;
    this.textHeight = textHeight;
    this.textLength = textLength;
    this.textWeight = textWeight;
    this.textWidth = textWidth;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPickupBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attaching, so the root gets no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPickupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so inflate returns the item's own root for bind. When
    // attachToParent is true, addView attaches the view instead, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_pickup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPickupBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the ID of the first missing view.
    int id;
    missingId: {
      // Order matters only for the error. If checkboxLayout is found but iconCheck and textWidth
      // are both missing, the block breaks at iconCheck and that ID is reported; textWidth is
      // never looked up.
      id = R.id.checkboxLayout;
      LinearLayoutCompat checkboxLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkboxLayout == null) {
        break missingId;
      }

      id = R.id.envelopeCodeText;
      TextView envelopeCodeText = ViewBindings.findChildViewById(rootView, id);
      if (envelopeCodeText == null) {
        break missingId;
      }

      id = R.id.iconCheck;
      TextView iconCheck = ViewBindings.findChildViewById(rootView, id);
      if (iconCheck == null) {
        break missingId;
      }

      id = R.id.itemView1;
      CMItemView itemView1 = ViewBindings.findChildViewById(rootView, id);
      if (itemView1 == null) {
        break missingId;
      }

      id = R.id.itemView2;
      CMItemView itemView2 = ViewBindings.findChildViewById(rootView, id);
      if (itemView2 == null) {
        break missingId;
      }

      // The root cast sits between the lookups, so a root of the wrong type throws
      // ClassCastException only after the first five children are found.
      LinearLayoutCompat root = (LinearLayoutCompat) rootView;

      id = R.id.textHeight;
      TextView textHeight = ViewBindings.findChildViewById(rootView, id);
      if (textHeight == null) {
        break missingId;
      }

      id = R.id.textLength;
      TextView textLength = ViewBindings.findChildViewById(rootView, id);
      if (textLength == null) {
        break missingId;
      }

      id = R.id.textWeight;
      TextView textWeight = ViewBindings.findChildViewById(rootView, id);
      if (textWeight == null) {
        break missingId;
      }

      id = R.id.textWidth;
      TextView textWidth = ViewBindings.findChildViewById(rootView, id);
      if (textWidth == null) {
        break missingId;
      }

      return new ItemPickupBinding((LinearLayoutCompat) rootView, checkboxLayout, envelopeCodeText,
          iconCheck, itemView1, itemView2, root, textHeight, textLength, textWeight, textWidth);
    }
    // getResourceName converts the failing numeric ID into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
