/*
 * Gives typed access to the views of the fragment_beginning layout: a confirm button, a start-date
 * TextInputEditText inside a TextInputLayout, an error text and a title. The inflate overloads
 * build the tree and then call bind. bind finds each child by id in declaration order and either
 * returns a binding holding all five views or throws NullPointerException naming the first absent
 * id. Every field is final and non-null once construction succeeds, and the root must be a
 * ConstraintLayout.
 */
package com.zenterel.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zenterel.profile.R;
import com.zenterel.uicommon.customview.MainButtonView;

public final class FragmentBeginningBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MainButtonView fgBeginningBtnConfirm;

  @NonNull
  public final TextInputEditText fgBeginningEtStartDate;

  @NonNull
  public final TextInputLayout fgBeginningTilStartDate;

  @NonNull
  public final TextView fgBeginningTvError;

  @NonNull
  public final TextView fgBeginningTvTitle;

  private FragmentBeginningBinding(@NonNull ConstraintLayout rootView,
      @NonNull MainButtonView fgBeginningBtnConfirm, @NonNull TextInputEditText fgBeginningEtStartDate,
      @NonNull TextInputLayout fgBeginningTilStartDate, @NonNull TextView fgBeginningTvError,
      @NonNull TextView fgBeginningTvTitle) {
    this.rootView = rootView;
    this.fgBeginningBtnConfirm = fgBeginningBtnConfirm;
    this.fgBeginningEtStartDate = fgBeginningEtStartDate;
    this.fgBeginningTilStartDate = fgBeginningTilStartDate;
    this.fgBeginningTvError = fgBeginningTvError;
    this.fgBeginningTvTitle = fgBeginningTvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBeginningBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the tree with no parent, so the root is left detached and gets no layout params from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBeginningBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's own root. Were it true, inflate
    // would return parent and bind would search outside this layout.
    View root = inflater.inflate(R.layout.fragment_beginning, parent, false);
    // Calling addView requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBeginningBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    // Because each check breaks on the first null, the order decides the report. If the error and
    // title TextViews are both missing, the message names fg_beginning_tv_error.
    missingId: {
      id = R.id.fg_beginning_btn_confirm;
      MainButtonView fgBeginningBtnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (fgBeginningBtnConfirm == null) {
        break missingId;
      }

      id = R.id.fg_beginning_et_start_date;
      TextInputEditText fgBeginningEtStartDate = ViewBindings.findChildViewById(rootView, id);
      if (fgBeginningEtStartDate == null) {
        break missingId;
      }

      id = R.id.fg_beginning_til_start_date;
      TextInputLayout fgBeginningTilStartDate = ViewBindings.findChildViewById(rootView, id);
      if (fgBeginningTilStartDate == null) {
        break missingId;
      }

      id = R.id.fg_beginning_tv_error;
      TextView fgBeginningTvError = ViewBindings.findChildViewById(rootView, id);
      if (fgBeginningTvError == null) {
        break missingId;
      }

      id = R.id.fg_beginning_tv_title;
      TextView fgBeginningTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (fgBeginningTvTitle == null) {
        break missingId;
      }

      // This cast is where a root of any type other than ConstraintLayout fails, with
      // ClassCastException.
      return new FragmentBeginningBinding((ConstraintLayout) rootView, fgBeginningBtnConfirm,
          fgBeginningEtStartDate, fgBeginningTilStartDate, fgBeginningTvError, fgBeginningTvTitle);
    }
    // id holds the lookup that returned null; getResourceName maps it to a package:id/entry string
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
