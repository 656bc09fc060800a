/*
 * Binds activity_confirm_pickup to typed fields under a LinearLayoutCompat root. The fields are
 * four CMItemView rows, cash and cost inputs, a message text, a check box, a sign-off button and
 * the shared toolbar. inflate builds the tree and passes its root to bind. bind requires every one
 * of these views, and the first absent one stops it with a NullPointerException carrying that
 * view's resource name. Because toolbarLayout is looked up before totalView, a layout missing both
 * reports the toolbar.
 */
package com.calsatec.clevvermailadmin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsatec.clevvermailadmin.R;
import com.calsatec.clevvermailadmin.views.CMButton;
import com.calsatec.clevvermailadmin.views.CMEditText;
import com.calsatec.clevvermailadmin.views.CMItemView;

public final class ActivityConfirmPickupBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final CMItemView accountIdView;

  @NonNull
  public final CheckBox buttonCheck;

  @NonNull
  public final CMButton buttonSignOff;

  @NonNull
  public final CMItemView emailVIew;

  @NonNull
  public final CMItemView nameView;

  @NonNull
  public final CMEditText textInputCashPayment;

  @NonNull
  public final CMEditText textInputCostPickup;

  @NonNull
  public final TextView textMessage;

  @NonNull
  public final LayoutDefaultToolbarBinding toolbarLayout;

  @NonNull
  public final CMItemView totalView;

  private ActivityConfirmPickupBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull CMItemView accountIdView, @NonNull CheckBox buttonCheck,
      @NonNull CMButton buttonSignOff, @NonNull CMItemView emailVIew, @NonNull CMItemView nameView,
      @NonNull CMEditText textInputCashPayment, @NonNull CMEditText textInputCostPickup,
      @NonNull TextView textMessage, @NonNull LayoutDefaultToolbarBinding toolbarLayout,
      @NonNull CMItemView totalView) {
    this.rootView = rootView;
    this.accountIdView = accountIdView;
    this.buttonCheck = buttonCheck;
    this.buttonSignOff = buttonSignOff;
    this.emailVIew = emailVIew;
    this.nameView = nameView;
    this.textInputCashPayment = textInputCashPayment;
    this.textInputCostPickup = textInputCostPickup;
    this.textMessage = textMessage;
    this.toolbarLayout = toolbarLayout;
    this.totalView = totalView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConfirmPickupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConfirmPickupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach. Attaching happens below only when requested, and then
    // parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_confirm_pickup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConfirmPickupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id keeps the ID last looked up, so after a break the message names the first missing view in
    // the order below.
    missingId: {
      id = R.id.accountIdView;
      // If the layout holds a different class under this ID, the generic lookup's assignment fails
      // with ClassCastException rather than returning null.
      CMItemView accountIdView = ViewBindings.findChildViewById(rootView, id);
      if (accountIdView == null) {
        break missingId;
      }

      id = R.id.buttonCheck;
      CheckBox buttonCheck = ViewBindings.findChildViewById(rootView, id);
      if (buttonCheck == null) {
        break missingId;
      }

      id = R.id.buttonSignOff;
      CMButton buttonSignOff = ViewBindings.findChildViewById(rootView, id);
      if (buttonSignOff == null) {
        break missingId;
      }

      id = R.id.emailVIew;
      CMItemView emailVIew = ViewBindings.findChildViewById(rootView, id);
      if (emailVIew == null) {
        break missingId;
      }

      id = R.id.nameView;
      CMItemView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.textInputCashPayment;
      CMEditText textInputCashPayment = ViewBindings.findChildViewById(rootView, id);
      if (textInputCashPayment == null) {
        break missingId;
      }

      id = R.id.textInputCostPickup;
      CMEditText textInputCostPickup = ViewBindings.findChildViewById(rootView, id);
      if (textInputCostPickup == null) {
        break missingId;
      }

      id = R.id.textMessage;
      TextView textMessage = ViewBindings.findChildViewById(rootView, id);
      if (textMessage == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The include's root view becomes the root of the toolbar binding, which runs its own checks
      // and may throw.
      LayoutDefaultToolbarBinding binding_toolbarLayout = LayoutDefaultToolbarBinding.bind(toolbarLayout);

      id = R.id.totalView;
      CMItemView totalView = ViewBindings.findChildViewById(rootView, id);
      if (totalView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayoutCompat.
      return new ActivityConfirmPickupBinding((LinearLayoutCompat) rootView, accountIdView,
          buttonCheck, buttonSignOff, emailVIew, nameView, textInputCashPayment,
          textInputCostPickup, textMessage, binding_toolbarLayout, totalView);
    }
    // For a missing totalView the message reads "Missing required view with ID:
    // com.calsatec.clevvermailadmin:id/totalView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
