/*
 * Binds the activity_list_external_payments layout: amount and transaction-id input fields, date,
 * time and status select buttons, a submit button, title, content and message texts, a list, and
 * an included toolbar. inflate builds the tree from the layout resource and hands it to bind. bind
 * checks each view by id in a fixed order and only then calls the private constructor, so a
 * returned instance has every field set. The first view that is not found ends bind with an
 * exception that names that view. The root must be a LinearLayoutCompat.
 */
package com.calsatec.clevvermailadmin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsatec.clevvermailadmin.R;
import com.calsatec.clevvermailadmin.views.CMButton;
import com.calsatec.clevvermailadmin.views.CMEditText;
import com.calsatec.clevvermailadmin.views.CMSelectButton;
import com.calsatec.clevvermailadmin.views.CMTextView;

public final class ActivityListExternalPaymentsBinding implements ViewBinding {
  /**
   * The layout root, returned unchanged by getRoot.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final CMEditText amountInputText;

  @NonNull
  public final CMSelectButton buttonDate;

  @NonNull
  public final CMSelectButton buttonStatus;

  @NonNull
  public final CMButton buttonSubmit;

  @NonNull
  public final CMSelectButton buttonTime;

  @NonNull
  public final LinearLayoutCompat contentLayout;

  @NonNull
  public final CMTextView contentText;

  @NonNull
  public final CMTextView messageText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CMTextView titleText;

  /**
   * Holds the nested binding of the included toolbar, not the toolbar View.
   */
  @NonNull
  public final LayoutDefaultToolbarBinding toolbarLayout;

  @NonNull
  public final CMEditText transactionIdInputText;

  /**
   * The parameters are positional, and several neighbours share a type (three CMSelectButton,
   * three CMTextView, two CMEditText). Swapping two arguments at the call in bind would still
   * compile but would wire the wrong views to the fields.
   */
  private ActivityListExternalPaymentsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull CMEditText amountInputText, @NonNull CMSelectButton buttonDate,
      @NonNull CMSelectButton buttonStatus, @NonNull CMButton buttonSubmit,
      @NonNull CMSelectButton buttonTime, @NonNull LinearLayoutCompat contentLayout,
      @NonNull CMTextView contentText, @NonNull CMTextView messageText,
      @NonNull RecyclerView recyclerView, @NonNull CMTextView titleText,
      @NonNull LayoutDefaultToolbarBinding toolbarLayout,
      @NonNull CMEditText transactionIdInputText) {
    this.rootView = rootView;
    this.amountInputText = amountInputText;
    this.buttonDate = buttonDate;
    this.buttonStatus = buttonStatus;
    this.buttonSubmit = buttonSubmit;
    this.buttonTime = buttonTime;
    this.contentLayout = contentLayout;
    this.contentText = contentText;
    this.messageText = messageText;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.toolbarLayout = toolbarLayout;
    this.transactionIdInputText = transactionIdInputText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityListExternalPaymentsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the root gets no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListExternalPaymentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that attachment is controlled by the flag below. A true
    // attachToParent requires a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_list_external_payments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityListExternalPaymentsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its resource name.
    int id;
    // Lookups stop at the first view that is absent. If buttonDate and titleText are both missing,
    // only buttonDate is reported, because it is checked earlier.
    missingId: {
      id = R.id.amountInputText;
      CMEditText amountInputText = ViewBindings.findChildViewById(rootView, id);
      if (amountInputText == null) {
        break missingId;
      }

      id = R.id.buttonDate;
      CMSelectButton buttonDate = ViewBindings.findChildViewById(rootView, id);
      if (buttonDate == null) {
        break missingId;
      }

      id = R.id.buttonStatus;
      CMSelectButton buttonStatus = ViewBindings.findChildViewById(rootView, id);
      if (buttonStatus == null) {
        break missingId;
      }

      id = R.id.buttonSubmit;
      CMButton buttonSubmit = ViewBindings.findChildViewById(rootView, id);
      if (buttonSubmit == null) {
        break missingId;
      }

      id = R.id.buttonTime;
      CMSelectButton buttonTime = ViewBindings.findChildViewById(rootView, id);
      if (buttonTime == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayoutCompat contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.contentText;
      CMTextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.messageText;
      CMTextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.titleText;
      CMTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The toolbar binding is built before the last lookup, so if transactionIdInputText is
      // missing, this nested binding is created and then discarded when the exception is thrown.
      LayoutDefaultToolbarBinding binding_toolbarLayout = LayoutDefaultToolbarBinding.bind(toolbarLayout);

      id = R.id.transactionIdInputText;
      CMEditText transactionIdInputText = ViewBindings.findChildViewById(rootView, id);
      if (transactionIdInputText == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order. The cast throws
      // ClassCastException if the root is not a LinearLayoutCompat.
      return new ActivityListExternalPaymentsBinding((LinearLayoutCompat) rootView, amountInputText,
          buttonDate, buttonStatus, buttonSubmit, buttonTime, contentLayout, contentText,
          messageText, recyclerView, titleText, binding_toolbarLayout, transactionIdInputText);
    }
    // id still holds the id of the failed lookup, so the name in the message is the view that was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
