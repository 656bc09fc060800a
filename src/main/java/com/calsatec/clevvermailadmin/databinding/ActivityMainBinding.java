/*
 * Holds typed references to the views of the activity_main layout, so callers reach them through
 * fields instead of repeated id lookups. Either inflate overload builds the layout tree and hands
 * its root to bind. bind looks up twelve child views by resource id in a fixed order and passes
 * them, with the root, to the private constructor. A binding object exists only once every
 * required view was found; if any lookup fails, bind throws instead of returning a partial
 * binding. The fields are final and set once, so a binding stays tied to the tree it was built
 * from.
 */
package com.calsatec.clevvermailadmin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsatec.clevvermailadmin.R;
import com.calsatec.clevvermailadmin.views.CMButton;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * The root is private and exposed only through getRoot, typed as plain View because bind never
   * casts it here.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView buttonAddCustomer;

  @NonNull
  public final TextView buttonCheckItem;

  @NonNull
  public final AppCompatTextView buttonCustomer;

  @NonNull
  public final AppCompatTextView buttonIncoming;

  @NonNull
  public final CMButton buttonMyAccount;

  @NonNull
  public final AppCompatTextView buttonPickup;

  /**
   * Typed as plain View, so only View members are available without a cast; the same holds for
   * buttonScanTodo.
   */
  @NonNull
  public final View buttonPostbox;

  @NonNull
  public final TextView buttonPrice;

  @NonNull
  public final AppCompatTextView buttonReceipt;

  @NonNull
  public final View buttonScanTodo;

  @NonNull
  public final RelativeLayout pickupLayout;

  /**
   * Held as a raw LinearLayoutCompat, unlike the other bindings in this package, which wrap the
   * toolbar in a LayoutDefaultToolbarBinding.
   */
  @NonNull
  public final LinearLayoutCompat toolbarLayout;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ActivityMainBinding(@NonNull View rootView, @NonNull AppCompatTextView buttonAddCustomer,
      @NonNull TextView buttonCheckItem, @NonNull AppCompatTextView buttonCustomer,
      @NonNull AppCompatTextView buttonIncoming, @NonNull CMButton buttonMyAccount,
      @NonNull AppCompatTextView buttonPickup, @NonNull View buttonPostbox,
      @NonNull TextView buttonPrice, @NonNull AppCompatTextView buttonReceipt,
      @NonNull View buttonScanTodo, @NonNull RelativeLayout pickupLayout,
      @NonNull LinearLayoutCompat toolbarLayout) {
    this.rootView = rootView;
    this.buttonAddCustomer = buttonAddCustomer;
    this.buttonCheckItem = buttonCheckItem;
    this.buttonCustomer = buttonCustomer;
    this.buttonIncoming = buttonIncoming;
    this.buttonMyAccount = buttonMyAccount;
    this.buttonPickup = buttonPickup;
    this.buttonPostbox = buttonPostbox;
    this.buttonPrice = buttonPrice;
    this.buttonReceipt = buttonReceipt;
    this.buttonScanTodo = buttonScanTodo;
    this.pickupLayout = pickupLayout;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters are not resolved against any container, and the
    // view stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout parameters are built for it, and attaching is
    // always false. With true, inflate would return the parent instead of the layout's own root,
    // and bind needs the root, so attaching is done by hand on the next lines.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step stores the id before its lookup, so after a break id still names the view that
    // failed. The order matters only for reporting: if buttonCustomer and buttonPrice were both
    // absent, the block stops at buttonCustomer and only that name is thrown.
    missingId: {
      id = R.id.buttonAddCustomer;
      AppCompatTextView buttonAddCustomer = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddCustomer == null) {
        break missingId;
      }

      id = R.id.button_checkItem;
      TextView buttonCheckItem = ViewBindings.findChildViewById(rootView, id);
      if (buttonCheckItem == null) {
        break missingId;
      }

      id = R.id.buttonCustomer;
      AppCompatTextView buttonCustomer = ViewBindings.findChildViewById(rootView, id);
      if (buttonCustomer == null) {
        break missingId;
      }

      id = R.id.button_incoming;
      AppCompatTextView buttonIncoming = ViewBindings.findChildViewById(rootView, id);
      if (buttonIncoming == null) {
        break missingId;
      }

      id = R.id.buttonMyAccount;
      CMButton buttonMyAccount = ViewBindings.findChildViewById(rootView, id);
      if (buttonMyAccount == null) {
        break missingId;
      }

      id = R.id.button_pickup;
      AppCompatTextView buttonPickup = ViewBindings.findChildViewById(rootView, id);
      if (buttonPickup == null) {
        break missingId;
      }

      id = R.id.button_postbox;
      View buttonPostbox = ViewBindings.findChildViewById(rootView, id);
      if (buttonPostbox == null) {
        break missingId;
      }

      id = R.id.buttonPrice;
      TextView buttonPrice = ViewBindings.findChildViewById(rootView, id);
      if (buttonPrice == null) {
        break missingId;
      }

      id = R.id.buttonReceipt;
      AppCompatTextView buttonReceipt = ViewBindings.findChildViewById(rootView, id);
      if (buttonReceipt == null) {
        break missingId;
      }

      id = R.id.button_scanTodo;
      View buttonScanTodo = ViewBindings.findChildViewById(rootView, id);
      if (buttonScanTodo == null) {
        break missingId;
      }

      id = R.id.pickupLayout;
      RelativeLayout pickupLayout = ViewBindings.findChildViewById(rootView, id);
      if (pickupLayout == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      LinearLayoutCompat toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null views.
      return new ActivityMainBinding(rootView, buttonAddCustomer, buttonCheckItem, buttonCustomer,
          buttonIncoming, buttonMyAccount, buttonPickup, buttonPostbox, buttonPrice, buttonReceipt,
          buttonScanTodo, pickupLayout, toolbarLayout);
    }
    // Turns the numeric id into its readable package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
