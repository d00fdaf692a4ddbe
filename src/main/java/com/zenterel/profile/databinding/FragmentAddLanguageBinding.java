/*
 * Gives typed access to the views of the fragment_add_language layout: a barrier, two
 * TextInputLayout and TextInputEditText pairs, a delete TextView, a next-step button, an error
 * text and a title. inflate builds the tree and hands its root to bind. bind resolves each child
 * by id, in the order the fields are declared, and stops at the first miss by throwing with that
 * id's resource name. The root view does double duty: it is both what getRoot returns and the
 * fgAddLanguageContainer field. That field is never looked up, so it cannot cause a failure.
 */
package com.zenterel.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zenterel.profile.R;
import com.zenterel.uicommon.customview.MainButtonView;

public final class FragmentAddLanguageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final TextView fgAddLanguageBtnDelete;

  @NonNull
  public final MainButtonView fgAddLanguageBtnNextStep;

  /**
   * The same object as rootView, so changes made through this field also affect getRoot().
   */
  @NonNull
  public final ConstraintLayout fgAddLanguageContainer;

  @NonNull
  public final TextView fgAddLanguageError;

  @NonNull
  public final TextInputEditText fgAddLanguageEtLanguage;

  @NonNull
  public final TextInputEditText fgAddLanguageEtLevel;

  @NonNull
  public final TextInputLayout fgAddLanguageTilLanguage;

  @NonNull
  public final TextInputLayout fgAddLanguageTilLevel;

  @NonNull
  public final TextView fgAddLanguageTitle;

  private FragmentAddLanguageBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull TextView fgAddLanguageBtnDelete, @NonNull MainButtonView fgAddLanguageBtnNextStep,
      @NonNull ConstraintLayout fgAddLanguageContainer, @NonNull TextView fgAddLanguageError,
      @NonNull TextInputEditText fgAddLanguageEtLanguage, @NonNull TextInputEditText fgAddLanguageEtLevel,
      @NonNull TextInputLayout fgAddLanguageTilLanguage, @NonNull TextInputLayout fgAddLanguageTilLevel,
      @NonNull TextView fgAddLanguageTitle) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.fgAddLanguageBtnDelete = fgAddLanguageBtnDelete;
    this.fgAddLanguageBtnNextStep = fgAddLanguageBtnNextStep;
    this.fgAddLanguageContainer = fgAddLanguageContainer;
    this.fgAddLanguageError = fgAddLanguageError;
    this.fgAddLanguageEtLanguage = fgAddLanguageEtLanguage;
    this.fgAddLanguageEtLevel = fgAddLanguageEtLevel;
    this.fgAddLanguageTilLanguage = fgAddLanguageTilLanguage;
    this.fgAddLanguageTilLevel = fgAddLanguageTilLevel;
    this.fgAddLanguageTitle = fgAddLanguageTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddLanguageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated unattached so that this call returns it rather than parent. Attaching
    // afterwards with addView keeps the params taken from parent.
    View root = inflater.inflate(R.layout.fragment_add_language, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddLanguageBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    // The lookups run in a fixed order, and the first null ends the block. For example, if only
    // the two TextInputLayouts are absent, the error names fg_add_language_til_language, because
    // it is checked before til_level.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.fg_add_language_btn_delete;
      TextView fgAddLanguageBtnDelete = ViewBindings.findChildViewById(rootView, id);
      if (fgAddLanguageBtnDelete == null) {
        break missingId;
      }

      id = R.id.fg_add_language_btn_next_step;
      MainButtonView fgAddLanguageBtnNextStep = ViewBindings.findChildViewById(rootView, id);
      if (fgAddLanguageBtnNextStep == null) {
        break missingId;
      }

      // The container is the root itself, taken by cast rather than by id. No miss is possible
      // here, and id keeps the previous value.
      ConstraintLayout fgAddLanguageContainer = (ConstraintLayout) rootView;

      id = R.id.fg_add_language_error;
      TextView fgAddLanguageError = ViewBindings.findChildViewById(rootView, id);
      if (fgAddLanguageError == null) {
        break missingId;
      }

      id = R.id.fg_add_language_et_language;
      TextInputEditText fgAddLanguageEtLanguage = ViewBindings.findChildViewById(rootView, id);
      if (fgAddLanguageEtLanguage == null) {
        break missingId;
      }

      id = R.id.fg_add_language_et_level;
      TextInputEditText fgAddLanguageEtLevel = ViewBindings.findChildViewById(rootView, id);
      if (fgAddLanguageEtLevel == null) {
        break missingId;
      }

      id = R.id.fg_add_language_til_language;
      TextInputLayout fgAddLanguageTilLanguage = ViewBindings.findChildViewById(rootView, id);
      if (fgAddLanguageTilLanguage == null) {
        break missingId;
      }

      id = R.id.fg_add_language_til_level;
      TextInputLayout fgAddLanguageTilLevel = ViewBindings.findChildViewById(rootView, id);
      if (fgAddLanguageTilLevel == null) {
        break missingId;
      }

      id = R.id.fg_add_language_title;
      TextView fgAddLanguageTitle = ViewBindings.findChildViewById(rootView, id);
      if (fgAddLanguageTitle == null) {
        break missingId;
      }

      // The same cast root is passed both as rootView and, through fgAddLanguageContainer, as the
      // container. A root that is not a ConstraintLayout has already thrown ClassCastException at
      // the container line.
      return new FragmentAddLanguageBinding((ConstraintLayout) rootView, barrier, fgAddLanguageBtnDelete,
          fgAddLanguageBtnNextStep, fgAddLanguageContainer, fgAddLanguageError, fgAddLanguageEtLanguage,
          fgAddLanguageEtLevel, fgAddLanguageTilLanguage, fgAddLanguageTilLevel, fgAddLanguageTitle);
    }
    // Reached only by a break, so id is the view that was absent. getResourceName gives its full
    // package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
