/*
 * Ties the views of the add-customer screen layout to typed fields. inflate builds the view tree
 * from R.layout.activity_add_customer and hands it to bind, which looks up each required child by
 * id and binds the included toolbar through LayoutDefaultToolbarBinding. bind throws if any view
 * is absent, so a finished instance holds every field. getRoot returns the root LinearLayoutCompat
 * for setContentView or a parent.
 */
package com.calsatec.clevvermailadmin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsatec.clevvermailadmin.R;
import com.calsatec.clevvermailadmin.views.CMSelectButton;

public final class ActivityAddCustomerBinding implements ViewBinding {
    @NonNull
    public final CMSelectButton buttonCustomer;
    @NonNull
    public final CMSelectButton buttonLocation;
    @NonNull
    public final LinearLayoutCompat contentLayout;
    @NonNull
    public final LinearLayoutCompat functionsLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;
    @NonNull
    public final AppCompatTextView textNoItem;
    @NonNull
    public final TextView textTitle;
    /**
     * Binding of the included toolbar layout rather than a raw view; its own bind resolves the
     * toolbar's children.
     */
    @NonNull
    public final LayoutDefaultToolbarBinding toolbarLayout;
    /**
     * Private and exposed only through getRoot; bind casts the passed root to this type, so a
     * layout whose root is another class fails with ClassCastException.
     */
    @NonNull
    private final LinearLayoutCompat rootView;

    /**
     * Private so instances arise only from bind, after every lookup has succeeded.
     */
    private ActivityAddCustomerBinding(@NonNull LinearLayoutCompat rootView, @NonNull CMSelectButton buttonCustomer, @NonNull CMSelectButton buttonLocation, @NonNull LinearLayoutCompat contentLayout, @NonNull LinearLayoutCompat functionsLayout, @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull AppCompatTextView textNoItem, @NonNull TextView textTitle, @NonNull LayoutDefaultToolbarBinding toolbarLayout) {
        this.rootView = rootView;
        this.buttonCustomer = buttonCustomer;
        this.buttonLocation = buttonLocation;
        this.contentLayout = contentLayout;
        this.functionsLayout = functionsLayout;
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.textNoItem = textNoItem;
        this.textTitle = textTitle;
        this.toolbarLayout = toolbarLayout;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayoutCompat getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityAddCustomerBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAddCustomerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while keeping attach false lets the inflater use the parent's layout
        // params without adding the view yet.
        View root = inflater.inflate(R.layout.activity_add_customer, parent, false);
        // Attachment is done by hand after inflation; with attachToParent true, a null parent
        // throws NullPointerException here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAddCustomerBinding bind(@NonNull View rootView) {
        // i always holds the id about to be looked up, so when a lookup returns null the throw
        // below names that id.
        int i = R.id.buttonCustomer;
        CMSelectButton buttonCustomer = (CMSelectButton) ViewBindings.findChildViewById(rootView, R.id.buttonCustomer);
        if (buttonCustomer != null) {
            i = R.id.buttonLocation;
            CMSelectButton buttonLocation = (CMSelectButton) ViewBindings.findChildViewById(rootView, R.id.buttonLocation);
            if (buttonLocation != null) {
                i = R.id.contentLayout;
                LinearLayoutCompat contentLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, R.id.contentLayout);
                if (contentLayout != null) {
                    i = R.id.functionsLayout;
                    LinearLayoutCompat functionsLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, R.id.functionsLayout);
                    if (functionsLayout != null) {
                        i = R.id.recyclerView;
                        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.recyclerView);
                        if (recyclerView != null) {
                            i = R.id.swipeRefreshLayout;
                            SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, R.id.swipeRefreshLayout);
                            if (swipeRefreshLayout != null) {
                                i = R.id.textNoItem;
                                AppCompatTextView textNoItem = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.textNoItem);
                                if (textNoItem != null) {
                                    i = R.id.textTitle;
                                    TextView textTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.textTitle);
                                    if (textTitle != null) {
                                        i = R.id.toolbarLayout;
                                        // The included toolbar is fetched as a plain View and
                                        // wrapped by LayoutDefaultToolbarBinding.bind before being
                                        // stored.
                                        View toolbarLayout = ViewBindings.findChildViewById(rootView, R.id.toolbarLayout);
                                        if (toolbarLayout != null) {
                                            // Reached only when all nine lookups found a view; the
                                            // root is cast rather than searched for.
                                            return new ActivityAddCustomerBinding((LinearLayoutCompat) rootView, buttonCustomer, buttonLocation, contentLayout, functionsLayout, recyclerView, swipeRefreshLayout, textNoItem, textTitle, LayoutDefaultToolbarBinding.bind(toolbarLayout));
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if buttonLocation is missing, i was set to R.id.buttonLocation just before
        // its lookup, and the message reads "Missing required view with ID: " followed by a name
        // like com.calsatec.clevvermailadmin:id/buttonLocation.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
