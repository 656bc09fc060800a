/*
 * Gives typed access to the edit-customer screen: its root, a save button, a list and the shared
 * toolbar layout. inflate builds the view tree and hands it to bind. bind checks the three
 * children in order, wraps the toolbar view in its own binding, and either returns the filled
 * instance or throws with the name of the first absent id.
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

public final class ActivityEditCustomerBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat activityEditCustomer;

  @NonNull
  public final CMButton buttonSave;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LayoutDefaultToolbarBinding toolbarLayout;

  private ActivityEditCustomerBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat activityEditCustomer, @NonNull CMButton buttonSave,
      @NonNull RecyclerView recyclerView, @NonNull LayoutDefaultToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.activityEditCustomer = activityEditCustomer;
    this.buttonSave = buttonSave;
    this.recyclerView = recyclerView;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditCustomerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that the returned view is the layout's root and not the
    // parent. It is then added by hand, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_edit_customer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditCustomerBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // Checks run in the order buttonSave, recyclerView, toolbarLayout. id names the one that broke
    // out, so with both buttonSave and toolbarLayout absent the message names buttonSave.
    missingId: {
      LinearLayoutCompat activityEditCustomer = (LinearLayoutCompat) rootView;

      id = R.id.buttonSave;
      CMButton buttonSave = ViewBindings.findChildViewById(rootView, id);
      if (buttonSave == null) {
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
      // The toolbar is wrapped before construction, so the constructor always receives a binding
      // and never a raw view.
      LayoutDefaultToolbarBinding binding_toolbarLayout = LayoutDefaultToolbarBinding.bind(toolbarLayout);

      return new ActivityEditCustomerBinding((LinearLayoutCompat) rootView, activityEditCustomer,
          buttonSave, recyclerView, binding_toolbarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
