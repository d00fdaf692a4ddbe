/*
 * Binds the view_profile_error layout, holding its ConstraintLayout root and the error_msg text
 * view. inflate builds the view tree and passes it to bind. bind looks up the one required child
 * and throws a NullPointerException naming the missing id when the layout lacks it, so a
 * successful bind guarantees every field is non-null.
 */
package com.zenterel.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenterel.profile.R;

public final class ViewProfileErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as the root, because bind passes rootView for both this field and rootView.
   */
  @NonNull
  public final ConstraintLayout background;

  @NonNull
  public final TextView errorMsg;

  private ViewProfileErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout background, @NonNull TextView errorMsg) {
    this.rootView = rootView;
    this.background = background;
    this.errorMsg = errorMsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProfileErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProfileErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only, and attaching happens below, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_profile_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProfileErrorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root doubles as background, so no lookup can fail for it and id is not yet set.
      ConstraintLayout background = (ConstraintLayout) rootView;

      id = R.id.error_msg;
      TextView errorMsg = ViewBindings.findChildViewById(rootView, id);
      if (errorMsg == null) {
        break missingId;
      }

      return new ViewProfileErrorBinding((ConstraintLayout) rootView, background, errorMsg);
    }
    // id still holds the last id tried, so a layout without error_msg yields a message ending in
    // id/error_msg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
