/*
 * Binds a simple snackbar layout, a left action icon, an action text and a message text, inflated
 * into a container the caller supplies. inflate attaches the content to that parent and binds the
 * parent, so getRoot returns the container. bind looks up the three AppCompat views in order and
 * throws with the first missing id's name.
 */
package com.zenterel.uicommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenterel.uicommon.R;

import java.util.Objects;

/**
 * A view binding class for the file {@code view_snackbar_simple.xml}.
 */
public final class ViewSnackbarSimpleBinding implements ViewBinding {
    /**
     * The container the snackbar content was attached to, or the view given to bind.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final AppCompatImageView imActionLeft;

    @NonNull
    public final AppCompatTextView tvAction;

    @NonNull
    public final AppCompatTextView tvMessage;

    private ViewSnackbarSimpleBinding(@NonNull View rootView,
                                      @NonNull AppCompatImageView imActionLeft,
                                      @NonNull AppCompatTextView tvAction,
                                      @NonNull AppCompatTextView tvMessage) {
        this.rootView = rootView;
        this.imActionLeft = imActionLeft;
        this.tvAction = tvAction;
        this.tvMessage = tvMessage;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewSnackbarSimpleBinding inflate(@NonNull LayoutInflater inflater,
                                                    @NonNull ViewGroup parent) {
        // Requires a parent, because the layout's content is attached to it and the children are
        // then found beneath it.
        Objects.requireNonNull(parent, "parent");
        // The two-argument inflate attaches the content to the non-null parent.
        inflater.inflate(R.layout.view_snackbar_simple, parent);
        return bind(parent);
    }

    @NonNull
    public static ViewSnackbarSimpleBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child, reported below.
        int id;
        missingId: {
            // The order is icon, action text, then message; the first absent view ends the search
            // and the later ones are never checked.
            id = R.id.im_action_left;
            AppCompatImageView imActionLeft = ViewBindings.findChildViewById(rootView, id);
            if (imActionLeft == null) {
                break missingId;
            }

            id = R.id.tv_action;
            AppCompatTextView tvAction = ViewBindings.findChildViewById(rootView, id);
            if (tvAction == null) {
                break missingId;
            }

            id = R.id.tv_message;
            AppCompatTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvMessage == null) {
                break missingId;
            }

            // The lookups return the AppCompat types directly, with no cast in this method, so
            // every field is already typed.
            return new ViewSnackbarSimpleBinding(rootView, imActionLeft, tvAction, tvMessage);
        }
        // If only the message is missing, id is R.id.tv_message here and the exception names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
