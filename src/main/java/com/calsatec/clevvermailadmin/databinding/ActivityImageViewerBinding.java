/*
 * Gives typed access to the image viewer screen: a back control and an image view inside a
 * RelativeLayout root. inflate creates the tree and passes it to bind. bind finds both children,
 * with no nested bindings, and returns the instance or throws naming the missing id.
 */
package com.calsatec.clevvermailadmin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsatec.clevvermailadmin.R;
import com.calsatec.clevvermailadmin.views.CMImageView;

public final class ActivityImageViewerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView backButton;

  @NonNull
  public final CMImageView imageView;

  private ActivityImageViewerBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView backButton, @NonNull CMImageView imageView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that bind gets its own root. It is attached afterwards
    // only on request, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_image_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageViewerBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // backButton is checked before imageView, so if both are absent the message names backButton.
    missingId: {
      id = R.id.backButton;
      TextView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.imageView;
      CMImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The root is cast only here, after both lookups succeed, so a missing child is always
      // reported first.
      return new ActivityImageViewerBinding((RelativeLayout) rootView, backButton, imageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
