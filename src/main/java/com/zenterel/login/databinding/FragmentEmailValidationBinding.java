/*
 * Gives typed access to the button row, the error text, the email field and three buttons of
 * fragment_email_validation. inflate builds the tree and passes its root to bind. bind resolves
 * six children by id, takes the container straight from the root, and throws naming the first id
 * it cannot find. The root therefore appears twice: as rootView, which getRoot returns, and as
 * fgMailValidationContainer.
 */
package com.zenterel.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.zenterel.login.R;
import com.zenterel.uicommon.customview.LoadingSecondaryButtonView;
import com.zenterel.uicommon.customview.MainButtonView;

/**
 * Typed references to the views of the fragment_email_validation layout. The container is the
 * layout's root.
 */
public final class FragmentEmailValidationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout fgMailValidationBtLayout;

  /**
   * Holds the same ConstraintLayout instance as rootView. Changing visibility or padding through
   * this field affects the whole view that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout fgMailValidationContainer;

  @NonNull
  public final TextView fgMailValidationErrorTv;

  @NonNull
  public final TextInputEditText fgMailValidationEtMail;

  @NonNull
  public final MainButtonView fgMailValidationOpenBt;

  @NonNull
  public final LoadingSecondaryButtonView fgMailValidationSendBt;

  @NonNull
  public final MaterialButton fgMailValidationWrongMailBt;

  /**
   * bind passes the same instance for rootView and fgMailValidationContainer; the other six
   * arguments come from id lookups.
   */
  private FragmentEmailValidationBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout fgMailValidationBtLayout,
      @NonNull ConstraintLayout fgMailValidationContainer,
      @NonNull TextView fgMailValidationErrorTv,
      @NonNull TextInputEditText fgMailValidationEtMail,
      @NonNull MainButtonView fgMailValidationOpenBt,
      @NonNull LoadingSecondaryButtonView fgMailValidationSendBt,
      @NonNull MaterialButton fgMailValidationWrongMailBt) {
    this.rootView = rootView;
    this.fgMailValidationBtLayout = fgMailValidationBtLayout;
    this.fgMailValidationContainer = fgMailValidationContainer;
    this.fgMailValidationErrorTv = fgMailValidationErrorTv;
    this.fgMailValidationEtMail = fgMailValidationEtMail;
    this.fgMailValidationOpenBt = fgMailValidationOpenBt;
    this.fgMailValidationSendBt = fgMailValidationSendBt;
    this.fgMailValidationWrongMailBt = fgMailValidationWrongMailBt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmailValidationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmailValidationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so bind receives its ConstraintLayout root rather than
    // parent. parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.fragment_email_validation, parent, false);
    // Attaching by hand here requires parent to be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmailValidationBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow a fixed order, with the container cast between the first and the second. id
    // holds the last id assigned, so a missing error_tv is reported by its own id and not by the
    // button layout's.
    missingId: {
      id = R.id.fg_mail_validation_bt_layout;
      LinearLayout fgMailValidationBtLayout = ViewBindings.findChildViewById(rootView, id);
      if (fgMailValidationBtLayout == null) {
        break missingId;
      }

      // The container is the layout's root, taken by cast rather than by lookup.
      ConstraintLayout fgMailValidationContainer = (ConstraintLayout) rootView;

      id = R.id.fg_mail_validation_error_tv;
      TextView fgMailValidationErrorTv = ViewBindings.findChildViewById(rootView, id);
      if (fgMailValidationErrorTv == null) {
        break missingId;
      }

      id = R.id.fg_mail_validation_et_mail;
      TextInputEditText fgMailValidationEtMail = ViewBindings.findChildViewById(rootView, id);
      if (fgMailValidationEtMail == null) {
        break missingId;
      }

      id = R.id.fg_mail_validation_open_bt;
      MainButtonView fgMailValidationOpenBt = ViewBindings.findChildViewById(rootView, id);
      if (fgMailValidationOpenBt == null) {
        break missingId;
      }

      id = R.id.fg_mail_validation_send_bt;
      LoadingSecondaryButtonView fgMailValidationSendBt = ViewBindings.findChildViewById(rootView, id);
      if (fgMailValidationSendBt == null) {
        break missingId;
      }

      id = R.id.fg_mail_validation_wrong_mail_bt;
      MaterialButton fgMailValidationWrongMailBt = ViewBindings.findChildViewById(rootView, id);
      if (fgMailValidationWrongMailBt == null) {
        break missingId;
      }

      // This rootView cast repeats the container's. If the root were not a ConstraintLayout, the
      // earlier cast would already have thrown ClassCastException, right after the button layout
      // lookup passed.
      return new FragmentEmailValidationBinding((ConstraintLayout) rootView,
          fgMailValidationBtLayout, fgMailValidationContainer, fgMailValidationErrorTv,
          fgMailValidationEtMail, fgMailValidationOpenBt, fgMailValidationSendBt,
          fgMailValidationWrongMailBt);
    }
    // Reached only through a break, so id is always one of the six looked-up ids and never stands
    // for the container, which is never assigned to id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
