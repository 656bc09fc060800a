/*
 * Binds a toolbar layout whose root is an AppBarLayout and exposes that root a second time as
 * appbar, alongside two TextViews and a Toolbar. inflate builds the tree, and bind resolves the
 * three children by ID, throwing with the resource name of the first one missing.
 */
package com.calsatec.clevvermailadmin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsatec.clevvermailadmin.R;
import com.google.android.material.appbar.AppBarLayout;

public final class LayoutDefaultToolbarBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  /**
   * Refers to the same object as rootView, since bind passes the cast root for both constructor
   * arguments.
   */
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final TextView backButton;

  @NonNull
  public final TextView textBarTitle;

  @NonNull
  public final Toolbar toolbar;

  private LayoutDefaultToolbarBinding(@NonNull AppBarLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull TextView backButton,
      @NonNull TextView textBarTitle, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.backButton = backButton;
    this.textBarTitle = textBarTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDefaultToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDefaultToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but not attaching gives the root layout params from parent. Attaching
    // happens only through addView, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_default_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDefaultToolbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken from the root itself rather than looked up, so no ID check applies to it. A root of
      // another type fails here with ClassCastException, before any child lookup.
      AppBarLayout appbar = (AppBarLayout) rootView;

      id = R.id.backButton;
      TextView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.textBarTitle;
      TextView textBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (textBarTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new LayoutDefaultToolbarBinding((AppBarLayout) rootView, appbar, backButton,
          textBarTitle, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
