/*
 * Binds a form layout with a RelativeLayout root and eighteen required child views: CMButton and
 * CMSelectButton controls, CMEditText inputs, one DelayAutoCompleteTextView, four
 * LinearLayoutCompat containers, a RelativeLayout and a ProgressBar. Callers get an instance from
 * bind or from the inflate overloads, which inflate the layout and then call bind. bind resolves
 * the children one by one in a fixed order and builds the object only when all of them are found;
 * otherwise it throws with the resource name of the first absent view. All fields are final and
 * are set once in the constructor.
 */
package com.calsatec.clevvermailadmin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsatec.clevvermailadmin.R;
import com.calsatec.clevvermailadmin.views.CMButton;
import com.calsatec.clevvermailadmin.views.CMEditText;
import com.calsatec.clevvermailadmin.views.CMSelectButton;
import com.calsatec.clevvermailadmin.views.DelayAutoCompleteTextView;

public final class LayoutIncomingSearchBinding implements ViewBinding {
  /**
   * Returned by getRoot(). It is the inflated view itself, not one of the looked-up children.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CMButton buttonAdd;

  @NonNull
  public final CMSelectButton buttonDimensionUnit;

  @NonNull
  public final LinearLayoutCompat buttonLayout;

  @NonNull
  public final CMSelectButton buttonLocation;

  @NonNull
  public final CMButton buttonSearch;

  @NonNull
  public final CMSelectButton buttonType;

  @NonNull
  public final CMSelectButton buttonWeightUnit;

  @NonNull
  public final LinearLayoutCompat dimensionLayout;

  @NonNull
  public final LinearLayoutCompat dimensionTitleLayout;

  @NonNull
  public final RelativeLayout helpLayout;

  @NonNull
  public final LinearLayoutCompat inputLayout;

  @NonNull
  public final ProgressBar pbLoadingIndicator;

  @NonNull
  public final CMEditText textInputFromCustomer;

  @NonNull
  public final CMEditText textInputHeight;

  @NonNull
  public final CMEditText textInputLength;

  /**
   * This is the only input typed as DelayAutoCompleteTextView, while the others are CMEditText;
   * swapping either widget in the layout needs the type changed here, in the constructor and in
   * bind.
   */
  @NonNull
  public final DelayAutoCompleteTextView textInputToCustomer;

  @NonNull
  public final CMEditText textInputWeight;

  @NonNull
  public final CMEditText textInputWidth;

