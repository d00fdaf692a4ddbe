/*
 * Binds the dialog_year_month_picker layout: a DatePicker, a TextView and two Buttons under a
 * ConstraintLayout root. inflate hands the inflated root to bind. bind checks each of the four
 * children by id and throws naming the first one missing. contentView is the root itself, cast
 * rather than looked up, so it and getRoot return the same object.
 */
package com.zenterel.experience.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenterel.experience.R;

public final class DialogYearMonthPickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button cancelButton;

  /**
   * Same object as the root; bind sets it by casting the root.
   */
  @NonNull
  public final ConstraintLayout contentView;

  @NonNull
  public final DatePicker datePicker;

  @NonNull
  public final TextView selectedDateTitle;

  @NonNull
  public final Button validateButton;

  /**
   * Private, so only bind creates instances, after confirming that none of the views is null.
   */
  private DialogYearMonthPickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button cancelButton, @NonNull ConstraintLayout contentView,
      @NonNull DatePicker datePicker, @NonNull TextView selectedDateTitle,
      @NonNull Button validateButton) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.contentView = contentView;
    this.datePicker = datePicker;
    this.selectedDateTitle = selectedDateTitle;
    this.validateButton = validateButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogYearMonthPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogYearMonthPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with parent only shaping layout params. Attaching by hand keeps the view
    // given to bind the layout root, not the parent.
    View root = inflater.inflate(R.layout.dialog_year_month_picker, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogYearMonthPickerBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    // id is assigned before each lookup. If cancel_button is found and date_picker is not, the
    // break leaves id on date_picker, and the message names it.
    missingId: {
      id = R.id.cancel_button;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // A root of another type throws ClassCastException here rather than the missing-view error.
      ConstraintLayout contentView = (ConstraintLayout) rootView;

      id = R.id.date_picker;
      DatePicker datePicker = ViewBindings.findChildViewById(rootView, id);
      if (datePicker == null) {
        break missingId;
      }

      id = R.id.selected_date_title;
      TextView selectedDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (selectedDateTitle == null) {
        break missingId;
      }

      id = R.id.validate_button;
      Button validateButton = ViewBindings.findChildViewById(rootView, id);
      if (validateButton == null) {
        break missingId;
      }

      return new DialogYearMonthPickerBinding((ConstraintLayout) rootView, cancelButton,
          contentView, datePicker, selectedDateTitle, validateButton);
    }
    // getResourceName converts the failing id to its name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
