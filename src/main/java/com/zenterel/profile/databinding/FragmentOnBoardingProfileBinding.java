/*
 * Binds the onboarding profile screen, a NestedScrollView root with a confirm MainButtonView, a
 * title and a subtitle. It also has four views for each of experiences, job criteria, languages
 * and resume: an add card, an edit card, a RecapInfoView and a TopicRedirectionView. inflate
 * builds the tree from the layout and passes it to bind. bind resolves all nineteen children by id
 * in a fixed order before calling the private constructor, so every field of a returned holder is
 * non-null.
 */
package com.zenterel.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import com.zenterel.profile.R;
import com.zenterel.uicommon.customview.MainButtonView;
import com.zenterel.uicommon.customview.RecapInfoView;
import com.zenterel.uicommon.customview.TopicRedirectionView;

/**
 * Holds the views of R.layout.fragment_on_boarding_profile. bind looks every field up once and throws when one is missing.
 */
public final class FragmentOnBoardingProfileBinding implements ViewBinding {
  /**
   * Private root, reached only through getRoot. bind casts the incoming view to NestedScrollView
   * as its last step, so a layout with another root type fails with a ClassCastException after all
   * nineteen lookups succeed.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * The confirm button, subtitle and title are the first three lookups in bind, ahead of every
   * topic group.
   */
  @NonNull
  public final MainButtonView fgOnBoardingProfileBtnConfirm;

  @NonNull
  public final TextView fgOnBoardingProfileTvSubtitle;

  @NonNull
  public final TextView fgOnBoardingProfileTvTitle;

  /**
   * The four add cards here and the four edit cards below are distinct views with distinct ids.
   * bind requires all eight to exist in the layout, whatever visibility the screen later gives
   * them.
   */
  @NonNull
  public final MaterialCardView fgProfileCvAddExperiences;

  @NonNull
  public final MaterialCardView fgProfileCvAddJobCriteria;

  @NonNull
  public final MaterialCardView fgProfileCvAddLanguages;

  @NonNull
  public final MaterialCardView fgProfileCvAddResume;

  @NonNull
  public final MaterialCardView fgProfileCvEditExperiences;

  @NonNull
  public final MaterialCardView fgProfileCvEditJobCriteria;

  @NonNull
  public final MaterialCardView fgProfileCvEditLanguages;

  @NonNull
  public final MaterialCardView fgProfileCvEditResume;

  @NonNull
  public final RecapInfoView fgProfileRivExperiences;

  /**
   * Keeps the spelling of its id, R.id.fg_profile_riv_job_crtiteria, unlike the job-criteria cards
   * and redirection view. A search for the correct spelling will not find it.
   */
  @NonNull
  public final RecapInfoView fgProfileRivJobCrtiteria;

  @NonNull
  public final RecapInfoView fgProfileRivLanguages;

  @NonNull
  public final RecapInfoView fgProfileRivResume;

  /**
   * Each TopicRedirectionView is found by its own fg_profile_trv_add_ id, separate from the add
   * card of the same topic.
   */
  @NonNull
  public final TopicRedirectionView fgProfileTrvAddExperiences;

  @NonNull
  public final TopicRedirectionView fgProfileTrvAddJobCriteria;

  @NonNull
  public final TopicRedirectionView fgProfileTrvAddLanguages;

  @NonNull
  public final TopicRedirectionView fgProfileTrvAddResume;

