/*
 * Binds the layout_check_item_activities layout, whose root is a CheckItemView, to four CMItemView
 * children and a CMButton. Callers inflate it through either inflate method or pass an existing
 * view to bind. bind resolves every child by id and returns the binding only when all five are
 * found; otherwise it throws naming the first missing one. The binding keeps no second public
 * reference to the root, so getRoot is the only way to reach it.
 */
package com.calsatec.clevvermailadmin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsatec.clevvermailadmin.R;
import com.calsatec.clevvermailadmin.views.CMButton;
import com.calsatec.clevvermailadmin.views.CMItemView;
import com.calsatec.clevvermailadmin.views.CheckItemView;

/**
 * Once built, every public field is non-null, because bind never constructs the binding with a
 * lookup missing.
 */
public final class LayoutCheckItemActivitiesBinding implements ViewBinding {
  @NonNull
  private final CheckItemView rootView;

  @NonNull
  public final CMItemView accountStatusView;

  @NonNull
  public final CMButton buttonViewHistory;

  @NonNull
  public final CMItemView lastActivityView;

  @NonNull
  public final CMItemView storageView;

  @NonNull
  public final CMItemView verifyStatusView;

  private LayoutCheckItemActivitiesBinding(@NonNull CheckItemView rootView,
      @NonNull CMItemView accountStatusView, @NonNull CMButton buttonViewHistory,
      @NonNull CMItemView lastActivityView, @NonNull CMItemView storageView,
      @NonNull CMItemView verifyStatusView) {
    this.rootView = rootView;
    this.accountStatusView = accountStatusView;
    this.buttonViewHistory = buttonViewHistory;
    this.lastActivityView = lastActivityView;
    this.storageView = storageView;
    this.verifyStatusView = verifyStatusView;
  }

  @Override
  @NonNull
  public CheckItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCheckItemActivitiesBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is left detached and the inflater has no parent to build its
    // layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCheckItemActivitiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params; attaching happens below, and a
    // true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_check_item_activities, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCheckItemActivitiesBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the exception.
    int id;
    // Checks run accountStatusView, buttonViewHistory, lastActivityView, storageView,
    // verifyStatusView. A null at any step breaks to the throw with id naming that step, and later
    // views are not checked.
    missingId: {
      id = R.id.accountStatusView;
      CMItemView accountStatusView = ViewBindings.findChildViewById(rootView, id);
      if (accountStatusView == null) {
        break missingId;
      }

      id = R.id.buttonViewHistory;
      CMButton buttonViewHistory = ViewBindings.findChildViewById(rootView, id);
      if (buttonViewHistory == null) {
        break missingId;
      }

      id = R.id.lastActivityView;
      CMItemView lastActivityView = ViewBindings.findChildViewById(rootView, id);
      if (lastActivityView == null) {
        break missingId;
      }

      id = R.id.storageView;
      CMItemView storageView = ViewBindings.findChildViewById(rootView, id);
      if (storageView == null) {
        break missingId;
      }

      id = R.id.verifyStatusView;
      CMItemView verifyStatusView = ViewBindings.findChildViewById(rootView, id);
      if (verifyStatusView == null) {
        break missingId;
      }

      // The cast to CheckItemView happens only here, after every lookup, so a root of another type
      // throws ClassCastException rather than the missing-view exception.
      return new LayoutCheckItemActivitiesBinding((CheckItemView) rootView, accountStatusView,
          buttonViewHistory, lastActivityView, storageView, verifyStatusView);
    }
    // Only reached by a break out of the labelled block, with id holding the lookup that returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
