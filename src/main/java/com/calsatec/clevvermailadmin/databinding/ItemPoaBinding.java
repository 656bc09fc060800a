/*
 * Binds the item_poa layout: two buttons, a checkbox layout, an image button and a title text
 * under a LinearLayoutCompat root. Either inflate overload hands the inflated view to bind, which
 * resolves the five children by ID and returns a binding only when all of them exist. The root is
 * reachable only through getRoot; there is no separate root field.
 */
package com.calsatec.clevvermailadmin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsatec.clevvermailadmin.R;
import com.calsatec.clevvermailadmin.views.CMButton;

public final class ItemPoaBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final CMButton buttonUpload;

  @NonNull
  public final CMButton buttonView;

  @NonNull
  public final LinearLayoutCompat checkboxLayout;

  @NonNull
  public final ImageButton iconCheck;

  @NonNull
  public final TextView textTitle;

  /**
   * Private, so instances come only from bind, with every view already checked to be non-null.
   */
  private ItemPoaBinding(@NonNull LinearLayoutCompat rootView, @NonNull CMButton buttonUpload,
      @NonNull CMButton buttonView, @NonNull LinearLayoutCompat checkboxLayout,
      @NonNull ImageButton iconCheck, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.buttonUpload = buttonUpload;
    this.buttonView = buttonView;
    this.checkboxLayout = checkboxLayout;
    this.iconCheck = iconCheck;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPoaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPoaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps inflate's return value the item root rather than the parent, which is
    // what bind expects. Attaching, if requested, happens through addView and requires a parent.
    View root = inflater.inflate(R.layout.item_poa, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPoaBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the ID of the first missing view.
    int id;
    // buttonUpload is checked first and textTitle last, so when several views are missing only the
    // earliest in this order appears in the exception.
    missingId: {
      id = R.id.buttonUpload;
      CMButton buttonUpload = ViewBindings.findChildViewById(rootView, id);
      if (buttonUpload == null) {
        break missingId;
      }

      id = R.id.buttonView;
      CMButton buttonView = ViewBindings.findChildViewById(rootView, id);
      if (buttonView == null) {
        break missingId;
      }

      id = R.id.checkboxLayout;
      LinearLayoutCompat checkboxLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkboxLayout == null) {
        break missingId;
      }

      id = R.id.iconCheck;
      // findChildViewById is generic, so a view with this ID that is not an ImageButton throws
      // ClassCastException on assignment rather than reaching the missing-view path.
      ImageButton iconCheck = ViewBindings.findChildViewById(rootView, id);
      if (iconCheck == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The root cast comes after all lookups; a root of another type throws ClassCastException.
      return new ItemPoaBinding((LinearLayoutCompat) rootView, buttonUpload, buttonView,
          checkboxLayout, iconCheck, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