  /**
   * Takes every view already resolved by bind, in field order, and checks nothing. It is private,
   * so only this class's bind can call it.
   */
  private LayoutIncomingSearchBinding(@NonNull RelativeLayout rootView,
      @NonNull CMButton buttonAdd, @NonNull CMSelectButton buttonDimensionUnit,
      @NonNull LinearLayoutCompat buttonLayout, @NonNull CMSelectButton buttonLocation,
      @NonNull CMButton buttonSearch, @NonNull CMSelectButton buttonType,
      @NonNull CMSelectButton buttonWeightUnit, @NonNull LinearLayoutCompat dimensionLayout,
      @NonNull LinearLayoutCompat dimensionTitleLayout, @NonNull RelativeLayout helpLayout,
      @NonNull LinearLayoutCompat inputLayout, @NonNull ProgressBar pbLoadingIndicator,
      @NonNull CMEditText textInputFromCustomer, @NonNull CMEditText textInputHeight,
      @NonNull CMEditText textInputLength, @NonNull DelayAutoCompleteTextView textInputToCustomer,
      @NonNull CMEditText textInputWeight, @NonNull CMEditText textInputWidth) {
    this.rootView = rootView;
    this.buttonAdd = buttonAdd;
    this.buttonDimensionUnit = buttonDimensionUnit;
    this.buttonLayout = buttonLayout;
    this.buttonLocation = buttonLocation;
    this.buttonSearch = buttonSearch;
    this.buttonType = buttonType;
    this.buttonWeightUnit = buttonWeightUnit;
    this.dimensionLayout = dimensionLayout;
    this.dimensionTitleLayout = dimensionTitleLayout;
    this.helpLayout = helpLayout;
    this.inputLayout = inputLayout;
    this.pbLoadingIndicator = pbLoadingIndicator;
    this.textInputFromCustomer = textInputFromCustomer;
    this.textInputHeight = textInputHeight;
    this.textInputLength = textInputLength;
    this.textInputToCustomer = textInputToCustomer;
    this.textInputWeight = textInputWeight;
    this.textInputWidth = textInputWidth;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutIncomingSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root RelativeLayout gets no parent-derived layout params and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIncomingSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so bind receives the inflated RelativeLayout itself. With
    // true, LayoutInflater would return parent instead, and the cast in bind would target the
    // wrong view.
    View root = inflater.inflate(R.layout.layout_incoming_search, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIncomingSearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // Lookups follow field order, so if both buttonType and textInputWidth are missing, the block
    // exits with id set to R.id.buttonType and only that view is named.
    missingId: {
      id = R.id.buttonAdd;
      // findChildViewById is generic, so the cast to CMButton happens on this assignment. A view
      // of another class under this ID throws ClassCastException instead of reaching the null
      // check.
      CMButton buttonAdd = ViewBindings.findChildViewById(rootView, id);
      if (buttonAdd == null) {
        break missingId;
      }

      id = R.id.buttonDimensionUnit;
      CMSelectButton buttonDimensionUnit = ViewBindings.findChildViewById(rootView, id);
      if (buttonDimensionUnit == null) {
        break missingId;
      }

      id = R.id.buttonLayout;
      LinearLayoutCompat buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.buttonLocation;
      CMSelectButton buttonLocation = ViewBindings.findChildViewById(rootView, id);
      if (buttonLocation == null) {
        break missingId;
      }

      id = R.id.buttonSearch;
      CMButton buttonSearch = ViewBindings.findChildViewById(rootView, id);
      if (buttonSearch == null) {
        break missingId;
      }

      id = R.id.buttonType;
      CMSelectButton buttonType = ViewBindings.findChildViewById(rootView, id);
      if (buttonType == null) {
        break missingId;
      }

      id = R.id.buttonWeightUnit;
      CMSelectButton buttonWeightUnit = ViewBindings.findChildViewById(rootView, id);
      if (buttonWeightUnit == null) {
        break missingId;
      }

      id = R.id.dimensionLayout;
      LinearLayoutCompat dimensionLayout = ViewBindings.findChildViewById(rootView, id);
      if (dimensionLayout == null) {
        break missingId;
      }

      id = R.id.dimensionTitleLayout;
      LinearLayoutCompat dimensionTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (dimensionTitleLayout == null) {
        break missingId;
      }

      id = R.id.helpLayout;
      RelativeLayout helpLayout = ViewBindings.findChildViewById(rootView, id);
      if (helpLayout == null) {
        break missingId;
      }

      id = R.id.inputLayout;
      LinearLayoutCompat inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      // This is the only ID here written in snake_case, and it maps to the field
      // pbLoadingIndicator. Searching the layout for the field name finds nothing, and renaming
      // the ID requires changing this constant.
      id = R.id.pb_loading_indicator;
      ProgressBar pbLoadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pbLoadingIndicator == null) {
        break missingId;
      }

      id = R.id.textInputFromCustomer;
      CMEditText textInputFromCustomer = ViewBindings.findChildViewById(rootView, id);
      if (textInputFromCustomer == null) {
        break missingId;
      }

      id = R.id.textInputHeight;
      CMEditText textInputHeight = ViewBindings.findChildViewById(rootView, id);
      if (textInputHeight == null) {
        break missingId;
      }

      id = R.id.textInputLength;
      CMEditText textInputLength = ViewBindings.findChildViewById(rootView, id);
      if (textInputLength == null) {
        break missingId;
      }

      id = R.id.textInputToCustomer;
      DelayAutoCompleteTextView textInputToCustomer = ViewBindings.findChildViewById(rootView, id);
      if (textInputToCustomer == null) {
        break missingId;
      }

      id = R.id.textInputWeight;
      CMEditText textInputWeight = ViewBindings.findChildViewById(rootView, id);
      if (textInputWeight == null) {
        break missingId;
      }

      id = R.id.textInputWidth;
      CMEditText textInputWidth = ViewBindings.findChildViewById(rootView, id);
      if (textInputWidth == null) {
        break missingId;
      }

      // The RelativeLayout cast waits until all eighteen lookups have succeeded, so a missing
      // child is reported before a wrong root type would be.
      return new LayoutIncomingSearchBinding((RelativeLayout) rootView, buttonAdd,
          buttonDimensionUnit, buttonLayout, buttonLocation, buttonSearch, buttonType,
          buttonWeightUnit, dimensionLayout, dimensionTitleLayout, helpLayout, inputLayout,
          pbLoadingIndicator, textInputFromCustomer, textInputHeight, textInputLength,
          textInputToCustomer, textInputWeight, textInputWidth);
    }
    // The resource name, e.g. "com.calsatec.clevvermailadmin:id/textInputWidth", makes the
    // failing view identifiable from the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is ever returned; the caller gets either all eighteen views or this
    // exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
