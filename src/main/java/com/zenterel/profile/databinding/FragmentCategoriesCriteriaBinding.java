/*
 * Gives typed access to the views of the fragment_categories_criteria layout: a confirm button, an
 * inner ConstraintLayout, an error text, a RecyclerView, a title and a ScrollView. The inflate
 * overloads create the view tree and pass its root to bind. bind resolves six children by id in a
 * fixed order, aborting with the first absent id's name. The root ConstraintLayout fills two
 * roles: it is what getRoot returns, and it is also the fgCriteriaContractContainer field, which
 * is taken by cast and never searched for.
 */
package com.zenterel.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenterel.profile.R;
import com.zenterel.uicommon.customview.MainButtonView;

public final class FragmentCategoriesCriteriaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MainButtonView fgCriteriaCategoriesBtnConfirm;

  /**
   * A ConstraintLayout found inside the root by id, distinct from the root itself.
   */
  @NonNull
  public final ConstraintLayout fgCriteriaCategoriesContainerCl;

  @NonNull
  public final TextView fgCriteriaCategoriesError;

  @NonNull
  public final RecyclerView fgCriteriaCategoriesRv;

  @NonNull
  public final TextView fgCriteriaCategoriesTitle;

  /**
   * Taken from the root by cast, so it is the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout fgCriteriaContractContainer;

  @NonNull
  public final ScrollView fgCriteriaContractContainerSv;

  private FragmentCategoriesCriteriaBinding(@NonNull ConstraintLayout rootView,
      @NonNull MainButtonView fgCriteriaCategoriesBtnConfirm,
      @NonNull ConstraintLayout fgCriteriaCategoriesContainerCl, @NonNull TextView fgCriteriaCategoriesError,
      @NonNull RecyclerView fgCriteriaCategoriesRv, @NonNull TextView fgCriteriaCategoriesTitle,
      @NonNull ConstraintLayout fgCriteriaContractContainer, @NonNull ScrollView fgCriteriaContractContainerSv) {
    this.rootView = rootView;
    this.fgCriteriaCategoriesBtnConfirm = fgCriteriaCategoriesBtnConfirm;
    this.fgCriteriaCategoriesContainerCl = fgCriteriaCategoriesContainerCl;
    this.fgCriteriaCategoriesError = fgCriteriaCategoriesError;
    this.fgCriteriaCategoriesRv = fgCriteriaCategoriesRv;
    this.fgCriteriaCategoriesTitle = fgCriteriaCategoriesTitle;
    this.fgCriteriaContractContainer = fgCriteriaContractContainer;
    this.fgCriteriaContractContainerSv = fgCriteriaContractContainerSv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCategoriesCriteriaBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root stays detached and is sized without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCategoriesCriteriaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes this call return the layout root, while parent still supplies
    // layout params. Attachment happens only through addView below.
    View root = inflater.inflate(R.layout.fragment_categories_criteria, parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCategoriesCriteriaBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    // Misses are reported in the lookup order. If the RecyclerView and the ScrollView are both
    // absent, the message names fg_criteria_categories_rv, since it is checked first.
    missingId: {
      id = R.id.fg_criteria_categories_btn_confirm;
      MainButtonView fgCriteriaCategoriesBtnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (fgCriteriaCategoriesBtnConfirm == null) {
        break missingId;
      }

      id = R.id.fg_criteria_categories_container_cl;
      ConstraintLayout fgCriteriaCategoriesContainerCl = ViewBindings.findChildViewById(rootView, id);
      if (fgCriteriaCategoriesContainerCl == null) {
        break missingId;
      }

      id = R.id.fg_criteria_categories_error;
      TextView fgCriteriaCategoriesError = ViewBindings.findChildViewById(rootView, id);
      if (fgCriteriaCategoriesError == null) {
        break missingId;
      }

      id = R.id.fg_criteria_categories_rv;
      RecyclerView fgCriteriaCategoriesRv = ViewBindings.findChildViewById(rootView, id);
      if (fgCriteriaCategoriesRv == null) {
        break missingId;
      }

      id = R.id.fg_criteria_categories_title;
      TextView fgCriteriaCategoriesTitle = ViewBindings.findChildViewById(rootView, id);
      if (fgCriteriaCategoriesTitle == null) {
        break missingId;
      }

      // No lookup is done here, so this step cannot fail by absence, and id still names
      // fg_criteria_categories_title. A root that is not a ConstraintLayout throws
      // ClassCastException at this line.
      ConstraintLayout fgCriteriaContractContainer = (ConstraintLayout) rootView;

      id = R.id.fg_criteria_contract_container_sv;
      ScrollView fgCriteriaContractContainerSv = ViewBindings.findChildViewById(rootView, id);
      if (fgCriteriaContractContainerSv == null) {
        break missingId;
      }

      // rootView and fgCriteriaContractContainer receive the same instance.
      return new FragmentCategoriesCriteriaBinding((ConstraintLayout) rootView, fgCriteriaCategoriesBtnConfirm,
          fgCriteriaCategoriesContainerCl, fgCriteriaCategoriesError, fgCriteriaCategoriesRv,
          fgCriteriaCategoriesTitle, fgCriteriaContractContainer, fgCriteriaContractContainerSv);
    }
    // Reached only by a break; the id that came back null becomes its full package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
