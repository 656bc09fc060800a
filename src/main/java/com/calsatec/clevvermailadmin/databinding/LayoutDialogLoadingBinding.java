/*
 * Binds a loading-dialog layout with a RelativeLayout root, exposing a ProgressBar, a
 * LinearLayoutCompat container, an ImageView and a message TextView. inflate creates the tree, and
 * bind resolves all four children by ID in field order. It returns a binding only when every one
 * is present, and otherwise throws a NullPointerException naming the first absent ID.
 */
package com.calsatec.clevvermailadmin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsatec.clevvermailadmin.R;

public final class LayoutDialogLoadingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar indicatorProgress;

  @NonNull
  public final LinearLayoutCompat loadingContentLayout;

  @NonNull
  public final ImageView loadingLogo;

  @NonNull
  public final TextView messageText;

  private LayoutDialogLoadingBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar indicatorProgress,
      @NonNull LinearLayoutCompat loadingContentLayout, @NonNull ImageView loadingLogo,
      @NonNull TextView messageText) {
    this.rootView = rootView;
    this.indicatorProgress = indicatorProgress;
    this.loadingContentLayout = loadingContentLayout;
    this.loadingLogo = loadingLogo;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, the inflated RelativeLayout is returned and only receives layout
    // params from parent. The explicit addView afterwards is the sole attach step and needs parent
    // to be non-null.
    View root = inflater.inflate(R.layout.layout_dialog_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogLoadingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The resource ID is indicator_progress, and the field is its camel-cased form. If it is
      // missing, the message reads like "Missing required view with ID:
      // com.calsatec.clevvermailadmin:id/indicator_progress".
      id = R.id.indicator_progress;
      ProgressBar indicatorProgress = ViewBindings.findChildViewById(rootView, id);
      if (indicatorProgress == null) {
        break missingId;
      }

      // findChildViewById searches the subtree under rootView, so each required view may sit at
      // any depth below the root, not only as a direct child.
      id = R.id.loadingContentLayout;
      LinearLayoutCompat loadingContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingContentLayout == null) {
        break missingId;
      }

      id = R.id.loadingLogo;
      ImageView loadingLogo = ViewBindings.findChildViewById(rootView, id);
      if (loadingLogo == null) {
        break missingId;
      }

      id = R.id.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // Reached only after all four lookups returned non-null, so every @NonNull field is
      // satisfied. The cast to RelativeLayout throws if the root is another view type.
      return new LayoutDialogLoadingBinding((RelativeLayout) rootView, indicatorProgress,
          loadingContentLayout, loadingLogo, messageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
