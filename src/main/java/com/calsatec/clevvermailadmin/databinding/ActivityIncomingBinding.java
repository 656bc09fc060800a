/*
 * Gives typed access to the incoming screen: a content area, a scrollable functions area, a list,
 * a search layout and the shared toolbar. inflate builds the tree and passes it to bind. bind
 * finds the children in a fixed order and wraps the search and toolbar views in their own
 * bindings. It returns the result or throws with the first absent id. contentLayout is a child
 * found by id, not the root.
 */
package com.calsatec.clevvermailadmin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsatec.clevvermailadmin.R;

public final class ActivityIncomingBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat contentLayout;

  @NonNull
  public final ScrollView functionsLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Holds a binding for the nested search layout, so its views are reached through searchLayout
   * and not by id lookups on the root.
   */
  @NonNull
  public final LayoutIncomingSearchBinding searchLayout;

  @NonNull
  public final LayoutDefaultToolbarBinding toolbarLayout;

  private ActivityIncomingBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat contentLayout, @NonNull ScrollView functionsLayout,
      @NonNull RecyclerView recyclerView, @NonNull LayoutIncomingSearchBinding searchLayout,
      @NonNull LayoutDefaultToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.functionsLayout = functionsLayout;
    this.recyclerView = recyclerView;
    this.searchLayout = searchLayout;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIncomingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIncomingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is this layout's root, which bind
    // expects. Attaching is done separately and requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_incoming, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIncomingBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // The order is contentLayout, functionsLayout, recyclerView, searchLayout, toolbarLayout. The
    // first null breaks out with id still set, so an absent searchLayout is reported even if
    // toolbarLayout is also absent.
    missingId: {
      id = R.id.contentLayout;
      LinearLayoutCompat contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.functionsLayout;
      ScrollView functionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (functionsLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.searchLayout;
      View searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }
      // searchLayout is bound before toolbarLayout is looked up, so any failure inside that nested
      // bind is raised before the toolbar is checked.
      LayoutIncomingSearchBinding binding_searchLayout = LayoutIncomingSearchBinding.bind(searchLayout);

      id = R.id.toolbarLayout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      LayoutDefaultToolbarBinding binding_toolbarLayout = LayoutDefaultToolbarBinding.bind(toolbarLayout);

      // The root is cast only here, after all lookups succeed, so missing children are reported
      // before a wrong root type.
      return new ActivityIncomingBinding((LinearLayoutCompat) rootView, contentLayout,
          functionsLayout, recyclerView, binding_searchLayout, binding_toolbarLayout);
    }
    // For example, if functionsLayout is the first absent view, the message ends with a resource
    // name of the form package:id/functionsLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
