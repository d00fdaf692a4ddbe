/*
 * Binds the secondary loading button, a progress bar and a Material button inflated directly into
 * a container the caller supplies. inflate attaches the layout's content to that parent and binds
 * the parent, which becomes the root that getRoot returns. bind resolves both children by id and
 * throws a NullPointerException naming the first id it cannot find.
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
 * A view binding class for the file {@code view_loading_secondary_button.xml}.
 */
public final class ViewLoadingSecondaryButtonBinding implements ViewBinding {
    /**
     * The container that received the inflated content, not a view made by this class.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final ProgressBar viewLoadingButtonSecondaryPb;

    @NonNull
    public final MaterialButton viewLoadingSecondaryButtonBn;

    private ViewLoadingSecondaryButtonBinding(@NonNull View rootView,
                                              @NonNull ProgressBar viewLoadingButtonSecondaryPb,
                                              @NonNull MaterialButton viewLoadingSecondaryButtonBn) {
        this.rootView = rootView;
        this.viewLoadingButtonSecondaryPb = viewLoadingButtonSecondaryPb;
        this.viewLoadingSecondaryButtonBn = viewLoadingSecondaryButtonBn;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewLoadingSecondaryButtonBinding inflate(@NonNull LayoutInflater inflater,
                                                            @NonNull ViewGroup parent) {
        // Rejects a null parent at once, since the content must be attached to a real container
        // before it can be bound.
        Objects.requireNonNull(parent, "parent");
        // The two-argument inflate with a non-null root attaches the content to parent
        // immediately.
        inflater.inflate(R.layout.view_loading_secondary_button, parent);
        // bind searches beneath parent, so the children just added to parent are the ones it
        // finds.
        return bind(parent);
    }

    @NonNull
    public static ViewLoadingSecondaryButtonBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child, reported below.
        int id;
        missingId: {
            // Unlike the primary loading button binding, this one checks the progress bar first,
            // so a layout missing both views reports the progress bar's id.
            id = R.id.view_loading_button_secondary_pb;
            ProgressBar viewLoadingButtonSecondaryPb = ViewBindings.findChildViewById(rootView, id);
            if (viewLoadingButtonSecondaryPb == null) {
                break missingId;
            }

            id = R.id.view_loading_secondary_button_bn;
            MaterialButton viewLoadingSecondaryButtonBn = ViewBindings.findChildViewById(rootView, id);
            if (viewLoadingSecondaryButtonBn == null) {
                break missingId;
            }

            // Reached only after both lookups succeed, so neither argument is null.
            return new ViewLoadingSecondaryButtonBinding(rootView, viewLoadingButtonSecondaryPb,
                    viewLoadingSecondaryButtonBn);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
