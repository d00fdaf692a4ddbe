/*
 * Wraps a step progress layout: a LinearLayout root holding a ProgressBar and a TextView. bind
 * casts the root first, then looks up the bar and the text by id, throwing with the name of the
 * first missing id; the inflate overloads build the view and end in bind. progressStepContainer
 * and getRoot give the same LinearLayout.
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
 * A view binding class for the layout resource {@code step_progress_view}.
 */
public final class StepProgressViewBinding implements ViewBinding {
    private final LinearLayout rootView;

    /**
     * The step progress view container.
     */
    public final LinearLayout progressStepContainer;

    /**
     * The step progress bar.
     */
    public final ProgressBar progressStepPb;

    /**
     * The step text indicator.
     */
    public final TextView progressStepTv;

    private StepProgressViewBinding(LinearLayout rootView, LinearLayout progressStepContainer,
        ProgressBar progressStepPb, TextView progressStepTv) {
        this.rootView = rootView;
        this.progressStepContainer = progressStepContainer;
        this.progressStepPb = progressStepPb;
        this.progressStepTv = progressStepTv;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static StepProgressViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static StepProgressViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
        boolean attachToParent) {
        // Not attaching during inflate keeps root as the layout view; addView attaches it
        // afterwards and requires a non-null parent.
        View root = inflater.inflate(R.layout.step_progress_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static StepProgressViewBinding bind(View rootView) {
        int id;
        missingId: {
            // The cast runs before any lookup, so a root of the wrong type throws
            // ClassCastException even when both children exist.
            LinearLayout progressStepContainer = (LinearLayout) rootView;

            id = R.id.progress_step_pb;
            // If this lookup fails, id still holds progress_step_pb and the text view is never
            // searched.
            ProgressBar progressStepPb = ViewBindings.findChildViewById(rootView, id);
            if (progressStepPb == null) {
                break missingId;
            }

            id = R.id.progress_step_tv;
            TextView progressStepTv = ViewBindings.findChildViewById(rootView, id);
            if (progressStepTv == null) {
                break missingId;
            }

            return new StepProgressViewBinding((LinearLayout) rootView, progressStepContainer,
                progressStepPb, progressStepTv);
        }
        // The message is built from the resource name of the failed id, for example ending in
        // id/progress_step_tv when only the text view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
