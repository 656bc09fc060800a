/*
 * Binds a header layout that inflate merges straight into a caller-supplied parent, exposing
 * buttonEdit and textHeader TextViews. inflate attaches the inflated content to parent and then
 * binds against parent itself, so the binding's root is that container.
 */
package com.calsatec.clevvermailadmin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsatec.clevvermailadmin.R;

import java.util.Objects;

public final class LayoutHeaderBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView buttonEdit;

  @NonNull
  public final TextView textHeader;

  private LayoutHeaderBinding(@NonNull View rootView, @NonNull TextView buttonEdit,
      @NonNull TextView textHeader) {
    this.rootView = rootView;
    this.buttonEdit = buttonEdit;
    this.textHeader = textHeader;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches to parent because parent is non-null, and it returns
    // parent rather than the layout's own root, which is why bind receives parent.
    inflater.inflate(R.layout.layout_header, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.buttonEdit;
      // The search covers everything beneath rootView. When rootView is a shared parent, an
      // earlier child already in it with the same ID would be found instead.
      TextView buttonEdit = ViewBindings.findChildViewById(rootView, id);
      if (buttonEdit == null) {
        break missingId;
      }

      id = R.id.textHeader;
      TextView textHeader = ViewBindings.findChildViewById(rootView, id);
      if (textHeader == null) {
        break missingId;
      }

      return new LayoutHeaderBinding(rootView, buttonEdit, textHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
