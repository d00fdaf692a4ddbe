/*
 * Wraps a date-range display: a ConstraintLayout root with three TextViews for the start date and
 * three for the end date. bind casts the root first, then finds the six texts by id, all end-date
 * views before the start-date views, throwing with the name of the first missing id. The inflate
 * overloads build the layout and end in bind, and dateDisplayView is the root itself.
 */
package com.zenterel.uicommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenterel.uicommon.R;

/**
 * A view binding class for the layout resource {@code view_custom_date_display}.
 */
public final class ViewCustomDateDisplayBinding implements ViewBinding {
    /**
     * Shared with dateDisplayView; both are set from the one view given to bind and returned by
     * getRoot.
     */
    private final ConstraintLayout rootView;

    /**
     * The date display container.
     */
    public final ConstraintLayout dateDisplayView;

    /**
     * The text displaying the ending date month.
     */
    public final TextView endDateMonth;

    /**
     * The text displaying the ending date month day.
     */
    public final TextView endDateMonthDay;

    /**
     * The text displaying the ending date week day.
     */
    public final TextView endDateWeekDay;

    /**
     * The text displaying the starting date month.
     */
    public final TextView startDateMonth;

    /**
     * The text displaying the starting date month day.
     */
    public final TextView startDateMonthDay;

    /**
     * The text displaying the starting date week day.
     */
    public final TextView startDateWeekDay;

    /**
     * Six TextView parameters follow one another, so the order here and in bind's call must match;
     * a swap still compiles and would put, for example, the start month into endDateMonth.
     */
    private ViewCustomDateDisplayBinding(ConstraintLayout rootView,
        ConstraintLayout dateDisplayView, TextView endDateMonth, TextView endDateMonthDay,
        TextView endDateWeekDay, TextView startDateMonth, TextView startDateMonthDay,
        TextView startDateWeekDay) {
        this.rootView = rootView;
        this.dateDisplayView = dateDisplayView;
        this.endDateMonth = endDateMonth;
        this.endDateMonthDay = endDateMonthDay;
        this.endDateWeekDay = endDateWeekDay;
        this.startDateMonth = startDateMonth;
        this.startDateMonthDay = startDateMonthDay;
        this.startDateWeekDay = startDateWeekDay;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ViewCustomDateDisplayBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ViewCustomDateDisplayBinding inflate(LayoutInflater inflater, ViewGroup parent,
        boolean attachToParent) {
        // Inflating without attaching keeps root as the layout's own ConstraintLayout; addView
        // below attaches it when asked and needs a non-null parent.
        View root = inflater.inflate(R.layout.view_custom_date_display, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ViewCustomDateDisplayBinding bind(View rootView) {
        int id;
        missingId: {
            // The cast comes before any lookup, so a root of another type fails here with
            // ClassCastException before any missing id could be reported.
            ConstraintLayout dateDisplayView = (ConstraintLayout) rootView;

            // End-date views are looked up before start-date views, so a layout lacking both
            // end_date_month and start_date_month reports end_date_month.
            id = R.id.end_date_month;
            TextView endDateMonth = ViewBindings.findChildViewById(rootView, id);
            if (endDateMonth == null) {
                break missingId;
            }

            id = R.id.end_date_month_day;
            TextView endDateMonthDay = ViewBindings.findChildViewById(rootView, id);
            if (endDateMonthDay == null) {
                break missingId;
            }

            id = R.id.end_date_week_day;
            TextView endDateWeekDay = ViewBindings.findChildViewById(rootView, id);
            if (endDateWeekDay == null) {
                break missingId;
            }

            id = R.id.start_date_month;
            TextView startDateMonth = ViewBindings.findChildViewById(rootView, id);
            if (startDateMonth == null) {
                break missingId;
            }

            id = R.id.start_date_month_day;
            TextView startDateMonthDay = ViewBindings.findChildViewById(rootView, id);
            if (startDateMonthDay == null) {
                break missingId;
            }

            // This is the last lookup; when it fails, id is start_date_week_day and the message
            // ends in id/start_date_week_day.
            id = R.id.start_date_week_day;
            TextView startDateWeekDay = ViewBindings.findChildViewById(rootView, id);
            if (startDateWeekDay == null) {
                break missingId;
            }

            return new ViewCustomDateDisplayBinding((ConstraintLayout) rootView, dateDisplayView,
                endDateMonth, endDateMonthDay, endDateWeekDay, startDateMonth, startDateMonthDay,
                startDateWeekDay);
        }
        // Only the single id stored by the last break is named, however many views are absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
