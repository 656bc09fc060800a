/*
 * Gives typed, final references to the views of the activity_to_do layout, so callers do not need
 * repeated id lookups. Both inflate overloads build the tree and hand its root to bind. bind looks
 * up each child by id and throws a NullPointerException naming the first required one that is
 * absent. Only when all required children exist does it call the private constructor. buttonUp and
 * scrollView are optional and may be null, and the toolbar include is held as its own nested
 * binding.
 */
package com.calsatec.clevvermailadmin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsatec.clevvermailadmin.R;
import com.calsatec.clevvermailadmin.views.CMEditText;
import com.calsatec.clevvermailadmin.views.CMSelectButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ActivityToDoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CMSelectButton buttonActivity;

  @NonNull
  public final CMSelectButton buttonLocation;

  @NonNull
  public final CMSelectButton buttonTime;

  /**
   * Nullable because bind looks it up without a null check. It is null whenever the inflated tree
   * has no view with this id, so callers must test it before use.
   */
  @Nullable
  public final FloatingActionButton buttonUp;

  @NonNull
  public final TextView noResultText;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Optional in the same way as buttonUp: it is null when absent and never makes bind fail.
   */
  @Nullable
  public final NestedScrollView scrollView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final CMEditText textInputSearch;

  /**
   * A nested binding rather than a view; its root is the view found under R.id.toolbarLayout.
   */
  @NonNull
  public final LayoutDefaultToolbarBinding toolbarLayout;

  /**
   * Private, so instances come only from bind, after every non-null argument has been checked.
   */
  private ActivityToDoBinding(@NonNull RelativeLayout rootView,
      @NonNull CMSelectButton buttonActivity, @NonNull CMSelectButton buttonLocation,
      @NonNull CMSelectButton buttonTime, @Nullable FloatingActionButton buttonUp,
      @NonNull TextView noResultText, @NonNull RecyclerView recyclerView,
      @Nullable NestedScrollView scrollView, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull CMEditText textInputSearch, @NonNull LayoutDefaultToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.buttonActivity = buttonActivity;
    this.buttonLocation = buttonLocation;
    this.buttonTime = buttonTime;
    this.buttonUp = buttonUp;
    this.noResultText = noResultText;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.textInputSearch = textInputSearch;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityToDoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a parent and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityToDoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. A non-null parent still supplies layout params, and
    // attaching is done separately below so both overloads share one path.
    View root = inflater.inflate(R.layout.activity_to_do, parent, false);
    if (attachToParent) {
      // With attachToParent true and parent null this throws NullPointerException, so a parent is
      // required whenever attaching is asked for.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityToDoBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.buttonActivity;
      // The result is cast to the declared type on assignment, so a view that has this id but
      // another class throws ClassCastException instead of breaking out.
      CMSelectButton buttonActivity = ViewBindings.findChildViewById(rootView, id);
      if (buttonActivity == null) {
        break missingId;
      }

      id = R.id.buttonLocation;
      CMSelectButton buttonLocation = ViewBindings.findChildViewById(rootView, id);
      if (buttonLocation == null) {
        break missingId;
      }

      id = R.id.buttonTime;
      CMSelectButton buttonTime = ViewBindings.findChildViewById(rootView, id);
      if (buttonTime == null) {
        break missingId;
      }

      id = R.id.buttonUp;
      FloatingActionButton buttonUp = ViewBindings.findChildViewById(rootView, id);

      id = R.id.noResultText;
      TextView noResultText = ViewBindings.findChildViewById(rootView, id);
      if (noResultText == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.textInputSearch;
      CMEditText textInputSearch = ViewBindings.findChildViewById(rootView, id);
      if (textInputSearch == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      LayoutDefaultToolbarBinding binding_toolbarLayout = LayoutDefaultToolbarBinding.bind(toolbarLayout);

      // The root must be a RelativeLayout; any other root type throws ClassCastException here,
      // after all lookups have passed.
      return new ActivityToDoBinding((RelativeLayout) rootView, buttonActivity, buttonLocation,
          buttonTime, buttonUp, noResultText, recyclerView, scrollView, swipeRefreshLayout,
          textInputSearch, binding_toolbarLayout);
    }
    // id still holds the last id tried, so the message names the first missing view, e.g. "Missing
    // required view with ID: com.calsatec.clevvermailadmin:id/buttonTime".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
