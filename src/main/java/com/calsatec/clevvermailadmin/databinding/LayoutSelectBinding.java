/*
 * Binds the four views of a merge layout whose own root is the caller's parent. inflate adds the
 * layout's children to that parent and then binds against it. bind looks each required view up by
 * id and returns a binding only when all four are found. Otherwise it throws, naming the first id
 * that is missing.
 */
package com.calsatec.clevvermailadmin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsatec.clevvermailadmin.R;

import java.util.Objects;

/**
 * layout_select is a merge layout: its views go straight into the parent, which is the root that
 * bind searches and getRoot returns.
 */
public final class LayoutSelectBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView buttonChange;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final View lineView;

  @NonNull
  public final TextView titleText;

  private LayoutSelectBinding(@NonNull View rootView, @NonNull TextView buttonChange,
      @NonNull TextView contentText, @NonNull View lineView, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.buttonChange = buttonChange;
    this.contentText = contentText;
    this.lineView = lineView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * A merge layout cannot be inflated without a parent, so this binding has no inflate overload
   * that takes a null parent or an attach flag.
   */
  @NonNull
  public static LayoutSelectBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate always attaches to parent, as a merge layout requires.
    inflater.inflate(R.layout.layout_select, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutSelectBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Each id is set before its lookup, so after a break it still holds the view that was not
      // found; the checks run in the order buttonChange, contentText, lineView, titleText.
      id = R.id.buttonChange;
      TextView buttonChange = ViewBindings.findChildViewById(rootView, id);
      if (buttonChange == null) {
        break missingId;
      }

      id = R.id.contentText;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.lineView;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new LayoutSelectBinding(rootView, buttonChange, contentText, lineView, titleText);
    }
    // The full resource name has the form "package:id/entry", e.g.
    // "com.calsatec.clevvermailadmin:id/lineView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
