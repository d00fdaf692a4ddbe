/*
 * Keeps typed references to the views of the job_application_upload_resume_bottomsheet layout, so
 * callers do not have to look up IDs again. Callers either inflate the layout through one of the
 * two inflate overloads or pass an already inflated tree to bind. Both paths end in bind, which
 * finds each required child by ID and builds the instance. The constructor is private, so every
 * instance comes from bind with all seven view references set. A missing child makes bind throw
 * instead of returning a partial binding.
 */
package com.zenterel.jobdetails.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenterel.jobdetails.R;
import com.zenterel.resume.UploadResumeCardView;
import com.zenterel.uicommon.customview.MainButtonView;

public final class JobApplicationUploadResumeBottomsheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MainButtonView confirmButton;

  @NonNull
  public final TextView error;

  @NonNull
  public final TextView fileWarning;

  @NonNull
  public final FrameLayout frameLayout2;

  @NonNull
  public final TextView title;

  @NonNull
  public final UploadResumeCardView uploadResumeCardView;

  @NonNull
  public final TextView viewTitle;

  private JobApplicationUploadResumeBottomsheetBinding(@NonNull ConstraintLayout rootView_,
      @NonNull MainButtonView confirmButton, @NonNull TextView error,
      @NonNull TextView fileWarning, @NonNull FrameLayout frameLayout2, @NonNull TextView title,
      @NonNull UploadResumeCardView uploadResumeCardView, @NonNull TextView viewTitle) {
    this.rootView = rootView_;
    this.confirmButton = confirmButton;
    this.error = error;
    this.fileWarning = fileWarning;
    this.frameLayout2 = frameLayout2;
    this.title = title;
    this.uploadResumeCardView = uploadResumeCardView;
    this.viewTitle = viewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobApplicationUploadResumeBottomsheetBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with a null parent and no attaching, so the root gets no
    // layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobApplicationUploadResumeBottomsheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout parameters are built for it, but false is always
    // passed here and attaching is done by hand below. With attachToParent true and a null parent,
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.job_application_upload_resume_bottomsheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobApplicationUploadResumeBottomsheetBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so when a break leaves this block id names
    // the first view not found, and later IDs are never searched.
    missingId: {
      id = R.id.confirm_button;
      MainButtonView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.error;
      TextView error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.file_warning;
      TextView fileWarning = ViewBindings.findChildViewById(rootView, id);
      if (fileWarning == null) {
        break missingId;
      }

      id = R.id.frameLayout2;
      FrameLayout frameLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout2 == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.uploadResumeCardView;
      UploadResumeCardView uploadResumeCardView = ViewBindings.findChildViewById(rootView, id);
      if (uploadResumeCardView == null) {
        break missingId;
      }

      id = R.id.view_title;
      TextView viewTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new JobApplicationUploadResumeBottomsheetBinding((ConstraintLayout) rootView,
          confirmButton, error, fileWarning, frameLayout2, title, uploadResumeCardView, viewTitle);
    }
    // getResourceName turns the integer ID into its full package:type/entry name. For example, an
    // absent confirm button gives a message ending in id/confirm_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
