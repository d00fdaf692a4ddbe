/*
 * Binds the card layout for one missing-info item. Both inflate overloads inflate the layout and
 * hand its root to bind. bind casts that root to MaterialCardView and looks up the shortlist child
 * view by id. The resulting binding holds the root card twice, once as getRoot and once as
 * viewCardMissingInfoItemLayout. A missing child view makes bind throw a NullPointerException that
 * names the resource.
 */
package com.zenterel.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.zenterel.home.R;
import com.zenterel.home.shortlist.MissingInfoShortlistView;

public final class ViewCardMissingInfosItemBinding implements ViewBinding {
    @NonNull
    private final MaterialCardView rootView;

    @NonNull
    public final MaterialCardView viewCardMissingInfoItemLayout;

    @NonNull
    public final MissingInfoShortlistView viewCardMissingInfoView;

    private ViewCardMissingInfosItemBinding(@NonNull MaterialCardView materialCardView, @NonNull MaterialCardView materialCardView2, @NonNull MissingInfoShortlistView missingInfoShortlistView) {
        this.rootView = materialCardView;
        // bind passes the same card for both parameters, so this field and rootView always hold
        // the same instance.
        this.viewCardMissingInfoItemLayout = materialCardView2;
        this.viewCardMissingInfoView = missingInfoShortlistView;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ViewCardMissingInfosItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ViewCardMissingInfosItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent is passed with attach set to false, so it only supplies layout params and
        // attaching is done explicitly below. When attachToParent is true, viewGroup must not be
        // null, because addView is called on it.
        View inflate = layoutInflater.inflate(R.layout.view_card_missing_infos_item, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static ViewCardMissingInfosItemBinding bind(@NonNull View view) {
        // This cast assumes the layout's root element is a MaterialCardView; any other root type
        // throws ClassCastException.
        MaterialCardView materialCardView = (MaterialCardView) view;
        int id = R.id.view_card_missing_info_view;
        MissingInfoShortlistView missingInfoShortlistView = (MissingInfoShortlistView) ViewBindings.findChildViewById(view, id);
        if (missingInfoShortlistView != null) {
            return new ViewCardMissingInfosItemBinding(materialCardView, materialCardView, missingInfoShortlistView);
        }
        // getResourceName turns the numeric id into its package:type/entry name, so the error
        // message identifies the missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
