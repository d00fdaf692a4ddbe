/*
 * Binds the CV upload screen: a title, description and icon, three explanation sections, an error
 * text, a loading card with progress bar and text, and an upload button. inflate builds the tree
 * from R.layout.fragment_add_cv and passes it to bind. bind resolves every child by id and wraps
 * each explanation section in its own ViewUpdateCvExplanationBinding before creating the binding.
 * Binding is all or nothing: the first missing id aborts with a NullPointerException naming it.
 * Unlike the two picker bindings, no public field aliases the root, so the root is reachable only
 * through getRoot.
 */
package com.zenterel.resume.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.zenterel.resume.R;
import com.zenterel.uicommon.customview.MainButtonView;

public final class FragmentAddCvBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView fgAddCvDescription;

  @NonNull
  public final TextView fgAddCvErrorTv;

  /**
   * Three fields share this binding type, and each wraps a different view, looked up by its own
   * id; the same nested ids therefore resolve separately inside each section.
   */
  @NonNull
  public final ViewUpdateCvExplanationBinding fgAddCvExplanationAlgo;

  @NonNull
  public final ViewUpdateCvExplanationBinding fgAddCvExplanationClickApply;

  @NonNull
  public final ViewUpdateCvExplanationBinding fgAddCvExplanationOpportunities;

  @NonNull
  public final AppCompatImageView fgAddCvIcon;

  @NonNull
  public final TextView fgAddCvLoadingDescription;

  @NonNull
  public final MaterialCardView fgAddCvLoadingLayout;

  @NonNull
  public final ProgressBar fgAddCvLoadingPb;

  @NonNull
  public final TextView fgAddCvTitle;

  @NonNull
  public final MainButtonView fgAddCvUploadBt;

  private FragmentAddCvBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView fgAddCvDescription, @NonNull TextView fgAddCvErrorTv,
      @NonNull ViewUpdateCvExplanationBinding fgAddCvExplanationAlgo,
      @NonNull ViewUpdateCvExplanationBinding fgAddCvExplanationClickApply,
      @NonNull ViewUpdateCvExplanationBinding fgAddCvExplanationOpportunities,
      @NonNull AppCompatImageView fgAddCvIcon, @NonNull TextView fgAddCvLoadingDescription,
      @NonNull MaterialCardView fgAddCvLoadingLayout, @NonNull ProgressBar fgAddCvLoadingPb,
      @NonNull TextView fgAddCvTitle, @NonNull MainButtonView fgAddCvUploadBt) {
    this.rootView = rootView;
    this.fgAddCvDescription = fgAddCvDescription;
    this.fgAddCvErrorTv = fgAddCvErrorTv;
    this.fgAddCvExplanationAlgo = fgAddCvExplanationAlgo;
    this.fgAddCvExplanationClickApply = fgAddCvExplanationClickApply;
    this.fgAddCvExplanationOpportunities = fgAddCvExplanationOpportunities;
    this.fgAddCvIcon = fgAddCvIcon;
    this.fgAddCvLoadingDescription = fgAddCvLoadingDescription;
    this.fgAddCvLoadingLayout = fgAddCvLoadingLayout;
    this.fgAddCvLoadingPb = fgAddCvLoadingPb;
    this.fgAddCvTitle = fgAddCvTitle;
    this.fgAddCvUploadBt = fgAddCvUploadBt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddCvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddCvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and then calling addView keeps the return value as the layout
    // root; with attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.fragment_add_cv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddCvBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one leaves the block with its id set.
    int id;
    // Lookups run in alphabetical id order, so when both fg_add_cv_icon and fg_add_cv_title are
    // missing, only fg_add_cv_icon is reported.
    missingId: {
      id = R.id.fg_add_cv_description;
      TextView fgAddCvDescription = ViewBindings.findChildViewById(rootView, id);
      if (fgAddCvDescription == null) {
        break missingId;
      }

      id = R.id.fg_add_cv_error_tv;
      TextView fgAddCvErrorTv = ViewBindings.findChildViewById(rootView, id);
      if (fgAddCvErrorTv == null) {
        break missingId;
      }

      id = R.id.fg_add_cv_explanation_algo;
      // This view is fetched as a plain View because it only feeds the nested bind call; any
      // exception from that call propagates out of this method unchanged.
      View fgAddCvExplanationAlgo = ViewBindings.findChildViewById(rootView, id);
      if (fgAddCvExplanationAlgo == null) {
        break missingId;
      }
      // The nested binding is built before the remaining lookups run, so a later missing view
      // discards this object along with the rest.
      ViewUpdateCvExplanationBinding binding_fgAddCvExplanationAlgo = ViewUpdateCvExplanationBinding.bind(fgAddCvExplanationAlgo);

      id = R.id.fg_add_cv_explanation_click_apply;
      View fgAddCvExplanationClickApply = ViewBindings.findChildViewById(rootView, id);
      if (fgAddCvExplanationClickApply == null) {
        break missingId;
      }
      ViewUpdateCvExplanationBinding binding_fgAddCvExplanationClickApply = ViewUpdateCvExplanationBinding.bind(fgAddCvExplanationClickApply);

      id = R.id.fg_add_cv_explanation_opportunities;
      View fgAddCvExplanationOpportunities = ViewBindings.findChildViewById(rootView, id);
      if (fgAddCvExplanationOpportunities == null) {
        break missingId;
      }
      ViewUpdateCvExplanationBinding binding_fgAddCvExplanationOpportunities = ViewUpdateCvExplanationBinding.bind(fgAddCvExplanationOpportunities);

      id = R.id.fg_add_cv_icon;
      AppCompatImageView fgAddCvIcon = ViewBindings.findChildViewById(rootView, id);
      if (fgAddCvIcon == null) {
        break missingId;
      }

      id = R.id.fg_add_cv_loading_description;
      TextView fgAddCvLoadingDescription = ViewBindings.findChildViewById(rootView, id);
      if (fgAddCvLoadingDescription == null) {
        break missingId;
      }

      id = R.id.fg_add_cv_loading_layout;
      // The generic lookup casts to the assigned type, so a view with this id that is not a
      // MaterialCardView throws ClassCastException rather than reaching the null check.
      MaterialCardView fgAddCvLoadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (fgAddCvLoadingLayout == null) {
        break missingId;
      }

      id = R.id.fg_add_cv_loading_pb;
      ProgressBar fgAddCvLoadingPb = ViewBindings.findChildViewById(rootView, id);
      if (fgAddCvLoadingPb == null) {
        break missingId;
      }

      id = R.id.fg_add_cv_title;
      TextView fgAddCvTitle = ViewBindings.findChildViewById(rootView, id);
      if (fgAddCvTitle == null) {
        break missingId;
      }

      id = R.id.fg_add_cv_upload_bt;
      MainButtonView fgAddCvUploadBt = ViewBindings.findChildViewById(rootView, id);
      if (fgAddCvUploadBt == null) {
        break missingId;
      }

      // The root cast comes only after all eleven lookups succeed, so a root that is not a
      // ConstraintLayout fails here even though every child was found.
      return new FragmentAddCvBinding((ConstraintLayout) rootView, fgAddCvDescription,
          fgAddCvErrorTv, binding_fgAddCvExplanationAlgo, binding_fgAddCvExplanationClickApply,
          binding_fgAddCvExplanationOpportunities, fgAddCvIcon, fgAddCvLoadingDescription,
          fgAddCvLoadingLayout, fgAddCvLoadingPb, fgAddCvTitle, fgAddCvUploadBt);
    }
    // id is the one whose lookup failed; for example, a missing fg_add_cv_loading_pb yields a
    // message with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
