/*
 * Wraps a progress dialog layout with a LinearLayout root, a ProgressBar and a TextView. The
 * inflate overloads feed bind, which finds the two children by id in a fixed order and stops at
 * the first missing one with an error naming it. The root is exposed twice, through getRoot and
 * through progressDialog.
 */
package com.zenterel.uicommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenterel.uicommon.R;

/**
 * A view binding class for the layout resource {@code progress_dialog}.
 */
public final class ProgressDialogBinding implements ViewBinding {
    private final LinearLayout rootView;

    /**
     * The progress bar.
     */
    public final ProgressBar progressBar;

    /**
     * The text of the progress bar.
     */
    public final TextView progressBarTv;

    /**
     * The root layout of the dialog.
     */
    public final LinearLayout progressDialog;

    private ProgressDialogBinding(LinearLayout rootView, ProgressBar progressBar,
        TextView progressBarTv, LinearLayout progressDialog) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.progressBarTv = progressBarTv;
        this.progressDialog = progressDialog;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ProgressDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ProgressDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
        boolean attachToParent) {
        // The parent only informs layout params; addView below does the attaching, so a true
        // attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.progress_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ProgressDialogBinding bind(View rootView) {
        int id;
        // Each break leaves id set to the lookup that failed; since the lookups run in order, a
        // layout missing both children reports only progressBar.
        missingId: {
            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.progressBar_tv;
            TextView progressBarTv = ViewBindings.findChildViewById(rootView, id);
            if (progressBarTv == null) {
                break missingId;
            }

            // progressDialog is the root cast again, not a child lookup, so it is the same object
            // as getRoot(); a non-LinearLayout root fails here with ClassCastException only after
            // both lookups succeed.
            LinearLayout progressDialog = (LinearLayout) rootView;

            return new ProgressDialogBinding((LinearLayout) rootView, progressBar, progressBarTv,
                progressDialog);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
