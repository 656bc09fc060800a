/*
 * Wraps the activity_pricing_info layout: a LinearLayoutCompat root holding a RecyclerView, a
 * CMSelectLayout and the shared default toolbar. bind checks these three children in that order
 * and wraps the toolbar view in its own LayoutDefaultToolbarBinding. Only then does it build the
 * object; a missing child ends in a NullPointerException that names it.
 */
package com.calsatec.clevvermailadmin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsatec.clevvermailadmin.R;
import com.calsatec.clevvermailadmin.views.CMSelectLayout;

public final class ActivityPricingInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CMSelectLayout selectLocationLayout;

  @NonNull
  public final LayoutDefaultToolbarBinding toolbarLayout;

  private ActivityPricingInfoBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView recyclerView, @NonNull CMSelectLayout selectLocationLayout,
      @NonNull LayoutDefaultToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.selectLocationLayout = selectLocationLayout;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPricingInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPricingInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached here even when attachToParent is true, so bind receives the layout root and not
    // the parent. With a null parent, the root's own layout parameters are not applied.
    View root = inflater.inflate(R.layout.activity_pricing_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPricingInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // With three lookups, recyclerView's id is the one reported if every child is missing, since
    // that check runs first.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.selectLocationLayout;
      CMSelectLayout selectLocationLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectLocationLayout == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      LayoutDefaultToolbarBinding binding_toolbarLayout = LayoutDefaultToolbarBinding.bind(toolbarLayout);

      return new ActivityPricingInfoBinding((LinearLayoutCompat) rootView, recyclerView,
          selectLocationLayout, binding_toolbarLayout);
    }
    // Reached only by a break; id then holds the last id assigned, which is the one that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
