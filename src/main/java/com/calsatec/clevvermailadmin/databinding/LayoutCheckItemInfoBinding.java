/*
 * Binds the layout_check_item_info layout, a LinearLayoutCompat root holding a save button, a
 * nested dimension layout and six CMEditText inputs. Inflating always ends in bind, which finds
 * each child by id in a fixed order. It returns the binding, or throws naming the first child it
 * could not find. The inputLayout field is not looked up by id: it is the root itself, so it and
 * getRoot return the same LinearLayoutCompat.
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

public final class LayoutCheckItemInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final CMButton buttonSave;

  /**
   * A child LinearLayoutCompat found by id, separate from the root.
   */
  @NonNull
  public final LinearLayoutCompat dimensionLayout;

  @NonNull
  public final CMEditText heightText;

  /**
   * Same object as rootView; bind fills it from a cast of the root rather than from a lookup.
   */
  @NonNull
  public final LinearLayoutCompat inputLayout;

  @NonNull
  public final CMEditText searchItemInputText;

  @NonNull
  public final CMEditText textInputFromCustomer;

  @NonNull
  public final CMEditText textInputLength;

  @NonNull
  public final CMEditText textInputWeight;

  @NonNull
  public final CMEditText widthText;

  private LayoutCheckItemInfoBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull CMButton buttonSave, @NonNull LinearLayoutCompat dimensionLayout,
      @NonNull CMEditText heightText, @NonNull LinearLayoutCompat inputLayout,
      @NonNull CMEditText searchItemInputText, @NonNull CMEditText textInputFromCustomer,
      @NonNull CMEditText textInputLength, @NonNull CMEditText textInputWeight,
      @NonNull CMEditText widthText) {
    this.rootView = rootView;
    this.buttonSave = buttonSave;
    this.dimensionLayout = dimensionLayout;
    this.heightText = heightText;
    this.inputLayout = inputLayout;
    this.searchItemInputText = searchItemInputText;
    this.textInputFromCustomer = textInputFromCustomer;
    this.textInputLength = textInputLength;
    this.textInputWeight = textInputWeight;
    this.widthText = widthText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCheckItemInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root is returned detached and its layout params are not
    // built against a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCheckItemInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; when attachToParent is true the root is added by hand
    // below, which fails at addView if parent is null.
    View root = inflater.inflate(R.layout.layout_check_item_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCheckItemInfoBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the exception.
    int id;
    // Lookups run buttonSave, dimensionLayout, heightText, then the five remaining inputs. If
    // heightText and widthText are both missing, the break at heightText means the message names
    // heightText, and widthText is never checked.
    missingId: {
      id = R.id.buttonSave;
      CMButton buttonSave = ViewBindings.findChildViewById(rootView, id);
      if (buttonSave == null) {
        break missingId;
      }

      id = R.id.dimensionLayout;
      LinearLayoutCompat dimensionLayout = ViewBindings.findChildViewById(rootView, id);
      if (dimensionLayout == null) {
        break missingId;
      }

      id = R.id.heightText;
      CMEditText heightText = ViewBindings.findChildViewById(rootView, id);
      if (heightText == null) {
        break missingId;
      }

      // No id is set for this step, so it can never be the one reported. A root that is not a
      // LinearLayoutCompat throws ClassCastException here, before searchItemInputText is checked.
      LinearLayoutCompat inputLayout = (LinearLayoutCompat) rootView;

      id = R.id.searchItemInputText;
      CMEditText searchItemInputText = ViewBindings.findChildViewById(rootView, id);
      if (searchItemInputText == null) {
        break missingId;
      }

      id = R.id.textInputFromCustomer;
      CMEditText textInputFromCustomer = ViewBindings.findChildViewById(rootView, id);
      if (textInputFromCustomer == null) {
        break missingId;
      }

      id = R.id.textInputLength;
      CMEditText textInputLength = ViewBindings.findChildViewById(rootView, id);
      if (textInputLength == null) {
        break missingId;
      }

      id = R.id.textInputWeight;
      CMEditText textInputWeight = ViewBindings.findChildViewById(rootView, id);
      if (textInputWeight == null) {
        break missingId;
      }

      id = R.id.widthText;
      CMEditText widthText = ViewBindings.findChildViewById(rootView, id);
      if (widthText == null) {
        break missingId;
      }

      // The root is cast a second time for rootView; this matches inputLayout, so both refer to
      // one object.
      return new LayoutCheckItemInfoBinding((LinearLayoutCompat) rootView, buttonSave,
          dimensionLayout, heightText, inputLayout, searchItemInputText, textInputFromCustomer,
          textInputLength, textInputWeight, widthText);
    }
    // Only a break reaches here; the failed id becomes its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
