/*
 * Holds typed references to the signature screen's views: a SignaturePad, two buttons inside a
 * button row, and the shared toolbar include. inflate builds activity_sign_of_signature and passes
 * it to bind. bind finds the five children in order, throws an exception naming the first one
 * missing, and otherwise constructs the binding.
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
import com.github.gcacace.signaturepad.views.SignaturePad;

public final class ActivitySignOfSignatureBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final CMButton buttonClear;

  @NonNull
  public final CMButton buttonConfirm;

  @NonNull
  public final LinearLayoutCompat buttonLayout;

  @NonNull
  public final SignaturePad signaturePad;

  /**
   * A nested binding for the included toolbar, produced by LayoutDefaultToolbarBinding.bind inside
   * this class's bind.
   */
  @NonNull
  public final LayoutDefaultToolbarBinding toolbarLayout;

  /**
   * Only bind calls this, after every argument has been found, which is why every field can be
   * marked NonNull.
   */
  private ActivitySignOfSignatureBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull CMButton buttonClear, @NonNull CMButton buttonConfirm,
      @NonNull LinearLayoutCompat buttonLayout, @NonNull SignaturePad signaturePad,
      @NonNull LayoutDefaultToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.buttonClear = buttonClear;
    this.buttonConfirm = buttonConfirm;
    this.buttonLayout = buttonLayout;
    this.signaturePad = signaturePad;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Neither supplies a parent for layout parameters nor attaches the root; the caller must attach
   * getRoot itself.
   */
  @NonNull
  public static ActivitySignOfSignatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignOfSignatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is turned off here and done by hand below, so the returned root is this layout's
    // LinearLayoutCompat; attachToParent set to true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_sign_of_signature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignOfSignatureBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookup order decides which id is reported: with both buttonClear and signaturePad missing,
      // the exception names buttonClear.
      id = R.id.buttonClear;
      CMButton buttonClear = ViewBindings.findChildViewById(rootView, id);
      if (buttonClear == null) {
        break missingId;
      }

      id = R.id.buttonConfirm;
      CMButton buttonConfirm = ViewBindings.findChildViewById(rootView, id);
      if (buttonConfirm == null) {
        break missingId;
      }

      id = R.id.buttonLayout;
      LinearLayoutCompat buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.signaturePad;
      // The declared type is SignaturePad, so a view with this id but another class fails with
      // ClassCastException rather than the missing-view error.
      SignaturePad signaturePad = ViewBindings.findChildViewById(rootView, id);
      if (signaturePad == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      LayoutDefaultToolbarBinding binding_toolbarLayout = LayoutDefaultToolbarBinding.bind(toolbarLayout);

      // The root cast happens only after all five lookups have succeeded.
      return new ActivitySignOfSignatureBinding((LinearLayoutCompat) rootView, buttonClear,
          buttonConfirm, buttonLayout, signaturePad, binding_toolbarLayout);
    }
    // For example, a layout without signaturePad throws "Missing required view with ID:
    // com.calsatec.clevvermailadmin:id/signaturePad".
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so callers never get a binding with missing views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
