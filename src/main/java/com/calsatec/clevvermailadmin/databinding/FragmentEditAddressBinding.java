/*
 * Binds the fragment_edit_address layout to typed fields: one CMSelectButton, two CMButton views
 * and seven CMEditText inputs under a RelativeLayout root. Callers either inflate the layout
 * through one of the two inflate overloads, which both end in bind, or pass an already inflated
 * view straight to bind. bind looks each child up by id in a fixed order and builds the object
 * only when every one is found; otherwise it throws, so a constructed binding never holds a null
 * view.
 */
package com.calsatec.clevvermailadmin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsatec.clevvermailadmin.R;
import com.calsatec.clevvermailadmin.views.CMButton;
import com.calsatec.clevvermailadmin.views.CMEditText;
import com.calsatec.clevvermailadmin.views.CMSelectButton;

/**
 * All fields are final and set once by the private constructor, so the view references stay fixed
 * for the life of the binding.
 */
public final class FragmentEditAddressBinding implements ViewBinding {
  /**
   * Kept private and reachable only through getRoot, which returns it typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CMSelectButton buttonCountry;

  @NonNull
  public final CMButton closeButton;

  @NonNull
  public final CMButton newItemButton;

  @NonNull
  public final CMEditText texInputCompanyName;

  @NonNull
  public final CMEditText textInputCity;

  @NonNull
  public final CMEditText textInputName;

  @NonNull
  public final CMEditText textInputPhone;

  @NonNull
  public final CMEditText textInputPostCode;

  @NonNull
  public final CMEditText textInputRegion;

  @NonNull
  public final CMEditText textInputStreet;

  /**
   * Private, so bind is the only way to create an instance, and each argument has already passed
   * its null check before it is stored.
   */
  private FragmentEditAddressBinding(@NonNull RelativeLayout rootView,
      @NonNull CMSelectButton buttonCountry, @NonNull CMButton closeButton,
      @NonNull CMButton newItemButton, @NonNull CMEditText texInputCompanyName,
      @NonNull CMEditText textInputCity, @NonNull CMEditText textInputName,
      @NonNull CMEditText textInputPhone, @NonNull CMEditText textInputPostCode,
      @NonNull CMEditText textInputRegion, @NonNull CMEditText textInputStreet) {
    this.rootView = rootView;
    this.buttonCountry = buttonCountry;
    this.closeButton = closeButton;
    this.newItemButton = newItemButton;
    this.texInputCompanyName = texInputCompanyName;
    this.textInputCity = textInputCity;
    this.textInputName = textInputName;
    this.textInputPhone = textInputPhone;
    this.textInputPostCode = textInputPostCode;
    this.textInputRegion = textInputRegion;
    this.textInputStreet = textInputStreet;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root gets no layout params from a container and is not attached;
   * the caller must add it to a view tree itself.
   */
  @NonNull
  public static FragmentEditAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent while forcing attach to false lets the inflater build layout params for
    // that parent without adding the view, so bind always receives the layout's own root rather
    // than the parent.
    View root = inflater.inflate(R.layout.fragment_edit_address, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditAddressBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id first, so on any break id names exactly the view that was missing;
    // since checks run in this order, a layout lacking both closeButton and textInputCity reports
    // closeButton.
    missingId: {
      id = R.id.buttonCountry;
      CMSelectButton buttonCountry = ViewBindings.findChildViewById(rootView, id);
      if (buttonCountry == null) {
        break missingId;
      }

      id = R.id.closeButton;
      CMButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.newItemButton;
      CMButton newItemButton = ViewBindings.findChildViewById(rootView, id);
      if (newItemButton == null) {
        break missingId;
      }

      id = R.id.texInputCompanyName;
      CMEditText texInputCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (texInputCompanyName == null) {
        break missingId;
      }

      id = R.id.textInputCity;
      CMEditText textInputCity = ViewBindings.findChildViewById(rootView, id);
      if (textInputCity == null) {
        break missingId;
      }

      id = R.id.textInputName;
      CMEditText textInputName = ViewBindings.findChildViewById(rootView, id);
      if (textInputName == null) {
        break missingId;
      }

      id = R.id.textInputPhone;
      CMEditText textInputPhone = ViewBindings.findChildViewById(rootView, id);
      if (textInputPhone == null) {
        break missingId;
      }

      id = R.id.textInputPostCode;
      CMEditText textInputPostCode = ViewBindings.findChildViewById(rootView, id);
      if (textInputPostCode == null) {
        break missingId;
      }

      id = R.id.textInputRegion;
      CMEditText textInputRegion = ViewBindings.findChildViewById(rootView, id);
      if (textInputRegion == null) {
        break missingId;
      }

      id = R.id.textInputStreet;
      CMEditText textInputStreet = ViewBindings.findChildViewById(rootView, id);
      if (textInputStreet == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound root is not a RelativeLayout, for example when bind
      // is handed a view inflated from another layout.
      return new FragmentEditAddressBinding((RelativeLayout) rootView, buttonCountry, closeButton,
          newItemButton, texInputCompanyName, textInputCity, textInputName, textInputPhone,
          textInputPostCode, textInputRegion, textInputStreet);
    }
    // Gives the full resource name, such as com.calsatec.clevvermailadmin:id/buttonCountry.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only by a break; with closeButton missing, the message is the fixed prefix followed
    // by that view's full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
