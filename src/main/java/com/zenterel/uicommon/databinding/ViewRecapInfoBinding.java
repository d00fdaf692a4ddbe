/*
 * Binds the recap info block: a ConstraintLayout root with a title text, an edit text and a
 * LinearLayout list container. Inflation ends in bind, which resolves these three children in
 * order and throws with the first missing id's name. The returned binding gives callers direct
 * access to the list container for adding rows.
 */
package com.zenterel.uicommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenterel.uicommon.R;

/**
 * A view binding class for the file {@code view_recap_info.xml}.
 */
public final class ViewRecapInfoBinding implements ViewBinding {
    /**
     * The inflated ConstraintLayout that getRoot returns.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView viewRecapInfoTvEdit;

    @NonNull
    public final TextView viewRecapInfoTvTitle;

    /**
     * A LinearLayout looked up under the id R.id.view_topic_redirection_ll_list_info, which this
     * layout must contain.
     */
    @NonNull
    public final LinearLayout viewTopicRedirectionLlListInfo;

    private ViewRecapInfoBinding(@NonNull ConstraintLayout rootView, @NonNull TextView viewRecapInfoTvEdit, @NonNull TextView viewRecapInfoTvTitle, @NonNull LinearLayout viewTopicRedirectionLlListInfo) {
        this.rootView = rootView;
        this.viewRecapInfoTvEdit = viewRecapInfoTvEdit;
        this.viewRecapInfoTvTitle = viewRecapInfoTvTitle;
        this.viewTopicRedirectionLlListInfo = viewTopicRedirectionLlListInfo;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewRecapInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // The no-parent form returns a detached view with no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewRecapInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is passed as false so that the inflated view stays the root; attachment is done
        // separately only when requested, and it needs a non-null parent.
        View root = inflater.inflate(R.layout.view_recap_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewRecapInfoBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child, reported below.
        int id;
        missingId: {
        // The edit text is checked first, then the title, then the list container; the first
        // absent view ends the search.
        id = R.id.view_recap_info_tv_edit;
        TextView viewRecapInfoTvEdit = ViewBindings.findChildViewById(rootView, id);
        if (viewRecapInfoTvEdit == null) {
          break missingId;
        }

        id = R.id.view_recap_info_tv_title;
        TextView viewRecapInfoTvTitle = ViewBindings.findChildViewById(rootView, id);
        if (viewRecapInfoTvTitle == null) {
          break missingId;
        }

        id = R.id.view_topic_redirection_ll_list_info;
        LinearLayout viewTopicRedirectionLlListInfo = ViewBindings.findChildViewById(rootView, id);
        if (viewTopicRedirectionLlListInfo == null) {
          break missingId;
        }

        // The ConstraintLayout cast happens only after all three children are found, so a wrong
        // root type surfaces as ClassCastException.
        return new ViewRecapInfoBinding((ConstraintLayout) rootView, viewRecapInfoTvEdit,
            viewRecapInfoTvTitle, viewTopicRedirectionLlListInfo);
        }
        // For example, if only the list container is missing, id is
        // R.id.view_topic_redirection_ll_list_info when this runs.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
