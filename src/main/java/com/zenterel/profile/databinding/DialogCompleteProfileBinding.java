/*
 * Gives typed access to the four views of the dialog_complete_profile layout: a close button, a
 * RecyclerView and two TextViews. Both inflate overloads build the view tree and pass its root to
 * bind. bind looks up each required child by id in a fixed order and either builds the binding or
 * throws, naming the first id it could not find. The root must be a ConstraintLayout, because bind
 * casts it, and every field is final, so a binding stays tied to the one tree it was built from.
 */
package com.zenterel.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenterel.profile.R;
import com.zenterel.uicommon.customview.MainButtonView;

public final class DialogCompleteProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MainButtonView dgCompleteProfileBtClose;

  @NonNull
  public final RecyclerView dgCompleteProfileTvRv;

  @NonNull
  public final TextView dgCompleteProfileTvSubtitle;

  @NonNull
  public final TextView dgCompleteProfileTvTitle;

  private DialogCompleteProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull MainButtonView dgCompleteProfileBtClose, @NonNull RecyclerView dgCompleteProfileTvRv,
      @NonNull TextView dgCompleteProfileTvSubtitle, @NonNull TextView dgCompleteProfileTvTitle) {
    this.rootView = rootView;
    this.dgCompleteProfileBtClose = dgCompleteProfileBtClose;
    this.dgCompleteProfileTvRv = dgCompleteProfileTvRv;
    this.dgCompleteProfileTvSubtitle = dgCompleteProfileTvSubtitle;
    this.dgCompleteProfileTvTitle = dgCompleteProfileTvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCompleteProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCompleteProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With attachToRoot false the inflater still takes layout params from parent but returns the
    // inflated root. With true it would return parent, and bind would then search the wrong view,
    // so attaching is done by hand below.
    View root = inflater.inflate(R.layout.dialog_complete_profile, parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCompleteProfileBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    // Checks run top to bottom, so only the first absent view is reported: with subtitle and title
    // both missing, the message names dg_complete_profile_tv_subtitle.
    missingId: {
      id = R.id.dg_complete_profile_bt_close;
      MainButtonView dgCompleteProfileBtClose = ViewBindings.findChildViewById(rootView, id);
      if (dgCompleteProfileBtClose == null) {
        break missingId;
      }

      id = R.id.dg_complete_profile_tv_rv;
      RecyclerView dgCompleteProfileTvRv = ViewBindings.findChildViewById(rootView, id);
      if (dgCompleteProfileTvRv == null) {
        break missingId;
      }

      id = R.id.dg_complete_profile_tv_subtitle;
      TextView dgCompleteProfileTvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (dgCompleteProfileTvSubtitle == null) {
        break missingId;
      }

      id = R.id.dg_complete_profile_tv_title;
      TextView dgCompleteProfileTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (dgCompleteProfileTvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound root is not a ConstraintLayout.
      return new DialogCompleteProfileBinding((ConstraintLayout) rootView, dgCompleteProfileBtClose,
          dgCompleteProfileTvRv, dgCompleteProfileTvSubtitle, dgCompleteProfileTvTitle);
    }
    // id still holds the failed lookup, which getResourceName expands to its full name in the
    // package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
