/*
 * Exposes the add text, image and title text of the view_missing_info_card_redirection layout,
 * rooted in a ConstraintLayout. bind looks the three children up in order and throws for the first
 * missing one; both inflate methods build the tree and pass it to bind. Instances are created only
 * by bind.
 */
package com.zenterel.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenterel.profile.R;

/**
 * A view binding for the view_missing_info_card_redirection layout.
 */
public final class ViewMissingInfoCardRedirectionBinding implements ViewBinding {
    /**
     * ConstraintLayout returned by getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView viewRecapInfoTvAdd;

    @NonNull
    public final ImageView viewTopicRedirectionIvImage;

    @NonNull
    public final TextView viewTopicRedirectionTvTitle;

    /**
     * Private; all arguments come from bind's checks.
     */
    private ViewMissingInfoCardRedirectionBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView viewRecapInfoTvAdd, @NonNull ImageView viewTopicRedirectionIvImage,
            @NonNull TextView viewTopicRedirectionTvTitle) {
        this.rootView = rootView;
        this.viewRecapInfoTvAdd = viewRecapInfoTvAdd;
        this.viewTopicRedirectionIvImage = viewTopicRedirectionIvImage;
        this.viewTopicRedirectionTvTitle = viewTopicRedirectionTvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewMissingInfoCardRedirectionBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the root stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewMissingInfoCardRedirectionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is left to the addView below, so root is this layout's own root; that call
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.view_missing_info_card_redirection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewMissingInfoCardRedirectionBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing id is reported.
        int id;
        missingId: {
            // If this view_recap_info_tv_add lookup fails, the two view_topic_redirection lookups
            // never run and the message names view_recap_info_tv_add.
            id = R.id.view_recap_info_tv_add;
            TextView viewRecapInfoTvAdd = ViewBindings.findChildViewById(rootView, id);
            if (viewRecapInfoTvAdd == null) {
                break missingId;
            }

            id = R.id.view_topic_redirection_iv_image;
            ImageView viewTopicRedirectionIvImage = ViewBindings.findChildViewById(rootView, id);
            if (viewTopicRedirectionIvImage == null) {
                break missingId;
            }

            id = R.id.view_topic_redirection_tv_title;
            TextView viewTopicRedirectionTvTitle = ViewBindings.findChildViewById(rootView, id);
            if (viewTopicRedirectionTvTitle == null) {
                break missingId;
            }

            // The root cast runs last; a root of another type throws ClassCastException here.
            return new ViewMissingInfoCardRedirectionBinding((ConstraintLayout) rootView,
                    viewRecapInfoTvAdd, viewTopicRedirectionIvImage, viewTopicRedirectionTvTitle);
        }
        // Resource name of the failed id, used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
