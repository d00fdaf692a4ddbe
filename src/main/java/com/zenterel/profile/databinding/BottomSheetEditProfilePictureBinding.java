/*
 * Wraps the profile-picture bottom sheet: a close image and three texts for the title, upload and
 * delete. inflate builds the tree from the layout and passes it to bind. bind resolves each child
 * by id and returns one holder whose fields and root stay fixed for its lifetime.
 */
package com.zenterel.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenterel.profile.R;

/**
 * Holds the views of R.layout.bottom_sheet_edit_profile_picture. bind looks every field up once and throws when one is missing.
 */
public final class BottomSheetEditProfilePictureBinding implements ViewBinding {
  /**
   * getRoot is the only accessor for this private root. bind casts the view it receives to
   * ConstraintLayout, so a different root type fails with a ClassCastException, not with the
   * missing-view message.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView profileBottomSheetDeleteButtonTitle;

  @NonNull
  public final TextView profileBottomSheetTitle;

  @NonNull
  public final TextView profileBottomSheetUploadButtonTitle;

  private BottomSheetEditProfilePictureBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeButton, @NonNull TextView profileBottomSheetDeleteButtonTitle, @NonNull TextView profileBottomSheetTitle, @NonNull TextView profileBottomSheetUploadButtonTitle) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.profileBottomSheetDeleteButtonTitle = profileBottomSheetDeleteButtonTitle;
    this.profileBottomSheetTitle = profileBottomSheetTitle;
    this.profileBottomSheetUploadButtonTitle = profileBottomSheetUploadButtonTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetEditProfilePictureBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetEditProfilePictureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the returned view the layout root instead of the parent. Attaching
    // happens on the next line and then requires a non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_edit_profile_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetEditProfilePictureBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup leaves this block with id set to the failing id, skipping the constructor.
    // If the title is absent, for example, the close image and delete text were found, but the
    // error names profile_bottom_sheet_title and the upload text is never searched.
    missingId: {
      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.profile_bottom_sheet_delete_button_title;
      TextView profileBottomSheetDeleteButtonTitle = ViewBindings.findChildViewById(rootView, id);
      if (profileBottomSheetDeleteButtonTitle == null) {
        break missingId;
      }

      id = R.id.profile_bottom_sheet_title;
      TextView profileBottomSheetTitle = ViewBindings.findChildViewById(rootView, id);
      if (profileBottomSheetTitle == null) {
        break missingId;
      }

      id = R.id.profile_bottom_sheet_upload_button_title;
      TextView profileBottomSheetUploadButtonTitle = ViewBindings.findChildViewById(rootView, id);
      if (profileBottomSheetUploadButtonTitle == null) {
        break missingId;
      }

      return new BottomSheetEditProfilePictureBinding((ConstraintLayout) rootView, closeButton, profileBottomSheetDeleteButtonTitle, profileBottomSheetTitle, profileBottomSheetUploadButtonTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
