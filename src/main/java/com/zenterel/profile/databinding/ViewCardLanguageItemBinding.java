/*
 * Wraps the view_card_language_item layout, exposing its level text, see button image, title text
 * and card root as final fields. Construction always goes through bind, whether the caller
 * supplies an existing view or uses one of the inflate methods, and bind throws on the first
 * required child it cannot find. viewCardCurrentLanguageItemLayout holds the root card itself.
 */
package com.zenterel.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.zenterel.profile.R;

/**
 * A view binding for the view_card_language_item layout.
 */
public final class ViewCardLanguageItemBinding implements ViewBinding {
    @NonNull
    private final MaterialCardView rootView;

    /**
     * Same object as rootView; changes made through it affect the whole card.
     */
    @NonNull
    public final MaterialCardView viewCardCurrentLanguageItemLayout;

    @NonNull
    public final TextView viewCardLanguageItemLevel;

    @NonNull
    public final ImageView viewCardLanguageItemSeeBt;

    @NonNull
    public final TextView viewCardLanguageItemTitle;

    private ViewCardLanguageItemBinding(@NonNull MaterialCardView rootView,
            @NonNull MaterialCardView viewCardCurrentLanguageItemLayout,
            @NonNull TextView viewCardLanguageItemLevel,
            @NonNull ImageView viewCardLanguageItemSeeBt,
            @NonNull TextView viewCardLanguageItemTitle) {
        this.rootView = rootView;
        this.viewCardCurrentLanguageItemLayout = viewCardCurrentLanguageItemLayout;
        this.viewCardLanguageItemLevel = viewCardLanguageItemLevel;
        this.viewCardLanguageItemSeeBt = viewCardLanguageItemSeeBt;
        this.viewCardLanguageItemTitle = viewCardLanguageItemTitle;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewCardLanguageItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewCardLanguageItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, so bind receives the layout's root rather than the parent;
        // the addView afterwards requires a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.view_card_language_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewCardLanguageItemBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing id is reported.
        int id;
        missingId: {
            // Done before any lookup, so a root of the wrong type throws ClassCastException before
            // any missing-child check can raise a NullPointerException.
            MaterialCardView viewCardCurrentLanguageItemLayout = (MaterialCardView) rootView;

            id = R.id.view_card_language_item_level;
            TextView viewCardLanguageItemLevel = ViewBindings.findChildViewById(rootView, id);
            if (viewCardLanguageItemLevel == null) {
                break missingId;
            }

            // If the level text is present but the see button is missing, the break leaves id at
            // view_card_language_item_see_bt and the message names it.
            id = R.id.view_card_language_item_see_bt;
            ImageView viewCardLanguageItemSeeBt = ViewBindings.findChildViewById(rootView, id);
            if (viewCardLanguageItemSeeBt == null) {
                break missingId;
            }

            id = R.id.view_card_language_item_title;
            TextView viewCardLanguageItemTitle = ViewBindings.findChildViewById(rootView, id);
            if (viewCardLanguageItemTitle == null) {
                break missingId;
            }

            return new ViewCardLanguageItemBinding((MaterialCardView) rootView,
                    viewCardCurrentLanguageItemLayout, viewCardLanguageItemLevel,
                    viewCardLanguageItemSeeBt, viewCardLanguageItemTitle);
        }
        // Reached only through a break; the resource name, not the raw integer, goes into the
        // NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