  /**
   * Takes nineteen views by position after the root. Several share a type, such as the eight
   * MaterialCardView cards, so the call in bind must keep this order, or views land in the wrong
   * fields without a compile error.
   */
  private FragmentOnBoardingProfileBinding(@NonNull NestedScrollView rootView, @NonNull MainButtonView fgOnBoardingProfileBtnConfirm, @NonNull TextView fgOnBoardingProfileTvSubtitle, @NonNull TextView fgOnBoardingProfileTvTitle, @NonNull MaterialCardView fgProfileCvAddExperiences, @NonNull MaterialCardView fgProfileCvAddJobCriteria, @NonNull MaterialCardView fgProfileCvAddLanguages, @NonNull MaterialCardView fgProfileCvAddResume, @NonNull MaterialCardView fgProfileCvEditExperiences, @NonNull MaterialCardView fgProfileCvEditJobCriteria, @NonNull MaterialCardView fgProfileCvEditLanguages, @NonNull MaterialCardView fgProfileCvEditResume, @NonNull RecapInfoView fgProfileRivExperiences, @NonNull RecapInfoView fgProfileRivJobCrtiteria, @NonNull RecapInfoView fgProfileRivLanguages, @NonNull RecapInfoView fgProfileRivResume, @NonNull TopicRedirectionView fgProfileTrvAddExperiences, @NonNull TopicRedirectionView fgProfileTrvAddJobCriteria, @NonNull TopicRedirectionView fgProfileTrvAddLanguages, @NonNull TopicRedirectionView fgProfileTrvAddResume) {
    this.rootView = rootView;
    this.fgOnBoardingProfileBtnConfirm = fgOnBoardingProfileBtnConfirm;
    this.fgOnBoardingProfileTvSubtitle = fgOnBoardingProfileTvSubtitle;
    this.fgOnBoardingProfileTvTitle = fgOnBoardingProfileTvTitle;
    this.fgProfileCvAddExperiences = fgProfileCvAddExperiences;
    this.fgProfileCvAddJobCriteria = fgProfileCvAddJobCriteria;
    this.fgProfileCvAddLanguages = fgProfileCvAddLanguages;
    this.fgProfileCvAddResume = fgProfileCvAddResume;
    this.fgProfileCvEditExperiences = fgProfileCvEditExperiences;
    this.fgProfileCvEditJobCriteria = fgProfileCvEditJobCriteria;
    this.fgProfileCvEditLanguages = fgProfileCvEditLanguages;
    this.fgProfileCvEditResume = fgProfileCvEditResume;
    this.fgProfileRivExperiences = fgProfileRivExperiences;
    this.fgProfileRivJobCrtiteria = fgProfileRivJobCrtiteria;
    this.fgProfileRivLanguages = fgProfileRivLanguages;
    this.fgProfileRivResume = fgProfileRivResume;
    this.fgProfileTrvAddExperiences = fgProfileTrvAddExperiences;
    this.fgProfileTrvAddJobCriteria = fgProfileTrvAddJobCriteria;
    this.fgProfileTrvAddLanguages = fgProfileTrvAddLanguages;
    this.fgProfileTrvAddResume = fgProfileTrvAddResume;
  }

