/*
 * Binds the views of the fragment_sign_in layout to typed, final fields. Both inflate overloads
 * build the tree and hand its root to bind. bind looks up eight views below the root and reuses
 * the root itself as the container, then calls the private constructor. If any lookup fails, bind
 * throws and no binding is returned. getRoot and fgSignInContainer refer to the same
 * ConstraintLayout.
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

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zenterel.login.R;
import com.zenterel.uicommon.customview.MainButtonView;

public final class FragmentSignInBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MainButtonView fgSignInBtnLogin;

  /**
   * This is the same object as rootView, because bind takes both from the root it was given.
   */
  @NonNull
  public final ConstraintLayout fgSignInContainer;

  @NonNull
  public final TextInputEditText fgSignInEtPassword;

  @NonNull
  public final TextInputEditText fgSignInEtUsername;

  @NonNull
  public final TextView fgSignInPasswordRecoveryButton;

  @NonNull
  public final TextInputLayout fgSignInTilPassword;

  @NonNull
  public final TextInputLayout fgSignInTilUsername;

  @NonNull
  public final TextView fgSignInTvErrorCredential;

  @NonNull
  public final TextView fgSignInTvLoginTitle;

  /**
   * The constructor is private, so the only way to get an instance is through bind, after every
   * view has been found.
   */
  private FragmentSignInBinding(@NonNull ConstraintLayout rootView,
      @NonNull MainButtonView fgSignInBtnLogin, @NonNull ConstraintLayout fgSignInContainer,
      @NonNull TextInputEditText fgSignInEtPassword, @NonNull TextInputEditText fgSignInEtUsername,
      @NonNull TextView fgSignInPasswordRecoveryButton,
      @NonNull TextInputLayout fgSignInTilPassword,
      @NonNull TextInputLayout fgSignInTilUsername, @NonNull TextView fgSignInTvErrorCredential,
      @NonNull TextView fgSignInTvLoginTitle) {
    this.rootView = rootView;
    this.fgSignInBtnLogin = fgSignInBtnLogin;
    this.fgSignInContainer = fgSignInContainer;
    this.fgSignInEtPassword = fgSignInEtPassword;
    this.fgSignInEtUsername = fgSignInEtUsername;
    this.fgSignInPasswordRecoveryButton = fgSignInPasswordRecoveryButton;
    this.fgSignInTilPassword = fgSignInTilPassword;
    this.fgSignInTilUsername = fgSignInTilUsername;
    this.fgSignInTvErrorCredential = fgSignInTvErrorCredential;
    this.fgSignInTvLoginTitle = fgSignInTvLoginTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignInBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Adding the view happens in the next step, and
    // only when asked for; attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_sign_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * bind reports only the first missing view in lookup order. Views of an unexpected class throw
   * ClassCastException at their assignment.
   */
  @NonNull
  public static FragmentSignInBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each search, so after a break it holds the ID of the view that was not
    // found.
    missingId: {
      id = R.id.fg_sign_in_btn_login;
      MainButtonView fgSignInBtnLogin = ViewBindings.findChildViewById(rootView, id);
      if (fgSignInBtnLogin == null) {
        break missingId;
      }

      // The container is cast from the root instead of searched for, because findChildViewById
      // looks only at the root's descendants and would never match the root. The cast also fails
      // with ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout fgSignInContainer = (ConstraintLayout) rootView;

      id = R.id.fg_sign_in_et_password;
      TextInputEditText fgSignInEtPassword = ViewBindings.findChildViewById(rootView, id);
      if (fgSignInEtPassword == null) {
        break missingId;
      }

      id = R.id.fg_sign_in_et_username;
      TextInputEditText fgSignInEtUsername = ViewBindings.findChildViewById(rootView, id);
      if (fgSignInEtUsername == null) {
        break missingId;
      }

      id = R.id.fg_sign_in_password_recovery_button;
      TextView fgSignInPasswordRecoveryButton = ViewBindings.findChildViewById(rootView, id);
      if (fgSignInPasswordRecoveryButton == null) {
        break missingId;
      }

      id = R.id.fg_sign_in_til_password;
      TextInputLayout fgSignInTilPassword = ViewBindings.findChildViewById(rootView, id);
      if (fgSignInTilPassword == null) {
        break missingId;
      }

      id = R.id.fg_sign_in_til_username;
      TextInputLayout fgSignInTilUsername = ViewBindings.findChildViewById(rootView, id);
      if (fgSignInTilUsername == null) {
        break missingId;
      }

      id = R.id.fg_sign_in_tv_error_credential;
      TextView fgSignInTvErrorCredential = ViewBindings.findChildViewById(rootView, id);
      if (fgSignInTvErrorCredential == null) {
        break missingId;
      }

      id = R.id.fg_sign_in_tv_login_title;
      TextView fgSignInTvLoginTitle = ViewBindings.findChildViewById(rootView, id);
      if (fgSignInTvLoginTitle == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView field, so it and the container end up
      // identical.
      return new FragmentSignInBinding((ConstraintLayout) rootView, fgSignInBtnLogin,
          fgSignInContainer, fgSignInEtPassword, fgSignInEtUsername, fgSignInPasswordRecoveryButton,
          fgSignInTilPassword, fgSignInTilUsername, fgSignInTvErrorCredential,
          fgSignInTvLoginTitle);
    }
    // Example: if fg_sign_in_tv_error_credential is absent, the message ends with a name of the
    // form package:id/fg_sign_in_tv_error_credential.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
