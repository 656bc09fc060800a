/*
 * Holds typed references to the scan-to-do screen's views, built from activity_scan_todo by
 * inflate or from an existing hierarchy by bind. bind finds twelve child views by id in a fixed
 * order, throws an exception naming the first one that is absent, and otherwise hands them all to
 * the private constructor. Two of them, envelopeDetailLayout and toolbarLayout, are includes and
 * are exposed as their own nested bindings rather than as views.
 */
package com.calsatec.clevvermailadmin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsatec.clevvermailadmin.R;
import com.calsatec.clevvermailadmin.views.CMSelectLayout;
import com.github.barteksc.pdfviewer.PDFView;

public final class ActivityScanTodoBinding implements ViewBinding {

  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat buttonMarkComplete;

  @NonNull
  public final LinearLayoutCompat buttonScanEnv;

  @NonNull
  public final LinearLayoutCompat buttonScanItem;

  @NonNull
  public final TextView buttonShowPdf;

  @NonNull
  public final CMSelectLayout categoryLayout;

  /**
   * Nested binding for the included envelope header; its views are reached through this object
   * rather than through lookups on rootView.
   */
  @NonNull
  public final LayoutHeaderEnvelopeDetailBinding envelopeDetailLayout;

  @NonNull
  public final RelativeLayout markCompleteLayout;

  @NonNull
  public final PDFView pdfView;

  @NonNull
  public final RelativeLayout scanEnvelopeLayout;

  @NonNull
  public final RelativeLayout scanItemLayout;

  @NonNull
  public final TextView titleScanReview;

  @NonNull
  public final LayoutDefaultToolbarBinding toolbarLayout;

  /**
   * Private; bind is the only caller and passes only views it has already found.
   */
  private ActivityScanTodoBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat buttonMarkComplete,
      @NonNull LinearLayoutCompat buttonScanEnv, @NonNull LinearLayoutCompat buttonScanItem,
      @NonNull TextView buttonShowPdf, @NonNull CMSelectLayout categoryLayout,
      @NonNull LayoutHeaderEnvelopeDetailBinding envelopeDetailLayout,
      @NonNull RelativeLayout markCompleteLayout, @NonNull PDFView pdfView,
      @NonNull RelativeLayout scanEnvelopeLayout, @NonNull RelativeLayout scanItemLayout,
      @NonNull TextView titleScanReview, @NonNull LayoutDefaultToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.buttonMarkComplete = buttonMarkComplete;
    this.buttonScanEnv = buttonScanEnv;
    this.buttonScanItem = buttonScanItem;
    this.buttonShowPdf = buttonShowPdf;
    this.categoryLayout = categoryLayout;
    this.envelopeDetailLayout = envelopeDetailLayout;
    this.markCompleteLayout = markCompleteLayout;
    this.pdfView = pdfView;
    this.scanEnvelopeLayout = scanEnvelopeLayout;
    this.scanItemLayout = scanItemLayout;
    this.titleScanReview = titleScanReview;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanTodoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the method adds the view itself
   * after inflating with attachment off; this keeps the returned root as the layout's own
   * LinearLayoutCompat rather than the parent.
   */
  @NonNull
  public static ActivityScanTodoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_scan_todo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanTodoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checks run in this order, so with both buttonScanEnv and titleScanReview absent, the
      // exception names buttonScanEnv.
      id = R.id.buttonMarkComplete;
      LinearLayoutCompat buttonMarkComplete = ViewBindings.findChildViewById(rootView, id);
      if (buttonMarkComplete == null) {
        break missingId;
      }

      id = R.id.buttonScanEnv;
      LinearLayoutCompat buttonScanEnv = ViewBindings.findChildViewById(rootView, id);
      if (buttonScanEnv == null) {
        break missingId;
      }

      id = R.id.buttonScanItem;
      LinearLayoutCompat buttonScanItem = ViewBindings.findChildViewById(rootView, id);
      if (buttonScanItem == null) {
        break missingId;
      }

      id = R.id.buttonShowPdf;
      TextView buttonShowPdf = ViewBindings.findChildViewById(rootView, id);
      if (buttonShowPdf == null) {
        break missingId;
      }

      id = R.id.categoryLayout;
      CMSelectLayout categoryLayout = ViewBindings.findChildViewById(rootView, id);
      if (categoryLayout == null) {
        break missingId;
      }

      id = R.id.envelopeDetailLayout;
      // Fetched as a plain View because it is the root of an included layout, which
      // LayoutHeaderEnvelopeDetailBinding.bind then binds.
      View envelopeDetailLayout = ViewBindings.findChildViewById(rootView, id);
      if (envelopeDetailLayout == null) {
        break missingId;
      }
      // The nested bind runs here, in the middle of the sequence, so it is attempted even when a
      // view checked later, such as markCompleteLayout, turns out to be missing.
      LayoutHeaderEnvelopeDetailBinding binding_envelopeDetailLayout = LayoutHeaderEnvelopeDetailBinding.bind(envelopeDetailLayout);

      id = R.id.markCompleteLayout;
      RelativeLayout markCompleteLayout = ViewBindings.findChildViewById(rootView, id);
      if (markCompleteLayout == null) {
        break missingId;
      }

      id = R.id.pdfView;
      PDFView pdfView = ViewBindings.findChildViewById(rootView, id);
      if (pdfView == null) {
        break missingId;
      }

      id = R.id.scanEnvelopeLayout;
      RelativeLayout scanEnvelopeLayout = ViewBindings.findChildViewById(rootView, id);
      if (scanEnvelopeLayout == null) {
        break missingId;
      }

      id = R.id.scanItemLayout;
      RelativeLayout scanItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (scanItemLayout == null) {
        break missingId;
      }

      id = R.id.titleScanReview;
      TextView titleScanReview = ViewBindings.findChildViewById(rootView, id);
      if (titleScanReview == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      LayoutDefaultToolbarBinding binding_toolbarLayout = LayoutDefaultToolbarBinding.bind(toolbarLayout);

      // rootView is cast to LinearLayoutCompat only here, so a root of another type passes every
      // lookup and then fails with ClassCastException.
      return new ActivityScanTodoBinding((LinearLayoutCompat) rootView, buttonMarkComplete,
          buttonScanEnv, buttonScanItem, buttonShowPdf, categoryLayout, binding_envelopeDetailLayout,
          markCompleteLayout, pdfView, scanEnvelopeLayout, scanItemLayout, titleScanReview,
          binding_toolbarLayout);
    }
    // For example, a layout without scanItemLayout throws "Missing required view with ID:
    // com.calsatec.clevvermailadmin:id/scanItemLayout". Only the first missing view is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
