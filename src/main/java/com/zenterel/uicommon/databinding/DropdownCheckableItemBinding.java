/*
 * Gives typed access to the dropdown_checkable_item layout: a LinearLayout root containing a
 * CheckBox and a title TextView. inflate builds the view and hands it to bind, which looks up both
 * children and throws when either is missing, so a returned binding always holds non-null views.
 */
package com.zenterel.uicommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenterel.uicommon.R;

public final class DropdownCheckableItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox dropDownCheckableCb;

  @NonNull
  public final TextView dropDownCheckableTvTitle;

  /**
   * Not a child lookup: bind assigns the root LinearLayout itself to this field.
   */
  @NonNull
  public final LinearLayout viewCardPositionItemLayout;

  private DropdownCheckableItemBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox dropDownCheckableCb, @NonNull TextView dropDownCheckableTvTitle,
      @NonNull LinearLayout viewCardPositionItemLayout) {
    this.rootView = rootView;
    this.dropDownCheckableCb = dropDownCheckableCb;
    this.dropDownCheckableTvTitle = dropDownCheckableTvTitle;
    this.viewCardPositionItemLayout = viewCardPositionItemLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DropdownCheckableItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DropdownCheckableItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps root as the layout's top view, which bind needs; a
    // non-null parent still shapes its layout params.
    View root = inflater.inflate(R.layout.dropdown_checkable_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DropdownCheckableItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup so that after a break it holds the ID of the view that was not
    // found; the checkbox is checked first, so a layout missing both children reports
    // drop_down_checkable_cb.
    missingId: {
      id = R.id.drop_down_checkable_cb;
      CheckBox dropDownCheckableCb = ViewBindings.findChildViewById(rootView, id);
      if (dropDownCheckableCb == null) {
        break missingId;
      }

      id = R.id.drop_down_checkable_tv_title;
      TextView dropDownCheckableTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (dropDownCheckableTvTitle == null) {
        break missingId;
      }

      // The root is cast rather than searched, so a root that is not a LinearLayout throws
      // ClassCastException here.
      LinearLayout viewCardPositionItemLayout = (LinearLayout) rootView;

      return new DropdownCheckableItemBinding((LinearLayout) rootView, dropDownCheckableCb,
          dropDownCheckableTvTitle, viewCardPositionItemLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
