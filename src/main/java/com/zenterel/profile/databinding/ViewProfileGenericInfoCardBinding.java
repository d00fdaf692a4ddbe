/*
 * Binds the view_profile_generic_info_card layout, exposing a badge image, a RecapInfoView and a
 * TopicRedirectionView under a ConstraintLayout root. inflate creates the tree and calls bind.
 * bind looks up the three children in order and stops at the first one absent, throwing a
 * NullPointerException that names it. A returned binding therefore always holds all three views.
 */
package com.zenterel.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenterel.profile.R;
import com.zenterel.uicommon.customview.RecapInfoView;
import com.zenterel.uicommon.customview.TopicRedirectionView;

public final class ViewProfileGenericInfoCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView badge;

  @NonNull
  public final RecapInfoView profileRivEdit;

  @NonNull
  public final TopicRedirectionView profileTrvAdd;

  private ViewProfileGenericInfoCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView badge, @NonNull RecapInfoView profileRivEdit,
      @NonNull TopicRedirectionView profileTrvAdd) {
    this.rootView = rootView;
    this.badge = badge;
    this.profileRivEdit = profileRivEdit;
    this.profileTrvAdd = profileTrvAdd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProfileGenericInfoCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProfileGenericInfoCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters, and attachToParent true requires a non-null
    // parent for the addView that follows.
    View root = inflater.inflate(R.layout.view_profile_generic_info_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProfileGenericInfoCardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each step overwrites id before its lookup, so on failure id names exactly the child that
      // was not found.
      id = R.id.badge;
      ImageView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.profile_riv_edit;
      RecapInfoView profileRivEdit = ViewBindings.findChildViewById(rootView, id);
      if (profileRivEdit == null) {
        break missingId;
      }

      id = R.id.profile_trv_add;
      TopicRedirectionView profileTrvAdd = ViewBindings.findChildViewById(rootView, id);
      if (profileTrvAdd == null) {
        break missingId;
      }

      return new ViewProfileGenericInfoCardBinding((ConstraintLayout) rootView, badge,
          profileRivEdit, profileTrvAdd);
    }
    // For example, if badge and profile_riv_edit are found but profile_trv_add is not, id is
    // R.id.profile_trv_add and the message ends in id/profile_trv_add.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
