/*
 * Gives final, typed references to the views of the dialog_information layout: two CMButton
 * instances, a plain View and two TextView instances. Callers inflate or bind a tree, and bind
 * looks up all five children in order. It throws a NullPointerException for the first one missing
 * and otherwise calls the private constructor. Every field is required, and none may be null.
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

public final class DialogInformationBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final CMButton dialogButtonCancel;

  @NonNull
  public final CMButton dialogButtonConfirm;

  /**
   * Typed only as View, so any view class with this id satisfies bind; only its presence is
   * checked.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView textMessage;

  @NonNull
  public final TextView textTitle;

  /**
   * Only bind constructs instances, so every argument reaching here is non-null.
   */
  private DialogInformationBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull CMButton dialogButtonCancel, @NonNull CMButton dialogButtonConfirm,
      @NonNull View line, @NonNull TextView textMessage, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.dialogButtonCancel = dialogButtonCancel;
    this.dialogButtonConfirm = dialogButtonConfirm;
    this.line = line;
    this.textMessage = textMessage;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInformationBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, leaving the view unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps inflation and attachment apart; a non-null parent still supplies
    // layout params.
    View root = inflater.inflate(R.layout.dialog_information, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever the flag is true, otherwise NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInformationBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.dialogButtonCancel;
      // A view with this id but not a CMButton throws ClassCastException at assignment rather than
      // being reported as missing.
      CMButton dialogButtonCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogButtonCancel == null) {
        break missingId;
      }

      id = R.id.dialogButtonConfirm;
      CMButton dialogButtonConfirm = ViewBindings.findChildViewById(rootView, id);
      if (dialogButtonConfirm == null) {
        break missingId;
      }

      id = R.id.line;
      // There is no cast beyond View here, so this lookup can fail only by absence.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.textMessage;
      TextView textMessage = ViewBindings.findChildViewById(rootView, id);
      if (textMessage == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat, or the cast throws ClassCastException after all
      // lookups succeeded.
      return new DialogInformationBinding((LinearLayoutCompat) rootView, dialogButtonCancel,
          dialogButtonConfirm, line, textMessage, textTitle);
    }
    // Reports the first missing id in check order. For example, if the cancel button exists but
    // confirm does not, the message names
    // "com.calsatec.clevvermailadmin:id/dialogButtonConfirm".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
