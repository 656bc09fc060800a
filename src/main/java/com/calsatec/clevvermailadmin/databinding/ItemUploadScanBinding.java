/*
 * Binds the item_upload_scan layout, whose root is an UploadFileItem, to an edit button, an image
 * view and a title text. inflate creates the view and hands it to bind. bind finds each child by
 * id and returns the binding, or throws a NullPointerException naming the first child not found.
 */
package com.calsatec.clevvermailadmin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsatec.clevvermailadmin.R;
import com.calsatec.clevvermailadmin.views.UploadFileItem;

public final class ItemUploadScanBinding implements ViewBinding {
  @NonNull
  private final UploadFileItem rootView;

  @NonNull
  public final ImageButton buttonEdit;

  @NonNull
  public final ImageView imageView;

  /**
   * Refers to the same UploadFileItem as the private rootView field.
   */
  @NonNull
  public final UploadFileItem root;

  @NonNull
  public final TextView titleText;

  private ItemUploadScanBinding(@NonNull UploadFileItem rootView, @NonNull ImageButton buttonEdit,
      @NonNull ImageView imageView, @NonNull UploadFileItem root, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.buttonEdit = buttonEdit;
    this.imageView = imageView;
    this.root = root;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public UploadFileItem getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUploadScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUploadScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; when attachToParent is true the root is added by hand below, so
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.item_upload_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUploadScanBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the exception.
    int id;
    // id is set before each lookup, so a break leaves it naming the view that failed. With
    // buttonEdit present and imageView absent, the message names imageView and titleText is never
    // looked up.
    missingId: {
      id = R.id.buttonEdit;
      ImageButton buttonEdit = ViewBindings.findChildViewById(rootView, id);
      if (buttonEdit == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // Cast before the titleText lookup, so a root of the wrong type throws ClassCastException
      // before titleText is checked.
      UploadFileItem root = (UploadFileItem) rootView;

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new ItemUploadScanBinding((UploadFileItem) rootView, buttonEdit, imageView, root,
          titleText);
    }
    // Only a break reaches here; the id is turned into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
