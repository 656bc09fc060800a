/*
 * Binds a layout that holds a single CMSelectLayout under a LinearLayoutCompat root. Both inflate
 * overloads end in bind, which resolves that one child and throws if it is absent.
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
import com.calsatec.clevvermailadmin.views.CMSelectLayout;

public final class LayoutEditCustomerInfo1Binding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final CMSelectLayout selectLayout;

  private LayoutEditCustomerInfo1Binding(@NonNull LinearLayoutCompat rootView,
      @NonNull CMSelectLayout selectLayout) {
    this.rootView = rootView;
    this.selectLayout = selectLayout;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEditCustomerInfo1Binding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's XML layout params with no container to be resolved against,
    // and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEditCustomerInfo1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_edit_customer_info_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEditCustomerInfo1Binding bind(@NonNull View rootView) {
    int id;
    // With a single required view, the only ID that can reach the throw below is selectLayout's.
    missingId: {
      id = R.id.selectLayout;
      CMSelectLayout selectLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectLayout == null) {
        break missingId;
      }

      return new LayoutEditCustomerInfo1Binding((LinearLayoutCompat) rootView, selectLayout);
    }
    // getResourceName turns the numeric ID into its package:type/name form, so the message
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
