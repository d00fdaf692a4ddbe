/*
 * Binds the start date filter layout, a ConstraintLayout root holding a confirm button and a
 * RecyclerView. inflate creates the tree from R.layout.fragment_start_date_filter and passes it to
 * bind. bind finds the two children by id, reuses the root as fgStartDateFilterContainer, and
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

public final class FragmentStartDateFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MainButtonView fgStartDateFilterBtnConfirm;

  /**
   * Same object as rootView; bind fills it from the root rather than by a lookup.
   */
  @NonNull
  public final ConstraintLayout fgStartDateFilterContainer;

  @NonNull
  public final RecyclerView fgStartDateFilterRv;

  /**
   * Reached only through bind, after both lookups returned non-null.
   */
  private FragmentStartDateFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull MainButtonView fgStartDateFilterBtnConfirm,
      @NonNull ConstraintLayout fgStartDateFilterContainer,
      @NonNull RecyclerView fgStartDateFilterRv) {
    this.rootView = rootView;
    this.fgStartDateFilterBtnConfirm = fgStartDateFilterBtnConfirm;
    this.fgStartDateFilterContainer = fgStartDateFilterContainer;
    this.fgStartDateFilterRv = fgStartDateFilterRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStartDateFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStartDateFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root, not the parent, is returned. When
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_start_date_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStartDateFilterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // If the button lookup fails, id is fg_start_date_filter_btn_confirm. If only the RecyclerView
    // is missing, id has moved on to fg_start_date_filter_rv.
    missingId: {
      id = R.id.fg_start_date_filter_btn_confirm;
      MainButtonView fgStartDateFilterBtnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (fgStartDateFilterBtnConfirm == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException; id is unchanged.
      ConstraintLayout fgStartDateFilterContainer = (ConstraintLayout) rootView;

      id = R.id.fg_start_date_filter_rv;
      RecyclerView fgStartDateFilterRv = ViewBindings.findChildViewById(rootView, id);
      if (fgStartDateFilterRv == null) {
        break missingId;
      }

      return new FragmentStartDateFilterBinding((ConstraintLayout) rootView,
          fgStartDateFilterBtnConfirm, fgStartDateFilterContainer, fgStartDateFilterRv);
    }
    // The resource name of that id, not its number, goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
