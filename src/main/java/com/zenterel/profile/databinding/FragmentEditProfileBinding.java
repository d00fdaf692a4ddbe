/*
 * Maps the edit-profile layout onto typed fields: a CoordinatorLayout root, a confirm button, an
 * inner ConstraintLayout, seven edit texts, seven text-input layouts and an error text. inflate
 * creates the tree from the layout resource and delegates to bind. bind resolves all seventeen
 * child views by id, in the same order as the constructor parameters, before it builds the
 * instance. Any absent child stops binding at that point with a NullPointerException naming its
 * resource id, so a returned binding never holds a null field.
 */
package com.zenterel.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zenterel.profile.R;
import com.zenterel.uicommon.customview.MainButtonView;

public final class FragmentEditProfileBinding implements ViewBinding {
  /**
   * Unlike the contract and location bindings, this root is a CoordinatorLayout, and the
   * ConstraintLayout container is a separate descendant found by id.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MainButtonView fgEditProfileBtConfirm;

  /**
   * Resolved by id below the root, so it can be reported as missing, unlike a container that is
   * the root itself.
   */
  @NonNull
  public final ConstraintLayout fgEditProfileContainer;

  /**
   * Each edit text here has a text-input layout field with the same suffix below, and bind
   * requires both of them.
   */
  @NonNull
  public final TextInputEditText fgEditProfileEtCountry;

  @NonNull
  public final TextInputEditText fgEditProfileEtCourse;

  @NonNull
  public final TextInputEditText fgEditProfileEtFirstname;

  @NonNull
  public final TextInputEditText fgEditProfileEtGraduation;

  @NonNull
  public final TextInputEditText fgEditProfileEtLastname;

  @NonNull
  public final TextInputEditText fgEditProfileEtSchool;

  @NonNull
  public final TextInputEditText fgEditProfileEtStudyLevel;

  /**
   * The layouts are separate objects from the edit texts above, so anything set on a layout goes
   * through these fields.
   */
  @NonNull
  public final TextInputLayout fgEditProfileTilCountry;

  @NonNull
  public final TextInputLayout fgEditProfileTilCourse;

  @NonNull
  public final TextInputLayout fgEditProfileTilFirstname;

  @NonNull
  public final TextInputLayout fgEditProfileTilGraduation;

  @NonNull
  public final TextInputLayout fgEditProfileTilLastname;

  @NonNull
  public final TextInputLayout fgEditProfileTilSchool;

  @NonNull
  public final TextInputLayout fgEditProfileTilStudyLevel;

  @NonNull
  public final TextView fgEditProfileTvError;

