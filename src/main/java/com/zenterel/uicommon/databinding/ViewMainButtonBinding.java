/*
 * Binds the main button layout, a Material button with a progress bar, inflated into a container
 * the caller supplies. inflate attaches the content to that parent and binds the parent, so the
 * container is the root. bind checks the button and then the progress bar, and throws naming the
 * first id that is absent.
 */
package com.zenterel.uicommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.zenterel.uicommon.R;

import java.util.Objects;

/**
 * A view binding class for the file {@code view_main_button.xml}.
 */
public final class ViewMainButtonBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final MaterialButton viewMainButtonBn;

    @NonNull
    public final ProgressBar viewMainButtonPb;

    private ViewMainButtonBinding(@NonNull View rootView, @NonNull MaterialButton viewMainButtonBn, @NonNull ProgressBar viewMainButtonPb) {
        this.rootView = rootView;
        this.viewMainButtonBn = viewMainButtonBn;
        this.viewMainButtonPb = viewMainButtonPb;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewMainButtonBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // A null parent is rejected before inflation, because the content has to be attached to an
        // existing container.
        Objects.requireNonNull(parent, "parent");
        inflater.inflate(R.layout.view_main_button, parent);
        // The parent, not the inflated content, becomes the binding's root, and both children are
        // searched beneath it.
        return bind(parent);
    }

    @NonNull
    public static ViewMainButtonBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child, reported below.
        int id;
        missingId: {
        // If the button is missing, the progress bar is never looked up and the exception names
        // the button id.
        id = R.id.view_main_button_bn;
        MaterialButton viewMainButtonBn = ViewBindings.findChildViewById(rootView, id);
        if (viewMainButtonBn == null) {
          break missingId;
        }

        id = R.id.view_main_button_pb;
        ProgressBar viewMainButtonPb = ViewBindings.findChildViewById(rootView, id);
        if (viewMainButtonPb == null) {
          break missingId;
        }

        return new ViewMainButtonBinding(rootView, viewMainButtonBn, viewMainButtonPb);
        }
        // getResourceName turns the numeric id into its package, type and entry name so that the
        // message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
