/*
 * Holds typed references for the level-picker dialog layout: a MainButtonView, a RadioGroup, a
 * title, and five RadioButtons for levels 0 to 4. The inflate overloads create the view tree and
 * pass it to bind. bind looks up all eight children by id and either returns the binding or throws
 * a NullPointerException naming the first missing id. Unlike the other layouts, the root is not
 * exposed as a named field and is reached only through getRoot.
 */
package com.zenterel.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenterel.profile.R;
import com.zenterel.uicommon.customview.MainButtonView;

public final class LevelPickerDialogBinding implements ViewBinding {
  /**
   * Reached only through getRoot; no other field refers to the root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MainButtonView levelPickerDialogBn;

  @NonNull
  public final RadioGroup levelPickerDialogPicker;

  @NonNull
  public final TextView levelPickerDialogTitle;

  /**
   * The five level buttons are separate fields, each found by its own id. A layout must therefore
   * supply all of them, level_0 through level_4.
   */
  @NonNull
  public final RadioButton levelPickerRbLevel0;

  @NonNull
  public final RadioButton levelPickerRbLevel1;

  @NonNull
  public final RadioButton levelPickerRbLevel2;

  @NonNull
  public final RadioButton levelPickerRbLevel3;

  @NonNull
  public final RadioButton levelPickerRbLevel4;

  private LevelPickerDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull MainButtonView levelPickerDialogBn, @NonNull RadioGroup levelPickerDialogPicker,
      @NonNull TextView levelPickerDialogTitle, @NonNull RadioButton levelPickerRbLevel0,
      @NonNull RadioButton levelPickerRbLevel1, @NonNull RadioButton levelPickerRbLevel2,
      @NonNull RadioButton levelPickerRbLevel3, @NonNull RadioButton levelPickerRbLevel4) {
    this.rootView = rootView;
    this.levelPickerDialogBn = levelPickerDialogBn;
    this.levelPickerDialogPicker = levelPickerDialogPicker;
    this.levelPickerDialogTitle = levelPickerDialogTitle;
    this.levelPickerRbLevel0 = levelPickerRbLevel0;
    this.levelPickerRbLevel1 = levelPickerRbLevel1;
    this.levelPickerRbLevel2 = levelPickerRbLevel2;
    this.levelPickerRbLevel3 = levelPickerRbLevel3;
    this.levelPickerRbLevel4 = levelPickerRbLevel4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LevelPickerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LevelPickerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs the root's layout params here; any attaching happens in the next step.
    View root = inflater.inflate(R.layout.level_picker_dialog, parent, false);
    // When this is true, parent must be non-null or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LevelPickerDialogBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id so it can be reported.
    int id;
    // id is set before each search, so after a break it names the view that was missing; lookups
    // stop at the first failure.
    missingId: {
      id = R.id.level_picker_dialog_bn;
      MainButtonView levelPickerDialogBn = ViewBindings.findChildViewById(rootView, id);
      if (levelPickerDialogBn == null) {
        break missingId;
      }

      id = R.id.level_picker_dialog_picker;
      RadioGroup levelPickerDialogPicker = ViewBindings.findChildViewById(rootView, id);
      if (levelPickerDialogPicker == null) {
        break missingId;
      }

      id = R.id.level_picker_dialog_title;
      TextView levelPickerDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (levelPickerDialogTitle == null) {
        break missingId;
      }

      // The level buttons are searched from the root, not from the RadioGroup, so they are found
      // wherever they sit under rootView.
      id = R.id.level_picker_rb_level_0;
      RadioButton levelPickerRbLevel0 = ViewBindings.findChildViewById(rootView, id);
      if (levelPickerRbLevel0 == null) {
        break missingId;
      }

      id = R.id.level_picker_rb_level_1;
      RadioButton levelPickerRbLevel1 = ViewBindings.findChildViewById(rootView, id);
      if (levelPickerRbLevel1 == null) {
        break missingId;
      }

      id = R.id.level_picker_rb_level_2;
      RadioButton levelPickerRbLevel2 = ViewBindings.findChildViewById(rootView, id);
      if (levelPickerRbLevel2 == null) {
        break missingId;
      }

      id = R.id.level_picker_rb_level_3;
      RadioButton levelPickerRbLevel3 = ViewBindings.findChildViewById(rootView, id);
      if (levelPickerRbLevel3 == null) {
        break missingId;
      }

      id = R.id.level_picker_rb_level_4;
      RadioButton levelPickerRbLevel4 = ViewBindings.findChildViewById(rootView, id);
      if (levelPickerRbLevel4 == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups, so a non-ConstraintLayout root throws
      // ClassCastException only once every child has been found.
      return new LevelPickerDialogBinding((ConstraintLayout) rootView, levelPickerDialogBn,
          levelPickerDialogPicker, levelPickerDialogTitle, levelPickerRbLevel0, levelPickerRbLevel1,
          levelPickerRbLevel2, levelPickerRbLevel3, levelPickerRbLevel4);
    }
    // A missing level-4 button gives a message ending in
    // com.zenterel.profile:id/level_picker_rb_level_4.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
