/*
 * Binds the view_job_alert_switch layout, whose root is a ConstraintLayout, to a switch and two
 * texts for the title and description. bind looks up the switch, then the description, then the
 * title, and throws on the first one absent; the inflate methods create the tree and call bind.
 * The root is exposed only through getRoot.
 */
package com.zenterel.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.zenterel.profile.R;

/**
 * A view binding for the view_job_alert_switch layout.
 */
public final class ViewJobAlertSwitchBinding implements ViewBinding {
    /**
     * ConstraintLayout root; bind casts the given view to this type.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Represents a fg switch subscription as a {@link com.google.android.material.switchmaterial.SwitchMaterial}.
     */
    @NonNull
    public final SwitchMaterial fgSwitchSubscription;

    @NonNull
    public final TextView textViewJobAlertSwitchDescription;

    @NonNull
    public final TextView textViewJobAlertSwitchTitle;

    /**
     * Private; bind is the only caller.
     */
    private ViewJobAlertSwitchBinding(@NonNull ConstraintLayout rootView,
            @NonNull SwitchMaterial fgSwitchSubscription,
            @NonNull TextView textViewJobAlertSwitchDescription,
            @NonNull TextView textViewJobAlertSwitchTitle) {
        this.rootView = rootView;
        this.fgSwitchSubscription = fgSwitchSubscription;
        this.textViewJobAlertSwitchDescription = textViewJobAlertSwitchDescription;
        this.textViewJobAlertSwitchTitle = textViewJobAlertSwitchTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewJobAlertSwitchBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, leaving the root detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewJobAlertSwitchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, so root is this layout's ConstraintLayout; addView then
        // requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.view_job_alert_switch, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewJobAlertSwitchBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing id is reported.
        int id;
        missingId: {
            id = R.id.fg_switch_subscription;
            // A view under this id that is not a SwitchMaterial throws ClassCastException at this
            // assignment.
            SwitchMaterial fgSwitchSubscription = ViewBindings.findChildViewById(rootView, id);
            if (fgSwitchSubscription == null) {
                break missingId;
            }

            // If the switch exists but the description does not, id now holds
            // textView_job_alert_switch_description and that name appears in the message.
            id = R.id.textView_job_alert_switch_description;
            TextView textViewJobAlertSwitchDescription = ViewBindings.findChildViewById(rootView, id);
            if (textViewJobAlertSwitchDescription == null) {
                break missingId;
            }

            id = R.id.textView_job_alert_switch_title;
            TextView textViewJobAlertSwitchTitle = ViewBindings.findChildViewById(rootView, id);
            if (textViewJobAlertSwitchTitle == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout throws ClassCastException here, after all
            // lookups.
            return new ViewJobAlertSwitchBinding((ConstraintLayout) rootView, fgSwitchSubscription,
                    textViewJobAlertSwitchDescription, textViewJobAlertSwitchTitle);
        }
        // Converts the failed id to its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
