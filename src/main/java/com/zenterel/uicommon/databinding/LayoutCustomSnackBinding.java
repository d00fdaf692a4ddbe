/*
 * Wraps a layout whose root is a CustomSnackBarView, with no other views bound. inflate builds the
 * view and bind only null-checks and casts it, so getRoot is the only way to reach the view
 * through this holder.
 */
package com.zenterel.uicommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.zenterel.uicommon.R;
import com.zenterel.uicommon.customview.CustomSnackBarView;

/**
 * A view binding class for the layout resource {@code layout_custom_snack}.
 */
public final class LayoutCustomSnackBinding implements ViewBinding {
    private final CustomSnackBarView rootView;

    private LayoutCustomSnackBinding(CustomSnackBarView rootView) {
        this.rootView = rootView;
    }

    @Override
    public CustomSnackBarView getRoot() {
        return rootView;
    }

    public static LayoutCustomSnackBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutCustomSnackBinding inflate(LayoutInflater inflater, ViewGroup parent,
        boolean attachToParent) {
        // The parent supplies layout params but is not attached to here; with attachToParent true,
        // addView below attaches the root and parent must be non-null.
        View root = inflater.inflate(R.layout.layout_custom_snack, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutCustomSnackBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a CustomSnackBarView fails here with ClassCastException.
        return new LayoutCustomSnackBinding((CustomSnackBarView) rootView);
    }
}