  /**
   * Takes eighteen views in exactly the order bind passes them. Many of them share a type, so two
   * swapped arguments of the same type would still compile and would bind the wrong view to a
   * field.
   */
  private FragmentEditProfileBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MainButtonView fgEditProfileBtConfirm,
      @NonNull ConstraintLayout fgEditProfileContainer,
      @NonNull TextInputEditText fgEditProfileEtCountry,
      @NonNull TextInputEditText fgEditProfileEtCourse,
      @NonNull TextInputEditText fgEditProfileEtFirstname,
      @NonNull TextInputEditText fgEditProfileEtGraduation,
      @NonNull TextInputEditText fgEditProfileEtLastname,
      @NonNull TextInputEditText fgEditProfileEtSchool,
      @NonNull TextInputEditText fgEditProfileEtStudyLevel,
      @NonNull TextInputLayout fgEditProfileTilCountry,
      @NonNull TextInputLayout fgEditProfileTilCourse,
      @NonNull TextInputLayout fgEditProfileTilFirstname,
      @NonNull TextInputLayout fgEditProfileTilGraduation,
      @NonNull TextInputLayout fgEditProfileTilLastname,
      @NonNull TextInputLayout fgEditProfileTilSchool,
      @NonNull TextInputLayout fgEditProfileTilStudyLevel, @NonNull TextView fgEditProfileTvError) {
    this.rootView = rootView;
    this.fgEditProfileBtConfirm = fgEditProfileBtConfirm;
    this.fgEditProfileContainer = fgEditProfileContainer;
    this.fgEditProfileEtCountry = fgEditProfileEtCountry;
    this.fgEditProfileEtCourse = fgEditProfileEtCourse;
    this.fgEditProfileEtFirstname = fgEditProfileEtFirstname;
    this.fgEditProfileEtGraduation = fgEditProfileEtGraduation;
    this.fgEditProfileEtLastname = fgEditProfileEtLastname;
    this.fgEditProfileEtSchool = fgEditProfileEtSchool;
    this.fgEditProfileEtStudyLevel = fgEditProfileEtStudyLevel;
    this.fgEditProfileTilCountry = fgEditProfileTilCountry;
    this.fgEditProfileTilCourse = fgEditProfileTilCourse;
    this.fgEditProfileTilFirstname = fgEditProfileTilFirstname;
    this.fgEditProfileTilGraduation = fgEditProfileTilGraduation;
    this.fgEditProfileTilLastname = fgEditProfileTilLastname;
    this.fgEditProfileTilSchool = fgEditProfileTilSchool;
    this.fgEditProfileTilStudyLevel = fgEditProfileTilStudyLevel;
    this.fgEditProfileTvError = fgEditProfileTvError;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent means the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the add below happens only on request; attachToParent true requires a
    // non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_edit_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditProfileBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so a break leaves it naming the missing view.
    int id;
    missingId: {
      // Lookups follow constructor-parameter order, and the first null one ends the labeled block
      // with id still set to it.
      id = R.id.fg_edit_profile_bt_confirm;
      MainButtonView fgEditProfileBtConfirm = ViewBindings.findChildViewById(rootView, id);
      if (fgEditProfileBtConfirm == null) {
        break missingId;
      }

      // Because this container is a descendant rather than the root, it needs its own lookup and
      // can cause a failure.
      id = R.id.fg_edit_profile_container;
      ConstraintLayout fgEditProfileContainer = ViewBindings.findChildViewById(rootView, id);
      if (fgEditProfileContainer == null) {
        break missingId;
      }

      id = R.id.fg_edit_profile_et_country;
      TextInputEditText fgEditProfileEtCountry = ViewBindings.findChildViewById(rootView, id);
      if (fgEditProfileEtCountry == null) {
        break missingId;
      }

      id = R.id.fg_edit_profile_et_course;
      TextInputEditText fgEditProfileEtCourse = ViewBindings.findChildViewById(rootView, id);
      if (fgEditProfileEtCourse == null) {
        break missingId;
      }

      id = R.id.fg_edit_profile_et_firstname;
      TextInputEditText fgEditProfileEtFirstname = ViewBindings.findChildViewById(rootView, id);
      if (fgEditProfileEtFirstname == null) {
        break missingId;
      }

      id = R.id.fg_edit_profile_et_graduation;
      TextInputEditText fgEditProfileEtGraduation = ViewBindings.findChildViewById(rootView, id);
      if (fgEditProfileEtGraduation == null) {
        break missingId;
      }

      id = R.id.fg_edit_profile_et_lastname;
      TextInputEditText fgEditProfileEtLastname = ViewBindings.findChildViewById(rootView, id);
      if (fgEditProfileEtLastname == null) {
        break missingId;
      }

      id = R.id.fg_edit_profile_et_school;
      TextInputEditText fgEditProfileEtSchool = ViewBindings.findChildViewById(rootView, id);
      if (fgEditProfileEtSchool == null) {
        break missingId;
      }

      // Example: if only the study-level edit text were absent, binding would pass the button, the
      // container and six edit texts, then break here and report fg_edit_profile_et_study_level.
      id = R.id.fg_edit_profile_et_study_level;
      TextInputEditText fgEditProfileEtStudyLevel = ViewBindings.findChildViewById(rootView, id);
      if (fgEditProfileEtStudyLevel == null) {
        break missingId;
      }

      // All the layouts are checked after all the edit texts, so a layout missing both the country
      // edit text and its text-input layout reports the edit text's id.
      id = R.id.fg_edit_profile_til_country;
      TextInputLayout fgEditProfileTilCountry = ViewBindings.findChildViewById(rootView, id);
      if (fgEditProfileTilCountry == null) {
        break missingId;
      }

      id = R.id.fg_edit_profile_til_course;
      TextInputLayout fgEditProfileTilCourse = ViewBindings.findChildViewById(rootView, id);
      if (fgEditProfileTilCourse == null) {
        break missingId;
      }

      id = R.id.fg_edit_profile_til_firstname;
      TextInputLayout fgEditProfileTilFirstname = ViewBindings.findChildViewById(rootView, id);
      if (fgEditProfileTilFirstname == null) {
        break missingId;
      }

      id = R.id.fg_edit_profile_til_graduation;
      TextInputLayout fgEditProfileTilGraduation = ViewBindings.findChildViewById(rootView, id);
      if (fgEditProfileTilGraduation == null) {
        break missingId;
      }

      id = R.id.fg_edit_profile_til_lastname;
      TextInputLayout fgEditProfileTilLastname = ViewBindings.findChildViewById(rootView, id);
      if (fgEditProfileTilLastname == null) {
        break missingId;
      }

      id = R.id.fg_edit_profile_til_school;
      TextInputLayout fgEditProfileTilSchool = ViewBindings.findChildViewById(rootView, id);
      if (fgEditProfileTilSchool == null) {
        break missingId;
      }

      id = R.id.fg_edit_profile_til_study_level;
      TextInputLayout fgEditProfileTilStudyLevel = ViewBindings.findChildViewById(rootView, id);
      if (fgEditProfileTilStudyLevel == null) {
        break missingId;
      }

      // This is the last lookup, so the error text is reported only when every earlier view was
      // found.
      id = R.id.fg_edit_profile_tv_error;
      TextView fgEditProfileTvError = ViewBindings.findChildViewById(rootView, id);
      if (fgEditProfileTvError == null) {
        break missingId;
      }

      // The root cast happens only here, after all seventeen lookups have succeeded, so a root
      // that is not a CoordinatorLayout throws ClassCastException at this point.
      return new FragmentEditProfileBinding((CoordinatorLayout) rootView, fgEditProfileBtConfirm,
          fgEditProfileContainer, fgEditProfileEtCountry, fgEditProfileEtCourse,
          fgEditProfileEtFirstname, fgEditProfileEtGraduation, fgEditProfileEtLastname,
          fgEditProfileEtSchool, fgEditProfileEtStudyLevel, fgEditProfileTilCountry,
          fgEditProfileTilCourse, fgEditProfileTilFirstname, fgEditProfileTilGraduation,
          fgEditProfileTilLastname, fgEditProfileTilSchool, fgEditProfileTilStudyLevel,
          fgEditProfileTvError);
    }
    // getResourceName gives a package:id/entry string, so the message shows a readable id name
    // instead of the integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
