/*
 * Gives typed access to the views of the customer details screen, so callers don't have to look up
 * ids one by one. Callers either call inflate, which builds the view tree and passes it to bind,
 * or call bind on a tree they already hold. bind looks up each required child by id in a fixed
 * order and wraps the two nested layouts in their own binding types. It then either returns a
 * fully filled instance or throws, naming the first id it could not find. Every field is final, so
 * an instance never changes after construction.
 */
package com.calsatec.clevvermailadmin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsatec.clevvermailadmin.R;
import com.calsatec.clevvermailadmin.views.CMItemView;

public final class ActivityCustomerDetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout activityCustomerDetails;

  @NonNull
  public final CMItemView companyView;

  @NonNull
  public final CMItemView customerIdView;

  @NonNull
  public final CMItemView emailVIew;

  /**
   * Holds a binding object for the nested details layout, built from the view found under
   * R.id.layoutDetails, not the raw view.
   */
  @NonNull
  public final LayoutCustomerDetail2Binding layoutDetails;

  @NonNull
  public final CMItemView nameView;

  @NonNull
  public final CMItemView nextIncomingView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LayoutDefaultToolbarBinding toolbarLayout;

  private ActivityCustomerDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityCustomerDetails, @NonNull CMItemView companyView,
      @NonNull CMItemView customerIdView, @NonNull CMItemView emailVIew,
      @NonNull LayoutCustomerDetail2Binding layoutDetails, @NonNull CMItemView nameView,
      @NonNull CMItemView nextIncomingView, @NonNull RecyclerView recyclerView,
      @NonNull LayoutDefaultToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.activityCustomerDetails = activityCustomerDetails;
    this.companyView = companyView;
    this.customerIdView = customerIdView;
    this.emailVIew = emailVIew;
    this.layoutDetails = layoutDetails;
    this.nameView = nameView;
    this.nextIncomingView = nextIncomingView;
    this.recyclerView = recyclerView;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomerDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomerDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, because inflate would otherwise return the parent instead
    // of the layout's own root, and bind needs that root. The parent is still passed so that its
    // layout parameters apply. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_customer_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomerDetailsBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // id is set before each lookup, so after a break it holds the id that failed. Lookups run from
    // top to bottom, so if both companyView and nameView are absent, only companyView is reported.
    missingId: {
      // A root of any other type fails here with ClassCastException, before any lookup runs.
      RelativeLayout activityCustomerDetails = (RelativeLayout) rootView;

      id = R.id.companyView;
      CMItemView companyView = ViewBindings.findChildViewById(rootView, id);
      if (companyView == null) {
        break missingId;
      }

      id = R.id.customerIdView;
      CMItemView customerIdView = ViewBindings.findChildViewById(rootView, id);
      if (customerIdView == null) {
        break missingId;
      }

      id = R.id.emailVIew;
      CMItemView emailVIew = ViewBindings.findChildViewById(rootView, id);
      if (emailVIew == null) {
        break missingId;
      }

      id = R.id.layoutDetails;
      View layoutDetails = ViewBindings.findChildViewById(rootView, id);
      if (layoutDetails == null) {
        break missingId;
      }
      LayoutCustomerDetail2Binding binding_layoutDetails = LayoutCustomerDetail2Binding.bind(layoutDetails);

      id = R.id.nameView;
      CMItemView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.nextIncomingView;
      CMItemView nextIncomingView = ViewBindings.findChildViewById(rootView, id);
      if (nextIncomingView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      LayoutDefaultToolbarBinding binding_toolbarLayout = LayoutDefaultToolbarBinding.bind(toolbarLayout);

      return new ActivityCustomerDetailsBinding((RelativeLayout) rootView, activityCustomerDetails,
          companyView, customerIdView, emailVIew, binding_layoutDetails, nameView, nextIncomingView,
          recyclerView, binding_toolbarLayout);
    }
    // For example, if emailVIew is the first absent view, id equals R.id.emailVIew and the message
    // ends with a resource name of the form package:id/emailVIew.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
