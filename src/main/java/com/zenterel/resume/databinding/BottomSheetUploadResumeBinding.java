/*
 * Binds the bottom_sheet_upload_resume layout, whose LinearLayout root holds two MaterialButtons
 * and eight TextViews, one of them an error text. The two inflate overloads create the view tree
 * and end in bind. bind resolves every child by id in a fixed order and builds the holder only
 * after all ten are found. The holder exposes each child as a public final field, so callers reach
 * views without their own lookups; a missing id stops binding with a NullPointerException naming
 * that id.
 */
package com.zenterel.resume.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.zenterel.resume.R;

/**
 * Each field is final and set once in the constructor, so a binding always points at the views
 * found by its bind call.
 */
public final class BottomSheetUploadResumeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView errorTv;

  @NonNull
  public final MaterialButton fgBsResumeSendLinkBt;

  @NonNull
  public final MaterialButton fgBsResumeUploadBt;

  @NonNull
  public final TextView fgBsResumeUploadDivider;

  @NonNull
  public final TextView fgBsResumeUploadMailDescription;

  @NonNull
  public final TextView fgBsResumeUploadMailTitle;

  @NonNull
  public final TextView fgBsResumeUploadPhoneDescription;

  @NonNull
  public final TextView fgBsResumeUploadPhoneTitle;

  @NonNull
  public final TextView fgBsResumeUploadTvFileFormat;

  @NonNull
  public final TextView fgBsResumeUploadTvFileSize;

  /**
   * Private, so bind, which checks every view first, is the only way to build an instance.
   */
  private BottomSheetUploadResumeBinding(@NonNull LinearLayout rootView, @NonNull TextView errorTv,
      @NonNull MaterialButton fgBsResumeSendLinkBt, @NonNull MaterialButton fgBsResumeUploadBt,
      @NonNull TextView fgBsResumeUploadDivider,
      @NonNull TextView fgBsResumeUploadMailDescription,
      @NonNull TextView fgBsResumeUploadMailTitle,
      @NonNull TextView fgBsResumeUploadPhoneDescription,
      @NonNull TextView fgBsResumeUploadPhoneTitle,
      @NonNull TextView fgBsResumeUploadTvFileFormat,
      @NonNull TextView fgBsResumeUploadTvFileSize) {
    this.rootView = rootView;
    this.errorTv = errorTv;
    this.fgBsResumeSendLinkBt = fgBsResumeSendLinkBt;
    this.fgBsResumeUploadBt = fgBsResumeUploadBt;
    this.fgBsResumeUploadDivider = fgBsResumeUploadDivider;
    this.fgBsResumeUploadMailDescription = fgBsResumeUploadMailDescription;
    this.fgBsResumeUploadMailTitle = fgBsResumeUploadMailTitle;
    this.fgBsResumeUploadPhoneDescription = fgBsResumeUploadPhoneDescription;
    this.fgBsResumeUploadPhoneTitle = fgBsResumeUploadPhoneTitle;
    this.fgBsResumeUploadTvFileFormat = fgBsResumeUploadTvFileFormat;
    this.fgBsResumeUploadTvFileSize = fgBsResumeUploadTvFileSize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params resolved against a container and is
   * not attached.
   */
  @NonNull
  public static BottomSheetUploadResumeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetUploadResumeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attaching: the parent only lends layout params, and
    // addView below does the attaching, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.bottom_sheet_upload_resume, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order; error_tv is tried first, so a layout missing both it and a button
   * reports error_tv.
   */
  @NonNull
  public static BottomSheetUploadResumeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.error_tv;
      TextView errorTv = ViewBindings.findChildViewById(rootView, id);
      if (errorTv == null) {
        break missingId;
      }

      id = R.id.fg_bs_resume_send_link_bt;
      // findChildViewById returns the view cast to the declared type, so a view with this id of
      // another class fails with ClassCastException rather than reaching the null check.
      MaterialButton fgBsResumeSendLinkBt = ViewBindings.findChildViewById(rootView, id);
      if (fgBsResumeSendLinkBt == null) {
        break missingId;
      }

      id = R.id.fg_bs_resume_upload_bt;
      MaterialButton fgBsResumeUploadBt = ViewBindings.findChildViewById(rootView, id);
      if (fgBsResumeUploadBt == null) {
        break missingId;
      }

      id = R.id.fg_bs_resume_upload_divider;
      TextView fgBsResumeUploadDivider = ViewBindings.findChildViewById(rootView, id);
      if (fgBsResumeUploadDivider == null) {
        break missingId;
      }

      id = R.id.fg_bs_resume_upload_mail_description;
      TextView fgBsResumeUploadMailDescription = ViewBindings.findChildViewById(rootView, id);
      if (fgBsResumeUploadMailDescription == null) {
        break missingId;
      }

      id = R.id.fg_bs_resume_upload_mail_title;
      TextView fgBsResumeUploadMailTitle = ViewBindings.findChildViewById(rootView, id);
      if (fgBsResumeUploadMailTitle == null) {
        break missingId;
      }

      id = R.id.fg_bs_resume_upload_phone_description;
      TextView fgBsResumeUploadPhoneDescription = ViewBindings.findChildViewById(rootView, id);
      if (fgBsResumeUploadPhoneDescription == null) {
        break missingId;
      }

      id = R.id.fg_bs_resume_upload_phone_title;
      TextView fgBsResumeUploadPhoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (fgBsResumeUploadPhoneTitle == null) {
        break missingId;
      }

      id = R.id.fg_bs_resume_upload_tv_file_format;
      TextView fgBsResumeUploadTvFileFormat = ViewBindings.findChildViewById(rootView, id);
      if (fgBsResumeUploadTvFileFormat == null) {
        break missingId;
      }

      id = R.id.fg_bs_resume_upload_tv_file_size;
      TextView fgBsResumeUploadTvFileSize = ViewBindings.findChildViewById(rootView, id);
      if (fgBsResumeUploadTvFileSize == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the root cast assumes the layout's root is a
      // LinearLayout.
      return new BottomSheetUploadResumeBinding((LinearLayout) rootView, errorTv,
          fgBsResumeSendLinkBt, fgBsResumeUploadBt, fgBsResumeUploadDivider,
          fgBsResumeUploadMailDescription, fgBsResumeUploadMailTitle,
          fgBsResumeUploadPhoneDescription, fgBsResumeUploadPhoneTitle,
          fgBsResumeUploadTvFileFormat, fgBsResumeUploadTvFileSize);
    }
    // getResourceName gives the full package:type/entry name of the failing id for the message,
    // and throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
