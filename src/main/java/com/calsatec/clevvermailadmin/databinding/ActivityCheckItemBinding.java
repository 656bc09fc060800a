/*
 * Wraps the activity_check_item layout so its parts can be used through typed fields instead of
 * repeated view lookups. inflate builds the view tree and passes its root to bind. bind finds five
 * included sub-layouts below that root and binds each one through its own binding class. If any of
 * them is absent, bind throws at once, so a returned object always has all five fields set.
 */
package com.calsatec.clevvermailadmin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsatec.clevvermailadmin.R;

public final class ActivityCheckItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LayoutCheckItemButtonsBinding buttonsLayout;

  @NonNull
  public final LayoutCheckItemActivitiesBinding itemActivity;

  @NonNull
  public final LayoutCheckItemInfoBinding itemInfo;

  @NonNull
  public final LayoutCheckItemStatusBinding itemStatus;

  @NonNull
  public final LayoutDefaultToolbarBinding toolbarLayout;

  private ActivityCheckItemBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LayoutCheckItemButtonsBinding buttonsLayout,
      @NonNull LayoutCheckItemActivitiesBinding itemActivity,
      @NonNull LayoutCheckItemInfoBinding itemInfo,
      @NonNull LayoutCheckItemStatusBinding itemStatus,
      @NonNull LayoutDefaultToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.buttonsLayout = buttonsLayout;
    this.itemActivity = itemActivity;
    this.itemInfo = itemInfo;
    this.itemStatus = itemStatus;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCheckItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCheckItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the view is added below instead. A non-null
    // parent alone therefore only supplies layout params. attachToParent true requires a non-null
    // parent, since addView is then called on it.
    View root = inflater.inflate(R.layout.activity_check_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCheckItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the ID last looked up, so after a break it names the first missing view in
    // the order checked below.
    missingId: {
      id = R.id.buttonsLayout;
      View buttonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonsLayout == null) {
        break missingId;
      }
      // The found view becomes the root of the nested binding, which runs its own required-view
      // checks and may throw in turn.
      LayoutCheckItemButtonsBinding binding_buttonsLayout = LayoutCheckItemButtonsBinding.bind(buttonsLayout);

      id = R.id.itemActivity;
      View itemActivity = ViewBindings.findChildViewById(rootView, id);
      if (itemActivity == null) {
        break missingId;
      }
      LayoutCheckItemActivitiesBinding binding_itemActivity = LayoutCheckItemActivitiesBinding.bind(itemActivity);

      id = R.id.itemInfo;
      View itemInfo = ViewBindings.findChildViewById(rootView, id);
      if (itemInfo == null) {
        break missingId;
      }
      LayoutCheckItemInfoBinding binding_itemInfo = LayoutCheckItemInfoBinding.bind(itemInfo);

      id = R.id.itemStatus;
      View itemStatus = ViewBindings.findChildViewById(rootView, id);
      if (itemStatus == null) {
        break missingId;
      }
      LayoutCheckItemStatusBinding binding_itemStatus = LayoutCheckItemStatusBinding.bind(itemStatus);

      id = R.id.toolbarLayout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      LayoutDefaultToolbarBinding binding_toolbarLayout = LayoutDefaultToolbarBinding.bind(toolbarLayout);

      // Throws ClassCastException if the root passed in is not a LinearLayoutCompat.
      return new ActivityCheckItemBinding((LinearLayoutCompat) rootView, binding_buttonsLayout,
          binding_itemActivity, binding_itemInfo, binding_itemStatus, binding_toolbarLayout);
    }
    // getResourceName returns "package:type/entry", so a missing buttonsLayout gives "Missing
    // required view with ID: com.calsatec.clevvermailadmin:id/buttonsLayout".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
