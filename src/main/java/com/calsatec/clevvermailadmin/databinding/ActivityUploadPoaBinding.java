/*
 * Binds the views of the activity_upload_poa layout: a RecyclerView, a CMSelectLayout, a TextView
 * and the toolbar include. The inflate overloads produce the tree, and bind resolves the four
 * children in that order, stopping at the first absent one with a NullPointerException. When all
 * exist, the private constructor stores them as final fields.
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
import com.calsatec.clevvermailadmin.views.CMSelectLayout;

public final class ActivityUploadPoaBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CMSelectLayout selectPostboxLayout;

  @NonNull
  public final TextView textNoItem;

  /**
   * Holds the nested binding built from the included view, not the view itself.
   */
  @NonNull
  public final LayoutDefaultToolbarBinding toolbarLayout;

  /**
   * Only bind calls this, with arguments already checked for null.
   */
  private ActivityUploadPoaBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView recyclerView, @NonNull CMSelectLayout selectPostboxLayout,
      @NonNull TextView textNoItem, @NonNull LayoutDefaultToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.selectPostboxLayout = selectPostboxLayout;
    this.textNoItem = textNoItem;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUploadPoaBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUploadPoaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps attachment in one place below; a given parent still provides layout
    // params.
    View root = inflater.inflate(R.layout.activity_upload_poa, parent, false);
    if (attachToParent) {
      // Needs a non-null parent; with a null one and a true flag this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUploadPoaBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.selectPostboxLayout;
      // A view carrying this id but of another class throws ClassCastException at this assignment.
      CMSelectLayout selectPostboxLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectPostboxLayout == null) {
        break missingId;
      }

      id = R.id.textNoItem;
      TextView textNoItem = ViewBindings.findChildViewById(rootView, id);
      if (textNoItem == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The included view is bound only once its presence is confirmed, since bind takes a
      // non-null view.
      LayoutDefaultToolbarBinding binding_toolbarLayout = LayoutDefaultToolbarBinding.bind(toolbarLayout);

      // The root is cast to LinearLayoutCompat, so a differently typed root throws
      // ClassCastException.
      return new ActivityUploadPoaBinding((LinearLayoutCompat) rootView, recyclerView,
          selectPostboxLayout, textNoItem, binding_toolbarLayout);
    }
    // id still holds the failed lookup, which gives e.g.
    // "com.calsatec.clevvermailadmin:id/textNoItem" in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
