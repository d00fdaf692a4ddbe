/*
 * Binds the simplified_application_fragment layout, whose root is a CoordinatorLayout, to sixteen
 * public typed view references plus the private root. The two inflate overloads only create the
 * view tree and then delegate to bind. bind runs fifteen required ID lookups in a fixed order,
 * stops at the first absent view and reports it by resource name. The root is stored twice,
 * privately for getRoot and publicly as dialogDetailedAdItemFgContainer, so both refer to the same
 * object. All fields are final, so a binding never changes after construction.
 */
package com.zenterel.jobdetails.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.zenterel.jobdetails.R;
import com.zenterel.resume.UploadResumeCardView;
import com.zenterel.uicommon.customview.MainButtonView;

public final class SimplifiedApplicationFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView addDocumentTitle;

  @NonNull
  public final MainButtonView confirmButton;

  @NonNull
  public final TextView cvFileWarning;

  /**
   * bind does not look this up as a child. It assigns the root view here, so this is the same
   * object that getRoot returns.
   */
  @NonNull
  public final CoordinatorLayout dialogDetailedAdItemFgContainer;

  @NonNull
  public final TextView documentFileWarning;

  @NonNull
  public final ConstraintLayout documentLayout;

  @NonNull
  public final TextView error;

  @NonNull
  public final TextView errorDocument;

  /**
   * Typed only as View, so widget-specific calls need a cast, yet bind still requires a view with
   * this ID to exist.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final TextView uploadCvTitle;

  /**
   * This field and uploadResumeCardView share the UploadResumeCardView type but are found under
   * different IDs. If the two IDs were exchanged in the layout, the fields would exchange views
   * with no error.
   */
  @NonNull
  public final UploadResumeCardView uploadDocumentCardView;

  @NonNull
  public final UploadResumeCardView uploadResumeCardView;

  @NonNull
  public final TextView writeMessageContent;

  @NonNull
  public final MaterialCardView writeMessageCv;

  @NonNull
  public final ConstraintLayout writeMessageLayout;

  @NonNull
  public final TextView writeMessageTitle;

  private SimplifiedApplicationFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView addDocumentTitle, @NonNull MainButtonView confirmButton,
      @NonNull TextView cvFileWarning, @NonNull CoordinatorLayout dialogDetailedAdItemFgContainer,
      @NonNull TextView documentFileWarning, @NonNull ConstraintLayout documentLayout,
      @NonNull TextView error, @NonNull TextView errorDocument, @NonNull View separator,
      @NonNull TextView uploadCvTitle, @NonNull UploadResumeCardView uploadDocumentCardView,
      @NonNull UploadResumeCardView uploadResumeCardView, @NonNull TextView writeMessageContent,
      @NonNull MaterialCardView writeMessageCv, @NonNull ConstraintLayout writeMessageLayout,
      @NonNull TextView writeMessageTitle) {
    this.rootView = rootView;
    this.addDocumentTitle = addDocumentTitle;
    this.confirmButton = confirmButton;
    this.cvFileWarning = cvFileWarning;
    this.dialogDetailedAdItemFgContainer = dialogDetailedAdItemFgContainer;
    this.documentFileWarning = documentFileWarning;
    this.documentLayout = documentLayout;
    this.error = error;
    this.errorDocument = errorDocument;
    this.separator = separator;
    this.uploadCvTitle = uploadCvTitle;
    this.uploadDocumentCardView = uploadDocumentCardView;
    this.uploadResumeCardView = uploadResumeCardView;
    this.writeMessageContent = writeMessageContent;
    this.writeMessageCv = writeMessageCv;
    this.writeMessageLayout = writeMessageLayout;
    this.writeMessageTitle = writeMessageTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimplifiedApplicationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the root gets no parent layout parameters and is
    // not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimplifiedApplicationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so that bind always receives the layout root itself and not the
    // parent. When attachToParent is true the root is added by hand, and a null parent then throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.simplified_application_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimplifiedApplicationFragmentBinding bind(@NonNull View rootView) {
    // id always holds the ID of the most recent lookup. A break out of the labeled block therefore
    // carries the failing ID to the error code below it.
    int id;
    missingId: {
      id = R.id.add_document_title;
      // The generic lookup is cast to the declared type at each assignment, so a view with the
      // right ID but the wrong class throws ClassCastException instead of reaching the null check.
      TextView addDocumentTitle = ViewBindings.findChildViewById(rootView, id);
      if (addDocumentTitle == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      MainButtonView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.cv_file_warning;
      TextView cvFileWarning = ViewBindings.findChildViewById(rootView, id);
      if (cvFileWarning == null) {
        break missingId;
      }

      // Taken from rootView itself instead of searched for. The cast throws ClassCastException if
      // the root is not a CoordinatorLayout, before any later lookup runs.
      CoordinatorLayout dialogDetailedAdItemFgContainer = (CoordinatorLayout) rootView;

      id = R.id.document_file_warning;
      TextView documentFileWarning = ViewBindings.findChildViewById(rootView, id);
      if (documentFileWarning == null) {
        break missingId;
      }

      id = R.id.document_layout;
      ConstraintLayout documentLayout = ViewBindings.findChildViewById(rootView, id);
      if (documentLayout == null) {
        break missingId;
      }

      id = R.id.error;
      TextView error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.error_document;
      TextView errorDocument = ViewBindings.findChildViewById(rootView, id);
      if (errorDocument == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.upload_cv_title;
      TextView uploadCvTitle = ViewBindings.findChildViewById(rootView, id);
      if (uploadCvTitle == null) {
        break missingId;
      }

      id = R.id.uploadDocumentCardView;
      UploadResumeCardView uploadDocumentCardView = ViewBindings.findChildViewById(rootView, id);
      if (uploadDocumentCardView == null) {
        break missingId;
      }

      id = R.id.uploadResumeCardView;
      UploadResumeCardView uploadResumeCardView = ViewBindings.findChildViewById(rootView, id);
      if (uploadResumeCardView == null) {
        break missingId;
      }

      id = R.id.write_message_content;
      TextView writeMessageContent = ViewBindings.findChildViewById(rootView, id);
      if (writeMessageContent == null) {
        break missingId;
      }

      id = R.id.write_message_cv;
      MaterialCardView writeMessageCv = ViewBindings.findChildViewById(rootView, id);
      if (writeMessageCv == null) {
        break missingId;
      }

      id = R.id.write_message_layout;
      ConstraintLayout writeMessageLayout = ViewBindings.findChildViewById(rootView, id);
      if (writeMessageLayout == null) {
        break missingId;
      }

      id = R.id.write_message_title;
      TextView writeMessageTitle = ViewBindings.findChildViewById(rootView, id);
      if (writeMessageTitle == null) {
        break missingId;
      }

      // The same cast already succeeded for dialogDetailedAdItemFgContainer, so it cannot fail at
      // this point.
      return new SimplifiedApplicationFragmentBinding((CoordinatorLayout) rootView, addDocumentTitle,
          confirmButton, cvFileWarning, dialogDetailedAdItemFgContainer, documentFileWarning,
          documentLayout, error, errorDocument, separator, uploadCvTitle, uploadDocumentCardView,
          uploadResumeCardView, writeMessageContent, writeMessageCv, writeMessageLayout,
          writeMessageTitle);
    }
    // Builds the message from the resource name of the failing ID. For example, a missing
    // separator gives a message ending in id/separator.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
