/*
 * Binds the views of the fragment_sign_up_credentials layout to typed, final fields. The inflate
 * overloads build the tree and pass its root to bind. bind finds twelve views below the root, uses
 * the root itself as the container, and then calls the private constructor. Lookups run in a fixed
 * order, and the first one that is missing stops the process with an exception, so a binding is
 * returned only when every field is set.
 */
package com.zenterel.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zenterel.login.R;
import com.zenterel.uicommon.customview.MainButtonView;

public final class FragmentSignUpCredentialsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The button is a MainButtonView from the shared ui-common package, so the layout must declare
   * that exact class or one derived from it.
   */
  @NonNull
  public final MainButtonView fgSignUpBtnNextStep;

  /**
   * This is the same object as rootView; bind casts the root for both.
   */
  @NonNull
  public final ConstraintLayout fgSignUpContainer;

  @NonNull
  public final TextInputEditText fgSignUpEtPassword;

  @NonNull
  public final TextInputEditText fgSignUpEtUsername;

  /**
   * The four MaterialRadioButton fields are each required. If any of them is absent from the
   * layout, bind fails.
   */
  @NonNull
  public final MaterialRadioButton fgSignUpRbCapital;

  @NonNull
  public final MaterialRadioButton fgSignUpRbCharacters;

  @NonNull
  public final MaterialRadioButton fgSignUpRbLowercase;

  @NonNull
  public final MaterialRadioButton fgSignUpRbNumber;

  @NonNull
  public final TextInputLayout fgSignUpTiPassword;

  @NonNull
  public final TextInputLayout fgSignUpTiUsername;

  @NonNull
  public final TextView fgSignUpTvCcDomain;

  @NonNull
  public final TextView fgSignUpTvMessageInfo;

  @NonNull
  public final TextView fgSignUpTvTitle;

  /**
   * The constructor is private, so instances come only from bind once all thirteen views are in
   * hand.
   */
  private FragmentSignUpCredentialsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MainButtonView fgSignUpBtnNextStep, @NonNull ConstraintLayout fgSignUpContainer,
      @NonNull TextInputEditText fgSignUpEtPassword, @NonNull TextInputEditText fgSignUpEtUsername,
      @NonNull MaterialRadioButton fgSignUpRbCapital,
      @NonNull MaterialRadioButton fgSignUpRbCharacters,
      @NonNull MaterialRadioButton fgSignUpRbLowercase,
      @NonNull MaterialRadioButton fgSignUpRbNumber, @NonNull TextInputLayout fgSignUpTiPassword,
      @NonNull TextInputLayout fgSignUpTiUsername, @NonNull TextView fgSignUpTvCcDomain,
      @NonNull TextView fgSignUpTvMessageInfo, @NonNull TextView fgSignUpTvTitle) {
    this.rootView = rootView;
    this.fgSignUpBtnNextStep = fgSignUpBtnNextStep;
    this.fgSignUpContainer = fgSignUpContainer;
    this.fgSignUpEtPassword = fgSignUpEtPassword;
    this.fgSignUpEtUsername = fgSignUpEtUsername;
    this.fgSignUpRbCapital = fgSignUpRbCapital;
    this.fgSignUpRbCharacters = fgSignUpRbCharacters;
    this.fgSignUpRbLowercase = fgSignUpRbLowercase;
    this.fgSignUpRbNumber = fgSignUpRbNumber;
    this.fgSignUpTiPassword = fgSignUpTiPassword;
    this.fgSignUpTiUsername = fgSignUpTiUsername;
    this.fgSignUpTvCcDomain = fgSignUpTvCcDomain;
    this.fgSignUpTvMessageInfo = fgSignUpTvMessageInfo;
    this.fgSignUpTvTitle = fgSignUpTvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignUpCredentialsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is not attached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignUpCredentialsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater with attachToRoot false, which lets it build layout
    // params for the root without adding it. attachToParent true requires a non-null parent, or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_sign_up_credentials, parent, false);
    // Attaching happens before bind, so if a view is missing the exception is thrown while the
    // root already sits in parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * bind checks the views in declaration order and reports only the first one that is missing. A
   * view of an unexpected class throws ClassCastException at its assignment.
   */
  @NonNull
  public static FragmentSignUpCredentialsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before every lookup, so leaving the block through a break carries the ID of
    // the missing view to the error path.
    missingId: {
      id = R.id.fg_sign_up_btn_next_step;
      // findChildViewById searches the descendants of rootView only. It returns null when rootView
      // is not a ViewGroup.
      MainButtonView fgSignUpBtnNextStep = ViewBindings.findChildViewById(rootView, id);
      if (fgSignUpBtnNextStep == null) {
        break missingId;
      }

      // The container is taken from the root by a cast instead of a lookup, because a descendant
      // search cannot match the root itself. A root that is not a ConstraintLayout throws
      // ClassCastException here, before any further lookup.
      ConstraintLayout fgSignUpContainer = (ConstraintLayout) rootView;

      id = R.id.fg_sign_up_et_password;
      TextInputEditText fgSignUpEtPassword = ViewBindings.findChildViewById(rootView, id);
      if (fgSignUpEtPassword == null) {
        break missingId;
      }

      id = R.id.fg_sign_up_et_username;
      TextInputEditText fgSignUpEtUsername = ViewBindings.findChildViewById(rootView, id);
      if (fgSignUpEtUsername == null) {
        break missingId;
      }

      id = R.id.fg_sign_up_rb_capital;
      MaterialRadioButton fgSignUpRbCapital = ViewBindings.findChildViewById(rootView, id);
      if (fgSignUpRbCapital == null) {
        break missingId;
      }

      id = R.id.fg_sign_up_rb_characters;
      MaterialRadioButton fgSignUpRbCharacters = ViewBindings.findChildViewById(rootView, id);
      if (fgSignUpRbCharacters == null) {
        break missingId;
      }

      id = R.id.fg_sign_up_rb_lowercase;
      MaterialRadioButton fgSignUpRbLowercase = ViewBindings.findChildViewById(rootView, id);
      if (fgSignUpRbLowercase == null) {
        break missingId;
      }

      id = R.id.fg_sign_up_rb_number;
      MaterialRadioButton fgSignUpRbNumber = ViewBindings.findChildViewById(rootView, id);
      if (fgSignUpRbNumber == null) {
        break missingId;
      }

      id = R.id.fg_sign_up_ti_password;
      TextInputLayout fgSignUpTiPassword = ViewBindings.findChildViewById(rootView, id);
      if (fgSignUpTiPassword == null) {
        break missingId;
      }

      id = R.id.fg_sign_up_ti_username;
      TextInputLayout fgSignUpTiUsername = ViewBindings.findChildViewById(rootView, id);
      if (fgSignUpTiUsername == null) {
        break missingId;
      }

      id = R.id.fg_sign_up_tv_cc_domain;
      TextView fgSignUpTvCcDomain = ViewBindings.findChildViewById(rootView, id);
      if (fgSignUpTvCcDomain == null) {
        break missingId;
      }

      id = R.id.fg_sign_up_tv_message_info;
      TextView fgSignUpTvMessageInfo = ViewBindings.findChildViewById(rootView, id);
      if (fgSignUpTvMessageInfo == null) {
        break missingId;
      }

      id = R.id.fg_sign_up_tv_title;
      TextView fgSignUpTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (fgSignUpTvTitle == null) {
        break missingId;
      }

      // This is reached only after all twelve lookups return non-null views.
      return new FragmentSignUpCredentialsBinding((ConstraintLayout) rootView, fgSignUpBtnNextStep,
          fgSignUpContainer, fgSignUpEtPassword, fgSignUpEtUsername, fgSignUpRbCapital,
          fgSignUpRbCharacters, fgSignUpRbLowercase, fgSignUpRbNumber, fgSignUpTiPassword,
          fgSignUpTiUsername, fgSignUpTvCcDomain, fgSignUpTvMessageInfo, fgSignUpTvTitle);
    }
    // Example: if fg_sign_up_rb_number is missing, id still holds that ID, and the message ends
    // with a name of the form package:id/fg_sign_up_rb_number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
