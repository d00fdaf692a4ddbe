/*
 * Binds the study level filter layout, a ConstraintLayout root holding a confirm button and a
 * RecyclerView. inflate creates the tree from R.layout.fragment_study_level_filter and passes it
 * to bind. bind finds the two children by id, reuses the root as fgFilterStudyLevelContainer, and
 * throws an exception naming the first absent id.
 */
package com.zenterel.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenterel.search.R;
import com.zenterel.uicommon.customview.MainButtonView;

public final class FragmentStudyLevelFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MainButtonView fgFilterStudyLevelBtnConfirm;

  /**
   * Same object as rootView; bind fills it from the root rather than by a lookup.
   */
  @NonNull
  public final ConstraintLayout fgFilterStudyLevelContainer;

  @NonNull
  public final RecyclerView fgFilterStudyLevelRv;

  private FragmentStudyLevelFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull MainButtonView fgFilterStudyLevelBtnConfirm,
      @NonNull ConstraintLayout fgFilterStudyLevelContainer,
      @NonNull RecyclerView fgFilterStudyLevelRv) {
    this.rootView = rootView;
    this.fgFilterStudyLevelBtnConfirm = fgFilterStudyLevelBtnConfirm;
    this.fgFilterStudyLevelContainer = fgFilterStudyLevelContainer;
    this.fgFilterStudyLevelRv = fgFilterStudyLevelRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStudyLevelFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's XML layout params are not applied until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStudyLevelFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root is returned; addView attaches it afterwards,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_study_level_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStudyLevelFilterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // With the button absent, the first break leaves id at fg_filter_study_level_btn_confirm. With
    // the button present and the list absent, id is fg_filter_study_level_rv.
    missingId: {
      id = R.id.fg_filter_study_level_btn_confirm;
      MainButtonView fgFilterStudyLevelBtnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (fgFilterStudyLevelBtnConfirm == null) {
        break missingId;
      }

      // Cast of the root itself; a different root type throws ClassCastException, not the
      // missing-view message.
      ConstraintLayout fgFilterStudyLevelContainer = (ConstraintLayout) rootView;

      id = R.id.fg_filter_study_level_rv;
      RecyclerView fgFilterStudyLevelRv = ViewBindings.findChildViewById(rootView, id);
      if (fgFilterStudyLevelRv == null) {
        break missingId;
      }

      return new FragmentStudyLevelFilterBinding((ConstraintLayout) rootView,
          fgFilterStudyLevelBtnConfirm, fgFilterStudyLevelContainer, fgFilterStudyLevelRv);
    }
    // The resource name of the failing id, not its number, goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
