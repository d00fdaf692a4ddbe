/*
 * Binds the views of the fragment_school_choice layout to typed, final fields so callers can reach
 * them without looking them up themselves. Either inflate overload builds the view tree and passes
 * its root to bind. bind looks up each of the twelve child views by ID and passes them, with the
 * root cast to ScrollView, to the private constructor. A binding exists only when every view was
 * found; otherwise bind throws instead of returning a partly filled object. getRoot returns the
 * ScrollView that the caller attaches or displays.
 */
package com.zenterel.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zenterel.login.R;
import com.zenterel.uicommon.customview.MainButtonView;

public final class FragmentSchoolChoiceBinding implements ViewBinding {
  /**
   * The top view of the inflated layout. It stays private and is exposed only through getRoot,
   * which narrows the ViewBinding return type to ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MainButtonView fgSchoolChoiceBtNext;

  /**
   * This container is found by ID as a child of the root. In the sign-in and sign-up bindings, the
   * container is the root itself.
   */
  @NonNull
  public final ConstraintLayout fgSchoolChoiceContainer;

  @NonNull
  public final TextView fgSchoolChoiceDescription;

  @NonNull
  public final ConstraintLayout fgSchoolChoiceEnhanceLayout;

  @NonNull
  public final TextView fgSchoolChoiceEnhanceTv;

  @NonNull
  public final TextView fgSchoolChoiceErrorTv;

  @NonNull
  public final TextInputEditText fgSchoolChoiceEtSchool;

  @NonNull
  public final ImageView fgSchoolChoiceIvJt;

  @NonNull
  public final ImageView fgSchoolChoiceIvSchool;

  @NonNull
  public final TextView fgSchoolChoiceSelfTaughtBt;

  @NonNull
  public final TextInputLayout fgSchoolChoiceTilSchool;

  @NonNull
  public final TextView fgSchoolChoiceTitle;

