/*
 * Inflates the error-and-retry layout and keeps typed references to its LinearLayout root, its
 * main call-to-action button and its title text. Both inflate overloads end in bind, which finds
 * each child by id and throws with the resource name of the first one that is absent. A binding
 * that is returned therefore has every field set.
 */
package com.zenterel.uicommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenterel.uicommon.R;
import com.zenterel.uicommon.customview.NextLoadingButton;

/**
 * A view binding class for the file {@code view_error_retry.xml}.
 */
public final class ViewErrorRetryBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Same object as rootView: bind casts the root once and passes it for both, so this field
     * names the root itself rather than a child.
     */
    @NonNull
    public final LinearLayout fgHomeJobErrorLayout;

    @NonNull
    public final NextLoadingButton mainCta;

    @NonNull
    public final TextView title;

    private ViewErrorRetryBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout fgHomeJobErrorLayout, @NonNull NextLoadingButton mainCta, @NonNull TextView title) {
        this.rootView = rootView;
        this.fgHomeJobErrorLayout = fgHomeJobErrorLayout;
        this.mainCta = mainCta;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewErrorRetryBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the view comes back detached and the caller must add getRoot() to a
        // hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewErrorRetryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so that layout params from the file's root are built for it,
        // while attaching is done by hand below. This way the returned root is the inflated view
        // and not the parent. If attachToParent is true while parent is null, addView throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.view_error_retry, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewErrorRetryBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child, reported below.
        int id;
        missingId: {
        // The root is taken by cast instead of by lookup; a root that is not a LinearLayout throws
        // ClassCastException here.
        LinearLayout fgHomeJobErrorLayout = (LinearLayout) rootView;

        id = R.id.main_cta;
        NextLoadingButton mainCta = ViewBindings.findChildViewById(rootView, id);
        if (mainCta == null) {
          break missingId;
        }

        id = R.id.title;
        TextView title = ViewBindings.findChildViewById(rootView, id);
        if (title == null) {
          break missingId;
        }

        return new ViewErrorRetryBinding((LinearLayout) rootView, fgHomeJobErrorLayout, mainCta,
            title);
        }
        // id still holds the value set before the failed lookup, so if only title is absent, the
        // message names R.id.title.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
