/*
 * Binds the views of the dialog_list layout: a CMButton, a CMEditText, a ListView and an
 * AppCompatTextView, plus dialogView, which is the root itself. The inflate overloads build the
 * tree, and bind resolves the four children in order. It throws a NullPointerException for the
 * first missing one before the private constructor stores them.
 */
package com.calsatec.clevvermailadmin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsatec.clevvermailadmin.R;
import com.calsatec.clevvermailadmin.views.CMButton;
import com.calsatec.clevvermailadmin.views.CMEditText;

public final class DialogListBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Same object as the private root and getRoot(): bind fills both from the one root view.
   */
  @NonNull
  public final LinearLayoutCompat dialogView;

  @NonNull
  public final CMButton doneButton;

  @NonNull
  public final CMEditText inputSearchText;

  @NonNull
  public final ListView listView;

  @NonNull
  public final AppCompatTextView textHeader;

  private DialogListBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat dialogView, @NonNull CMButton doneButton,
      @NonNull CMEditText inputSearchText, @NonNull ListView listView,
      @NonNull AppCompatTextView textHeader) {
    this.rootView = rootView;
    this.dialogView = dialogView;
    this.doneButton = doneButton;
    this.inputSearchText = inputSearchText;
    this.listView = listView;
    this.textHeader = textHeader;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so nothing supplies layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; the explicit addView below is the only place attachment happens.
    View root = inflater.inflate(R.layout.dialog_list, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogListBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below with its id.
    int id;
    missingId: {
      // Taken from the root rather than found by id, so it needs no null check. A root of another
      // type throws ClassCastException before any lookup runs.
      LinearLayoutCompat dialogView = (LinearLayoutCompat) rootView;

      id = R.id.doneButton;
      CMButton doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.inputSearchText;
      CMEditText inputSearchText = ViewBindings.findChildViewById(rootView, id);
      if (inputSearchText == null) {
        break missingId;
      }

      id = R.id.listView;
      // A view with this id that is not a ListView throws ClassCastException at this assignment.
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.textHeader;
      AppCompatTextView textHeader = ViewBindings.findChildViewById(rootView, id);
      if (textHeader == null) {
        break missingId;
      }

      // rootView is cast again for the root field, so root and dialogView refer to the same view.
      return new DialogListBinding((LinearLayoutCompat) rootView, dialogView, doneButton,
          inputSearchText, listView, textHeader);
    }
    // id holds the last lookup attempted, so the first absent child is named, e.g.
    // "com.calsatec.clevvermailadmin:id/listView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
