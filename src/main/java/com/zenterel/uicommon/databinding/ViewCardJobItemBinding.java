/*
 * Wraps a job card layout whose MaterialCardView root holds fifteen child views: text fields,
 * icons, a separator and a save image. Both inflate overloads end in bind, which looks up each
 * child by id in the order the fields are declared, stops at the first missing one and throws an
 * error naming it. viewCardJobItemLayout is the root itself, so the card is reachable both through
 * that field and through getRoot.
 */
package com.zenterel.uicommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.zenterel.uicommon.R;

/**
 * A view binding class for the layout resource {@code view_card_job_item}.
 */
public final class ViewCardJobItemBinding implements ViewBinding {
    /**
     * Set from the same view as viewCardJobItemLayout, so the two always refer to one object.
     */
    private final MaterialCardView rootView;

    /**
     * The separator line of the item.
     */
    public final View separator;

    /**
     * The simple application icon.
     */
    public final ImageView simpleApplicationIv;

    /**
     * The simple application text.
     */
    public final TextView simpleApplicationTv;

    /**
     * The apply type tag text.
     */
    public final TextView viewCardJobApplyTypeTagTv;

    /**
     * The text of the job item with the name of the company.
     */
    public final TextView viewCardJobCompanyTv;

    /**
     * The exclusivity icon.
     */
    public final ImageView viewCardJobExclusivityIv;

    /**
     * The exclusivity text.
     */
    public final TextView viewCardJobExclusivityTv;

    /**
     * The text of the job item with extra information on the job.
     */
    public final TextView viewCardJobExtraInfoTv;

    /**
     * The job item card, the root of the layout.
     */
    public final MaterialCardView viewCardJobItemLayout;

    /**
     * The icon indicating the match status of a job.
     */
    public final ImageView viewCardJobIvMatching;

    /**
     * The logo of the company.
     */
    public final ImageView viewCardJobLogoIv;

    /**
     * The text of the job item with the position of the job.
     */
    public final TextView viewCardJobPositionTv;

    /**
     * The save icon of the job item.
     */
    public final ImageView viewCardJobSaveLayout;

    /**
     * The text of the job item with the title of the job.
     */
    public final TextView viewCardJobTitle;

    /**
     * The text indicating the match status of the job.
     */
    public final TextView viewCardJobTvMatching;

    /**
     * The text of the job item with the publication time.
     */
    public final TextView viewCardJobTvPublicationTime;

    /**
     * Private, so bind is the only way a holder is created, and bind calls it only after every
     * child lookup has returned a non-null view.
     */
    private ViewCardJobItemBinding(MaterialCardView rootView, View separator,
        ImageView simpleApplicationIv, TextView simpleApplicationTv,
        TextView viewCardJobApplyTypeTagTv, TextView viewCardJobCompanyTv,
        ImageView viewCardJobExclusivityIv, TextView viewCardJobExclusivityTv,
        TextView viewCardJobExtraInfoTv, MaterialCardView viewCardJobItemLayout,
        ImageView viewCardJobIvMatching, ImageView viewCardJobLogoIv,
        TextView viewCardJobPositionTv, ImageView viewCardJobSaveLayout,
        TextView viewCardJobTitle, TextView viewCardJobTvMatching,
        TextView viewCardJobTvPublicationTime) {
        // The parameter order must match bind's call exactly: many neighbouring parameters share a
        // type (TextView, ImageView), so a swap would still compile but bind the wrong views.
        this.rootView = rootView;
        this.separator = separator;
        this.simpleApplicationIv = simpleApplicationIv;
        this.simpleApplicationTv = simpleApplicationTv;
        this.viewCardJobApplyTypeTagTv = viewCardJobApplyTypeTagTv;
        this.viewCardJobCompanyTv = viewCardJobCompanyTv;
        this.viewCardJobExclusivityIv = viewCardJobExclusivityIv;
        this.viewCardJobExclusivityTv = viewCardJobExclusivityTv;
        this.viewCardJobExtraInfoTv = viewCardJobExtraInfoTv;
        this.viewCardJobItemLayout = viewCardJobItemLayout;
        this.viewCardJobIvMatching = viewCardJobIvMatching;
        this.viewCardJobLogoIv = viewCardJobLogoIv;
        this.viewCardJobPositionTv = viewCardJobPositionTv;
        this.viewCardJobSaveLayout = viewCardJobSaveLayout;
        this.viewCardJobTitle = viewCardJobTitle;
        this.viewCardJobTvMatching = viewCardJobTvMatching;
        this.viewCardJobTvPublicationTime = viewCardJobTvPublicationTime;
    }

    /**
     * Returns the MaterialCardView given to bind, typed more narrowly than the View the
     * ViewBinding interface declares.
     */
    @Override
    public MaterialCardView getRoot() {
        return rootView;
    }

    public static ViewCardJobItemBinding inflate(LayoutInflater inflater) {
        // With a null parent the root gets no layout params from a parent and is never attached.
        return inflate(inflater, null, false);
    }

