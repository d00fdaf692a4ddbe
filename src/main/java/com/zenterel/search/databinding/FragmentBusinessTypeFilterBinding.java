/*
 * Gives typed access to the views of the business type filter layout: a confirm button and a list
 * under a ConstraintLayout root. Both inflate overloads load the layout and pass its root to bind,
 * which finds each child by id and packs them into one immutable holder. bind can also wrap a root
 * that was inflated elsewhere. Callers show getRoot and wire up the public fields.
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

public final class FragmentBusinessTypeFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MainButtonView fgBusinessTypeFilterBtnConfirm;

  /**
   * This is the same object as rootView, because bind casts the root itself instead of looking up
   * a child.
   */
  @NonNull
  public final ConstraintLayout fgBusinessTypeFilterContainer;

  @NonNull
  public final RecyclerView fgBusinessTypeFilterRv;

  private FragmentBusinessTypeFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull MainButtonView fgBusinessTypeFilterBtnConfirm,
      @NonNull ConstraintLayout fgBusinessTypeFilterContainer,
      @NonNull RecyclerView fgBusinessTypeFilterRv) {
    this.rootView = rootView;
    this.fgBusinessTypeFilterBtnConfirm = fgBusinessTypeFilterBtnConfirm;
    this.fgBusinessTypeFilterContainer = fgBusinessTypeFilterContainer;
    this.fgBusinessTypeFilterRv = fgBusinessTypeFilterRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBusinessTypeFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBusinessTypeFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that the new root is returned rather than the parent,
    // while a given parent still supplies layout parameters. Attaching is then done by hand, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_business_type_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBusinessTypeFilterBinding bind(@NonNull View rootView) {
    // On a missing child view, control leaves the block with its id still in `id`.
    int id;
    missingId: {
      id = R.id.fg_business_type_filter_btn_confirm;
      MainButtonView fgBusinessTypeFilterBtnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (fgBusinessTypeFilterBtnConfirm == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException, but only once
      // the button lookup has succeeded.
      ConstraintLayout fgBusinessTypeFilterContainer = (ConstraintLayout) rootView;

      id = R.id.fg_business_type_filter_rv;
      RecyclerView fgBusinessTypeFilterRv = ViewBindings.findChildViewById(rootView, id);
      if (fgBusinessTypeFilterRv == null) {
        break missingId;
      }

      return new FragmentBusinessTypeFilterBinding((ConstraintLayout) rootView,
          fgBusinessTypeFilterBtnConfirm, fgBusinessTypeFilterContainer, fgBusinessTypeFilterRv);
    }
    // Reached only by a break, so id holds the first lookup that failed. For example, a found
    // button with an absent list leaves fg_business_type_filter_rv in id, and that id's full
    // resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
