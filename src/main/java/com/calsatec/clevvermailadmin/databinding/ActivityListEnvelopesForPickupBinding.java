/*
 * Binds the activity_list_envelopes_for_pickup layout: buttonAdhoc, a location select button, a
 * list inside a SwipeRefreshLayout, a no-item text and an included toolbar. Both inflate methods
 * finish in bind, which resolves each view by id in a fixed order. It then builds the object
 * through the private constructor, so every public field is set and non-null. A missing view stops
 * the process with an exception that names that view's resource, and no partial binding is
 * returned.
 */
package com.calsatec.clevvermailadmin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsatec.clevvermailadmin.R;
import com.calsatec.clevvermailadmin.views.CMButton;
import com.calsatec.clevvermailadmin.views.CMSelectButton;

public final class ActivityListEnvelopesForPickupBinding implements ViewBinding {
  /**
   * The layout root passed to bind after the cast to LinearLayoutCompat; getRoot exposes it.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final CMButton buttonAdhoc;

  @NonNull
  public final CMSelectButton buttonLocation;

  @NonNull
  public final LinearLayoutCompat contentLayout;

  @NonNull
  public final LinearLayoutCompat functionsLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView textNoItem;

  /**
   * A nested binding object, not a View; its views are reached through it.
   */
  @NonNull
  public final LayoutDefaultToolbarBinding toolbarLayout;

  private ActivityListEnvelopesForPickupBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull CMButton buttonAdhoc, @NonNull CMSelectButton buttonLocation,
      @NonNull LinearLayoutCompat contentLayout, @NonNull LinearLayoutCompat functionsLayout,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull TextView textNoItem, @NonNull LayoutDefaultToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.buttonAdhoc = buttonAdhoc;
    this.buttonLocation = buttonLocation;
    this.contentLayout = contentLayout;
    this.functionsLayout = functionsLayout;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.textNoItem = textNoItem;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityListEnvelopesForPickupBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListEnvelopesForPickupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can create matching layout params; attachment is
    // done by hand below, and it needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_list_envelopes_for_pickup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityListEnvelopesForPickupBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its resource name.
    int id;
    // Each failed lookup leaves its id in id and jumps past the return statement, so the code
    // after the block always knows which view was missing.
    missingId: {
      id = R.id.buttonAdhoc;
      CMButton buttonAdhoc = ViewBindings.findChildViewById(rootView, id);
      if (buttonAdhoc == null) {
        break missingId;
      }

      id = R.id.buttonLocation;
      CMSelectButton buttonLocation = ViewBindings.findChildViewById(rootView, id);
      if (buttonLocation == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayoutCompat contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.functionsLayout;
      LinearLayoutCompat functionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (functionsLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.textNoItem;
      TextView textNoItem = ViewBindings.findChildViewById(rootView, id);
      if (textNoItem == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      // Taken as a plain View; the toolbar is stored as the binding built from it on the next
      // line.
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      LayoutDefaultToolbarBinding binding_toolbarLayout = LayoutDefaultToolbarBinding.bind(toolbarLayout);

      // A root that is not a LinearLayoutCompat fails this cast with ClassCastException after all
      // child lookups have passed.
      return new ActivityListEnvelopesForPickupBinding((LinearLayoutCompat) rootView, buttonAdhoc,
          buttonLocation, contentLayout, functionsLayout, recyclerView, swipeRefreshLayout,
          textNoItem, binding_toolbarLayout);
    }
    // The resource name is looked up only on failure. For example, a missing textNoItem is
    // reported with its full package:id/textNoItem name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
