/*
 * Exposes the activity_receipts layout's views as typed fields: an add button, a hide-completed
 * checkbox, location and status selectors, the list, a search field, a no-item text view and the
 * toolbar. The inflate overloads funnel into bind, which resolves eight children by id in
 * declaration order. It then turns the toolbar view into a nested LayoutDefaultToolbarBinding and
 * casts the root to LinearLayoutCompat before constructing the object. Any absent child aborts
 * with a NullPointerException naming that child, so code using these fields can rely on each being
 * non-null.
 */
package com.calsatec.clevvermailadmin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsatec.clevvermailadmin.R;
import com.calsatec.clevvermailadmin.views.CMButton;
import com.calsatec.clevvermailadmin.views.CMEditText;
import com.calsatec.clevvermailadmin.views.CMSelectButton;

public final class ActivityReceiptsBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final CMButton buttonAdd;

  @NonNull
  public final AppCompatCheckBox buttonHideCompleted;

  /**
   * buttonLocation and buttonStatus share the CMSelectButton type and differ only by the id each
   * was found under.
   */
  @NonNull
  public final CMSelectButton buttonLocation;

  @NonNull
  public final CMSelectButton buttonStatus;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CMEditText searchText;

  /**
   * Required like every other field, so the layout must contain this view whether or not it is
   * shown.
   */
  @NonNull
  public final TextView textNoItem;

  @NonNull
  public final LayoutDefaultToolbarBinding toolbarLayout;

  private ActivityReceiptsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull CMButton buttonAdd, @NonNull AppCompatCheckBox buttonHideCompleted,
      @NonNull CMSelectButton buttonLocation, @NonNull CMSelectButton buttonStatus,
      @NonNull RecyclerView recyclerView, @NonNull CMEditText searchText,
      @NonNull TextView textNoItem, @NonNull LayoutDefaultToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.buttonAdd = buttonAdd;
    this.buttonHideCompleted = buttonHideCompleted;
    this.buttonLocation = buttonLocation;
    this.buttonStatus = buttonStatus;
    this.recyclerView = recyclerView;
    this.searchText = searchText;
    this.textNoItem = textNoItem;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReceiptsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReceiptsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself. With true it would return
    // the parent, which bind would then search as if it were the root.
    View root = inflater.inflate(R.layout.activity_receipts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReceiptsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Checks run from buttonAdd first to toolbarLayout last; when several views are missing, only
    // the earliest in this order is reported.
    missingId: {
      id = R.id.buttonAdd;
      CMButton buttonAdd = ViewBindings.findChildViewById(rootView, id);
      if (buttonAdd == null) {
        break missingId;
      }

      id = R.id.buttonHideCompleted;
      AppCompatCheckBox buttonHideCompleted = ViewBindings.findChildViewById(rootView, id);
      if (buttonHideCompleted == null) {
        break missingId;
      }

      id = R.id.buttonLocation;
      CMSelectButton buttonLocation = ViewBindings.findChildViewById(rootView, id);
      if (buttonLocation == null) {
        break missingId;
      }

      id = R.id.buttonStatus;
      CMSelectButton buttonStatus = ViewBindings.findChildViewById(rootView, id);
      if (buttonStatus == null) {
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
      // The toolbar's children are resolved by LayoutDefaultToolbarBinding.bind, not by this
      // method.
      LayoutDefaultToolbarBinding binding_toolbarLayout = LayoutDefaultToolbarBinding.bind(toolbarLayout);

      return new ActivityReceiptsBinding((LinearLayoutCompat) rootView, buttonAdd, buttonHideCompleted,
          buttonLocation, buttonStatus, recyclerView, searchText, textNoItem, binding_toolbarLayout);
    }
    // The resource name, not the raw int, goes into the message so the failing view can be
    // identified from a log.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
