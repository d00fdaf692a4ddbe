/*
 * Binds the view_profile_missing_info layout: a progress bar, a title, a description and three
 * included cards under a ConstraintLayout root. inflate builds the tree and passes it to bind.
 * bind resolves each child in order. The three cards are found as plain views and each is wrapped
 * in its own ViewMissingInfoCardRedirectionBinding, so callers reach their contents through nested
 * bindings. Any missing child ends bind with a NullPointerException naming its id.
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

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.zenterel.profile.R;

public final class ViewProfileMissingInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearProgressIndicator profileMissingInfoBar;

  @NonNull
  public final TextView profileMissingInfoDescription;

  /**
   * Nested binding, not a view; its root is the view found under profile_missing_info_languages,
   * and the resume and search criteria fields follow the same pattern.
   */
  @NonNull
  public final ViewMissingInfoCardRedirectionBinding profileMissingInfoLanguages;

  @NonNull
  public final ViewMissingInfoCardRedirectionBinding profileMissingInfoResume;

  @NonNull
  public final ViewMissingInfoCardRedirectionBinding profileMissingInfoSearchCriteria;

  @NonNull
  public final TextView profileMissingInfoTitle;

  private ViewProfileMissingInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearProgressIndicator profileMissingInfoBar,
      @NonNull TextView profileMissingInfoDescription,
      @NonNull ViewMissingInfoCardRedirectionBinding profileMissingInfoLanguages,
      @NonNull ViewMissingInfoCardRedirectionBinding profileMissingInfoResume,
      @NonNull ViewMissingInfoCardRedirectionBinding profileMissingInfoSearchCriteria,
      @NonNull TextView profileMissingInfoTitle) {
    this.rootView = rootView;
    this.profileMissingInfoBar = profileMissingInfoBar;
    this.profileMissingInfoDescription = profileMissingInfoDescription;
    this.profileMissingInfoLanguages = profileMissingInfoLanguages;
    this.profileMissingInfoResume = profileMissingInfoResume;
    this.profileMissingInfoSearchCriteria = profileMissingInfoSearchCriteria;
    this.profileMissingInfoTitle = profileMissingInfoTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProfileMissingInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProfileMissingInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters, and attachToParent true needs a non-null
    // parent for the addView below.
    View root = inflater.inflate(R.layout.view_profile_missing_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProfileMissingInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each lookup sets id first, so the thrown message always names the first child that could
      // not be found.
      id = R.id.profile_missing_info_bar;
      LinearProgressIndicator profileMissingInfoBar = ViewBindings.findChildViewById(rootView, id);
      if (profileMissingInfoBar == null) {
        break missingId;
      }

      id = R.id.profile_missing_info_description;
      TextView profileMissingInfoDescription = ViewBindings.findChildViewById(rootView, id);
      if (profileMissingInfoDescription == null) {
        break missingId;
      }

      id = R.id.profile_missing_info_languages;
      // Looked up as a plain View because only the nested binding's bind needs to know its inner
      // structure.
      View profileMissingInfoLanguages = ViewBindings.findChildViewById(rootView, id);
      if (profileMissingInfoLanguages == null) {
        break missingId;
      }
      // Wrapping happens right after the null check and before the next lookup, so failures
      // surface in the same order as the fields.
      ViewMissingInfoCardRedirectionBinding binding_profileMissingInfoLanguages = ViewMissingInfoCardRedirectionBinding.bind(profileMissingInfoLanguages);

      id = R.id.profile_missing_info_resume;
      View profileMissingInfoResume = ViewBindings.findChildViewById(rootView, id);
      if (profileMissingInfoResume == null) {
        break missingId;
      }
      // Resume is bound before search criteria is looked up, keeping the field order.
      ViewMissingInfoCardRedirectionBinding binding_profileMissingInfoResume = ViewMissingInfoCardRedirectionBinding.bind(profileMissingInfoResume);

      id = R.id.profile_missing_info_search_criteria;
      View profileMissingInfoSearchCriteria = ViewBindings.findChildViewById(rootView, id);
      if (profileMissingInfoSearchCriteria == null) {
        break missingId;
      }
      // Last of the three nested bindings, completed before the title lookup.
      ViewMissingInfoCardRedirectionBinding binding_profileMissingInfoSearchCriteria = ViewMissingInfoCardRedirectionBinding.bind(profileMissingInfoSearchCriteria);

      id = R.id.profile_missing_info_title;
      TextView profileMissingInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (profileMissingInfoTitle == null) {
        break missingId;
      }

      return new ViewProfileMissingInfoBinding((ConstraintLayout) rootView,
          profileMissingInfoBar, profileMissingInfoDescription, binding_profileMissingInfoLanguages,
          binding_profileMissingInfoResume, binding_profileMissingInfoSearchCriteria,
          profileMissingInfoTitle);
    }
    // For example, if the bar, the description and the languages card resolve but
    // profile_missing_info_resume does not, id is R.id.profile_missing_info_resume and the message
    // ends in id/profile_missing_info_resume.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
