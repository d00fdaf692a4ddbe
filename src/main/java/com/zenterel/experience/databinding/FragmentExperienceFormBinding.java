/*
 * Holds typed references to the views of the fragment_experience_form layout. Callers get an
 * instance from inflate, which inflates the layout and passes its root to bind, or by calling bind
 * on a root that is already inflated. bind looks up twenty-four child views by id in a fixed order
 * and throws on the first one that is absent. It calls the private constructor only when all of
 * them are found, so every public field is set once and is never null. The root is cast to
 * ConstraintLayout and returned by getRoot.
 */
package com.zenterel.experience.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zenterel.experience.R;
import com.zenterel.uicommon.customview.MainButtonView;
import com.zenterel.uicommon.customview.NextLoadingButton;

public final class FragmentExperienceFormBinding implements ViewBinding {
  /**
   * The layout root, kept private and returned by getRoot typed as the concrete ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText companyEd;

  @NonNull
  public final TextInputLayout companyField;

  @NonNull
  public final MainButtonView confirmButton;

  @NonNull
  public final TextInputEditText contractEd;

  @NonNull
  public final TextInputLayout contractField;

  /**
   * A second ConstraintLayout, found by id below the root and distinct from rootView.
   */
  @NonNull
  public final ConstraintLayout currentPositionField;

  @NonNull
  public final SwitchMaterial currentPositionSwitch;

  @NonNull
  public final TextView deleteButton;

  @NonNull
  public final TextInputEditText endDateEd;

  @NonNull
  public final TextInputLayout endDateField;

  @NonNull
  public final TextView error;

  @NonNull
  public final LinearLayout fetchError;

  @NonNull
  public final TextView fetchErrorMessage;

  @NonNull
  public final NextLoadingButton fetchErrorRetry;

  /**
   * A constraint-layout Group draws nothing itself; it refers to other views by id, so changing
   * its visibility shows or hides all of those views at once.
   */
  @NonNull
  public final Group groupForm;

  @NonNull
  public final ContentLoadingProgressBar loader;

  @NonNull
  public final TextInputEditText locationEd;

  @NonNull
  public final TextInputLayout locationField;

  @NonNull
  public final TextInputEditText positionEd;

  @NonNull
  public final TextInputLayout positionField;

  @NonNull
  public final TextInputEditText startDateEd;

