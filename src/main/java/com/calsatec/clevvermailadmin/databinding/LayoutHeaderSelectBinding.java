/*
 * Binds a LinearLayoutCompat layout that holds an edit TextView and a header TextView. bind finds
 * both children by ID, throwing with the resource name of the first missing one, and the two
 * inflate overloads inflate the layout and pass it to bind.
 */
package com.calsatec.clevvermailadmin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsatec.clevvermailadmin.R;

public final class LayoutHeaderSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootLayout;

  @NonNull
  public final TextView buttonEdit;

  /**
   * Holds the same object as rootLayout, so this public field and getRoot() return the same view.
   */
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final TextView textHeader;

  private LayoutHeaderSelectBinding(@NonNull LinearLayoutCompat rootLayout,
      @NonNull TextView buttonEdit, @NonNull LinearLayoutCompat rootView,
      @NonNull TextView textHeader) {
    this.rootLayout = rootLayout;
    this.buttonEdit = buttonEdit;
    this.rootView = rootView;
    this.textHeader = textHeader;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LayoutHeaderSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHeaderSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_header_select, parent, false);
    // Reached only when attachToParent is true, and parent must then be non-null, or addView
    // throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHeaderSelectBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.buttonEdit;
      TextView buttonEdit = ViewBindings.findChildViewById(rootView, id);
      if (buttonEdit == null) {
        break missingId;
      }

      // The cast comes after the buttonEdit check, so a root of the wrong type that also lacks the
      // edit button fails with the missing-view message, not a ClassCastException.
      LinearLayoutCompat rootLayout = (LinearLayoutCompat) rootView;

      id = R.id.textHeader;
      TextView textHeader = ViewBindings.findChildViewById(rootView, id);
      if (textHeader == null) {
        break missingId;
      }

      // rootLayout is passed twice and fills both the private root and the public rootView field.
      return new LayoutHeaderSelectBinding(rootLayout, buttonEdit, rootLayout, textHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
