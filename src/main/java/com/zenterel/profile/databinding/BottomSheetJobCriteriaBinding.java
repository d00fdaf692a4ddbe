/*
 * Binds the job-criteria bottom sheet: a list, a select-all row made of a container, a check box
 * and a text, a title and a MainButtonView. inflate creates the view tree and passes it to bind.
 * bind resolves the six children by id in declaration order and only then builds the holder, so a
 * caller never sees a partly filled binding.
 */
package com.zenterel.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenterel.profile.R;
import com.zenterel.uicommon.customview.MainButtonView;

/**
 * Holds the views of R.layout.bottom_sheet_job_criteria. bind looks every field up once and throws when one is missing.
 */
public final class BottomSheetJobCriteriaBinding implements ViewBinding {
  /**
   * Private root, exposed through getRoot. bind casts the incoming view to ConstraintLayout, so
   * another root type throws a ClassCastException after every lookup has passed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView bottomSheetJobCatRv;

  @NonNull
  public final CheckBox bottomSheetJobCatSelectAllCv;

  /**
   * The select-all row is exposed three ways, as its container, its check box and its text. Each
   * is found by its own id, so each can be handled on its own.
   */
  @NonNull
  public final LinearLayout bottomSheetJobCatSelectAllLayout;

  @NonNull
  public final TextView bottomSheetJobCatSelectAllTv;

  @NonNull
  public final TextView bottomSheetJobCatTitle;

  @NonNull
  public final MainButtonView bottomSheetJobCatValidateBt;

  private BottomSheetJobCriteriaBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView bottomSheetJobCatRv, @NonNull CheckBox bottomSheetJobCatSelectAllCv, @NonNull LinearLayout bottomSheetJobCatSelectAllLayout, @NonNull TextView bottomSheetJobCatSelectAllTv, @NonNull TextView bottomSheetJobCatTitle, @NonNull MainButtonView bottomSheetJobCatValidateBt) {
    this.rootView = rootView;
    this.bottomSheetJobCatRv = bottomSheetJobCatRv;
    this.bottomSheetJobCatSelectAllCv = bottomSheetJobCatSelectAllCv;
    this.bottomSheetJobCatSelectAllLayout = bottomSheetJobCatSelectAllLayout;
    this.bottomSheetJobCatSelectAllTv = bottomSheetJobCatSelectAllTv;
    this.bottomSheetJobCatTitle = bottomSheetJobCatTitle;
    this.bottomSheetJobCatValidateBt = bottomSheetJobCatValidateBt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetJobCriteriaBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached form: a null parent gives no layout params, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetJobCriteriaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root, not the parent, and bind
    // relies on that. Adding the view by hand afterwards needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.bottom_sheet_job_criteria, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetJobCriteriaBinding bind(@NonNull View rootView) {
    int id;
    // This labeled block is the single failure path. For example, if bottom_sheet_job_cat_title is
    // missing, the first four lookups succeed, the fifth breaks out with id set to the title, and
    // the validate button is never looked up.
    missingId: {
      id = R.id.bottom_sheet_job_cat_rv;
      RecyclerView bottomSheetJobCatRv = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetJobCatRv == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_job_cat_select_all_cv;
      CheckBox bottomSheetJobCatSelectAllCv = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetJobCatSelectAllCv == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_job_cat_select_all_layout;
      LinearLayout bottomSheetJobCatSelectAllLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetJobCatSelectAllLayout == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_job_cat_select_all_tv;
      TextView bottomSheetJobCatSelectAllTv = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetJobCatSelectAllTv == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_job_cat_title;
      TextView bottomSheetJobCatTitle = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetJobCatTitle == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_job_cat_validate_bt;
      MainButtonView bottomSheetJobCatValidateBt = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetJobCatValidateBt == null) {
        break missingId;
      }

      return new BottomSheetJobCriteriaBinding((ConstraintLayout) rootView, bottomSheetJobCatRv, bottomSheetJobCatSelectAllCv, bottomSheetJobCatSelectAllLayout, bottomSheetJobCatSelectAllTv, bottomSheetJobCatTitle, bottomSheetJobCatValidateBt);
    }
    // getResourceName turns the numeric id into its full resource name for the message, which is
    // thrown as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
