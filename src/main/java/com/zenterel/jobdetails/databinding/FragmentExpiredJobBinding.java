/*
 * Maps the fragment_expired_job layout onto four final fields: a MainButtonView, an ImageView and
 * two TextViews under a ConstraintLayout root. inflate creates the tree and forwards its root to
 * bind. bind looks each child up by id and constructs the binding only when all are present, so
 * callers can use every field without null checks.
 */
package com.zenterel.jobdetails.databinding;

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

import com.zenterel.jobdetails.R;
import com.zenterel.uicommon.customview.MainButtonView;

public final class FragmentExpiredJobBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MainButtonView fgExpiredJobBt;

  @NonNull
  public final TextView fgExpiredJobDesc;

  @NonNull
  public final ImageView fgExpiredJobIv;

  @NonNull
  public final TextView fgExpiredJobTitle;

  /**
   * Private, so construction goes through bind and its checks.
   */
  private FragmentExpiredJobBinding(@NonNull ConstraintLayout rootView,
      @NonNull MainButtonView fgExpiredJobBt, @NonNull TextView fgExpiredJobDesc,
      @NonNull ImageView fgExpiredJobIv, @NonNull TextView fgExpiredJobTitle) {
    this.rootView = rootView;
    this.fgExpiredJobBt = fgExpiredJobBt;
    this.fgExpiredJobDesc = fgExpiredJobDesc;
    this.fgExpiredJobIv = fgExpiredJobIv;
    this.fgExpiredJobTitle = fgExpiredJobTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExpiredJobBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is left detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExpiredJobBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the parent only sets layout params. A non-null parent is needed
    // when attachToParent is true, since addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_expired_job, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExpiredJobBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set for the error message.
    int id;
    // Order of checks is button, description, image, title. If the image and title are both
    // missing, id ends at fg_expired_job_iv and only that is reported.
    missingId: {
      id = R.id.fg_expired_job_bt;
      MainButtonView fgExpiredJobBt = ViewBindings.findChildViewById(rootView, id);
      if (fgExpiredJobBt == null) {
        break missingId;
      }

      id = R.id.fg_expired_job_desc;
      TextView fgExpiredJobDesc = ViewBindings.findChildViewById(rootView, id);
      if (fgExpiredJobDesc == null) {
        break missingId;
      }

      id = R.id.fg_expired_job_iv;
      ImageView fgExpiredJobIv = ViewBindings.findChildViewById(rootView, id);
      if (fgExpiredJobIv == null) {
        break missingId;
      }

      id = R.id.fg_expired_job_title;
      TextView fgExpiredJobTitle = ViewBindings.findChildViewById(rootView, id);
      if (fgExpiredJobTitle == null) {
        break missingId;
      }

      return new FragmentExpiredJobBinding((ConstraintLayout) rootView, fgExpiredJobBt,
          fgExpiredJobDesc, fgExpiredJobIv, fgExpiredJobTitle);
    }
    // The resource name, of the form package:id/name, is what the exception message shows.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
