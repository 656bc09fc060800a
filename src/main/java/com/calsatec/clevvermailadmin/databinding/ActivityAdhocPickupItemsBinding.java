/*
 * Binds the ad hoc pickup items screen. inflate creates the tree from
 * R.layout.activity_adhoc_pickup_items and passes it to bind, which resolves the confirm button,
 * location selector, select-all checkbox, list, refresh wrapper, search field and included toolbar
 * in that fixed order. The first id not found stops the lookup and raises NullPointerException, so
 * callers get either a fully populated binding or none.
 */
package com.calsatec.clevvermailadmin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsatec.clevvermailadmin.R;
import com.calsatec.clevvermailadmin.views.CMButton;
import com.calsatec.clevvermailadmin.views.CMEditText;
import com.calsatec.clevvermailadmin.views.CMSelectButton;

public final class ActivityAdhocPickupItemsBinding implements ViewBinding {
    @NonNull
    public final CMButton buttonConfirm;
    @NonNull
    public final CMSelectButton buttonLocation;
    /**
     * A plain framework CheckBox, so its checked state and listener come straight from
     * CompoundButton.
     */
    @NonNull
    public final CheckBox buttonSelectAll;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;
    @NonNull
    public final CMEditText textInputSearch;
    /**
     * Nested binding for the included toolbar, built in bind from the toolbar's root view.
     */
    @NonNull
    public final LayoutDefaultToolbarBinding toolbarLayout;
    @NonNull
    private final LinearLayoutCompat rootView;

    /**
     * Only bind calls this, passing views it has already checked for null.
     */
    private ActivityAdhocPickupItemsBinding(@NonNull LinearLayoutCompat rootView, @NonNull CMButton buttonConfirm, @NonNull CMSelectButton buttonLocation, @NonNull CheckBox buttonSelectAll, @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull CMEditText textInputSearch, @NonNull LayoutDefaultToolbarBinding toolbarLayout) {
        this.rootView = rootView;
        this.buttonConfirm = buttonConfirm;
        this.buttonLocation = buttonLocation;
        this.buttonSelectAll = buttonSelectAll;
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.textInputSearch = textInputSearch;
        this.toolbarLayout = toolbarLayout;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayoutCompat getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityAdhocPickupItemsBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with a null parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAdhocPickupItemsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is forced false here, so attachment happens in the next step and the
        // parent only supplies layout params.
        View root = inflater.inflate(R.layout.activity_adhoc_pickup_items, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true but parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAdhocPickupItemsBinding bind(@NonNull View rootView) {
        // Before each lookup, i is set to the id being sought; that value survives to the throw
        // when the search fails.
        int i = R.id.buttonConfirm;
        CMButton buttonConfirm = (CMButton) ViewBindings.findChildViewById(rootView, R.id.buttonConfirm);
        if (buttonConfirm != null) {
            i = R.id.buttonLocation;
            CMSelectButton buttonLocation = (CMSelectButton) ViewBindings.findChildViewById(rootView, R.id.buttonLocation);
            if (buttonLocation != null) {
                i = R.id.buttonSelectAll;
                CheckBox buttonSelectAll = (CheckBox) ViewBindings.findChildViewById(rootView, R.id.buttonSelectAll);
                if (buttonSelectAll != null) {
                    i = R.id.recyclerView;
                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.recyclerView);
                    if (recyclerView != null) {
                        i = R.id.swipeRefreshLayout;
                        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, R.id.swipeRefreshLayout);
                        if (swipeRefreshLayout != null) {
                            i = R.id.textInputSearch;
                            CMEditText textInputSearch = (CMEditText) ViewBindings.findChildViewById(rootView, R.id.textInputSearch);
                            if (textInputSearch != null) {
                                i = R.id.toolbarLayout;
                                // Fetched as a plain View and handed to
                                // LayoutDefaultToolbarBinding.bind.
                                View toolbarLayout = ViewBindings.findChildViewById(rootView, R.id.toolbarLayout);
                                if (toolbarLayout != null) {
                                    // All seven lookups succeeded; the root itself is cast to
                                    // LinearLayoutCompat, and a different root type would throw
                                    // ClassCastException.
                                    return new ActivityAdhocPickupItemsBinding((LinearLayoutCompat) rootView, buttonConfirm, buttonLocation, buttonSelectAll, recyclerView, swipeRefreshLayout, textInputSearch, LayoutDefaultToolbarBinding.bind(toolbarLayout));
                                }
                            }
                        }
                    }
                }
            }
        }
        // With buttonSelectAll absent, for instance, i equals R.id.buttonSelectAll, and
        // getResourceName turns it into the package:id/buttonSelectAll form shown in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
