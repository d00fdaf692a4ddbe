/*
 * Binds the view_profile_header layout, holding three text views, two image views and a constraint
 * Group under a ConstraintLayout root. inflate builds the tree and hands it to bind. bind resolves
 * the six children in a fixed order. The first one absent ends the search and produces a
 * NullPointerException naming its id, so a returned binding has every field set.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenterel.profile.R;

public final class ViewProfileHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView profileEdit;

  @NonNull
  public final TextView profileName;

  @NonNull
  public final TextView profileUniInfo;

  @NonNull
  public final ImageView profileUserPic;

  /**
   * A ConstraintLayout Group is a helper view whose visibility is applied to the views it
   * references, so this field toggles the picture views together rather than holding them as
   * children.
   */
  @NonNull
  public final Group profileUserPicBox;

  @NonNull
  public final ImageView profileUserPicEdit;

  private ViewProfileHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView profileEdit, @NonNull TextView profileName,
      @NonNull TextView profileUniInfo, @NonNull ImageView profileUserPic,
      @NonNull Group profileUserPicBox, @NonNull ImageView profileUserPicEdit) {
    this.rootView = rootView;
    this.profileEdit = profileEdit;
    this.profileName = profileName;
    this.profileUniInfo = profileUniInfo;
    this.profileUserPic = profileUserPic;
    this.profileUserPicBox = profileUserPicBox;
    this.profileUserPicEdit = profileUserPicEdit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProfileHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProfileHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters, and attachToParent true needs a non-null
    // parent for the addView below.
    View root = inflater.inflate(R.layout.view_profile_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProfileHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups run in field order and each sets id first, so the thrown message names the first
      // missing child and later ones are not checked.
      id = R.id.profile_edit;
      TextView profileEdit = ViewBindings.findChildViewById(rootView, id);
      if (profileEdit == null) {
        break missingId;
      }

      id = R.id.profile_name;
      TextView profileName = ViewBindings.findChildViewById(rootView, id);
      if (profileName == null) {
        break missingId;
      }

      id = R.id.profile_uni_info;
      TextView profileUniInfo = ViewBindings.findChildViewById(rootView, id);
      if (profileUniInfo == null) {
        break missingId;
      }

      id = R.id.profile_user_pic;
      ImageView profileUserPic = ViewBindings.findChildViewById(rootView, id);
      if (profileUserPic == null) {
        break missingId;
      }

      // Found through the same child search as ordinary views, since a Group is itself a View with
      // an id.
      id = R.id.profile_user_pic_box;
      Group profileUserPicBox = ViewBindings.findChildViewById(rootView, id);
      if (profileUserPicBox == null) {
        break missingId;
      }

      id = R.id.profile_user_pic_edit;
      ImageView profileUserPicEdit = ViewBindings.findChildViewById(rootView, id);
      if (profileUserPicEdit == null) {
        break missingId;
      }

      return new ViewProfileHeaderBinding((ConstraintLayout) rootView, profileEdit, profileName,
          profileUniInfo, profileUserPic, profileUserPicBox, profileUserPicEdit);
    }
    // For example, if profile_edit and profile_name resolve but profile_uni_info does not, id is
    // R.id.profile_uni_info and the message ends in id/profile_uni_info, with the three later
    // lookups skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
