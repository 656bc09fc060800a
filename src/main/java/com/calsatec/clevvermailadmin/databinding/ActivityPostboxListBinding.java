/*
 * Binds the activity_postbox_list layout, whose root is a LinearLayoutCompat, to typed fields: a
 * checkbox, a location selector, two layout containers, a list, a search field and a toolbar.
 * inflate builds the tree and forwards its root to bind, which finds each required child by id in
 * order and throws on the first one that is absent. The toolbar is not stored as a view. Its found
 * view is passed to LayoutDefaultToolbarBinding.bind and the resulting nested binding is kept, so
 * toolbar children are reached through toolbarLayout's own fields.
 */
package com.calsatec.clevvermailadmin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsatec.clevvermailadmin.R;
import com.calsatec.clevvermailadmin.views.CMEditText;
import com.calsatec.clevvermailadmin.views.CMSelectButton;

public final class ActivityPostboxListBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final CheckBox buttonHideDeleted;

  @NonNull
  public final CMSelectButton buttonLocation;

  @NonNull
  public final LinearLayoutCompat contentLayout;

  @NonNull
  public final LinearLayoutCompat functionsLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CMEditText searchText;

  /**
   * A nested binding rather than a view; its root is the view found under the toolbarLayout id.
   */
  @NonNull
  public final LayoutDefaultToolbarBinding toolbarLayout;

  private ActivityPostboxListBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull CheckBox buttonHideDeleted, @NonNull CMSelectButton buttonLocation,
      @NonNull LinearLayoutCompat contentLayout, @NonNull LinearLayoutCompat functionsLayout,
      @NonNull RecyclerView recyclerView, @NonNull CMEditText searchText,
      @NonNull LayoutDefaultToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.buttonHideDeleted = buttonHideDeleted;
    this.buttonLocation = buttonLocation;
    this.contentLayout = contentLayout;
    this.functionsLayout = functionsLayout;
    this.recyclerView = recyclerView;
    this.searchText = searchText;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPostboxListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPostboxListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned value the inflated root even when a parent is given. The parent
    // still supplies layout parameters, and attaching happens below only on request.
    View root = inflater.inflate(R.layout.activity_postbox_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPostboxListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is overwritten before every lookup, so after a break it holds the first missing view's
    // id; later views are not checked.
    missingId: {
      id = R.id.buttonHideDeleted;
      CheckBox buttonHideDeleted = ViewBindings.findChildViewById(rootView, id);
      if (buttonHideDeleted == null) {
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

      id = R.id.searchText;
      CMEditText searchText = ViewBindings.findChildViewById(rootView, id);
      if (searchText == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // Runs only after the toolbar view was found, so the nested bind never receives null.
      LayoutDefaultToolbarBinding binding_toolbarLayout = LayoutDefaultToolbarBinding.bind(toolbarLayout);

      // The cast requires the layout's root to be a LinearLayoutCompat. Any other root type fails
      // here with a ClassCastException rather than the missing-view error.
      return new ActivityPostboxListBinding((LinearLayoutCompat) rootView, buttonHideDeleted,
          buttonLocation, contentLayout, functionsLayout, recyclerView, searchText,
          binding_toolbarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