  /**
   * The constructor is private, so instances come only from bind, which checks every argument for
   * null before calling it.
   */
  private FragmentSchoolChoiceBinding(@NonNull ScrollView rootView,
      @NonNull MainButtonView fgSchoolChoiceBtNext,
      @NonNull ConstraintLayout fgSchoolChoiceContainer,
      @NonNull TextView fgSchoolChoiceDescription,
      @NonNull ConstraintLayout fgSchoolChoiceEnhanceLayout,
      @NonNull TextView fgSchoolChoiceEnhanceTv, @NonNull TextView fgSchoolChoiceErrorTv,
      @NonNull TextInputEditText fgSchoolChoiceEtSchool, @NonNull ImageView fgSchoolChoiceIvJt,
      @NonNull ImageView fgSchoolChoiceIvSchool, @NonNull TextView fgSchoolChoiceSelfTaughtBt,
      @NonNull TextInputLayout fgSchoolChoiceTilSchool, @NonNull TextView fgSchoolChoiceTitle) {
    this.rootView = rootView;
    this.fgSchoolChoiceBtNext = fgSchoolChoiceBtNext;
    this.fgSchoolChoiceContainer = fgSchoolChoiceContainer;
    this.fgSchoolChoiceDescription = fgSchoolChoiceDescription;
    this.fgSchoolChoiceEnhanceLayout = fgSchoolChoiceEnhanceLayout;
    this.fgSchoolChoiceEnhanceTv = fgSchoolChoiceEnhanceTv;
    this.fgSchoolChoiceErrorTv = fgSchoolChoiceErrorTv;
    this.fgSchoolChoiceEtSchool = fgSchoolChoiceEtSchool;
    this.fgSchoolChoiceIvJt = fgSchoolChoiceIvJt;
    this.fgSchoolChoiceIvSchool = fgSchoolChoiceIvSchool;
    this.fgSchoolChoiceSelfTaughtBt = fgSchoolChoiceSelfTaughtBt;
    this.fgSchoolChoiceTilSchool = fgSchoolChoiceTilSchool;
    this.fgSchoolChoiceTitle = fgSchoolChoiceTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSchoolChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSchoolChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed to the inflater with attachToRoot false, so it can supply layout params
    // for the root without adding the root to itself. Attaching is done by hand just below.
    View root = inflater.inflate(R.layout.fragment_school_choice, parent, false);
    // Passing true for attachToParent with a null parent fails at addView with a
    // NullPointerException. The view is added before bind runs, so a failed lookup throws after
    // the root is already inside parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * bind looks up the views in a fixed order and stops at the first one that is absent. If a view
   * has an unexpected class, the assignment from the generic lookup throws ClassCastException.
   */
  @NonNull
  public static FragmentSchoolChoiceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the ID in id before searching. When a break leaves this block, id still
    // holds the ID of the view that was missing.
    missingId: {
      id = R.id.fg_school_choice_bt_next;
      // findChildViewById searches only below rootView, never rootView itself. It returns null
      // when rootView is not a ViewGroup, which sends control straight to the error path.
      MainButtonView fgSchoolChoiceBtNext = ViewBindings.findChildViewById(rootView, id);
      if (fgSchoolChoiceBtNext == null) {
        break missingId;
      }

      id = R.id.fg_school_choice_container;
      ConstraintLayout fgSchoolChoiceContainer = ViewBindings.findChildViewById(rootView, id);
      if (fgSchoolChoiceContainer == null) {
        break missingId;
      }

      id = R.id.fg_school_choice_description;
      TextView fgSchoolChoiceDescription = ViewBindings.findChildViewById(rootView, id);
      if (fgSchoolChoiceDescription == null) {
        break missingId;
      }

      id = R.id.fg_school_choice_enhance_layout;
      ConstraintLayout fgSchoolChoiceEnhanceLayout = ViewBindings.findChildViewById(rootView, id);
      if (fgSchoolChoiceEnhanceLayout == null) {
        break missingId;
      }

      id = R.id.fg_school_choice_enhance_tv;
      TextView fgSchoolChoiceEnhanceTv = ViewBindings.findChildViewById(rootView, id);
      if (fgSchoolChoiceEnhanceTv == null) {
        break missingId;
      }

      id = R.id.fg_school_choice_error_tv;
      TextView fgSchoolChoiceErrorTv = ViewBindings.findChildViewById(rootView, id);
      if (fgSchoolChoiceErrorTv == null) {
        break missingId;
      }

      id = R.id.fg_school_choice_et_school;
      TextInputEditText fgSchoolChoiceEtSchool = ViewBindings.findChildViewById(rootView, id);
      if (fgSchoolChoiceEtSchool == null) {
        break missingId;
      }

      id = R.id.fg_school_choice_iv_jt;
      ImageView fgSchoolChoiceIvJt = ViewBindings.findChildViewById(rootView, id);
      if (fgSchoolChoiceIvJt == null) {
        break missingId;
      }

      id = R.id.fg_school_choice_iv_school;
      ImageView fgSchoolChoiceIvSchool = ViewBindings.findChildViewById(rootView, id);
      if (fgSchoolChoiceIvSchool == null) {
        break missingId;
      }

      id = R.id.fg_school_choice_self_taught_bt;
      TextView fgSchoolChoiceSelfTaughtBt = ViewBindings.findChildViewById(rootView, id);
      if (fgSchoolChoiceSelfTaughtBt == null) {
        break missingId;
      }

      id = R.id.fg_school_choice_til_school;
      TextInputLayout fgSchoolChoiceTilSchool = ViewBindings.findChildViewById(rootView, id);
      if (fgSchoolChoiceTilSchool == null) {
        break missingId;
      }

      id = R.id.fg_school_choice_title;
      TextView fgSchoolChoiceTitle = ViewBindings.findChildViewById(rootView, id);
      if (fgSchoolChoiceTitle == null) {
        break missingId;
      }

      // This point is reached only after all twelve lookups succeed. The ScrollView cast throws
      // ClassCastException if bind was given a root of another class.
      return new FragmentSchoolChoiceBinding((ScrollView) rootView, fgSchoolChoiceBtNext,
          fgSchoolChoiceContainer, fgSchoolChoiceDescription, fgSchoolChoiceEnhanceLayout,
          fgSchoolChoiceEnhanceTv, fgSchoolChoiceErrorTv, fgSchoolChoiceEtSchool, fgSchoolChoiceIvJt,
          fgSchoolChoiceIvSchool, fgSchoolChoiceSelfTaughtBt, fgSchoolChoiceTilSchool,
          fgSchoolChoiceTitle);
    }
    // Example: if fg_school_choice_description is absent, id still holds that ID. getResourceName
    // returns a name of the form package:id/fg_school_choice_description, and that name is
    // appended to the fixed prefix of the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
