/*
 * Gives typed access to the envelope history list screen: a list, a text view that can be shown
 * when there are no items, and the shared toolbar. inflate creates the tree and delegates to bind.
 * bind finds the children in a fixed order, wraps the toolbar in its own binding, and returns the
 * result or throws with the resource name of the first missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsatec.clevvermailadmin.R;

public final class ActivityEnvelopeHistoryListBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat activityEnvelopeHistory;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textNoItem;

  @NonNull
  public final LayoutDefaultToolbarBinding toolbarLayout;

  private ActivityEnvelopeHistoryListBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat activityEnvelopeHistory, @NonNull RecyclerView recyclerView,
      @NonNull TextView textNoItem, @NonNull LayoutDefaultToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.activityEnvelopeHistory = activityEnvelopeHistory;
    this.recyclerView = recyclerView;
    this.textNoItem = textNoItem;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEnvelopeHistoryListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEnvelopeHistoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives the layout's own root. Attaching happens on the
    // next line, and only when the parent is non-null.
    View root = inflater.inflate(R.layout.activity_envelope_history_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEnvelopeHistoryListBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // The root is cast before any lookup, so a root of the wrong type fails with
    // ClassCastException even when all children exist. After that, recyclerView is checked, then
    // textNoItem, then toolbarLayout.
    missingId: {
      LinearLayoutCompat activityEnvelopeHistory = (LinearLayoutCompat) rootView;

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.textNoItem;
      TextView textNoItem = ViewBindings.findChildViewById(rootView, id);
      if (textNoItem == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // This binding is stored, not the raw toolbar view, so callers reach the toolbar's children
      // through it.
      LayoutDefaultToolbarBinding binding_toolbarLayout = LayoutDefaultToolbarBinding.bind(toolbarLayout);

      return new ActivityEnvelopeHistoryListBinding((LinearLayoutCompat) rootView,
          activityEnvelopeHistory, recyclerView, textNoItem, binding_toolbarLayout);
    }
    // For example, if only textNoItem is absent, id still holds R.id.textNoItem at this point, and
    // the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
