/*
 * Wraps a loading-item layout whose ConstraintLayout root holds one ProgressBar. Both inflate
 * overloads end in bind, which finds the bar by id and builds the holder, or throws an error
 * naming the missing id.
 */
package com.zenterel.uicommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenterel.uicommon.R;

/**
 * A view binding class for the layout resource {@code item_loading}.
 */
public final class ItemLoadingBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    /**
     * The loading indicator of the layout.
     */
    public final ProgressBar progressBar;

    private ItemLoadingBinding(ConstraintLayout rootView, ProgressBar progressBar) {
        this.rootView = rootView;
        this.progressBar = progressBar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ItemLoadingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemLoadingBinding inflate(LayoutInflater inflater, ViewGroup parent,
        boolean attachToParent) {
        // The parent is passed only so its layout params shape the root; attaching is left to
        // addView below, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemLoadingBinding bind(View rootView) {
        int id;
        // A failed lookup breaks out of this block with id still set to the id that was not found.
        missingId: {
            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            return new ItemLoadingBinding((ConstraintLayout) rootView, progressBar);
        }
        // The message ends in the resource name of that id, for example "Missing required view
        // with ID: <package>:id/progressBar".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
