/*
 * Provides typed access to the view_inno_test_results_name_description layout: a result frame, a
 * show-result button, the test's date, name and title, the result's name and description, a
 * separator and the card root. bind checks eight children in declaration order and only then
 * constructs the instance; both inflate methods end in bind. No public field holds the root, which
 * is reachable only through getRoot.
 */
package com.zenterel.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.zenterel.profile.R;

/**
 * A view binding for the view_inno_test_results_name_description layout.
 */
public final class ViewInnoTestResultsNameDescriptionBinding implements ViewBinding {
    /**
     * Returned by getRoot; set from the cast root in bind.
     */
    @NonNull
    private final MaterialCardView rootView;

    /**
     * Found by id among the root's descendants as a FrameLayout.
     */
    @NonNull
    public final FrameLayout resultFrame;

    /**
     * Represents a show result button as a {@link com.google.android.material.button.MaterialButton}.
     */
    @NonNull
    public final MaterialButton showResultButton;

    /**
     * Represents a test date as a {@link android.widget.TextView}.
     */
    @NonNull
    public final TextView testDate;

    /**
     * Represents a test name as a {@link android.widget.TextView}.
     */
    @NonNull
    public final TextView testName;

    /**
     * Represents a test result description as a {@link android.widget.TextView}.
     */
    @NonNull
    public final TextView testResultDescription;

    /**
     * Represents a test result name as a {@link android.widget.TextView}.
     */
    @NonNull
    public final TextView testResultName;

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
     * Private; every view it receives has already passed a null check in bind.
     */
    private ViewInnoTestResultsNameDescriptionBinding(@NonNull MaterialCardView rootView,
            @NonNull FrameLayout resultFrame, @NonNull MaterialButton showResultButton,
            @NonNull TextView testDate, @NonNull TextView testName,
            @NonNull TextView testResultDescription, @NonNull TextView testResultName,
            @NonNull TextView testTitle, @NonNull View titleSeparator) {
        this.rootView = rootView;
        this.resultFrame = resultFrame;
        this.showResultButton = showResultButton;
        this.testDate = testDate;
        this.testName = testName;
        this.testResultDescription = testResultDescription;
        this.testResultName = testResultName;
        this.testTitle = testTitle;
        this.titleSeparator = titleSeparator;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewInnoTestResultsNameDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching; the caller adds the root later if needed.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewInnoTestResultsNameDescriptionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets parent only for layout params and is told not to attach, so root is
        // the card itself; the addView below requires a non-null parent when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.view_inno_test_results_name_description, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewInnoTestResultsNameDescriptionBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing id is reported.
        int id;
        // Eight lookups run in order from result_frame to title_separator. If result_frame and
        // show_result_button exist but test_date does not, the third break leaves id at test_date,
        // which the message then names.
        missingId: {
            id = R.id.result_frame;
            FrameLayout resultFrame = ViewBindings.findChildViewById(rootView, id);
            if (resultFrame == null) {
                break missingId;
            }

            id = R.id.show_result_button;
            // The type comes from the variable, so a view under this id that is not a
            // MaterialButton throws ClassCastException rather than being treated as missing.
            MaterialButton showResultButton = ViewBindings.findChildViewById(rootView, id);
            if (showResultButton == null) {
                break missingId;
            }

            id = R.id.test_date;
            TextView testDate = ViewBindings.findChildViewById(rootView, id);
            if (testDate == null) {
                break missingId;
            }

            id = R.id.test_name;
            TextView testName = ViewBindings.findChildViewById(rootView, id);
            if (testName == null) {
                break missingId;
            }

            id = R.id.test_result_description;
            TextView testResultDescription = ViewBindings.findChildViewById(rootView, id);
            if (testResultDescription == null) {
                break missingId;
            }

            id = R.id.test_result_name;
            TextView testResultName = ViewBindings.findChildViewById(rootView, id);
            if (testResultName == null) {
                break missingId;
            }

            id = R.id.test_title;
            TextView testTitle = ViewBindings.findChildViewById(rootView, id);
            if (testTitle == null) {
                break missingId;
            }

            id = R.id.title_separator;
            // Declared as View, so whatever widget carries this id is accepted.
            View titleSeparator = ViewBindings.findChildViewById(rootView, id);
            if (titleSeparator == null) {
                break missingId;
            }

            // The root cast happens only here, after all lookups, so missing children are reported
            // before a wrong root type is detected.
            return new ViewInnoTestResultsNameDescriptionBinding((MaterialCardView) rootView,
                    resultFrame, showResultButton, testDate, testName, testResultDescription,
                    testResultName, testTitle, titleSeparator);
        }
        // Turns the failed id into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
