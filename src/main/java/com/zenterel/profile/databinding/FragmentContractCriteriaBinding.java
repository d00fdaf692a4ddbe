/*
 * Binds the contract-criteria layout to typed view fields. inflate builds the view tree from the
 * layout resource and hands it to bind. bind resolves each required child by id in a fixed order
 * and only then calls the private constructor, so every field of a returned instance is non-null.
 * The first absent child instead ends binding with a NullPointerException that names its resource
 * id.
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
import com.zenterel.uicommon.customview.NextLoadingButton;

public final class FragmentContractCriteriaBinding implements ViewBinding {
  /**
   * This is the same object as fgCriteriaContractContainer, because bind passes the root view for
   * both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MainButtonView fgCriteriaContractBtnConfirm;

  @NonNull
  public final ConstraintLayout fgCriteriaContractContainer;

  @NonNull
  public final ConstraintLayout fgCriteriaContractContainerCl;

  @NonNull
  public final NestedScrollView fgCriteriaContractContainerSv;

  @NonNull
  public final TextView fgCriteriaContractError;

  @NonNull
  public final NextLoadingButton fgCriteriaContractRetryBt;

  @NonNull
  public final RecyclerView fgCriteriaContractRv;

  @NonNull
  public final TextView fgCriteriaContractTitle;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private FragmentContractCriteriaBinding(@NonNull ConstraintLayout rootView,
      @NonNull MainButtonView fgCriteriaContractBtnConfirm,
      @NonNull ConstraintLayout fgCriteriaContractContainer,
      @NonNull ConstraintLayout fgCriteriaContractContainerCl,
      @NonNull NestedScrollView fgCriteriaContractContainerSv, @NonNull TextView fgCriteriaContractError,
      @NonNull NextLoadingButton fgCriteriaContractRetryBt, @NonNull RecyclerView fgCriteriaContractRv,
      @NonNull TextView fgCriteriaContractTitle) {
    this.rootView = rootView;
    this.fgCriteriaContractBtnConfirm = fgCriteriaContractBtnConfirm;
    this.fgCriteriaContractContainer = fgCriteriaContractContainer;
    this.fgCriteriaContractContainerCl = fgCriteriaContractContainerCl;
    this.fgCriteriaContractContainerSv = fgCriteriaContractContainerSv;
    this.fgCriteriaContractError = fgCriteriaContractError;
    this.fgCriteriaContractRetryBt = fgCriteriaContractRetryBt;
    this.fgCriteriaContractRv = fgCriteriaContractRv;
    this.fgCriteriaContractTitle = fgCriteriaContractTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContractCriteriaBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build the root's layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContractCriteriaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater use parent's layout params without
    // adding the view; the add happens below only on request, so attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_contract_criteria, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContractCriteriaBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it still names the view that came back null.
    int id;
    // Every null lookup breaks out of this labeled block, which leads only to the exception below;
    // success returns from inside the block.
    missingId: {
      id = R.id.fg_criteria_contract_btn_confirm;
      MainButtonView fgCriteriaContractBtnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (fgCriteriaContractBtnConfirm == null) {
        break missingId;
      }

      // The root serves as the container, so there is no lookup: findChildViewById searches only
      // below the view it is given. A root that is not a ConstraintLayout throws
      // ClassCastException here.
      ConstraintLayout fgCriteriaContractContainer = (ConstraintLayout) rootView;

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

      id = R.id.fg_criteria_contract_error;
      TextView fgCriteriaContractError = ViewBindings.findChildViewById(rootView, id);
      if (fgCriteriaContractError == null) {
        break missingId;
      }

      id = R.id.fg_criteria_contract_retry_bt;
      NextLoadingButton fgCriteriaContractRetryBt = ViewBindings.findChildViewById(rootView, id);
      if (fgCriteriaContractRetryBt == null) {
        break missingId;
      }

      // When several views are absent, lookup order decides which one is reported: if both the
      // list and the title are missing, the message names fg_criteria_contract_rv, because it is
      // checked first.
      id = R.id.fg_criteria_contract_rv;
      RecyclerView fgCriteriaContractRv = ViewBindings.findChildViewById(rootView, id);
      if (fgCriteriaContractRv == null) {
        break missingId;
      }

      id = R.id.fg_criteria_contract_title;
      TextView fgCriteriaContractTitle = ViewBindings.findChildViewById(rootView, id);
      if (fgCriteriaContractTitle == null) {
        break missingId;
      }

      return new FragmentContractCriteriaBinding((ConstraintLayout) rootView,
          fgCriteriaContractBtnConfirm, fgCriteriaContractContainer, fgCriteriaContractContainerCl,
          fgCriteriaContractContainerSv, fgCriteriaContractError, fgCriteriaContractRetryBt,
          fgCriteriaContractRv, fgCriteriaContractTitle);
    }
    // getResourceName returns a string of the form package:id/entry, so the message shows the id's
    // name, such as fg_criteria_contract_title, rather than its raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
