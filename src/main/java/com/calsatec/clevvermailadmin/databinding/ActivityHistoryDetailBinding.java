/*
 * Gives typed access to the history detail screen: a delete button, a list and the shared toolbar.
 * inflate builds the view tree and delegates to bind. bind looks up the three children in order
 * and wraps the toolbar view. It returns the instance, or throws naming the first id it could not
 * find.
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
import com.calsatec.clevvermailadmin.views.CMButton;

public final class ActivityHistoryDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final CMButton buttonDelete;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LayoutDefaultToolbarBinding toolbarLayout;

  private ActivityHistoryDetailBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull CMButton buttonDelete, @NonNull RecyclerView recyclerView,
      @NonNull LayoutDefaultToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.buttonDelete = buttonDelete;
    this.recyclerView = recyclerView;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHistoryDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHistoryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the value passed to bind is the layout root and not the
    // parent. When attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_history_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHistoryDetailBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // Unlike bindings that alias the root, the root is cast only in the return statement. So a
    // missing child is reported before a wrong root type would show up as ClassCastException.
    missingId: {
      id = R.id.buttonDelete;
      CMButton buttonDelete = ViewBindings.findChildViewById(rootView, id);
      if (buttonDelete == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The toolbar view found above is wrapped in its own binding, and that binding is what the
      // constructor stores.
      LayoutDefaultToolbarBinding binding_toolbarLayout = LayoutDefaultToolbarBinding.bind(toolbarLayout);

      return new ActivityHistoryDetailBinding((LinearLayoutCompat) rootView, buttonDelete,
          recyclerView, binding_toolbarLayout);
    }
    // id keeps the value from the last lookup that ran, so the message names exactly the view that
    // broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
