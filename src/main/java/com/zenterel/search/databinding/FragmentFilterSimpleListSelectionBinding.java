/*
 * Gives typed access to a simple list selection filter layout, with a confirm button and a list
 * held in a ConstraintLayout root. inflate creates the layout unattached and passes its root to
 * bind. bind looks up the button, then the list, and returns one holder, or throws naming the
 * first one that is absent.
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

public final class FragmentFilterSimpleListSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MainButtonView simpleListFilterBtnConfirm;

  /**
   * Holds the root view, not a looked-up child: bind casts rootView and stores the same object
   * here.
   */
  @NonNull
  public final ConstraintLayout simpleListFilterContainer;

  @NonNull
  public final RecyclerView simpleListFilterRv;

  private FragmentFilterSimpleListSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull MainButtonView simpleListFilterBtnConfirm,
      @NonNull ConstraintLayout simpleListFilterContainer,
      @NonNull RecyclerView simpleListFilterRv) {
    this.rootView = rootView;
    this.simpleListFilterBtnConfirm = simpleListFilterBtnConfirm;
    this.simpleListFilterContainer = simpleListFilterContainer;
    this.simpleListFilterRv = simpleListFilterRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFilterSimpleListSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFilterSimpleListSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the layout's root is returned for binding, and the
    // parent contributes only layout parameters. Passing attachToParent true with a null parent
    // fails on addView.
    View root = inflater.inflate(R.layout.fragment_filter_simple_list_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFilterSimpleListSelectionBinding bind(@NonNull View rootView) {
    // On a missing child view, control leaves the block with its id still in `id`.
    int id;
    missingId: {
      id = R.id.simple_list_filter_btn_confirm;
      MainButtonView simpleListFilterBtnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (simpleListFilterBtnConfirm == null) {
        break missingId;
      }

      // This cast throws ClassCastException for a root that is not a ConstraintLayout. It runs
      // only after the button has been found.
      ConstraintLayout simpleListFilterContainer = (ConstraintLayout) rootView;

      id = R.id.simple_list_filter_rv;
      RecyclerView simpleListFilterRv = ViewBindings.findChildViewById(rootView, id);
      if (simpleListFilterRv == null) {
        break missingId;
      }

      return new FragmentFilterSimpleListSelectionBinding((ConstraintLayout) rootView,
          simpleListFilterBtnConfirm, simpleListFilterContainer, simpleListFilterRv);
    }
    // Only a break leads here, so id is the lookup that came back null. With the button present
    // and the list missing, the message ends with the resource name of simple_list_filter_rv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