    public static ViewCardJobItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
        boolean attachToParent) {
        // Passing parent lets the inflater derive layout params while the returned view stays the
        // card itself; addView below does the attaching and needs a non-null parent.
        View root = inflater.inflate(R.layout.view_card_job_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ViewCardJobItemBinding bind(View rootView) {
        int id;
        // Labelled block: each failed lookup breaks out with id holding the id just tried, so only
        // the first missing view in this sequence is reported even if several are absent.
        missingId: {
            id = R.id.separator;
            // separator is looked up as a plain View, so a widget of any type with this id
            // satisfies it.
            View separator = ViewBindings.findChildViewById(rootView, id);
            if (separator == null) {
                break missingId;
            }

            id = R.id.simple_application_iv;
            // findChildViewById returns a generic type that is cast on assignment, so a view with
            // this id that is not an ImageView fails with ClassCastException here rather than with
            // the missing-id error.
            ImageView simpleApplicationIv = ViewBindings.findChildViewById(rootView, id);
            if (simpleApplicationIv == null) {
                break missingId;
            }

            id = R.id.simple_application_tv;
            TextView simpleApplicationTv = ViewBindings.findChildViewById(rootView, id);
            if (simpleApplicationTv == null) {
                break missingId;
            }

            id = R.id.view_card_job_apply_type_tag_tv;
            TextView viewCardJobApplyTypeTagTv = ViewBindings.findChildViewById(rootView, id);
            if (viewCardJobApplyTypeTagTv == null) {
                break missingId;
            }

            id = R.id.view_card_job_company_tv;
            TextView viewCardJobCompanyTv = ViewBindings.findChildViewById(rootView, id);
            if (viewCardJobCompanyTv == null) {
                break missingId;
            }

            id = R.id.view_card_job_exclusivity_iv;
            ImageView viewCardJobExclusivityIv = ViewBindings.findChildViewById(rootView, id);
            if (viewCardJobExclusivityIv == null) {
                break missingId;
            }

            id = R.id.view_card_job_exclusivity_tv;
            TextView viewCardJobExclusivityTv = ViewBindings.findChildViewById(rootView, id);
            if (viewCardJobExclusivityTv == null) {
                break missingId;
            }

            id = R.id.view_card_job_extra_info_tv;
            TextView viewCardJobExtraInfoTv = ViewBindings.findChildViewById(rootView, id);
            if (viewCardJobExtraInfoTv == null) {
                break missingId;
            }

            // The root is cast between lookups, so a root that is not a MaterialCardView throws
            // ClassCastException only after the first eight children are found.
            MaterialCardView viewCardJobItemLayout = (MaterialCardView) rootView;

            id = R.id.view_card_job_iv_matching;
            ImageView viewCardJobIvMatching = ViewBindings.findChildViewById(rootView, id);
            if (viewCardJobIvMatching == null) {
                break missingId;
            }

            id = R.id.view_card_job_logo_iv;
            ImageView viewCardJobLogoIv = ViewBindings.findChildViewById(rootView, id);
            if (viewCardJobLogoIv == null) {
                break missingId;
            }

            id = R.id.view_card_job_position_tv;
            TextView viewCardJobPositionTv = ViewBindings.findChildViewById(rootView, id);
            if (viewCardJobPositionTv == null) {
                break missingId;
            }

            id = R.id.view_card_job_save_layout;
            ImageView viewCardJobSaveLayout = ViewBindings.findChildViewById(rootView, id);
            if (viewCardJobSaveLayout == null) {
                break missingId;
            }

            id = R.id.view_card_job_title;
            TextView viewCardJobTitle = ViewBindings.findChildViewById(rootView, id);
            if (viewCardJobTitle == null) {
                break missingId;
            }

            id = R.id.view_card_job_tv_matching;
            TextView viewCardJobTvMatching = ViewBindings.findChildViewById(rootView, id);
            if (viewCardJobTvMatching == null) {
                break missingId;
            }

            id = R.id.view_card_job_tv_publication_time;
            TextView viewCardJobTvPublicationTime = ViewBindings.findChildViewById(rootView, id);
            if (viewCardJobTvPublicationTime == null) {
                break missingId;
            }

            // All fifteen lookups succeeded; the root appears twice in this call, once as rootView
            // and once as viewCardJobItemLayout.
            return new ViewCardJobItemBinding((MaterialCardView) rootView, separator,
                simpleApplicationIv, simpleApplicationTv, viewCardJobApplyTypeTagTv,
                viewCardJobCompanyTv, viewCardJobExclusivityIv, viewCardJobExclusivityTv,
                viewCardJobExtraInfoTv, viewCardJobItemLayout, viewCardJobIvMatching,
                viewCardJobLogoIv, viewCardJobPositionTv, viewCardJobSaveLayout, viewCardJobTitle,
                viewCardJobTvMatching, viewCardJobTvPublicationTime);
        }
        // Example: a layout lacking both the logo and the title reports only the logo, since
        // view_card_job_logo_iv is tried first; the message then ends in id/view_card_job_logo_iv.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
