/*
 * Wraps the language filter layout's confirm button, list and ConstraintLayout root in typed
 * fields. The inflate overloads build the layout and call bind, which finds the two children by id
 * in a fixed order. bind returns the holder or throws, naming the first missing view, so callers
 * never get a partly filled binding.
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

public final class FragmentLanguageFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MainButtonView fgLanguageFilterBtnConfirm;

  /**
   * This is the root view itself, cast in bind, and therefore identical to what getRoot returns.
   */
  @NonNull
  public final ConstraintLayout fgLanguageFilterContainer;

  @NonNull
  public final RecyclerView fgLanguageFilterRv;

  private FragmentLanguageFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull MainButtonView fgLanguageFilterBtnConfirm,
      @NonNull ConstraintLayout fgLanguageFilterContainer,
      @NonNull RecyclerView fgLanguageFilterRv) {
    this.rootView = rootView;
    this.fgLanguageFilterBtnConfirm = fgLanguageFilterBtnConfirm;
    this.fgLanguageFilterContainer = fgLanguageFilterContainer;
    this.fgLanguageFilterRv = fgLanguageFilterRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLanguageFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLanguageFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the root, not the parent, is returned, while a non-null
    // parent still sets the layout parameters. If attachToParent is true, the parent must be
    // non-null for the addView below.
    View root = inflater.inflate(R.layout.fragment_language_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLanguageFilterBinding bind(@NonNull View rootView) {
    // On a missing child view, control leaves the block with its id still in `id`.
    int id;
    missingId: {
      id = R.id.fg_language_filter_btn_confirm;
      MainButtonView fgLanguageFilterBtnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (fgLanguageFilterBtnConfirm == null) {
        break missingId;
      }

      // A root of another type fails here with ClassCastException, which is reached only once the
      // confirm button lookup has succeeded.
      ConstraintLayout fgLanguageFilterContainer = (ConstraintLayout) rootView;

      id = R.id.fg_language_filter_rv;
      RecyclerView fgLanguageFilterRv = ViewBindings.findChildViewById(rootView, id);
      if (fgLanguageFilterRv == null) {
        break missingId;
      }

      return new FragmentLanguageFilterBinding((ConstraintLayout) rootView,
          fgLanguageFilterBtnConfirm, fgLanguageFilterContainer, fgLanguageFilterRv);
    }
    // id still holds the failed lookup when a break lands here. A missing list, for example,
    // produces the message ending in the resource name of fg_language_filter_rv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
