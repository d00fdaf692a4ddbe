/*
 * Holds typed references to the views of the year picker dialog layout: a MainButtonView, a
 * NumberPicker and a TextView under a ConstraintLayout root. Callers get an instance from inflate,
 * which builds the view tree and passes it to bind, or call bind on a tree that is already
 * inflated. bind looks up each child by resource ID and constructs the object only when all three
 * are found, so every public field is non-null afterwards.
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
import com.zenterel.uicommon.customview.MainButtonView;
import com.shawnlin.numberpicker.NumberPicker;

public final class YearPickerDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MainButtonView yearPickerDialogBn;

  @NonNull
  public final NumberPicker yearPickerDialogPicker;

  @NonNull
  public final TextView yearPickerDialogTitle;

  private YearPickerDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull MainButtonView yearPickerDialogBn, @NonNull NumberPicker yearPickerDialogPicker,
      @NonNull TextView yearPickerDialogTitle) {
    this.rootView = rootView;
    this.yearPickerDialogBn = yearPickerDialogBn;
    this.yearPickerDialogPicker = yearPickerDialogPicker;
    this.yearPickerDialogTitle = yearPickerDialogTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YearPickerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so layout parameters on the XML root are not resolved against a
    // container, and the returned root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YearPickerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, because inflating with attach set would return
    // the parent rather than this layout's root. Attaching is done by addView below, so bind
    // always receives the layout's own root. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.year_picker_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YearPickerDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the resource ID in id before the lookup, so a break leaves id holding the
    // first view that was not found. The checks run button, picker, title, in that order.
    missingId: {
      id = R.id.year_picker_dialog_bn;
      MainButtonView yearPickerDialogBn = ViewBindings.findChildViewById(rootView, id);
      if (yearPickerDialogBn == null) {
        break missingId;
      }

      id = R.id.year_picker_dialog_picker;
      NumberPicker yearPickerDialogPicker = ViewBindings.findChildViewById(rootView, id);
      if (yearPickerDialogPicker == null) {
        break missingId;
      }

      id = R.id.year_picker_dialog_title;
      TextView yearPickerDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (yearPickerDialogTitle == null) {
        break missingId;
      }

      // The root is cast rather than checked, so a root that is not a ConstraintLayout fails here
      // with ClassCastException.
      return new YearPickerDialogBinding((ConstraintLayout) rootView, yearPickerDialogBn,
          yearPickerDialogPicker, yearPickerDialogTitle);
    }
    // If the picker is absent, id still holds R.id.year_picker_dialog_picker and the title is
    // never searched. getResourceName gives a name of the form
    // package:id/year_picker_dialog_picker, which ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
