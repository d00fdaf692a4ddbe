/*
 * Holds typed references to the views of the dialog_mail_feedback_fragment layout, so callers can
 * reach its card, texts, image and two buttons without looking them up again. An instance comes
 * either from inflate, which builds the layout and then hands the root to bind, or from bind on a
 * view tree the caller already has. bind searches for each required child by ID. The constructor
 * runs only after all seven searches succeed, so every public field is non-null for the life of
 * the object.
 */
package com.zenterel.sharedcomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.zenterel.sharedcomponents.R;

/**
 * Final, with only final fields, so the set of bound views cannot change after bind returns.
 */
public final class DialogMailFeedbackFragmentBinding implements ViewBinding {
  /**
   * The top view of the layout, reached through getRoot as ViewBinding requires; bind stores the
   * very object it was given.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout dialogMailFeedbackFgCsContainer;

  @NonNull
  public final MaterialCardView dialogMailFeedbackFgCvContainer;

  @NonNull
  public final TextView dialogMailFeedbackFgDescription;

  @NonNull
  public final Button dialogMailFeedbackFgGiveBt;

  @NonNull
  public final ImageView dialogMailFeedbackFgIv;

  @NonNull
  public final Button dialogMailFeedbackFgNoThanksBt;

  @NonNull
  public final TextView dialogMailFeedbackFgTitle;

  /**
   * Private, so instances come only from bind, which has found every argument before any field is
   * assigned.
   */
  private DialogMailFeedbackFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout dialogMailFeedbackFgCsContainer,
      @NonNull MaterialCardView dialogMailFeedbackFgCvContainer,
      @NonNull TextView dialogMailFeedbackFgDescription, @NonNull Button dialogMailFeedbackFgGiveBt,
      @NonNull ImageView dialogMailFeedbackFgIv, @NonNull Button dialogMailFeedbackFgNoThanksBt,
      @NonNull TextView dialogMailFeedbackFgTitle) {
    this.rootView = rootView;
    this.dialogMailFeedbackFgCsContainer = dialogMailFeedbackFgCsContainer;
    this.dialogMailFeedbackFgCvContainer = dialogMailFeedbackFgCvContainer;
    this.dialogMailFeedbackFgDescription = dialogMailFeedbackFgDescription;
    this.dialogMailFeedbackFgGiveBt = dialogMailFeedbackFgGiveBt;
    this.dialogMailFeedbackFgIv = dialogMailFeedbackFgIv;
    this.dialogMailFeedbackFgNoThanksBt = dialogMailFeedbackFgNoThanksBt;
    this.dialogMailFeedbackFgTitle = dialogMailFeedbackFgTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMailFeedbackFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout attributes have nothing to produce LayoutParams from,
    // and the view stays detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMailFeedbackFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching is requested, so the parent only
    // supplies LayoutParams; the root is added by hand just below. Passing true with a null parent
    // fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_mail_feedback_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMailFeedbackFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes its ID into id before searching, so when a search comes back null and the
    // block is left, id still names the missing view. Only the first gap in this order is
    // reported: if both the give button and the title are absent, the message names
    // dialog_mail_feedback_fg_give_bt.
    missingId: {
      id = R.id.dialog_mail_feedback_fg_cs_container;
      // A null result means no view below rootView has this ID.
      ConstraintLayout dialogMailFeedbackFgCsContainer = ViewBindings.findChildViewById(rootView, id);
      if (dialogMailFeedbackFgCsContainer == null) {
        break missingId;
      }

      id = R.id.dialog_mail_feedback_fg_cv_container;
      MaterialCardView dialogMailFeedbackFgCvContainer = ViewBindings.findChildViewById(rootView, id);
      if (dialogMailFeedbackFgCvContainer == null) {
        break missingId;
      }

      id = R.id.dialog_mail_feedback_fg_description;
      TextView dialogMailFeedbackFgDescription = ViewBindings.findChildViewById(rootView, id);
      if (dialogMailFeedbackFgDescription == null) {
        break missingId;
      }

      id = R.id.dialog_mail_feedback_fg_give_bt;
      Button dialogMailFeedbackFgGiveBt = ViewBindings.findChildViewById(rootView, id);
      if (dialogMailFeedbackFgGiveBt == null) {
        break missingId;
      }

      id = R.id.dialog_mail_feedback_fg_iv;
      ImageView dialogMailFeedbackFgIv = ViewBindings.findChildViewById(rootView, id);
      if (dialogMailFeedbackFgIv == null) {
        break missingId;
      }

      id = R.id.dialog_mail_feedback_fg_no_thanks_bt;
      Button dialogMailFeedbackFgNoThanksBt = ViewBindings.findChildViewById(rootView, id);
      if (dialogMailFeedbackFgNoThanksBt == null) {
        break missingId;
      }

      id = R.id.dialog_mail_feedback_fg_title;
      TextView dialogMailFeedbackFgTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogMailFeedbackFgTitle == null) {
        break missingId;
      }

      // Reached only when all seven views were found; the cast throws ClassCastException if the
      // root passed in is not a ConstraintLayout.
      return new DialogMailFeedbackFragmentBinding((ConstraintLayout) rootView,
          dialogMailFeedbackFgCsContainer, dialogMailFeedbackFgCvContainer,
          dialogMailFeedbackFgDescription, dialogMailFeedbackFgGiveBt, dialogMailFeedbackFgIv,
          dialogMailFeedbackFgNoThanksBt, dialogMailFeedbackFgTitle);
    }
    // Turns the numeric ID into its package:id/name form, for example ending in
    // id/dialog_mail_feedback_fg_title, so the message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
