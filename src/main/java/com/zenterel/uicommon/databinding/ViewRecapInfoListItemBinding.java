/*
 * Binds a recap info list row, a content text and a title text inflated directly into a container
 * the caller supplies. inflate attaches the content to the parent and binds that parent, so the
 * container is the root. bind resolves the content text and then the title, and throws with the
 * first missing id's name.
 */
package com.zenterel.uicommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenterel.uicommon.R;

import java.util.Objects;

/**
 * A view binding class for the file {@code view_recap_info_list_item.xml}.
 */
public final class ViewRecapInfoListItemBinding implements ViewBinding {
    /**
     * The container holding the row's children, or the view passed to bind.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView viewRecapInfoListItemTvContent;

    @NonNull
    public final TextView viewRecapInfoListItemTvTitle;

    private ViewRecapInfoListItemBinding(@NonNull View rootView,
                                         @NonNull TextView viewRecapInfoListItemTvContent,
                                         @NonNull TextView viewRecapInfoListItemTvTitle) {
        this.rootView = rootView;
        this.viewRecapInfoListItemTvContent = viewRecapInfoListItemTvContent;
        this.viewRecapInfoListItemTvTitle = viewRecapInfoListItemTvTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewRecapInfoListItemBinding inflate(@NonNull LayoutInflater inflater,
                                                       @NonNull ViewGroup parent) {
        // A null parent is refused, since the content can only be attached to and found under a
        // real container.
        Objects.requireNonNull(parent, "parent");
        // A non-null root in the two-argument inflate attaches the row's content to parent
        // immediately.
        inflater.inflate(R.layout.view_recap_info_list_item, parent);
        // The children are searched beneath parent; the inflated view returned above is not used.
        return bind(parent);
    }

    @NonNull
    public static ViewRecapInfoListItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child, reported below.
        int id;
        missingId: {
            // The content text is checked before the title, so if both are missing the message
            // names the content id.
            id = R.id.view_recap_info_list_item_tv_content;
            TextView viewRecapInfoListItemTvContent = ViewBindings.findChildViewById(rootView, id);
            if (viewRecapInfoListItemTvContent == null) {
                break missingId;
            }

            id = R.id.view_recap_info_list_item_tv_title;
            TextView viewRecapInfoListItemTvTitle = ViewBindings.findChildViewById(rootView, id);
            if (viewRecapInfoListItemTvTitle == null) {
                break missingId;
            }

            return new ViewRecapInfoListItemBinding(rootView, viewRecapInfoListItemTvContent,
                    viewRecapInfoListItemTvTitle);
        }
        // getResourceName gives the full resource name of the id that failed, which makes the
        // exception message readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
