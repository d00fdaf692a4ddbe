/*
 * Exposes the contract filter layout's confirm button, list and ConstraintLayout root as typed
 * fields. inflate loads the layout without attaching it and calls bind, which finds the two
 * children by id. bind returns the holder only when both are found, and otherwise throws an
 * exception that names the missing id.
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

public final class FragmentFilterContractBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MainButtonView fgFilterContractBtnConfirm;

  /**
   * Holds the root itself, since bind casts rootView instead of searching for a child, so it
   * matches getRoot.
   */
  @NonNull
  public final ConstraintLayout fgFilterContractContainer;

  @NonNull
  public final RecyclerView fgFilterContractRv;

  private FragmentFilterContractBinding(@NonNull ConstraintLayout rootView,
      @NonNull MainButtonView fgFilterContractBtnConfirm,
      @NonNull ConstraintLayout fgFilterContractContainer,
      @NonNull RecyclerView fgFilterContractRv) {
    this.rootView = rootView;
    this.fgFilterContractBtnConfirm = fgFilterContractBtnConfirm;
    this.fgFilterContractContainer = fgFilterContractContainer;
    this.fgFilterContractRv = fgFilterContractRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFilterContractBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFilterContractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, and a non-null parent still
    // provides layout parameters. The manual addView that follows needs a parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_filter_contract, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFilterContractBinding bind(@NonNull View rootView) {
    // On a missing child view, control leaves the block with its id still in `id`.
    int id;
    missingId: {
      id = R.id.fg_filter_contract_btn_confirm;
      MainButtonView fgFilterContractBtnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (fgFilterContractBtnConfirm == null) {
        break missingId;
      }

      // Casting the root here raises ClassCastException if it is not a ConstraintLayout. This
      // happens only after the button lookup succeeds.
      ConstraintLayout fgFilterContractContainer = (ConstraintLayout) rootView;

      id = R.id.fg_filter_contract_rv;
      RecyclerView fgFilterContractRv = ViewBindings.findChildViewById(rootView, id);
      if (fgFilterContractRv == null) {
        break missingId;
      }

      return new FragmentFilterContractBinding((ConstraintLayout) rootView,
          fgFilterContractBtnConfirm, fgFilterContractContainer, fgFilterContractRv);
    }
    // Only a break reaches this line, with id set to the failed lookup. A missing list, for
    // example, yields the message ending in the resource name of fg_filter_contract_rv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
