/*
 * Binds the view_card_contract_item layout to typed fields: a checkbox, a title text and the card
 * root. The inflate methods create the tree and defer to bind, which checks each child and builds
 * the instance through the private constructor, so every object holds non-null views.
 * viewCardContractItemLayout and rootView refer to the same card.
 */
package com.zenterel.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.zenterel.profile.R;

/**
 * A view binding for the view_card_contract_item layout.
 */
public final class ViewCardContractItemBinding implements ViewBinding {
    @NonNull
    private final MaterialCardView rootView;

    /**
     * Represents a cb as a {@link android.widget.CheckBox}.
     */
    @NonNull
    public final CheckBox viewCardContractItemCb;

    @NonNull
    public final MaterialCardView viewCardContractItemLayout;

    @NonNull
    public final TextView viewCardContractItemTitle;

    /**
     * Only bind calls this, after every lookup has succeeded.
     */
    private ViewCardContractItemBinding(@NonNull MaterialCardView rootView,
            @NonNull CheckBox viewCardContractItemCb,
            @NonNull MaterialCardView viewCardContractItemLayout,
            @NonNull TextView viewCardContractItemTitle) {
        this.rootView = rootView;
        this.viewCardContractItemCb = viewCardContractItemCb;
        this.viewCardContractItemLayout = viewCardContractItemLayout;
        this.viewCardContractItemTitle = viewCardContractItemTitle;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewCardContractItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root gets no layout params from a containing ViewGroup.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewCardContractItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_card_contract_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewCardContractItemBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing id is reported.
        int id;
        // Lookups run checkbox first, then title; if both are absent, only
        // view_card_contract_item_cb is reported, since the first break ends the search.
        missingId: {
            id = R.id.view_card_contract_item_cb;
            // The return type is inferred from the variable, so a non-CheckBox view under this id
            // throws ClassCastException instead of yielding null.
            CheckBox viewCardContractItemCb = ViewBindings.findChildViewById(rootView, id);
            if (viewCardContractItemCb == null) {
                break missingId;
            }

            // Sits between the lookups but leaves id untouched, so a later failure still reports
            // the title id.
            MaterialCardView viewCardContractItemLayout = (MaterialCardView) rootView;

            id = R.id.view_card_contract_item_title;
            TextView viewCardContractItemTitle = ViewBindings.findChildViewById(rootView, id);
            if (viewCardContractItemTitle == null) {
                break missingId;
            }

            return new ViewCardContractItemBinding((MaterialCardView) rootView,
                    viewCardContractItemCb, viewCardContractItemLayout, viewCardContractItemTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
