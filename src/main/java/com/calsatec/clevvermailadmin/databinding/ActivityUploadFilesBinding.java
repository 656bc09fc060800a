/*
 * Holds typed, final references to the views of the activity_upload_files layout, among them three
 * CMButton instances, a PDFView and a RecyclerView. Either inflate overload builds the tree and
 * passes its root to bind. bind looks up all eight children in field order before calling the
 * private constructor. No child is optional here: one absent id makes bind throw a
 * NullPointerException naming it.
 */
package com.calsatec.clevvermailadmin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsatec.clevvermailadmin.R;
import com.calsatec.clevvermailadmin.views.CMButton;
import com.github.barteksc.pdfviewer.PDFView;

public final class ActivityUploadFilesBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * A LinearLayoutCompat nested inside the tree, distinct from the root that getRoot returns.
   */
  @NonNull
  public final LinearLayoutCompat buttonLayout;

  @NonNull
  public final CMButton buttonLibrary;

  @NonNull
  public final CMButton buttonTakePhoto;

  @NonNull
  public final CMButton buttonUpload;

  @NonNull
  public final PDFView pdfPreview;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textNoPhoto;

  /**
   * Bound separately through LayoutDefaultToolbarBinding.bind on the included view.
   */
  @NonNull
  public final LayoutDefaultToolbarBinding toolbarLayout;

  /**
   * Reached only from bind, so each argument has passed its null check.
   */
  private ActivityUploadFilesBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat buttonLayout, @NonNull CMButton buttonLibrary,
      @NonNull CMButton buttonTakePhoto, @NonNull CMButton buttonUpload,
      @NonNull PDFView pdfPreview, @NonNull RecyclerView recyclerView,
      @NonNull TextView textNoPhoto, @NonNull LayoutDefaultToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.buttonLayout = buttonLayout;
    this.buttonLibrary = buttonLibrary;
    this.buttonTakePhoto = buttonTakePhoto;
    this.buttonUpload = buttonUpload;
    this.pdfPreview = pdfPreview;
    this.recyclerView = recyclerView;
    this.textNoPhoto = textNoPhoto;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUploadFilesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so layout params are not derived from one and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUploadFilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes layout params at this step; attachment happens below, if
    // requested.
    View root = inflater.inflate(R.layout.activity_upload_files, parent, false);
    if (attachToParent) {
      // A true flag with a null parent fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUploadFilesBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.buttonLayout;
      LinearLayoutCompat buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.buttonLibrary;
      CMButton buttonLibrary = ViewBindings.findChildViewById(rootView, id);
      if (buttonLibrary == null) {
        break missingId;
      }

      id = R.id.buttonTakePhoto;
      CMButton buttonTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (buttonTakePhoto == null) {
        break missingId;
      }

      id = R.id.buttonUpload;
      CMButton buttonUpload = ViewBindings.findChildViewById(rootView, id);
      if (buttonUpload == null) {
        break missingId;
      }

      id = R.id.pdfPreview;
      // If the view with this id is not a PDFView, the assignment throws ClassCastException rather
      // than reaching the null check.
      PDFView pdfPreview = ViewBindings.findChildViewById(rootView, id);
      if (pdfPreview == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.textNoPhoto;
      TextView textNoPhoto = ViewBindings.findChildViewById(rootView, id);
      if (textNoPhoto == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // Runs only after all eight lookups succeed; the children of the included view are resolved
      // by LayoutDefaultToolbarBinding.bind.
      LayoutDefaultToolbarBinding binding_toolbarLayout = LayoutDefaultToolbarBinding.bind(toolbarLayout);

      // Casting the root assumes the layout's outer view is a LinearLayoutCompat; otherwise
      // ClassCastException is thrown here.
      return new ActivityUploadFilesBinding((LinearLayoutCompat) rootView, buttonLayout,
          buttonLibrary, buttonTakePhoto, buttonUpload, pdfPreview, recyclerView, textNoPhoto,
          binding_toolbarLayout);
    }
    // getResourceName gives the full name for the message, e.g.
    // "com.calsatec.clevvermailadmin:id/pdfPreview".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
