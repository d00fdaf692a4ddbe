/*
 * Maps the view_inno_test_results_percent layout to typed fields: a RecyclerView for results, a
 * show-result button, the test's date, name and title texts, a separator and the card root. Both
 * inflate methods produce the tree and hand it to bind, which looks up six children in a fixed
 * order and constructs the instance only when all are found. The root is reachable only through
 * getRoot.
 */
package com.zenterel.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.zenterel.profile.R;

/**
 * A view binding for the view_inno_test_results_percent layout.
 */
public final class ViewInnoTestResultsPercentBinding implements ViewBinding {
    /**
     * Set from the root cast in bind; getRoot returns it.
     */
    @NonNull
    private final MaterialCardView rootView;

    /**
     * Represents a result rv as a {@link androidx.recyclerview.widget.RecyclerView}.
     */
    @NonNull
    public final RecyclerView resultRv;

    /**
     * Located by the show_result_button id as a MaterialButton.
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
     * Private; reached only from bind after every lookup succeeded.
     */
    private ViewInnoTestResultsPercentBinding(@NonNull MaterialCardView rootView,
            @NonNull RecyclerView resultRv, @NonNull MaterialButton showResultButton,
            @NonNull TextView testDate, @NonNull TextView testName, @NonNull TextView testTitle,
            @NonNull View titleSeparator) {
        this.rootView = rootView;
        this.resultRv = resultRv;
        this.showResultButton = showResultButton;
        this.testDate = testDate;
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
    public static ViewInnoTestResultsPercentBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the root gets no parent-derived layout params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewInnoTestResultsPercentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Not attached by the inflater, so root is the card; when attachToParent is true the
        // explicit addView needs a non-null parent.
        View root = inflater.inflate(R.layout.view_inno_test_results_percent, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewInnoTestResultsPercentBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing id is reported.
        int id;
        // Checks run result_rv, show_result_button, test_date, test_name, test_title,
        // title_separator. When both test_name and test_title are absent, only test_name is
        // reported because its break ends the block.
        missingId: {
            id = R.id.result_rv;
            RecyclerView resultRv = ViewBindings.findChildViewById(rootView, id);
            if (resultRv == null) {
                break missingId;
            }

            id = R.id.show_result_button;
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

            id = R.id.test_title;
            TextView testTitle = ViewBindings.findChildViewById(rootView, id);
            if (testTitle == null) {
                break missingId;
            }

            id = R.id.title_separator;
            // Typed as View, so any widget with this id satisfies the check.
            View titleSeparator = ViewBindings.findChildViewById(rootView, id);
            if (titleSeparator == null) {
                break missingId;
            }

            // The root cast comes last, after all child lookups; a wrong root type surfaces as
            // ClassCastException here.
            return new ViewInnoTestResultsPercentBinding((MaterialCardView) rootView, resultRv,
                    showResultButton, testDate, testName, testTitle, titleSeparator);
        }
        // Looks up the resource name of the failed id for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
