/*
 * Wraps a layout made of a single TextView root. bind null-checks the given view and casts it, and
 * getRoot returns that same TextView.
 */
package com.zenterel.uicommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.zenterel.uicommon.R;

/**
 * A view binding class for the layout resource {@code layout_custom_snack_card}.
 */
public final class LayoutCustomSnackCardBinding implements ViewBinding {
    private final TextView rootView;

    private LayoutCustomSnackCardBinding(TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    public TextView getRoot() {
        return rootView;
    }

    public static LayoutCustomSnackCardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutCustomSnackCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
        boolean attachToParent) {
        // Inflating with attach false returns the TextView itself rather than the parent; addView
        // attaches it afterwards when asked, which needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_custom_snack_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutCustomSnackCardBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any other view type fails here with ClassCastException instead of the
        // NullPointerException above.
        return new LayoutCustomSnackCardBinding((TextView) rootView);
    }
}
