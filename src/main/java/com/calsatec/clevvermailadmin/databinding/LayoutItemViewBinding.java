/*
 * Binds a layout whose content is inflated straight into a caller-supplied parent rather than
 * under a root of its own. inflate adds the content to parent and then binds parent itself, so
 * getRoot() returns that parent. bind finds four required children (a LinearLayoutCompat, two
 * CMTextViews and a plain View) and throws with the resource name of the first one missing.
 */
package com.calsatec.clevvermailadmin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsatec.clevvermailadmin.R;
import com.calsatec.clevvermailadmin.views.CMTextView;

public final class LayoutItemViewBinding implements ViewBinding {
  /**
   * Typed as plain View because bind stores whatever view it receives without a cast, so any view
   * type is accepted as the root.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayoutCompat contentLayout;

  @NonNull
  public final CMTextView contentText;

  @NonNull
  public final View lineView;

  @NonNull
  public final CMTextView titleText;

  private LayoutItemViewBinding(@NonNull View rootView, @NonNull LinearLayoutCompat contentLayout,
      @NonNull CMTextView contentText, @NonNull View lineView, @NonNull CMTextView titleText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.contentText = contentText;
    this.lineView = lineView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The content is added straight into parent, so parent is required, and no overload without
    // one exists.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because parent is non-null, the two-argument inflate attaches the content to it. The return
    // value is ignored, and bind searches parent instead.
    inflater.inflate(R.layout.layout_item_view, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutItemViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.contentLayout;
      LinearLayoutCompat contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.contentText;
      CMTextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.lineView;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.titleText;
      CMTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new LayoutItemViewBinding(rootView, contentLayout, contentText, lineView, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
