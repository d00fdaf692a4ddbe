/*
 * Wraps the inflated item_full_screen_loading layout so callers get its FrameLayout root with a
 * static type. Both inflate overloads end in bind, which only casts the root, because the layout
 * gives no child views to look up by id.
 */
package com.zenterel.uicommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenterel.uicommon.R;

/**
 * A view binding class for the layout resource {@code item_full_screen_loading}: a FrameLayout
 * root holding only a centred progress bar.
 */
public final class ItemFullScreenLoadingBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    private ItemFullScreenLoadingBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFullScreenLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFullScreenLoadingBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false and adding the view by hand keeps the returned view
        // the layout's own root rather than the parent, and bind needs that root.
        View root = inflater.inflate(R.layout.item_full_screen_loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFullScreenLoadingBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // The cast throws ClassCastException when the view given to bind is not a FrameLayout.
        return new ItemFullScreenLoadingBinding((FrameLayout) rootView);
    }
}