  @NonNull
  public final TextInputLayout startDateField;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private FragmentExperienceFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText companyEd, @NonNull TextInputLayout companyField,
      @NonNull MainButtonView confirmButton, @NonNull TextInputEditText contractEd,
      @NonNull TextInputLayout contractField, @NonNull ConstraintLayout currentPositionField,
      @NonNull SwitchMaterial currentPositionSwitch, @NonNull TextView deleteButton,
      @NonNull TextInputEditText endDateEd, @NonNull TextInputLayout endDateField,
      @NonNull TextView error, @NonNull LinearLayout fetchError,
      @NonNull TextView fetchErrorMessage, @NonNull NextLoadingButton fetchErrorRetry,
      @NonNull Group groupForm, @NonNull ContentLoadingProgressBar loader,
      @NonNull TextInputEditText locationEd, @NonNull TextInputLayout locationField,
      @NonNull TextInputEditText positionEd, @NonNull TextInputLayout positionField,
      @NonNull TextInputEditText startDateEd, @NonNull TextInputLayout startDateField,
      @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.companyEd = companyEd;
    this.companyField = companyField;
    this.confirmButton = confirmButton;
    this.contractEd = contractEd;
    this.contractField = contractField;
    this.currentPositionField = currentPositionField;
    this.currentPositionSwitch = currentPositionSwitch;
    this.deleteButton = deleteButton;
    this.endDateEd = endDateEd;
    this.endDateField = endDateField;
    this.error = error;
    this.fetchError = fetchError;
    this.fetchErrorMessage = fetchErrorMessage;
    this.fetchErrorRetry = fetchErrorRetry;
    this.groupForm = groupForm;
    this.loader = loader;
    this.locationEd = locationEd;
    this.locationField = locationField;
    this.positionEd = positionEd;
    this.positionField = positionField;
    this.startDateEd = startDateEd;
    this.startDateField = startDateField;
    this.subtitle = subtitle;
    this.title = title;
  }

  /**
   * Returns the exact view bind was given, which is the top of the hierarchy every field was found
   * in.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached; the caller must add it to a hierarchy itself.
   */
  @NonNull
  public static FragmentExperienceFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExperienceFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the parent only supplies layout params; inflating with
    // attach true would return the parent, and bind would then receive the parent instead of the
    // form's own root.
    View root = inflater.inflate(R.layout.fragment_experience_form, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExperienceFormBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up; a failed lookup breaks out with id still naming the
    // missing view, and the code after the block reports that id.
    int id;
    // Any break here skips the return and falls through to the exception, so the constructor runs
    // only when all lookups succeed.
    missingId: {
      // Lookups run in declaration order, so if both company_ed and title were missing, the
      // message would name company_ed.
      id = R.id.company_ed;
      // findChildViewById searches only the descendants of rootView, not rootView itself, and
      // returns null if the id is absent. A view that has the id but a different class throws
      // ClassCastException on assignment instead of taking the null branch.
      TextInputEditText companyEd = ViewBindings.findChildViewById(rootView, id);
      if (companyEd == null) {
        break missingId;
      }

      id = R.id.company_field;
      TextInputLayout companyField = ViewBindings.findChildViewById(rootView, id);
      if (companyField == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      MainButtonView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.contract_ed;
      TextInputEditText contractEd = ViewBindings.findChildViewById(rootView, id);
      if (contractEd == null) {
        break missingId;
      }

      id = R.id.contract_field;
      TextInputLayout contractField = ViewBindings.findChildViewById(rootView, id);
      if (contractField == null) {
        break missingId;
      }

      id = R.id.current_position_field;
      ConstraintLayout currentPositionField = ViewBindings.findChildViewById(rootView, id);
      if (currentPositionField == null) {
        break missingId;
      }

      id = R.id.current_position_switch;
      SwitchMaterial currentPositionSwitch = ViewBindings.findChildViewById(rootView, id);
      if (currentPositionSwitch == null) {
        break missingId;
      }

      id = R.id.delete_button;
      TextView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.end_date_ed;
      TextInputEditText endDateEd = ViewBindings.findChildViewById(rootView, id);
      if (endDateEd == null) {
        break missingId;
      }

      id = R.id.end_date_field;
      TextInputLayout endDateField = ViewBindings.findChildViewById(rootView, id);
      if (endDateField == null) {
        break missingId;
      }

      id = R.id.error;
      TextView error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.fetch_error;
      LinearLayout fetchError = ViewBindings.findChildViewById(rootView, id);
      if (fetchError == null) {
        break missingId;
      }

      id = R.id.fetch_error_message;
      TextView fetchErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (fetchErrorMessage == null) {
        break missingId;
      }

      id = R.id.fetch_error_retry;
      NextLoadingButton fetchErrorRetry = ViewBindings.findChildViewById(rootView, id);
      if (fetchErrorRetry == null) {
        break missingId;
      }

      id = R.id.group_form;
      Group groupForm = ViewBindings.findChildViewById(rootView, id);
      if (groupForm == null) {
        break missingId;
      }

      id = R.id.loader;
      ContentLoadingProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.location_ed;
      TextInputEditText locationEd = ViewBindings.findChildViewById(rootView, id);
      if (locationEd == null) {
        break missingId;
      }

      id = R.id.location_field;
      TextInputLayout locationField = ViewBindings.findChildViewById(rootView, id);
      if (locationField == null) {
        break missingId;
      }

      id = R.id.position_ed;
      TextInputEditText positionEd = ViewBindings.findChildViewById(rootView, id);
      if (positionEd == null) {
        break missingId;
      }

      id = R.id.position_field;
      TextInputLayout positionField = ViewBindings.findChildViewById(rootView, id);
      if (positionField == null) {
        break missingId;
      }

      id = R.id.start_date_ed;
      TextInputEditText startDateEd = ViewBindings.findChildViewById(rootView, id);
      if (startDateEd == null) {
        break missingId;
      }

      id = R.id.start_date_field;
      TextInputLayout startDateField = ViewBindings.findChildViewById(rootView, id);
      if (startDateField == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException even after every child was found.
      return new FragmentExperienceFormBinding((ConstraintLayout) rootView, companyEd, companyField,
          confirmButton, contractEd, contractField, currentPositionField, currentPositionSwitch,
          deleteButton, endDateEd, endDateField, error, fetchError, fetchErrorMessage,
          fetchErrorRetry, groupForm, loader, locationEd, locationField, positionEd, positionField,
          startDateEd, startDateField, subtitle, title);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message, and
    // throws Resources.NotFoundException if these resources don't know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view is reported as a NullPointerException, so that is the type callers
    // catching around binding will see.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
