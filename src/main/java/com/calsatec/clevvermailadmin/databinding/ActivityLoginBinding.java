/*
 * Binds the activity_login layout: email and password input fields, login and board buttons, a
 * forgot link shown as a plain TextView, a header text and an included toolbar. The inflate
 * methods build the tree and pass it to bind, which looks up each view in order. bind either
 * returns a binding with every field set or throws an exception that names the first view it could
 * not find.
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
import com.calsatec.clevvermailadmin.views.CMButton;
import com.calsatec.clevvermailadmin.views.CMEditText;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final CMButton buttonBoard;

  /**
   * Typed as a TextView, not as a CMButton like the other buttons, so only TextView members are
   * available on it.
   */
  @NonNull
  public final TextView buttonForgot;

  @NonNull
  public final CMButton buttonLogin;

  @NonNull
  public final TextView textHeader;

  @NonNull
  public final CMEditText textInputEmail;

  @NonNull
  public final CMEditText textInputPassword;

  /**
   * A nested binding that gives access to the included toolbar's views.
   */
  @NonNull
  public final LayoutDefaultToolbarBinding toolbarLayout;

  private ActivityLoginBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull CMButton buttonBoard, @NonNull TextView buttonForgot,
      @NonNull CMButton buttonLogin, @NonNull TextView textHeader,
      @NonNull CMEditText textInputEmail, @NonNull CMEditText textInputPassword,
      @NonNull LayoutDefaultToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.buttonBoard = buttonBoard;
    this.buttonForgot = buttonForgot;
    this.buttonLogin = buttonLogin;
    this.textHeader = textHeader;
    this.textInputEmail = textInputEmail;
    this.textInputPassword = textInputPassword;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params, since attachToRoot is false; adding the view
    // happens below when requested and requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its resource name.
    int id;
    // The first id with no matching view ends the block, and only that id is reported.
    missingId: {
      id = R.id.buttonBoard;
      CMButton buttonBoard = ViewBindings.findChildViewById(rootView, id);
      if (buttonBoard == null) {
        break missingId;
      }

      id = R.id.buttonForgot;
      TextView buttonForgot = ViewBindings.findChildViewById(rootView, id);
      if (buttonForgot == null) {
        break missingId;
      }

      id = R.id.buttonLogin;
      CMButton buttonLogin = ViewBindings.findChildViewById(rootView, id);
      if (buttonLogin == null) {
        break missingId;
      }

      id = R.id.textHeader;
      TextView textHeader = ViewBindings.findChildViewById(rootView, id);
      if (textHeader == null) {
        break missingId;
      }

      id = R.id.textInputEmail;
      CMEditText textInputEmail = ViewBindings.findChildViewById(rootView, id);
      if (textInputEmail == null) {
        break missingId;
      }

      id = R.id.textInputPassword;
      CMEditText textInputPassword = ViewBindings.findChildViewById(rootView, id);
      if (textInputPassword == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The included toolbar view is wrapped in its own binding before the outer object is built.
      LayoutDefaultToolbarBinding binding_toolbarLayout = LayoutDefaultToolbarBinding.bind(toolbarLayout);

      // Requires the layout root to be a LinearLayoutCompat, otherwise ClassCastException is
      // thrown here.
      return new ActivityLoginBinding((LinearLayoutCompat) rootView, buttonBoard, buttonForgot,
          buttonLogin, textHeader, textInputEmail, textInputPassword, binding_toolbarLayout);
    }
    // Turns the failed id into its full resource name for the exception message, such as
    // package:id/textInputPassword when the password field is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
