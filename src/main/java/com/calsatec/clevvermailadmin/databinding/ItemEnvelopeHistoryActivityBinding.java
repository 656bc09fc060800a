/*
 * Binds the item_envelope_history_activity layout to typed fields: a text view and a header layout
 * under a LinearLayoutCompat root. Both inflate overloads end in bind, which resolves each child
 * by ID once so callers read fields instead of searching the view tree, and bind can also wrap a
 * view inflated elsewhere. The private rootView returned by getRoot and the public root field hold
 * the same object.
 */
package com.calsatec.clevvermailadmin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsatec.clevvermailadmin.R;
import com.calsatec.clevvermailadmin.views.CMHeaderLayout;

public final class ItemEnvelopeHistoryActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView activityText;

  @NonNull
  public final CMHeaderLayout headerLayout;

  @NonNull
  public final LinearLayoutCompat root;

  private ItemEnvelopeHistoryActivityBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView activityText, @NonNull CMHeaderLayout headerLayout,
      @NonNull LinearLayoutCompat root) {
    this.rootView = rootView;
    this.activityText = activityText;
    this.headerLayout = headerLayout;
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEnvelopeHistoryActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEnvelopeHistoryActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout root rather than the parent, and
    // parent only supplies layout params. A true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.item_envelope_history_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEnvelopeHistoryActivityBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.activityText;
      TextView activityText = ViewBindings.findChildViewById(rootView, id);
      if (activityText == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      CMHeaderLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      // This cast runs after both lookups, so a missing child is reported before a root of the
      // wrong type, which throws ClassCastException.
      LinearLayoutCompat root = (LinearLayoutCompat) rootView;

      return new ItemEnvelopeHistoryActivityBinding((LinearLayoutCompat) rootView, activityText,
          headerLayout, root);
    }
    // getResourceName gives the full resource name for the ID that failed, so the message says
    // which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
