/*
 * Wraps an inflated check-item-status layout whose root must be a CheckItemStatus, and holds typed
 * references to its seven AppCompatImageView children. Both inflate overloads inflate the layout
 * resource and pass its root to bind. bind looks up each child by id in a fixed order and builds
 * the binding only when all seven are found. The first missing child stops the lookup and raises a
 * NullPointerException that names it, so a caller gets either a fully populated binding or an
 * exception.
 */
package com.calsatec.clevvermailadmin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsatec.clevvermailadmin.R;
import com.calsatec.clevvermailadmin.views.CheckItemStatus;

public final class LayoutCheckItemStatusBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot as CheckItemStatus, so callers need no cast.
   */
  @NonNull
  private final CheckItemStatus rootView;

  @NonNull
  public final AppCompatImageView cloudImage;

  @NonNull
  public final AppCompatImageView collectShippingImage;

  @NonNull
  public final AppCompatImageView directShippingImage;

  @NonNull
  public final AppCompatImageView scanEnvelopeImage;

  @NonNull
  public final AppCompatImageView scanItemImage;

  @NonNull
  public final AppCompatImageView tenderCheckImage;

  @NonNull
  public final AppCompatImageView trashImage;

  /**
   * Private so that instances come only from bind, which passes a found, non-null view for every
   * argument.
   */
  private LayoutCheckItemStatusBinding(@NonNull CheckItemStatus rootView,
      @NonNull AppCompatImageView cloudImage, @NonNull AppCompatImageView collectShippingImage,
      @NonNull AppCompatImageView directShippingImage,
      @NonNull AppCompatImageView scanEnvelopeImage, @NonNull AppCompatImageView scanItemImage,
      @NonNull AppCompatImageView tenderCheckImage, @NonNull AppCompatImageView trashImage) {
    this.rootView = rootView;
    this.cloudImage = cloudImage;
    this.collectShippingImage = collectShippingImage;
    this.directShippingImage = directShippingImage;
    this.scanEnvelopeImage = scanEnvelopeImage;
    this.scanItemImage = scanItemImage;
    this.tenderCheckImage = tenderCheckImage;
    this.trashImage = trashImage;
  }

  @Override
  @NonNull
  public CheckItemStatus getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCheckItemStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCheckItemStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so the inflater returns the layout root rather than the
    // parent. The parent still lets it build layout params for the root, and addView below does
    // the attaching.
    View root = inflater.inflate(R.layout.layout_check_item_status, parent, false);
    // A true flag with a null parent throws NullPointerException at addView, after inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCheckItemStatusBinding bind(@NonNull View rootView) {
    // The first child view that cannot be found leaves the block with its id for the error.
    int id;
    missingId: {
      id = R.id.cloudImage;
      AppCompatImageView cloudImage = ViewBindings.findChildViewById(rootView, id);
      if (cloudImage == null) {
        break missingId;
      }

      id = R.id.collectShippingImage;
      AppCompatImageView collectShippingImage = ViewBindings.findChildViewById(rootView, id);
      if (collectShippingImage == null) {
        break missingId;
      }

      id = R.id.directShippingImage;
      AppCompatImageView directShippingImage = ViewBindings.findChildViewById(rootView, id);
      if (directShippingImage == null) {
        break missingId;
      }

      id = R.id.scanEnvelopeImage;
      AppCompatImageView scanEnvelopeImage = ViewBindings.findChildViewById(rootView, id);
      if (scanEnvelopeImage == null) {
        break missingId;
      }

      id = R.id.scanItemImage;
      AppCompatImageView scanItemImage = ViewBindings.findChildViewById(rootView, id);
      if (scanItemImage == null) {
        break missingId;
      }

      id = R.id.tenderCheckImage;
      AppCompatImageView tenderCheckImage = ViewBindings.findChildViewById(rootView, id);
      if (tenderCheckImage == null) {
        break missingId;
      }

      id = R.id.trashImage;
      AppCompatImageView trashImage = ViewBindings.findChildViewById(rootView, id);
      if (trashImage == null) {
        break missingId;
      }

      // Reached only after all seven children are found, and the cast throws ClassCastException if
      // the view given to bind is not a CheckItemStatus.
      return new LayoutCheckItemStatusBinding((CheckItemStatus) rootView, cloudImage,
          collectShippingImage, directShippingImage, scanEnvelopeImage, scanItemImage,
          tenderCheckImage, trashImage);
    }
    // Reached only through break, with id holding the first id that failed. For example, if
    // cloudImage exists but collectShippingImage does not, the message names collectShippingImage
    // and the later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
