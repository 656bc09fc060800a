/*
 * Binds the item_customer_pickup layout: a LinearLayoutCompat root with a CMHeaderLayout, three
 * CMItemView rows and four TextViews for height, length, weight and width. The root is reachable
 * both through getRoot and through the public root field, which hold the same object. bind finds
 * the eight children in a fixed order, casts the root between the item views and the text views,
 * and throws for the first child it cannot find.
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
import com.calsatec.clevvermailadmin.views.CMHeaderLayout;
import com.calsatec.clevvermailadmin.views.CMItemView;

public final class ItemCustomerPickupBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final CMHeaderLayout headerLayout;

  @NonNull
  public final CMItemView itemView1;

  @NonNull
  public final CMItemView itemView2;

  @NonNull
  public final CMItemView itemView3;

  /**
   * Holds the same object as rootView, so binding.root and getRoot() return one view.
   */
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
   * Arguments must follow the order in which bind passes them; swapping two of the same type, such
   * as itemView1 and itemView2, would still compile but bind the wrong views.
   */
  private ItemCustomerPickupBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull CMHeaderLayout headerLayout, @NonNull CMItemView itemView1,
      @NonNull CMItemView itemView2, @NonNull CMItemView itemView3,
      @NonNull LinearLayoutCompat root, @NonNull TextView textHeight, @NonNull TextView textLength,
      @NonNull TextView textWeight, @NonNull TextView textWidth) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.itemView1 = itemView1;
    this.itemView2 = itemView2;
    this.itemView3 = itemView3;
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
  public static ItemCustomerPickupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomerPickupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with parent for layout params only; the explicit addView below does any attaching,
    // and needs parent non-null.
    View root = inflater.inflate(R.layout.item_customer_pickup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomerPickupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Checks run headerLayout, itemView1 to itemView3, then the four text views; with itemView2
    // and textWidth both missing, id holds R.id.itemView2 at the throw.
    missingId: {
      id = R.id.headerLayout;
      CMHeaderLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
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

      id = R.id.itemView3;
      CMItemView itemView3 = ViewBindings.findChildViewById(rootView, id);
      if (itemView3 == null) {
        break missingId;
      }

      // Taken from rootView directly, so it needs no null check and leaves id at R.id.itemView3; a
      // root that is not a LinearLayoutCompat throws ClassCastException here.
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

      return new ItemCustomerPickupBinding((LinearLayoutCompat) rootView, headerLayout, itemView1,
          itemView2, itemView3, root, textHeight, textLength, textWeight, textWidth);
    }
    // Resolves the id left by the break into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
