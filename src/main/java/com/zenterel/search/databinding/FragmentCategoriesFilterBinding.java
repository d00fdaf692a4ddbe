/*
 * Binds the categories filter layout to typed fields: a confirm button, a list and the
 * ConstraintLayout root. The inflate overloads build the view tree and defer to bind, which
 * resolves the children by id in a fixed order. bind either returns a holder whose fields are all
 * set or throws, naming the first view it could not find.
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

public final class FragmentCategoriesFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MainButtonView fgCategoriesFilterBtnConfirm;

  /**
   * Holds the root view cast to ConstraintLayout, not a separate child, so it equals what getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout fgCategoriesFilterContainer;

  @NonNull
  public final RecyclerView fgCategoriesFilterRv;

  private FragmentCategoriesFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull MainButtonView fgCategoriesFilterBtnConfirm,
      @NonNull ConstraintLayout fgCategoriesFilterContainer,
      @NonNull RecyclerView fgCategoriesFilterRv) {
    this.rootView = rootView;
    this.fgCategoriesFilterBtnConfirm = fgCategoriesFilterBtnConfirm;
    this.fgCategoriesFilterContainer = fgCategoriesFilterContainer;
    this.fgCategoriesFilterRv = fgCategoriesFilterRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCategoriesFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCategoriesFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters, with attachToRoot false. The view is added
    // to the parent below only on request, which fails if the parent is null.
    View root = inflater.inflate(R.layout.fragment_categories_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCategoriesFilterBinding bind(@NonNull View rootView) {
    // On a missing child view, control leaves the block with its id still in `id`.
    int id;
    missingId: {
      id = R.id.fg_categories_filter_btn_confirm;
      MainButtonView fgCategoriesFilterBtnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (fgCategoriesFilterBtnConfirm == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is some other view type. This check runs
      // after the confirm button was found.
      ConstraintLayout fgCategoriesFilterContainer = (ConstraintLayout) rootView;

      id = R.id.fg_categories_filter_rv;
      RecyclerView fgCategoriesFilterRv = ViewBindings.findChildViewById(rootView, id);
      if (fgCategoriesFilterRv == null) {
        break missingId;
      }

      return new FragmentCategoriesFilterBinding((ConstraintLayout) rootView,
          fgCategoriesFilterBtnConfirm, fgCategoriesFilterContainer, fgCategoriesFilterRv);
    }
    // Only the break statements lead here. id still names the lookup that returned null, so a
    // missing list reports fg_categories_filter_rv by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
