/*
 * Binds the item_history_details layout: a title text view and a value text view under a
 * LinearLayoutCompat root, which is also exposed as the public root field. Inflating goes through
 * bind, which resolves both children by ID and throws if either is missing.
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
import com.calsatec.clevvermailadmin.views.CMTextView;

public final class ItemHistoryDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat root;

  @NonNull
  public final CMTextView titleText;

  @NonNull
  public final CMTextView valueText;

  private ItemHistoryDetailsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat root, @NonNull CMTextView titleText,
      @NonNull CMTextView valueText) {
    this.rootView = rootView;
    this.root = root;
    this.titleText = titleText;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHistoryDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHistoryDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the result is the layout root. The parent, if any, only
    // contributes layout params, and addView attaches the view when asked.
    View root = inflater.inflate(R.layout.item_history_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHistoryDetailsBinding bind(@NonNull View rootView) {
    // Unlike the child lookups, this cast runs first, so a root of the wrong type throws
    // ClassCastException before any missing child can be reported.
    LinearLayoutCompat root = (LinearLayoutCompat) rootView;

    // Each lookup breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.titleText;
      CMTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.valueText;
      CMTextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      // root and rootView are the same object, cast twice.
      return new ItemHistoryDetailsBinding((LinearLayoutCompat) rootView, root, titleText,
          valueText);
    }
    // id holds whichever lookup failed, titleText before valueText, and getResourceName turns it
    // into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
