/*
 * Wraps an empty-state screen: a ConstraintLayout root holding an image, a call-to-action Button,
 * a subtitle and a title. bind casts the root, then finds the four children by id in that order,
 * throwing with the name of the first missing one; inflate builds the layout and ends in bind.
 * emptyScreenLayout and getRoot refer to the same view.
 */
package com.zenterel.uicommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenterel.uicommon.R;

/**
 * A view binding class for the layout resource {@code view_empty_screen}.
 */
public final class ViewEmptyScreenBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    /**
     * The main layout of the view.
     */
    public final ConstraintLayout emptyScreenLayout;

    /**
     * The layout image.
     */
    public final ImageView image;

    /**
     * The call to action button.
     */
    public final Button mainCta;

    /**
     * The subtitle text of the layout.
     */
    public final TextView subtitle;

    /**
     * The text for the title of the layout.
     */
    public final TextView title;

    private ViewEmptyScreenBinding(ConstraintLayout rootView, ConstraintLayout emptyScreenLayout,
        ImageView image, Button mainCta, TextView subtitle, TextView title) {
        this.rootView = rootView;
        this.emptyScreenLayout = emptyScreenLayout;
        this.image = image;
        this.mainCta = mainCta;
        this.subtitle = subtitle;
        this.title = title;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ViewEmptyScreenBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ViewEmptyScreenBinding inflate(LayoutInflater inflater, ViewGroup parent,
        boolean attachToParent) {
        // The parent supplies layout params without being attached to; addView below attaches the
        // root when asked and needs a non-null parent.
        View root = inflater.inflate(R.layout.view_empty_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ViewEmptyScreenBinding bind(View rootView) {
        int id;
        missingId: {
            // The cast happens before the lookups, so a root of the wrong type throws
            // ClassCastException whether or not the children exist.
            ConstraintLayout emptyScreenLayout = (ConstraintLayout) rootView;

            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.main_cta;
            // Typed as Button: a view with id main_cta of a non-Button class fails with
            // ClassCastException at this assignment instead of the missing-id error.
            Button mainCta = ViewBindings.findChildViewById(rootView, id);
            if (mainCta == null) {
                break missingId;
            }

            id = R.id.subtitle;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            // title is looked up last, so if subtitle is also absent the message names subtitle
            // instead.
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new ViewEmptyScreenBinding((ConstraintLayout) rootView, emptyScreenLayout, image,
                mainCta, subtitle, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
