/*
 * Binds the missing-info shortlist layout, which has three CardViews and three TextViews. inflate
 * always inflates the layout into a required parent and then binds that parent, so getRoot returns
 * the caller's ViewGroup rather than a new view. bind searches the given view's subtree for the
 * six children in a fixed order. It builds the binding only if every lookup succeeds. Otherwise it
 * stops at the first child it cannot find and throws a NullPointerException naming that id.
 */
package com.zenterel.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenterel.home.R;

import java.util.Objects;

public final class ViewMissingInfoShortlistBinding implements ViewBinding {
    @NonNull
    public final CardView viewMissingInfoShortlistCvResume;

    @NonNull
    public final CardView viewMissingInfoShortlistJobCriteria;

    @NonNull
    public final CardView viewMissingInfoShortlistLanguages;

    @NonNull
    public final TextView viewMissingInfoShortlistTvBody;

    @NonNull
    public final TextView viewMissingInfoShortlistTvMessage;

    @NonNull
    public final TextView viewMissingInfoShortlistTvTitle;

    @NonNull
    private final View rootView;

    /**
     * Parameter order matters: bind passes the body, message and title TextViews in that order,
     * and they map to the fields by position.
     */
    private ViewMissingInfoShortlistBinding(@NonNull View view, @NonNull CardView cardView, @NonNull CardView cardView2, @NonNull CardView cardView3, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3) {
        this.rootView = view;
        this.viewMissingInfoShortlistCvResume = cardView;
        this.viewMissingInfoShortlistJobCriteria = cardView2;
        this.viewMissingInfoShortlistLanguages = cardView3;
        this.viewMissingInfoShortlistTvBody = textView;
        this.viewMissingInfoShortlistTvMessage = textView2;
        this.viewMissingInfoShortlistTvTitle = textView3;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ViewMissingInfoShortlistBinding inflate(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        // The parent cannot be null, because the two-argument inflate attaches the layout's
        // content directly into it.
        Objects.requireNonNull(viewGroup, "parent");
        layoutInflater.inflate(R.layout.view_missing_info_shortlist, viewGroup);
        // The parent itself is bound, so the lookups also cover any children the parent already
        // held before inflation.
        return bind(viewGroup);
    }

    @NonNull
    public static ViewMissingInfoShortlistBinding bind(@NonNull View view) {
        // id is reassigned before each lookup, so at the throw it holds the first id not found.
        // For example, if resume and job criteria resolve but languages does not, the message
        // names the languages id.
        int id = R.id.view_missing_info_shortlist_cv_resume;
        CardView cardView = (CardView) ViewBindings.findChildViewById(view, id);
        if (cardView != null) {
            id = R.id.view_missing_info_shortlist_job_criteria;
            CardView cardView2 = (CardView) ViewBindings.findChildViewById(view, id);
            if (cardView2 != null) {
                id = R.id.view_missing_info_shortlist_languages;
                CardView cardView3 = (CardView) ViewBindings.findChildViewById(view, id);
                if (cardView3 != null) {
                    id = R.id.view_missing_info_shortlist_tv_body;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                    if (textView != null) {
                        id = R.id.view_missing_info_shortlist_tv_message;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                        if (textView2 != null) {
                            id = R.id.view_missing_info_shortlist_tv_title;
                            TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                            if (textView3 != null) {
                                // This is reached only when all six lookups returned non-null
                                // views.
                                return new ViewMissingInfoShortlistBinding(view, cardView, cardView2, cardView3, textView, textView2, textView3);
                            }
                        }
                    }
                }
            }
        }
        // Any failed lookup falls through the nested ifs to here, skipping the remaining lookups.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
