/*
 * Gives typed access to the views of the activity_list_customer layout: a search box, three select
 * buttons, a hide-deleted check box, a results list with its no-result text, and an included
 * toolbar. Callers get an instance from an inflate method, which builds the view tree and passes
 * it to bind, or they call bind on a tree that already exists. bind finds every required view
 * before the private constructor runs, so a returned binding has no null fields. The layout's root
 * must be a LinearLayoutCompat, because bind casts it to that type.
 */
package com.calsatec.clevvermailadmin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsatec.clevvermailadmin.R;
import com.calsatec.clevvermailadmin.views.CMEditText;
import com.calsatec.clevvermailadmin.views.CMSelectButton;

public final class ActivityListCustomerBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final CMSelectButton buttonAccountType;

  @NonNull
  public final CMSelectButton buttonAcctStatus;

  @NonNull
  public final AppCompatCheckBox buttonHideDeleted;

  @NonNull
  public final CMSelectButton buttonLocation;

  @NonNull
  public final LinearLayoutCompat contentLayout;

  @NonNull
  public final LinearLayoutCompat functionsLayout;

  @NonNull
  public final AppCompatTextView noResultText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CMEditText searchText;

  @NonNull
  public final LayoutDefaultToolbarBinding toolbarLayout;

  private ActivityListCustomerBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull CMSelectButton buttonAccountType, @NonNull CMSelectButton buttonAcctStatus,
      @NonNull AppCompatCheckBox buttonHideDeleted, @NonNull CMSelectButton buttonLocation,
      @NonNull LinearLayoutCompat contentLayout, @NonNull LinearLayoutCompat functionsLayout,
      @NonNull AppCompatTextView noResultText, @NonNull RecyclerView recyclerView,
      @NonNull CMEditText searchText, @NonNull LayoutDefaultToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.buttonAccountType = buttonAccountType;
    this.buttonAcctStatus = buttonAcctStatus;
    this.buttonHideDeleted = buttonHideDeleted;
    this.buttonLocation = buttonLocation;
    this.contentLayout = contentLayout;
    this.functionsLayout = functionsLayout;
    this.noResultText = noResultText;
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
  public static ActivityListCustomerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params derived from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachToRoot to false lets the inflater build layout params
    // from the parent without adding the view. Adding happens below only on request, and a true
    // attachToParent needs a non-null parent because addView is called on it.
    View root = inflater.inflate(R.layout.activity_list_customer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityListCustomerBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its resource name.
    int id;
    // Lookups run in a fixed order and stop at the first miss, so only that view's id reaches the
    // message below. For example, if both recyclerView and searchText are absent, recyclerView is
    // reported because it is checked first.
    missingId: {
      id = R.id.buttonAccountType;
      CMSelectButton buttonAccountType = ViewBindings.findChildViewById(rootView, id);
      if (buttonAccountType == null) {
        break missingId;
      }

      id = R.id.buttonAcctStatus;
      CMSelectButton buttonAcctStatus = ViewBindings.findChildViewById(rootView, id);
      if (buttonAcctStatus == null) {
        break missingId;
      }

      id = R.id.buttonHideDeleted;
      AppCompatCheckBox buttonHideDeleted = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.noResultText;
      AppCompatTextView noResultText = ViewBindings.findChildViewById(rootView, id);
      if (noResultText == null) {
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
      // Fetched as a plain View because the included layout is wrapped in its own binding on the
      // next line.
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      LayoutDefaultToolbarBinding binding_toolbarLayout = LayoutDefaultToolbarBinding.bind(toolbarLayout);

      // The cast requires the layout root to be a LinearLayoutCompat; any other root type throws
      // ClassCastException here even when every child was found.
      return new ActivityListCustomerBinding((LinearLayoutCompat) rootView, buttonAccountType,
          buttonAcctStatus, buttonHideDeleted, buttonLocation, contentLayout, functionsLayout,
          noResultText, recyclerView, searchText, binding_toolbarLayout);
    }
    // id still holds the value from the failed lookup, so the resource name, in package:type/entry
    // form, names the exact view that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
