/*
 * Holds typed references to every view that the save-receipt screen's code works with, so callers
 * need no repeated findViewById lookups or casts. A caller gets an instance from inflate, which
 * creates the activity_save_receipt hierarchy and hands it to bind, or calls bind directly on a
 * hierarchy that already exists. bind looks up nineteen child views by id in a fixed order. It
 * stops at the first one that is absent and reports it by resource name; otherwise it passes them
 * all to the private constructor. The toolbar include is wrapped in its own
 * LayoutDefaultToolbarBinding rather than exposed as a plain view.
 */
package com.calsatec.clevvermailadmin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsatec.clevvermailadmin.R;
import com.calsatec.clevvermailadmin.views.CMButton;
import com.calsatec.clevvermailadmin.views.CMEditText;
import com.calsatec.clevvermailadmin.views.CMSelectButton;
import com.github.barteksc.pdfviewer.PDFView;

/**
 * All fields are final and set once in the constructor, and only bind calls that constructor, so
 * once bind returns, every reference is non-null for the life of the binding.
 */
public final class ActivitySaveReceiptBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, as the ViewBinding interface requires; it is the
   * same object that was passed to bind, cast from View.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final CMSelectButton buttonCategory;

  @NonNull
  public final CMSelectButton buttonCurrency;

  @NonNull
  public final CMSelectButton buttonDate;

  @NonNull
  public final LinearLayoutCompat buttonLayout;

  @NonNull
  public final CMSelectButton buttonLocation;

  @NonNull
  public final CMSelectButton buttonPartner;

  @NonNull
  public final CMSelectButton buttonReimbursement;

  @NonNull
  public final CMButton buttonSave;

  @NonNull
  public final CMButton buttonUpload;

  @NonNull
  public final ImageView imgUpload;

  @NonNull
  public final PDFView pdfView;

  @NonNull
  public final CMEditText textInputAmount;

  @NonNull
  public final CMEditText textInputComment;

  @NonNull
  public final CMEditText textInputDescription;

  @NonNull
  public final CMEditText textInputEnvelopeId;

  @NonNull
  public final CMEditText textInputPostalCharge;

  @NonNull
  public final CMEditText textInputTrackingNumber;

  @NonNull
  public final CMEditText textInputVAT;

  /**
   * A nested binding for the included toolbar layout, not a View; the toolbar's views are reached
   * through this object's own fields.
   */
  @NonNull
  public final LayoutDefaultToolbarBinding toolbarLayout;

  /**
   * Private so that instances only come from bind, which has already confirmed that every argument
   * was found.
   */
  private ActivitySaveReceiptBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull CMSelectButton buttonCategory, @NonNull CMSelectButton buttonCurrency,
      @NonNull CMSelectButton buttonDate, @NonNull LinearLayoutCompat buttonLayout,
      @NonNull CMSelectButton buttonLocation, @NonNull CMSelectButton buttonPartner,
      @NonNull CMSelectButton buttonReimbursement, @NonNull CMButton buttonSave,
      @NonNull CMButton buttonUpload, @NonNull ImageView imgUpload, @NonNull PDFView pdfView,
      @NonNull CMEditText textInputAmount, @NonNull CMEditText textInputComment,
      @NonNull CMEditText textInputDescription, @NonNull CMEditText textInputEnvelopeId,
      @NonNull CMEditText textInputPostalCharge, @NonNull CMEditText textInputTrackingNumber,
      @NonNull CMEditText textInputVAT, @NonNull LayoutDefaultToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.buttonCategory = buttonCategory;
    this.buttonCurrency = buttonCurrency;
    this.buttonDate = buttonDate;
    this.buttonLayout = buttonLayout;
    this.buttonLocation = buttonLocation;
    this.buttonPartner = buttonPartner;
    this.buttonReimbursement = buttonReimbursement;
    this.buttonSave = buttonSave;
    this.buttonUpload = buttonUpload;
    this.imgUpload = imgUpload;
    this.pdfView = pdfView;
    this.textInputAmount = textInputAmount;
    this.textInputComment = textInputComment;
    this.textInputDescription = textInputDescription;
    this.textInputEnvelopeId = textInputEnvelopeId;
    this.textInputPostalCharge = textInputPostalCharge;
    this.textInputTrackingNumber = textInputTrackingNumber;
    this.textInputVAT = textInputVAT;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Neither supplies a parent for layout parameters nor attaches the result; the caller must
   * attach getRoot itself, for example with setContentView.
   */
  @NonNull
  public static ActivitySaveReceiptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent as true requires a non-null parent, since this method calls
   * parent.addView itself.
   */
  @NonNull
  public static ActivitySaveReceiptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachment off even when attaching, so the returned view is the layout's own
    // root rather than the parent; a given parent still supplies the layout parameters, and
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_save_receipt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Besides the missing-view NullPointerException, a ClassCastException results if rootView is not
   * a LinearLayoutCompat or a found view's class does not match its field type.
   */
  @NonNull
  public static ActivitySaveReceiptBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in the constructor's parameter order, so when several views are missing the
      // exception names the earliest in this order, for example buttonCategory before buttonDate.
      id = R.id.buttonCategory;
      // findChildViewById returns null rather than throwing when no view under rootView carries
      // the id, which is what each null check relies on.
      CMSelectButton buttonCategory = ViewBindings.findChildViewById(rootView, id);
      if (buttonCategory == null) {
        break missingId;
      }

      id = R.id.buttonCurrency;
      CMSelectButton buttonCurrency = ViewBindings.findChildViewById(rootView, id);
      if (buttonCurrency == null) {
        break missingId;
      }

      id = R.id.buttonDate;
      CMSelectButton buttonDate = ViewBindings.findChildViewById(rootView, id);
      if (buttonDate == null) {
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

      id = R.id.buttonPartner;
      CMSelectButton buttonPartner = ViewBindings.findChildViewById(rootView, id);
      if (buttonPartner == null) {
        break missingId;
      }

      id = R.id.buttonReimbursement;
      CMSelectButton buttonReimbursement = ViewBindings.findChildViewById(rootView, id);
      if (buttonReimbursement == null) {
        break missingId;
      }

      id = R.id.buttonSave;
      CMButton buttonSave = ViewBindings.findChildViewById(rootView, id);
      if (buttonSave == null) {
        break missingId;
      }

      id = R.id.buttonUpload;
      CMButton buttonUpload = ViewBindings.findChildViewById(rootView, id);
      if (buttonUpload == null) {
        break missingId;
      }

      id = R.id.imgUpload;
      ImageView imgUpload = ViewBindings.findChildViewById(rootView, id);
      if (imgUpload == null) {
        break missingId;
      }

      id = R.id.pdfView;
      PDFView pdfView = ViewBindings.findChildViewById(rootView, id);
      if (pdfView == null) {
        break missingId;
      }

      id = R.id.textInputAmount;
      CMEditText textInputAmount = ViewBindings.findChildViewById(rootView, id);
      if (textInputAmount == null) {
        break missingId;
      }

      id = R.id.textInputComment;
      CMEditText textInputComment = ViewBindings.findChildViewById(rootView, id);
      if (textInputComment == null) {
        break missingId;
      }

      id = R.id.textInputDescription;
      CMEditText textInputDescription = ViewBindings.findChildViewById(rootView, id);
      if (textInputDescription == null) {
        break missingId;
      }

      id = R.id.textInputEnvelopeId;
      CMEditText textInputEnvelopeId = ViewBindings.findChildViewById(rootView, id);
      if (textInputEnvelopeId == null) {
        break missingId;
      }

      id = R.id.textInputPostalCharge;
      CMEditText textInputPostalCharge = ViewBindings.findChildViewById(rootView, id);
      if (textInputPostalCharge == null) {
        break missingId;
      }

      id = R.id.textInputTrackingNumber;
      CMEditText textInputTrackingNumber = ViewBindings.findChildViewById(rootView, id);
      if (textInputTrackingNumber == null) {
        break missingId;
      }

      id = R.id.textInputVAT;
      CMEditText textInputVAT = ViewBindings.findChildViewById(rootView, id);
      if (textInputVAT == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      // Looked up as a plain View because the include's root is handed on to
      // LayoutDefaultToolbarBinding.bind, which resolves the toolbar's own child views.
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // Binding the toolbar last means it is attempted only after every other view of this screen
      // has been found.
      LayoutDefaultToolbarBinding binding_toolbarLayout = LayoutDefaultToolbarBinding.bind(toolbarLayout);

      // The cast of rootView happens only here, after all lookups, so a root of the wrong type
      // surfaces as ClassCastException only when every child view exists.
      return new ActivitySaveReceiptBinding((LinearLayoutCompat) rootView, buttonCategory,
          buttonCurrency, buttonDate, buttonLayout, buttonLocation, buttonPartner,
          buttonReimbursement, buttonSave, buttonUpload, imgUpload, pdfView, textInputAmount,
          textInputComment, textInputDescription, textInputEnvelopeId, textInputPostalCharge,
          textInputTrackingNumber, textInputVAT, binding_toolbarLayout);
    }
    // getResourceName gives package:type/entry. For example, a missing buttonDate yields "Missing
    // required view with ID: com.calsatec.clevvermailadmin:id/buttonDate".
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so callers of bind and inflate never receive a partly
    // bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
