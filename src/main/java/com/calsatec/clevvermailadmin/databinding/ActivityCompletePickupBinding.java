/*
 * Binds activity_complete_pickup, whose root is a ConstraintLayout, to typed fields. These cover
 * an address selector, a list with a select-all check box, three text inputs, confirm and upload
 * buttons, a container layout and the shared toolbar. inflate creates the tree and hands its root
 * to bind. bind requires all ten views and stops at the first one missing, so every field of a
 * returned object is set. The CM-prefixed fields are the app's own view classes, so the layout
 * must declare those exact types under these IDs.
 */
package com.calsatec.clevvermailadmin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsatec.clevvermailadmin.R;
import com.calsatec.clevvermailadmin.views.CMButton;
import com.calsatec.clevvermailadmin.views.CMEditText;
import com.calsatec.clevvermailadmin.views.CMSelectLayout;

public final class ActivityCompletePickupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CMSelectLayout addressLayout;

  @NonNull
  public final CMButton buttonConfirm;

  /**
   * Kept as AppCompatCheckBox, so callers read its checked state directly rather than through a CM
   * wrapper.
   */
  @NonNull
  public final AppCompatCheckBox buttonSelectAll;

  @NonNull
  public final CMButton buttonUploadPoA;

  @NonNull
  public final LinearLayoutCompat pickupReadyLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CMEditText textInputCashPayment;

  @NonNull
  public final CMEditText textInputCostPickup;

  @NonNull
  public final CMEditText textInputNumber;

  /**
   * Binding of the included toolbar layout rather than a View, reached through its own fields.
   */
  @NonNull
  public final LayoutDefaultToolbarBinding toolbarLayout;

  private ActivityCompletePickupBinding(@NonNull ConstraintLayout rootView,
      @NonNull CMSelectLayout addressLayout, @NonNull CMButton buttonConfirm,
      @NonNull AppCompatCheckBox buttonSelectAll, @NonNull CMButton buttonUploadPoA,
      @NonNull LinearLayoutCompat pickupReadyLayout, @NonNull RecyclerView recyclerView,
      @NonNull CMEditText textInputCashPayment, @NonNull CMEditText textInputCostPickup,
      @NonNull CMEditText textInputNumber, @NonNull LayoutDefaultToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.addressLayout = addressLayout;
    this.buttonConfirm = buttonConfirm;
    this.buttonSelectAll = buttonSelectAll;
    this.buttonUploadPoA = buttonUploadPoA;
    this.pickupReadyLayout = pickupReadyLayout;
    this.recyclerView = recyclerView;
    this.textInputCashPayment = textInputCashPayment;
    this.textInputCostPickup = textInputCostPickup;
    this.textInputNumber = textInputNumber;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCompletePickupBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCompletePickupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. The view is added by hand below only when attachToParent
    // is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_complete_pickup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCompletePickupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups run top to bottom, and id keeps the last one. If both buttonConfirm and
    // recyclerView are absent, the error names buttonConfirm.
    missingId: {
      id = R.id.addressLayout;
      // findChildViewById is generic, so if the layout declares another view class under this ID,
      // the assignment fails with ClassCastException instead of returning null.
      CMSelectLayout addressLayout = ViewBindings.findChildViewById(rootView, id);
      if (addressLayout == null) {
        break missingId;
      }

      id = R.id.buttonConfirm;
      CMButton buttonConfirm = ViewBindings.findChildViewById(rootView, id);
      if (buttonConfirm == null) {
        break missingId;
      }

      id = R.id.buttonSelectAll;
      AppCompatCheckBox buttonSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (buttonSelectAll == null) {
        break missingId;
      }

      id = R.id.buttonUploadPoA;
      CMButton buttonUploadPoA = ViewBindings.findChildViewById(rootView, id);
      if (buttonUploadPoA == null) {
        break missingId;
      }

      id = R.id.pickupReadyLayout;
      LinearLayoutCompat pickupReadyLayout = ViewBindings.findChildViewById(rootView, id);
      if (pickupReadyLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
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

      id = R.id.textInputNumber;
      CMEditText textInputNumber = ViewBindings.findChildViewById(rootView, id);
      if (textInputNumber == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        // A missing toolbar include counts as a missing required view, like the plain views above.
        break missingId;
      }
      // The found include root becomes the root of the toolbar binding, whose own checks can also
      // throw.
      LayoutDefaultToolbarBinding binding_toolbarLayout = LayoutDefaultToolbarBinding.bind(toolbarLayout);

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ActivityCompletePickupBinding((ConstraintLayout) rootView, addressLayout,
          buttonConfirm, buttonSelectAll, buttonUploadPoA, pickupReadyLayout, recyclerView,
          textInputCashPayment, textInputCostPickup, textInputNumber, binding_toolbarLayout);
    }
    // getResourceName gives "package:type/entry", e.g. "Missing required view with ID:
    // com.calsatec.clevvermailadmin:id/textInputNumber".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
