/*
 * Binds the view_profile_missing_requirement_shortlist layout, holding its ConstraintLayout root
 * and one missing_info text view. inflate creates the tree and calls bind, and bind throws a
 * NullPointerException naming missing_info if that child is absent.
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

public final class ViewProfileMissingRequirementShortlistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView missingInfo;

  private ViewProfileMissingRequirementShortlistBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView missingInfo) {
    this.rootView = rootView;
    this.missingInfo = missingInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProfileMissingRequirementShortlistBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProfileMissingRequirementShortlistBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters, and attachToParent true needs a non-null
    // parent for the addView below.
    View root = inflater.inflate(R.layout.view_profile_missing_requirement_shortlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProfileMissingRequirementShortlistBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block skips the return and falls through to the throw, with id
    // still set to the lookup that failed.
    missingId: {
      id = R.id.missing_info;
      TextView missingInfo = ViewBindings.findChildViewById(rootView, id);
      if (missingInfo == null) {
        break missingId;
      }

      return new ViewProfileMissingRequirementShortlistBinding((ConstraintLayout) rootView,
          missingInfo);
    }
    // With one lookup, the message can only end in id/missing_info.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
