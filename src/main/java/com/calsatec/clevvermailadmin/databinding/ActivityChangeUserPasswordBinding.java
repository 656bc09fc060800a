/*
 * Binds the change-password screen. inflate builds the tree from
 * R.layout.activity_change_user_password and passes it to bind, which resolves the change button,
 * the email, password and confirm-password fields, and the included toolbar. A missing id aborts
 * with a NullPointerException that names it, so a constructed binding never holds a null field.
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
import com.calsatec.clevvermailadmin.views.CMButton;
import com.calsatec.clevvermailadmin.views.CMEditText;

public final class ActivityChangeUserPasswordBinding implements ViewBinding {
    @NonNull
    public final CMButton buttonChange;
    @NonNull
    public final CMEditText confirmPasswordText;
    @NonNull
    public final CMEditText textInputEmail;
    @NonNull
    public final CMEditText textInputPassword;
    /**
     * Wraps the included toolbar's views in their own binding.
     */
    @NonNull
    public final LayoutDefaultToolbarBinding toolbarLayout;
    @NonNull
    private final LinearLayoutCompat rootView;

    /**
     * Reachable only from bind, once all five lookups have returned views.
     */
    private ActivityChangeUserPasswordBinding(@NonNull LinearLayoutCompat rootView, @NonNull CMButton buttonChange, @NonNull CMEditText confirmPasswordText, @NonNull CMEditText textInputEmail, @NonNull CMEditText textInputPassword, @NonNull LayoutDefaultToolbarBinding toolbarLayout) {
        this.rootView = rootView;
        this.buttonChange = buttonChange;
        this.confirmPasswordText = confirmPasswordText;
        this.textInputEmail = textInputEmail;
        this.textInputPassword = textInputPassword;
        this.toolbarLayout = toolbarLayout;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayoutCompat getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityChangeUserPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityChangeUserPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Kept unattached here; the parent argument serves only for layout params until the
        // explicit addView below.
        View root = inflater.inflate(R.layout.activity_change_user_password, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityChangeUserPasswordBinding bind(@NonNull View rootView) {
        // i is reassigned before every lookup, so on failure it holds the first id that was not
        // found.
        int i = R.id.buttonChange;
        CMButton buttonChange = (CMButton) ViewBindings.findChildViewById(rootView, R.id.buttonChange);
        if (buttonChange != null) {
            i = R.id.confirmPasswordText;
            CMEditText confirmPasswordText = (CMEditText) ViewBindings.findChildViewById(rootView, R.id.confirmPasswordText);
            if (confirmPasswordText != null) {
                i = R.id.textInputEmail;
                CMEditText textInputEmail = (CMEditText) ViewBindings.findChildViewById(rootView, R.id.textInputEmail);
                if (textInputEmail != null) {
                    i = R.id.textInputPassword;
                    CMEditText textInputPassword = (CMEditText) ViewBindings.findChildViewById(rootView, R.id.textInputPassword);
                    if (textInputPassword != null) {
                        i = R.id.toolbarLayout;
                        View toolbarLayout = ViewBindings.findChildViewById(rootView, R.id.toolbarLayout);
                        if (toolbarLayout != null) {
                            // The root is cast to LinearLayoutCompat; a layout with another root
                            // type throws ClassCastException here instead of the missing-view
                            // error.
                            return new ActivityChangeUserPasswordBinding((LinearLayoutCompat) rootView, buttonChange, confirmPasswordText, textInputEmail, textInputPassword, LayoutDefaultToolbarBinding.bind(toolbarLayout));
                        }
                    }
                }
            }
        }
        // For example, a layout lacking confirmPasswordText leaves i at R.id.confirmPasswordText,
        // and the exception message names that resource.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
