/*
 * Binds the admin profile screen, whose root is a RelativeLayout rather than a LinearLayoutCompat.
 * inflate creates the tree from R.layout.activity_admin_profile and forwards it to bind, which
 * resolves two buttons, the content layout, two text fields and the included toolbar, and throws
 * on the first that is missing. The root doubles as the activityAdminProfile field, so that field
 * and getRoot return the same object.
 */
package com.calsatec.clevvermailadmin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsatec.clevvermailadmin.R;
import com.calsatec.clevvermailadmin.views.CMButton;
import com.calsatec.clevvermailadmin.views.CMEditText;

public final class ActivityAdminProfileBinding implements ViewBinding {
    /**
     * Same object as rootView; bind passes the root for both.
     */
    @NonNull
    public final RelativeLayout activityAdminProfile;
    @NonNull
    public final CMButton buttonChange;
    @NonNull
    public final CMButton buttonLogout;
    @NonNull
    public final LinearLayoutCompat contentLayout;
    @NonNull
    public final CMEditText textCustomerName;
    @NonNull
    public final CMEditText textInputEmail;
    @NonNull
    public final LayoutDefaultToolbarBinding toolbarLayout;
    @NonNull
    private final RelativeLayout rootView;

    private ActivityAdminProfileBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout activityAdminProfile, @NonNull CMButton buttonChange, @NonNull CMButton buttonLogout, @NonNull LinearLayoutCompat contentLayout, @NonNull CMEditText textCustomerName, @NonNull CMEditText textInputEmail, @NonNull LayoutDefaultToolbarBinding toolbarLayout) {
        this.rootView = rootView;
        this.activityAdminProfile = activityAdminProfile;
        this.buttonChange = buttonChange;
        this.buttonLogout = buttonLogout;
        this.contentLayout = contentLayout;
        this.textCustomerName = textCustomerName;
        this.textInputEmail = textInputEmail;
        this.toolbarLayout = toolbarLayout;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityAdminProfileBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and no attachment, so the caller adds getRoot to a window or container
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAdminProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached, so the optional attach below is the only place the view joins
        // parent.
        View root = inflater.inflate(R.layout.activity_admin_profile, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent fails here with NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAdminProfileBinding bind(@NonNull View rootView) {
        // Cast first and unconditionally; a root that is not a RelativeLayout throws
        // ClassCastException before any child lookup.
        RelativeLayout activityAdminProfile = (RelativeLayout) rootView;
        // i tracks the id being looked up so the final throw can report it.
        int i = R.id.buttonChange;
        CMButton buttonChange = (CMButton) ViewBindings.findChildViewById(rootView, R.id.buttonChange);
        if (buttonChange != null) {
            i = R.id.buttonLogout;
            CMButton buttonLogout = (CMButton) ViewBindings.findChildViewById(rootView, R.id.buttonLogout);
            if (buttonLogout != null) {
                i = R.id.contentLayout;
                LinearLayoutCompat contentLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, R.id.contentLayout);
                if (contentLayout != null) {
                    i = R.id.textCustomerName;
                    CMEditText textCustomerName = (CMEditText) ViewBindings.findChildViewById(rootView, R.id.textCustomerName);
                    if (textCustomerName != null) {
                        i = R.id.textInputEmail;
                        CMEditText textInputEmail = (CMEditText) ViewBindings.findChildViewById(rootView, R.id.textInputEmail);
                        if (textInputEmail != null) {
                            i = R.id.toolbarLayout;
                            // The include is bound through LayoutDefaultToolbarBinding.bind rather
                            // than stored as a View.
                            View toolbarLayout = ViewBindings.findChildViewById(rootView, R.id.toolbarLayout);
                            if (toolbarLayout != null) {
                                // The cast root is passed twice, filling both rootView and
                                // activityAdminProfile.
                                return new ActivityAdminProfileBinding(activityAdminProfile, activityAdminProfile, buttonChange, buttonLogout, contentLayout, textCustomerName, textInputEmail, LayoutDefaultToolbarBinding.bind(toolbarLayout));
                            }
                        }
                    }
                }
            }
        }
        // If, say, textInputEmail were absent, i would hold R.id.textInputEmail, and the message
        // would end with its full resource name such as
        // com.calsatec.clevvermailadmin:id/textInputEmail.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
