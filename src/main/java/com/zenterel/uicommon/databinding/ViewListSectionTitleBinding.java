/*
 * Binds the section title layout, a ConstraintLayout root holding one required TextView. Inflation
 * goes through bind, which throws with the missing id's name when the title child cannot be found.
 */
package com.zenterel.uicommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenterel.uicommon.R;

/**
 * A view binding class for the file {@code view_list_section_title.xml}.
 */
public final class ViewListSectionTitleBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView title;

    private ViewListSectionTitleBinding(@NonNull ConstraintLayout rootView, @NonNull TextView title) {
        this.rootView = rootView;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewListSectionTitleBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the view is returned detached and no layout params are resolved
        // against a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewListSectionTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false in this call, and the view is added by hand afterwards, so the
        // binding's root stays the inflated view rather than the parent. Passing attachToParent
        // true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.view_list_section_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewListSectionTitleBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child, reported below.
        int id;
        missingId: {
        id = R.id.title;
        TextView title = ViewBindings.findChildViewById(rootView, id);
        if (title == null) {
          break missingId;
        }

        // The cast assumes a ConstraintLayout root; any other root type throws ClassCastException.
        return new ViewListSectionTitleBinding((ConstraintLayout) rootView, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
