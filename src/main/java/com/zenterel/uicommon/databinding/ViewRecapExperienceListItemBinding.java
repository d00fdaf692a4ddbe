/*
 * Binds one experience list item: a ConstraintLayout root holding five text views and a logo
 * image. Inflation goes through bind, which looks up the six children in a fixed order and stops
 * at the first absent one. That child's resource name is then reported in a NullPointerException,
 * so a binding is returned only when all six views exist.
 */
package com.zenterel.uicommon.databinding;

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

import com.zenterel.uicommon.R;

/**
 * A view binding class for the file {@code view_recap_experience_list_item.xml}.
 */
public final class ViewRecapExperienceListItemBinding implements ViewBinding {
    /**
     * The inflated ConstraintLayout, returned unchanged by getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView experienceCompanyTv;

    @NonNull
    public final TextView experienceDuration;

    @NonNull
    public final TextView experienceLocation;

    @NonNull
    public final ImageView experienceLogoIv;

    @NonNull
    public final TextView experiencePositionTv;

    @NonNull
    public final TextView experienceTitle;

    private ViewRecapExperienceListItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView experienceCompanyTv, @NonNull TextView experienceDuration, @NonNull TextView experienceLocation, @NonNull ImageView experienceLogoIv, @NonNull TextView experiencePositionTv, @NonNull TextView experienceTitle) {
        this.rootView = rootView;
        this.experienceCompanyTv = experienceCompanyTv;
        this.experienceDuration = experienceDuration;
        this.experienceLocation = experienceLocation;
        this.experienceLogoIv = experienceLogoIv;
        this.experiencePositionTv = experiencePositionTv;
        this.experienceTitle = experienceTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewRecapExperienceListItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent or attachment; suits callers that place the view themselves.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewRecapExperienceListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params; attaching happens below, which keeps the
        // inflated item, not the parent, as the root. A true attachToParent with a null parent
        // throws at addView.
        View root = inflater.inflate(R.layout.view_recap_experience_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewRecapExperienceListItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child, reported below.
        int id;
        missingId: {
        // Lookups run in alphabetical field order: company, duration, location, logo, position,
        // title. Once one fails, the later views are not checked, so if both location and title
        // are absent, only location is reported.
        id = R.id.experience_company_tv;
        TextView experienceCompanyTv = ViewBindings.findChildViewById(rootView, id);
        if (experienceCompanyTv == null) {
          break missingId;
        }

        id = R.id.experience_duration;
        TextView experienceDuration = ViewBindings.findChildViewById(rootView, id);
        if (experienceDuration == null) {
          break missingId;
        }

        id = R.id.experience_location;
        TextView experienceLocation = ViewBindings.findChildViewById(rootView, id);
        if (experienceLocation == null) {
          break missingId;
        }

        id = R.id.experience_logo_iv;
        ImageView experienceLogoIv = ViewBindings.findChildViewById(rootView, id);
        if (experienceLogoIv == null) {
          break missingId;
        }

        id = R.id.experience_position_tv;
        TextView experiencePositionTv = ViewBindings.findChildViewById(rootView, id);
        if (experiencePositionTv == null) {
          break missingId;
        }

        id = R.id.experience_title;
        TextView experienceTitle = ViewBindings.findChildViewById(rootView, id);
        if (experienceTitle == null) {
          break missingId;
        }

        // The root is cast rather than looked up; if it is not a ConstraintLayout, this throws
        // ClassCastException even when every child was found.
        return new ViewRecapExperienceListItemBinding((ConstraintLayout) rootView,
            experienceCompanyTv, experienceDuration, experienceLocation, experienceLogoIv,
            experiencePositionTv, experienceTitle);
        }
        // id holds the last id assigned, which is the one whose lookup returned null; if the logo
        // is missing, the message names R.id.experience_logo_iv.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
