/*
 * Binds the more-info section layout, with an image, a title and a subtitle under a
 * ConstraintLayout root. The more-info screen binding calls bind on two such sections found inside
 * its own layout. Standalone use goes through inflate, which creates the section and then binds it
 * the same way. bind looks up the image, then the subtitle, then the title, and throws on the
 * first one that is absent.
 */
package com.zenterel.login.databinding;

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

import com.zenterel.login.R;

public final class ViewOnboardingRedirectionMoreInfoBinding implements ViewBinding {
  /**
   * Section root returned by getRoot; bind casts the passed view to ConstraintLayout, so other
   * root types are rejected.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewOnboardingRedirectionMoreInfo;

  @NonNull
  public final TextView textViewOnboardingRedirectionMoreInfoSubtitle;

  /**
   * The title is declared after the subtitle and is also looked up after it in bind, so a section
   * missing both is reported by its subtitle id.
   */
  @NonNull
  public final TextView textViewOnboardingRedirectionMoreInfoTitle;

  private ViewOnboardingRedirectionMoreInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewOnboardingRedirectionMoreInfo,
      @NonNull TextView textViewOnboardingRedirectionMoreInfoSubtitle,
      @NonNull TextView textViewOnboardingRedirectionMoreInfoTitle) {
    this.rootView = rootView;
    this.imageViewOnboardingRedirectionMoreInfo = imageViewOnboardingRedirectionMoreInfo;
    this.textViewOnboardingRedirectionMoreInfoSubtitle = textViewOnboardingRedirectionMoreInfoSubtitle;
    this.textViewOnboardingRedirectionMoreInfoTitle = textViewOnboardingRedirectionMoreInfoTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOnboardingRedirectionMoreInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: no parent and no attachment, so the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOnboardingRedirectionMoreInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is handled separately below, so the root inflated here is the view that gets
    // bound.
    View root = inflater.inflate(R.layout.view_onboarding_redirection_more_info, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOnboardingRedirectionMoreInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Because id is reassigned before each lookup, leaving the block early keeps the id of the
    // view that failed; the block returns when all three are found.
    missingId: {
      id = R.id.imageView_onboarding_redirection_more_info;
      ImageView imageViewOnboardingRedirectionMoreInfo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewOnboardingRedirectionMoreInfo == null) {
        break missingId;
      }

      // Example: with the image present but the subtitle absent, the block exits here and the
      // exception names the subtitle id, while the title is never looked up.
      id = R.id.textView_onboarding_redirection_more_info_subtitle;
      TextView textViewOnboardingRedirectionMoreInfoSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewOnboardingRedirectionMoreInfoSubtitle == null) {
        break missingId;
      }

      id = R.id.textView_onboarding_redirection_more_info_title;
      TextView textViewOnboardingRedirectionMoreInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewOnboardingRedirectionMoreInfoTitle == null) {
        break missingId;
      }

      // All three children are known to be non-null here, so the binding never carries a missing
      // view.
      return new ViewOnboardingRedirectionMoreInfoBinding((ConstraintLayout) rootView,
          imageViewOnboardingRedirectionMoreInfo, textViewOnboardingRedirectionMoreInfoSubtitle,
          textViewOnboardingRedirectionMoreInfoTitle);
    }
    // Converts the failing numeric id into its resource name, giving a message that identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
