/*
 * Binds the layout_check_item_buttons layout, a LinearLayoutCompat root holding seven CMButton
 * children, to one public field per button. Both inflate methods feed the inflated view to bind.
 * bind looks up all seven buttons by id and returns the binding only if every one is found;
 * otherwise it throws a NullPointerException naming the first missing button. The root is held
 * only in the private rootView field, which getRoot returns.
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
import com.calsatec.clevvermailadmin.views.CMButton;

/**
 * Once constructed, every button field is non-null, since bind builds the binding only after all
 * seven lookups succeed.
 */
public final class LayoutCheckItemButtonsBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final CMButton buttonCancelScanEnv;

  @NonNull
  public final CMButton buttonCancelScanItem;

  @NonNull
  public final CMButton buttonCompleteTrash;

  @NonNull
  public final CMButton buttonDisablePrepayment;

  @NonNull
  public final CMButton buttonMarkComplete;

  @NonNull
  public final CMButton buttonScanEnv;

  @NonNull
  public final CMButton buttonScanItem;

  private LayoutCheckItemButtonsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull CMButton buttonCancelScanEnv, @NonNull CMButton buttonCancelScanItem,
      @NonNull CMButton buttonCompleteTrash, @NonNull CMButton buttonDisablePrepayment,
      @NonNull CMButton buttonMarkComplete, @NonNull CMButton buttonScanEnv,
      @NonNull CMButton buttonScanItem) {
    this.rootView = rootView;
    this.buttonCancelScanEnv = buttonCancelScanEnv;
    this.buttonCancelScanItem = buttonCancelScanItem;
    this.buttonCompleteTrash = buttonCompleteTrash;
    this.buttonDisablePrepayment = buttonDisablePrepayment;
    this.buttonMarkComplete = buttonMarkComplete;
    this.buttonScanEnv = buttonScanEnv;
    this.buttonScanItem = buttonScanItem;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCheckItemButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach; the root stays detached and gets no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCheckItemButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater; when it is true the next lines add the root,
    // and parent must then be non-null.
    View root = inflater.inflate(R.layout.layout_check_item_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCheckItemButtonsBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the exception.
    int id;
    // Each lookup sets id first, so a break reports the button that failed. With buttonScanEnv
    // missing, the first five lookups succeed, the sixth breaks, the message names buttonScanEnv,
    // and buttonScanItem is never looked up.
    missingId: {
      id = R.id.buttonCancelScanEnv;
      CMButton buttonCancelScanEnv = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancelScanEnv == null) {
        break missingId;
      }

      id = R.id.buttonCancelScanItem;
      CMButton buttonCancelScanItem = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancelScanItem == null) {
        break missingId;
      }

      id = R.id.buttonCompleteTrash;
      CMButton buttonCompleteTrash = ViewBindings.findChildViewById(rootView, id);
      if (buttonCompleteTrash == null) {
        break missingId;
      }

      id = R.id.buttonDisablePrepayment;
      CMButton buttonDisablePrepayment = ViewBindings.findChildViewById(rootView, id);
      if (buttonDisablePrepayment == null) {
        break missingId;
      }

      id = R.id.buttonMarkComplete;
      CMButton buttonMarkComplete = ViewBindings.findChildViewById(rootView, id);
      if (buttonMarkComplete == null) {
        break missingId;
      }

      id = R.id.buttonScanEnv;
      CMButton buttonScanEnv = ViewBindings.findChildViewById(rootView, id);
      if (buttonScanEnv == null) {
        break missingId;
      }

      id = R.id.buttonScanItem;
      CMButton buttonScanItem = ViewBindings.findChildViewById(rootView, id);
      if (buttonScanItem == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat; that cast is checked only after all seven buttons
      // are found, so a wrong root type throws ClassCastException here.
      return new LayoutCheckItemButtonsBinding((LinearLayoutCompat) rootView, buttonCancelScanEnv,
          buttonCancelScanItem, buttonCompleteTrash, buttonDisablePrepayment, buttonMarkComplete,
          buttonScanEnv, buttonScanItem);
    }
    // Reached only through a break; getResourceName turns the failed id into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
