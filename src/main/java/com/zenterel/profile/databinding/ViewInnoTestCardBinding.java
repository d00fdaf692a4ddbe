/*
 * Exposes the views of the view_inno_test_card layout: a content container, the test's image,
 * name, title, description and duration texts, a separator view and the card root. The inflate
 * methods build the tree and pass its root to bind, which checks seven children in a fixed order
 * before calling the private constructor. testCardLayout is the root card, so it and getRoot
 * return the same object.
 */
package com.zenterel.profile.databinding;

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

import com.google.android.material.card.MaterialCardView;
import com.zenterel.profile.R;

/**
 * A view binding for the view_inno_test_card layout.
 */
public final class ViewInnoTestCardBinding implements ViewBinding {
    @NonNull
    private final MaterialCardView rootView;

    /**
     * Found by id inside the card; it is a child container, not the root.
     */
    @NonNull
    public final ConstraintLayout mainContent;

    /**
     * Assigned from the root cast in bind, not from an id lookup.
     */
    @NonNull
    public final MaterialCardView testCardLayout;

    /**
     * Represents a test description as a {@link android.widget.TextView}.
     */
    @NonNull
    public final TextView testDescription;

    /**
     * Represents a test duration as a {@link android.widget.TextView}.
     */
    @NonNull
    public final TextView testDuration;

    @NonNull
    public final ImageView testImage;

    /**
     * Represents a test name as a {@link android.widget.TextView}.
     */
    @NonNull
    public final TextView testName;

    /**
     * Represents a test title as a {@link android.widget.TextView}.
     */
    @NonNull
    public final TextView testTitle;

    /**
     * Represents a title separator as a {@link android.view.View}.
     */
    @NonNull
    public final View titleSeparator;

    /**
     * Private; instances exist only after bind has found every required child.
     */
    private ViewInnoTestCardBinding(@NonNull MaterialCardView rootView,
            @NonNull ConstraintLayout mainContent, @NonNull MaterialCardView testCardLayout,
            @NonNull TextView testDescription, @NonNull TextView testDuration,
            @NonNull ImageView testImage, @NonNull TextView testName, @NonNull TextView testTitle,
            @NonNull View titleSeparator) {
        this.rootView = rootView;
        this.mainContent = mainContent;
        this.testCardLayout = testCardLayout;
        this.testDescription = testDescription;
        this.testDuration = testDuration;
        this.testImage = testImage;
        this.testName = testName;
        this.testTitle = testTitle;
        this.titleSeparator = titleSeparator;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewInnoTestCardBinding inflate(@NonNull LayoutInflater inflater) {
        // Parentless inflation: the root's layout params are not generated from any ViewGroup.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewInnoTestCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater from attaching, so root is the card and not the parent; the
        // explicit addView then needs parent to be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.view_inno_test_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewInnoTestCardBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing id is reported.
        int id;
        // Checks run main_content, test_description, test_duration, test_image, test_name,
        // test_title, title_separator. With the first two present and test_duration missing, the
        // third check breaks and the message names test_duration.
        missingId: {
            id = R.id.main_content;
            ConstraintLayout mainContent = ViewBindings.findChildViewById(rootView, id);
            if (mainContent == null) {
                break missingId;
            }

            // Placed after the first lookup, so a missing main_content is reported before a wrong
            // root type could raise ClassCastException.
            MaterialCardView testCardLayout = (MaterialCardView) rootView;

            id = R.id.test_description;
            TextView testDescription = ViewBindings.findChildViewById(rootView, id);
            if (testDescription == null) {
                break missingId;
            }

            id = R.id.test_duration;
            TextView testDuration = ViewBindings.findChildViewById(rootView, id);
            if (testDuration == null) {
                break missingId;
            }

            id = R.id.test_image;
            ImageView testImage = ViewBindings.findChildViewById(rootView, id);
            if (testImage == null) {
                break missingId;
            }

            id = R.id.test_name;
            TextView testName = ViewBindings.findChildViewById(rootView, id);
            if (testName == null) {
                break missingId;
            }

            id = R.id.test_title;
            TextView testTitle = ViewBindings.findChildViewById(rootView, id);
            if (testTitle == null) {
                break missingId;
            }

            id = R.id.title_separator;
            // Typed as plain View, so any widget class under this id is accepted.
            View titleSeparator = ViewBindings.findChildViewById(rootView, id);
            if (titleSeparator == null) {
                break missingId;
            }

            return new ViewInnoTestCardBinding((MaterialCardView) rootView, mainContent,
                    testCardLayout, testDescription, testDuration, testImage, testName, testTitle,
                    titleSeparator);
        }
        // Converts the failed id into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
