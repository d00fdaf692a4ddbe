/*
 * Wraps a location input layout: a TextInputLayout root around a TextInputEditText. bind looks up
 * the edit text by id, throws an error naming that id if it is absent, and reuses the root as
 * locationItemTil, so that field and getRoot are one object. The inflate overloads build the
 * layout and end in bind.
 */
package com.zenterel.uicommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zenterel.uicommon.R;

/**
 * A view binding class for the layout resource {@code view_card_location_item}.
 */
public final class ViewCardLocationItemBinding implements ViewBinding {
    private final TextInputLayout rootView;

    /**
     * The location text field.
     */
    public final TextInputEditText locationItemEt;

    /**
     * The layout containing the text field.
     */
    public final TextInputLayout locationItemTil;

    private ViewCardLocationItemBinding(TextInputLayout rootView, TextInputEditText locationItemEt,
        TextInputLayout locationItemTil) {
        this.rootView = rootView;
        this.locationItemEt = locationItemEt;
        this.locationItemTil = locationItemTil;
    }

    @Override
    public TextInputLayout getRoot() {
        return rootView;
    }

    public static ViewCardLocationItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ViewCardLocationItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
        boolean attachToParent) {
        // The parent only shapes the root's layout params here; addView below attaches it when
        // asked, and a true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.view_card_location_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ViewCardLocationItemBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.location_item_et;
            // The only lookup in bind; when it fails, id still holds location_item_et and the
            // message below ends in id/location_item_et.
            TextInputEditText locationItemEt = ViewBindings.findChildViewById(rootView, id);
            if (locationItemEt == null) {
                break missingId;
            }

            // The root is cast after the lookup, so a root of the wrong type fails with
            // ClassCastException only once the edit text has been found.
            TextInputLayout locationItemTil = (TextInputLayout) rootView;

            return new ViewCardLocationItemBinding((TextInputLayout) rootView, locationItemEt,
                locationItemTil);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
