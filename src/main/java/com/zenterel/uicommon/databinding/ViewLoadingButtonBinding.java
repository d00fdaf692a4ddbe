/*
 * Binds a loading button, made of a Material button and a progress bar, whose layout is inflated
 * straight into a container the caller supplies. inflate adds the layout's content to that parent
 * and then binds the parent itself, so getRoot returns the container and not a view created here.
 * bind looks up both children by id and throws with the name of the first missing one.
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
 * A view binding class for the file {@code view_loading_button.xml}.
 */
public final class ViewLoadingButtonBinding implements ViewBinding {
    /**
     * The container that received the inflated children, or whatever view was passed to bind
     * directly.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final MaterialButton viewLoadingButtonBn;

    @NonNull
    public final ProgressBar viewLoadingButtonPb;

    private ViewLoadingButtonBinding(@NonNull View rootView,
                                     @NonNull MaterialButton viewLoadingButtonBn,
                                     @NonNull ProgressBar viewLoadingButtonPb) {
        this.rootView = rootView;
        this.viewLoadingButtonBn = viewLoadingButtonBn;
        this.viewLoadingButtonPb = viewLoadingButtonPb;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewLoadingButtonBinding inflate(@NonNull LayoutInflater inflater,
                                                   @NonNull ViewGroup parent) {
        // A parent is required, because the inflated content is attached to it and is then looked
        // up beneath it.
        Objects.requireNonNull(parent, "parent");
        // With a non-null root, the two-argument inflate attaches the content to parent. Its
        // return value is dropped because bind works from parent.
        inflater.inflate(R.layout.view_loading_button, parent);
        return bind(parent);
    }

    @NonNull
    public static ViewLoadingButtonBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child, reported below.
        int id;
        missingId: {
            // The button is checked before the progress bar, so if both are absent the exception
            // names the button's id.
            id = R.id.view_loading_button_bn;
            MaterialButton viewLoadingButtonBn = ViewBindings.findChildViewById(rootView, id);
            if (viewLoadingButtonBn == null) {
                break missingId;
            }

            id = R.id.view_loading_button_pb;
            ProgressBar viewLoadingButtonPb = ViewBindings.findChildViewById(rootView, id);
            if (viewLoadingButtonPb == null) {
                break missingId;
            }

            return new ViewLoadingButtonBinding(rootView, viewLoadingButtonBn, viewLoadingButtonPb);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
