/*
 * Gives typed, already-checked references to the views of the view_card_category_item layout.
 * Either inflate method builds the view tree and hands its root to bind, which looks up the arrow
 * image, counter and title among the root's descendants and throws if one is absent. The card root
 * is stored twice, as rootView and as viewCardContractItemLayout, so both fields and getRoot point
 * at the same object.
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
 * A view binding for the view_card_category_item layout.
 */
public final class ViewCardCategoryItemBinding implements ViewBinding {
    @NonNull
    private final MaterialCardView rootView;

    @NonNull
    public final ImageView viewCardCategoryItemIvArrow;

    @NonNull
    public final TextView viewCardCategoryItemTvCounter;

    @NonNull
    public final TextView viewCardCategoryItemTvTitle;

    /**
     * Filled by bind with the root card itself, not with a child found by id.
     */
    @NonNull
    public final MaterialCardView viewCardContractItemLayout;

    private ViewCardCategoryItemBinding(@NonNull MaterialCardView rootView,
            @NonNull ImageView viewCardCategoryItemIvArrow,
            @NonNull TextView viewCardCategoryItemTvCounter,
            @NonNull TextView viewCardCategoryItemTvTitle,
            @NonNull MaterialCardView viewCardContractItemLayout) {
        this.rootView = rootView;
        this.viewCardCategoryItemIvArrow = viewCardCategoryItemIvArrow;
        this.viewCardCategoryItemTvCounter = viewCardCategoryItemTvCounter;
        this.viewCardCategoryItemTvTitle = viewCardCategoryItemTvTitle;
        this.viewCardContractItemLayout = viewCardContractItemLayout;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewCardCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewCardCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false so the call returns the layout's own root, not the
        // parent; parent only supplies layout params, and attaching happens below. When
        // attachToParent is true, parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.view_card_category_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewCardCategoryItemBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing id is reported.
        int id;
        // A break skips the return and lands on the throw with id still naming the failed lookup;
        // if only the title is absent, the message names view_card_category_item_tv_title.
        missingId: {
            id = R.id.view_card_category_item_iv_arrow;
            ImageView viewCardCategoryItemIvArrow = ViewBindings.findChildViewById(rootView, id);
            if (viewCardCategoryItemIvArrow == null) {
                break missingId;
            }

            id = R.id.view_card_category_item_tv_counter;
            TextView viewCardCategoryItemTvCounter = ViewBindings.findChildViewById(rootView, id);
            if (viewCardCategoryItemTvCounter == null) {
                break missingId;
            }

            id = R.id.view_card_category_item_tv_title;
            TextView viewCardCategoryItemTvTitle = ViewBindings.findChildViewById(rootView, id);
            if (viewCardCategoryItemTvTitle == null) {
                break missingId;
            }

            // This cast fails with ClassCastException when the layout's root is not a
            // MaterialCardView; no id is involved.
            MaterialCardView viewCardContractItemLayout = (MaterialCardView) rootView;

            return new ViewCardCategoryItemBinding((MaterialCardView) rootView,
                    viewCardCategoryItemIvArrow, viewCardCategoryItemTvCounter,
                    viewCardCategoryItemTvTitle, viewCardContractItemLayout);
        }
        // getResourceName turns the numeric id into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
