/*
 * Wraps the view tree of the fragment_sign_up_info layout in one object whose public final fields
 * give typed, non-null access to 22 of its descendant views, next to the CoordinatorLayout root
 * returned by getRoot. Both inflate overloads lead into bind. bind looks up each required ID under
 * the root, stops at the first one that is absent and throws a NullPointerException naming it. It
 * calls the private constructor only when every lookup succeeds, so a binding always holds all its
 * views, and none of the fields change after construction.
 */
package com.zenterel.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zenterel.login.R;
import com.zenterel.uicommon.customview.MainButtonView;

/**
 * The class is final and its constructor private, so bind is the single place that builds an
 * instance. Adding a view to the binding takes a new field, a constructor parameter, an assignment
 * and a lookup in bind, all kept in step.
 */
public final class FragmentSignUpInfoBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot. It is typed as CoordinatorLayout because bind casts
   * the root view to that class before storing it.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout fragmentSignupLayoutCb;

  @NonNull
  public final LinearLayout fragmentSignupLayoutLlCguSchools;

  @NonNull
  public final MainButtonView fragmentSignupinfoBtSignup;

  @NonNull
  public final CheckBox fragmentSignupinfoCbCgu;

  @NonNull
  public final CheckBox fragmentSignupinfoCbCguSchools;

  @NonNull
  public final ConstraintLayout fragmentSignupinfoContainer;

  /**
   * The six TextInputEditText fields and the six TextInputLayout fields below pair up by suffix
   * (Country, Courses, Firstname, Graduation, Lastname, StudyLevel). Each one is bound from its
   * own ID, so the edit text and its layout are reached through separate references.
   */
  @NonNull
  public final TextInputEditText fragmentSignupinfoEtCountry;

  @NonNull
  public final TextInputEditText fragmentSignupinfoEtCourses;

  @NonNull
  public final TextInputEditText fragmentSignupinfoEtFirstname;

  @NonNull
  public final TextInputEditText fragmentSignupinfoEtGraduation;

  @NonNull
  public final TextInputEditText fragmentSignupinfoEtLastname;

  @NonNull
  public final TextInputEditText fragmentSignupinfoEtStudyLevel;

  @NonNull
  public final TextInputLayout fragmentSignupinfoTilCountry;

  @NonNull
  public final TextInputLayout fragmentSignupinfoTilCourses;

  @NonNull
  public final TextInputLayout fragmentSignupinfoTilFirstname;

  @NonNull
  public final TextInputLayout fragmentSignupinfoTilGraduation;

  @NonNull
  public final TextInputLayout fragmentSignupinfoTilLastname;

  @NonNull
  public final TextInputLayout fragmentSignupinfoTilStudyLevel;

  @NonNull
  public final TextView fragmentSignupinfoTvCgu;

  @NonNull
  public final TextView fragmentSignupinfoTvCguSchools;

  @NonNull
  public final TextView fragmentSignupinfoTvError;

  @NonNull
  public final TextView tvSignupTitle;

  /**
   * Only stores its arguments. It checks nothing for null because bind has already rejected every
   * absent view before calling it.
   */
  private FragmentSignUpInfoBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout fragmentSignupLayoutCb,
      @NonNull LinearLayout fragmentSignupLayoutLlCguSchools,
      @NonNull MainButtonView fragmentSignupinfoBtSignup,
      @NonNull CheckBox fragmentSignupinfoCbCgu, @NonNull CheckBox fragmentSignupinfoCbCguSchools,
      @NonNull ConstraintLayout fragmentSignupinfoContainer,
      @NonNull TextInputEditText fragmentSignupinfoEtCountry,
      @NonNull TextInputEditText fragmentSignupinfoEtCourses,
      @NonNull TextInputEditText fragmentSignupinfoEtFirstname,
      @NonNull TextInputEditText fragmentSignupinfoEtGraduation,
      @NonNull TextInputEditText fragmentSignupinfoEtLastname,
      @NonNull TextInputEditText fragmentSignupinfoEtStudyLevel,
      @NonNull TextInputLayout fragmentSignupinfoTilCountry,
      @NonNull TextInputLayout fragmentSignupinfoTilCourses,
      @NonNull TextInputLayout fragmentSignupinfoTilFirstname,
      @NonNull TextInputLayout fragmentSignupinfoTilGraduation,
      @NonNull TextInputLayout fragmentSignupinfoTilLastname,
      @NonNull TextInputLayout fragmentSignupinfoTilStudyLevel,
      @NonNull TextView fragmentSignupinfoTvCgu, @NonNull TextView fragmentSignupinfoTvCguSchools,
      @NonNull TextView fragmentSignupinfoTvError, @NonNull TextView tvSignupTitle) {
    this.rootView = rootView;
    this.fragmentSignupLayoutCb = fragmentSignupLayoutCb;
    this.fragmentSignupLayoutLlCguSchools = fragmentSignupLayoutLlCguSchools;
    this.fragmentSignupinfoBtSignup = fragmentSignupinfoBtSignup;
    this.fragmentSignupinfoCbCgu = fragmentSignupinfoCbCgu;
    this.fragmentSignupinfoCbCguSchools = fragmentSignupinfoCbCguSchools;
    this.fragmentSignupinfoContainer = fragmentSignupinfoContainer;
    this.fragmentSignupinfoEtCountry = fragmentSignupinfoEtCountry;
    this.fragmentSignupinfoEtCourses = fragmentSignupinfoEtCourses;
    this.fragmentSignupinfoEtFirstname = fragmentSignupinfoEtFirstname;
    this.fragmentSignupinfoEtGraduation = fragmentSignupinfoEtGraduation;
    this.fragmentSignupinfoEtLastname = fragmentSignupinfoEtLastname;
    this.fragmentSignupinfoEtStudyLevel = fragmentSignupinfoEtStudyLevel;
    this.fragmentSignupinfoTilCountry = fragmentSignupinfoTilCountry;
    this.fragmentSignupinfoTilCourses = fragmentSignupinfoTilCourses;
    this.fragmentSignupinfoTilFirstname = fragmentSignupinfoTilFirstname;
    this.fragmentSignupinfoTilGraduation = fragmentSignupinfoTilGraduation;
    this.fragmentSignupinfoTilLastname = fragmentSignupinfoTilLastname;
    this.fragmentSignupinfoTilStudyLevel = fragmentSignupinfoTilStudyLevel;
    this.fragmentSignupinfoTvCgu = fragmentSignupinfoTvCgu;
    this.fragmentSignupinfoTvCguSchools = fragmentSignupinfoTvCguSchools;
    this.fragmentSignupinfoTvError = fragmentSignupinfoTvError;
    this.tvSignupTitle = tvSignupTitle;
  }

  /**
   * Returns the same root object stored at construction on every call, as the ViewBinding contract
   * requires.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attaching. The root therefore gets no layout parameters from a
   * container and is left detached, for the caller to place.
   */
  @NonNull
  public static FragmentSignUpInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignUpInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attaching, so the returned View is the
    // layout's own root rather than parent. Passing parent still lets the inflater build layout
    // parameters that suit it.
    View root = inflater.inflate(R.layout.fragment_sign_up_info, parent, false);
    // Attaching is done by hand after inflation, so attachToParent true needs a non-null parent,
    // because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView. If a required view is absent, the exception is thrown after the
    // root is already inside parent.
    return bind(root);
  }

  /**
   * Accepts any view, not only one from inflate. That view must be a CoordinatorLayout and contain
   * every required ID, or this throws.
   */
  @NonNull
  public static FragmentSignUpInfoBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID whose
    // lookup failed.
    int id;
    // Each step assigns id before the lookup and breaks out of the block on null. The checks
    // therefore run in this order and only the first missing view is reported: if both
    // fragment_signupinfo_et_country and tv_signup_title were absent, the message would name the
    // country field, because its lookup comes first.
    missingId: {
      id = R.id.fragment_signup_layout_cb;
      // findChildViewById yields the view with this ID under rootView, or null when there is none.
      // The result is cast to the local's type on assignment, so a view of another class under
      // this ID throws ClassCastException instead of breaking.
      LinearLayout fragmentSignupLayoutCb = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSignupLayoutCb == null) {
        break missingId;
      }

      id = R.id.fragment_signup_layout_ll_cgu_schools;
      LinearLayout fragmentSignupLayoutLlCguSchools = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSignupLayoutLlCguSchools == null) {
        break missingId;
      }

      id = R.id.fragment_signupinfo_bt_signup;
      MainButtonView fragmentSignupinfoBtSignup = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSignupinfoBtSignup == null) {
        break missingId;
      }

      id = R.id.fragment_signupinfo_cb_cgu;
      CheckBox fragmentSignupinfoCbCgu = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSignupinfoCbCgu == null) {
        break missingId;
      }

      id = R.id.fragment_signupinfo_cb_cgu_schools;
      CheckBox fragmentSignupinfoCbCguSchools = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSignupinfoCbCguSchools == null) {
        break missingId;
      }

      id = R.id.fragment_signupinfo_container;
      ConstraintLayout fragmentSignupinfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSignupinfoContainer == null) {
        break missingId;
      }

      id = R.id.fragment_signupinfo_et_country;
      TextInputEditText fragmentSignupinfoEtCountry = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSignupinfoEtCountry == null) {
        break missingId;
      }

      id = R.id.fragment_signupinfo_et_courses;
      TextInputEditText fragmentSignupinfoEtCourses = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSignupinfoEtCourses == null) {
        break missingId;
      }

      id = R.id.fragment_signupinfo_et_firstname;
      TextInputEditText fragmentSignupinfoEtFirstname = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSignupinfoEtFirstname == null) {
        break missingId;
      }

      id = R.id.fragment_signupinfo_et_graduation;
      TextInputEditText fragmentSignupinfoEtGraduation = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSignupinfoEtGraduation == null) {
        break missingId;
      }

      id = R.id.fragment_signupinfo_et_lastname;
      TextInputEditText fragmentSignupinfoEtLastname = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSignupinfoEtLastname == null) {
        break missingId;
      }

      id = R.id.fragment_signupinfo_et_study_level;
      TextInputEditText fragmentSignupinfoEtStudyLevel = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSignupinfoEtStudyLevel == null) {
        break missingId;
      }

      id = R.id.fragment_signupinfo_til_country;
      TextInputLayout fragmentSignupinfoTilCountry = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSignupinfoTilCountry == null) {
        break missingId;
      }

      id = R.id.fragment_signupinfo_til_courses;
      TextInputLayout fragmentSignupinfoTilCourses = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSignupinfoTilCourses == null) {
        break missingId;
      }

      id = R.id.fragment_signupinfo_til_firstname;
      TextInputLayout fragmentSignupinfoTilFirstname = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSignupinfoTilFirstname == null) {
        break missingId;
      }

      id = R.id.fragment_signupinfo_til_graduation;
      TextInputLayout fragmentSignupinfoTilGraduation = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSignupinfoTilGraduation == null) {
        break missingId;
      }

      id = R.id.fragment_signupinfo_til_lastname;
      TextInputLayout fragmentSignupinfoTilLastname = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSignupinfoTilLastname == null) {
        break missingId;
      }

      id = R.id.fragment_signupinfo_til_study_level;
      TextInputLayout fragmentSignupinfoTilStudyLevel = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSignupinfoTilStudyLevel == null) {
        break missingId;
      }

      id = R.id.fragment_signupinfo_tv_cgu;
      TextView fragmentSignupinfoTvCgu = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSignupinfoTvCgu == null) {
        break missingId;
      }

      id = R.id.fragment_signupinfo_tv_cgu_schools;
      TextView fragmentSignupinfoTvCguSchools = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSignupinfoTvCguSchools == null) {
        break missingId;
      }

      id = R.id.fragment_signupinfo_tv_error;
      TextView fragmentSignupinfoTvError = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSignupinfoTvError == null) {
        break missingId;
      }

      id = R.id.tv_signup_title;
      // The title lookup comes last, so its absence is reported only after all 21 earlier views
      // were found.
      TextView tvSignupTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSignupTitle == null) {
        break missingId;
      }

      // Reached only when all 22 lookups succeeded. The root is cast rather than looked up, so it
      // fails with ClassCastException if it is not a CoordinatorLayout, whatever children it
      // holds.
      return new FragmentSignUpInfoBinding((CoordinatorLayout) rootView, fragmentSignupLayoutCb,
          fragmentSignupLayoutLlCguSchools, fragmentSignupinfoBtSignup, fragmentSignupinfoCbCgu,
          fragmentSignupinfoCbCguSchools, fragmentSignupinfoContainer, fragmentSignupinfoEtCountry,
          fragmentSignupinfoEtCourses, fragmentSignupinfoEtFirstname, fragmentSignupinfoEtGraduation,
          fragmentSignupinfoEtLastname, fragmentSignupinfoEtStudyLevel, fragmentSignupinfoTilCountry,
          fragmentSignupinfoTilCourses, fragmentSignupinfoTilFirstname, fragmentSignupinfoTilGraduation,
          fragmentSignupinfoTilLastname, fragmentSignupinfoTilStudyLevel, fragmentSignupinfoTvCgu,
          fragmentSignupinfoTvCguSchools, fragmentSignupinfoTvError, tvSignupTitle);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name, such as one ending in id/fragment_signupinfo_et_country, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a NullPointerException for a layout that lacks a required view, and the text
    // names only the first absent ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