  /**
   * Returns the NestedScrollView type itself, so callers can use its scrolling methods without a
   * cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnBoardingProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: no parent supplies layout params, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnBoardingProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false keeps the returned view the layout root rather than the parent, which bind needs. The
    // parent, when given, only lends layout params, and it must be non-null if attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_on_boarding_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnBoardingProfileBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is the single failure path. Any null lookup breaks out with id holding
    // that lookup's id, skipping the remaining lookups and the constructor.
    missingId: {
      id = R.id.fg_on_boarding_profile_btn_confirm;
      MainButtonView fgOnBoardingProfileBtnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (fgOnBoardingProfileBtnConfirm == null) {
        break missingId;
      }

      id = R.id.fg_on_boarding_profile_tv_subtitle;
      TextView fgOnBoardingProfileTvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (fgOnBoardingProfileTvSubtitle == null) {
        break missingId;
      }

      id = R.id.fg_on_boarding_profile_tv_title;
      TextView fgOnBoardingProfileTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (fgOnBoardingProfileTvTitle == null) {
        break missingId;
      }

      // The four add cards are looked up first, then the four edit cards, each in the order
      // experiences, job criteria, languages, resume. For example, with no edit card for
      // languages, the nine lookups before it pass and the error names
      // fg_profile_cv_edit_languages.
      id = R.id.fg_profile_cv_add_experiences;
      MaterialCardView fgProfileCvAddExperiences = ViewBindings.findChildViewById(rootView, id);
      if (fgProfileCvAddExperiences == null) {
        break missingId;
      }

      id = R.id.fg_profile_cv_add_job_criteria;
      MaterialCardView fgProfileCvAddJobCriteria = ViewBindings.findChildViewById(rootView, id);
      if (fgProfileCvAddJobCriteria == null) {
        break missingId;
      }

      id = R.id.fg_profile_cv_add_languages;
      MaterialCardView fgProfileCvAddLanguages = ViewBindings.findChildViewById(rootView, id);
      if (fgProfileCvAddLanguages == null) {
        break missingId;
      }

      id = R.id.fg_profile_cv_add_resume;
      MaterialCardView fgProfileCvAddResume = ViewBindings.findChildViewById(rootView, id);
      if (fgProfileCvAddResume == null) {
        break missingId;
      }

      id = R.id.fg_profile_cv_edit_experiences;
      MaterialCardView fgProfileCvEditExperiences = ViewBindings.findChildViewById(rootView, id);
      if (fgProfileCvEditExperiences == null) {
        break missingId;
      }

      id = R.id.fg_profile_cv_edit_job_criteria;
      MaterialCardView fgProfileCvEditJobCriteria = ViewBindings.findChildViewById(rootView, id);
      if (fgProfileCvEditJobCriteria == null) {
        break missingId;
      }

      id = R.id.fg_profile_cv_edit_languages;
      MaterialCardView fgProfileCvEditLanguages = ViewBindings.findChildViewById(rootView, id);
      if (fgProfileCvEditLanguages == null) {
        break missingId;
      }

      id = R.id.fg_profile_cv_edit_resume;
      MaterialCardView fgProfileCvEditResume = ViewBindings.findChildViewById(rootView, id);
      if (fgProfileCvEditResume == null) {
        break missingId;
      }

      // The recap views come after all eight cards, so a missing card is reported even when a
      // recap view is missing too.
      id = R.id.fg_profile_riv_experiences;
      RecapInfoView fgProfileRivExperiences = ViewBindings.findChildViewById(rootView, id);
      if (fgProfileRivExperiences == null) {
        break missingId;
      }

      id = R.id.fg_profile_riv_job_crtiteria;
      RecapInfoView fgProfileRivJobCrtiteria = ViewBindings.findChildViewById(rootView, id);
      if (fgProfileRivJobCrtiteria == null) {
        break missingId;
      }

      id = R.id.fg_profile_riv_languages;
      RecapInfoView fgProfileRivLanguages = ViewBindings.findChildViewById(rootView, id);
      if (fgProfileRivLanguages == null) {
        break missingId;
      }

      id = R.id.fg_profile_riv_resume;
      RecapInfoView fgProfileRivResume = ViewBindings.findChildViewById(rootView, id);
      if (fgProfileRivResume == null) {
        break missingId;
      }

      // Last group: reaching the constructor means all nineteen lookups returned a view.
      id = R.id.fg_profile_trv_add_experiences;
      TopicRedirectionView fgProfileTrvAddExperiences = ViewBindings.findChildViewById(rootView, id);
      if (fgProfileTrvAddExperiences == null) {
        break missingId;
      }

      id = R.id.fg_profile_trv_add_job_criteria;
      TopicRedirectionView fgProfileTrvAddJobCriteria = ViewBindings.findChildViewById(rootView, id);
      if (fgProfileTrvAddJobCriteria == null) {
        break missingId;
      }

      id = R.id.fg_profile_trv_add_languages;
      TopicRedirectionView fgProfileTrvAddLanguages = ViewBindings.findChildViewById(rootView, id);
      if (fgProfileTrvAddLanguages == null) {
        break missingId;
      }

      id = R.id.fg_profile_trv_add_resume;
      TopicRedirectionView fgProfileTrvAddResume = ViewBindings.findChildViewById(rootView, id);
      if (fgProfileTrvAddResume == null) {
        break missingId;
      }

      return new FragmentOnBoardingProfileBinding((NestedScrollView) rootView, fgOnBoardingProfileBtnConfirm, fgOnBoardingProfileTvSubtitle, fgOnBoardingProfileTvTitle, fgProfileCvAddExperiences, fgProfileCvAddJobCriteria, fgProfileCvAddLanguages, fgProfileCvAddResume, fgProfileCvEditExperiences, fgProfileCvEditJobCriteria, fgProfileCvEditLanguages, fgProfileCvEditResume, fgProfileRivExperiences, fgProfileRivJobCrtiteria, fgProfileRivLanguages, fgProfileRivResume, fgProfileTrvAddExperiences, fgProfileTrvAddJobCriteria, fgProfileTrvAddLanguages, fgProfileTrvAddResume);
    }
    // Only the first missing id reaches the message, which is built from getResourceName. Adding
    // one absent view can therefore reveal the next on the following run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
