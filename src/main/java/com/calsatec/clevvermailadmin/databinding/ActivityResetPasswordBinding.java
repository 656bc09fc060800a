/*
 * Binds the activity_reset_password layout: a LinearLayoutCompat root with a submit button, an
 * email input and the default toolbar. inflate creates the tree and passes its root to bind, which
 * requires all three children and wraps the toolbar in a LayoutDefaultToolbarBinding. If a child
 * cannot be found, bind throws a NullPointerException with the resource name of the first missing
 * one.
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
import com.calsatec.clevvermailadmin.views.CMEditText;

public final class ActivityResetPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final CMButton buttonSubmit;

  @NonNull
  public final CMEditText textInputEmail;

  @NonNull
  public final LayoutDefaultToolbarBinding toolbarLayout;

  /**
   * Private; bind is the only caller and passes the root already cast to LinearLayoutCompat.
   */
  private ActivityResetPasswordBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull CMButton buttonSubmit, @NonNull CMEditText textInputEmail,
      @NonNull LayoutDefaultToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.buttonSubmit = buttonSubmit;
    this.textInputEmail = textInputEmail;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_reset_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResetPasswordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Worked case: if buttonSubmit is present but textInputEmail is not, id holds textInputEmail's
    // value at the break, and toolbarLayout is never looked up.
    missingId: {
      id = R.id.buttonSubmit;
      CMButton buttonSubmit = ViewBindings.findChildViewById(rootView, id);
      if (buttonSubmit == null) {
        break missingId;
      }

      id = R.id.textInputEmail;
      CMEditText textInputEmail = ViewBindings.findChildViewById(rootView, id);
      if (textInputEmail == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      LayoutDefaultToolbarBinding binding_toolbarLayout = LayoutDefaultToolbarBinding.bind(toolbarLayout);

      // The root must be a LinearLayoutCompat for this cast to succeed.
      return new ActivityResetPasswordBinding((LinearLayoutCompat) rootView, buttonSubmit,
          textInputEmail, binding_toolbarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
