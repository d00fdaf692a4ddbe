/*
 * Binds the goal list fragment layout to typed fields for its two containers, confirm button,
 * error text, recycler list, subtitle and title. inflate builds the view tree from the layout
 * resource and hands it to bind, which resolves each child by id in a fixed order and only
 * constructs the holder once all seven are found. The first id that resolves to nothing ends the
 * search and is reported by resource name in a NullPointerException, so a layout edit that drops
 * or renames one of these ids fails at bind time. The root ConstraintLayout is held separately and
 * returned by getRoot.
 */
package com.zenterel.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenterel.profile.R;
import com.zenterel.uicommon.customview.MainButtonView;

public final class FragmentUniversalJourneyGoalListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout fgCriteriaContractContainerCl;

  @NonNull
  public final NestedScrollView fgCriteriaContractContainerSv;

  @NonNull
  public final MainButtonView goalListConfirm;

  @NonNull
  public final TextView goalListError;

  @NonNull
  public final RecyclerView goalListRv;

  @NonNull
  public final TextView goalListSubtitle;

  @NonNull
  public final TextView goalListTitle;

  private FragmentUniversalJourneyGoalListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout fgCriteriaContractContainerCl,
      @NonNull NestedScrollView fgCriteriaContractContainerSv,
      @NonNull MainButtonView goalListConfirm, @NonNull TextView goalListError,
      @NonNull RecyclerView goalListRv, @NonNull TextView goalListSubtitle,
      @NonNull TextView goalListTitle) {
    this.rootView = rootView;
    this.fgCriteriaContractContainerCl = fgCriteriaContractContainerCl;
    this.fgCriteriaContractContainerSv = fgCriteriaContractContainerSv;
    this.goalListConfirm = goalListConfirm;
    this.goalListError = goalListError;
    this.goalListRv = goalListRv;
    this.goalListSubtitle = goalListSubtitle;
    this.goalListTitle = goalListTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUniversalJourneyGoalListBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the inflated root detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUniversalJourneyGoalListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated root instead of parent, while parent,
    // when given, still provides layout params.
    View root = inflater.inflate(R.layout.fragment_universal_journey_goal_list, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUniversalJourneyGoalListBinding bind(@NonNull View rootView) {
    int id;
    // Every null lookup breaks out here with id still naming the missing view; the return below
    // runs only after all seven lookups succeed.
    missingId: {
      id = R.id.fg_criteria_contract_container_cl;
      ConstraintLayout fgCriteriaContractContainerCl = ViewBindings.findChildViewById(rootView, id);
      if (fgCriteriaContractContainerCl == null) {
        break missingId;
      }

      id = R.id.fg_criteria_contract_container_sv;
      NestedScrollView fgCriteriaContractContainerSv = ViewBindings.findChildViewById(rootView, id);
      if (fgCriteriaContractContainerSv == null) {
        break missingId;
      }

      id = R.id.goal_list_confirm;
      // The view under this id must be a MainButtonView, or the assignment throws
      // ClassCastException.
      MainButtonView goalListConfirm = ViewBindings.findChildViewById(rootView, id);
      if (goalListConfirm == null) {
        break missingId;
      }

      id = R.id.goal_list_error;
      TextView goalListError = ViewBindings.findChildViewById(rootView, id);
      if (goalListError == null) {
        break missingId;
      }

      id = R.id.goal_list_rv;
      RecyclerView goalListRv = ViewBindings.findChildViewById(rootView, id);
      if (goalListRv == null) {
        break missingId;
      }

      id = R.id.goal_list_subtitle;
      TextView goalListSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (goalListSubtitle == null) {
        break missingId;
      }

      id = R.id.goal_list_title;
      TextView goalListTitle = ViewBindings.findChildViewById(rootView, id);
      if (goalListTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout.
      return new FragmentUniversalJourneyGoalListBinding((ConstraintLayout) rootView,
          fgCriteriaContractContainerCl, fgCriteriaContractContainerSv, goalListConfirm,
          goalListError, goalListRv, goalListSubtitle, goalListTitle);
    }
    // Example: if goal_list_rv is absent, the four lookups before it have passed, id is
    // R.id.goal_list_rv, and its full resource name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
