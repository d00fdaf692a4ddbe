/*
 * Binds the views of the dialog_detailed_ad_item_fragment layout to typed final fields, so callers
 * reach each child without searching the tree themselves. Both inflate overloads inflate the
 * layout and pass its root to bind. bind looks up each required child by ID and stops at the first
 * one that is absent; otherwise it passes every view to the private constructor. An absent view
 * raises a NullPointerException naming the resource, so a layout that drops or renames an ID fails
 * when bound rather than later, when the field is first used. The root must be a CoordinatorLayout
 * and is exposed both through getRoot and through the container field.
 */
package com.zenterel.jobdetails.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.zenterel.jobdetails.R;
import com.zenterel.uicommon.customview.LoadingButtonView;
import com.zenterel.uicommon.customview.LoadingSecondaryButtonView;
import com.zenterel.uicommon.customview.NextLoadingButton;
import com.zenterel.uicommon.customview.RecapInfoView;

/**
 * Instances are built only by bind, because the constructor is private. Every field therefore
 * refers to a view from the same inflated tree and is set exactly once. Holding a binding keeps
 * that whole tree reachable, so callers that outlive the views should drop their reference.
 */
public final class DialogDetailedAdItemFragmentBinding implements ViewBinding {
  /**
   * Private, so it is read only through getRoot. In bind it receives the same object as
   * dialogDetailedAdItemFgContainer.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Looked up under the ID dialog_detailed_ad_item_fg_, which ends in an underscore. A layout edit
   * must keep that exact ID, or bind reports it as missing.
   */
  @NonNull
  public final ConstraintLayout dialogDetailedAdItemFg;

  @NonNull
  public final MaterialButton dialogDetailedAdItemFgAppliedCompanyBtn;

  @NonNull
  public final LinearLayout dialogDetailedAdItemFgAppliedLayout;

  @NonNull
  public final TextView dialogDetailedAdItemFgAppliedTitle;

  @NonNull
  public final MaterialButton dialogDetailedAdItemFgApplyButton;

  @NonNull
  public final TextView dialogDetailedAdItemFgApplyDescription;

  @NonNull
  public final FrameLayout dialogDetailedAdItemFgApplyMargin;

  @NonNull
  public final LinearLayout dialogDetailedAdItemFgApplySection;

  @NonNull
  public final LinearLayout dialogDetailedAdItemFgApplySeparator;

  /**
   * Typed as a plain View, so any view class in the layout satisfies the lookup. No TextView or
   * layout-specific methods are available on it without a cast.
   */
  @NonNull
  public final View dialogDetailedAdItemFgApplyShadow;

  @NonNull
  public final TextView dialogDetailedAdItemFgApplyTitle;

  @NonNull
  public final MaterialButton dialogDetailedAdItemFgBtApplyCompany;

  @NonNull
  public final ImageView dialogDetailedAdItemFgBtClose;

  @NonNull
  public final ImageView dialogDetailedAdItemFgBtSave;

  @NonNull
  public final ImageView dialogDetailedAdItemFgBtShare;

  @NonNull
  public final LoadingButtonView dialogDetailedAdItemFgBtShortlistInterested;

  @NonNull
  public final LoadingSecondaryButtonView dialogDetailedAdItemFgBtShortlistNotInterested;

  @NonNull
  public final ConstraintLayout dialogDetailedAdItemFgClCompanyDetailsContainer;

  @NonNull
  public final ConstraintLayout dialogDetailedAdItemFgClShortlistAnswer;

  /**
   * Not found by ID. bind casts the root itself to CoordinatorLayout and stores it here, so this
   * field and getRoot return the same object.
   */
  @NonNull
  public final CoordinatorLayout dialogDetailedAdItemFgContainer;

  @NonNull
  public final MaterialButton dialogDetailedAdItemFgCvApplyBtn;

  @NonNull
  public final TextView dialogDetailedAdItemFgCvApplyDescription;

  @NonNull
  public final LinearLayout dialogDetailedAdItemFgCvApplyLayout;

  @NonNull
  public final TextView dialogDetailedAdItemFgCvApplyTitle;

  @NonNull
  public final LinearLayout dialogDetailedAdItemFgEarlyApplicantLayout;

  @NonNull
  public final TextView dialogDetailedAdItemFgEarlyApplicantSeparator;

  @NonNull
  public final TextView dialogDetailedAdItemFgEarlyApplicantTv;

  /**
   * Declared as a TextView despite the name, so the layout must give this ID a TextView or a
   * subclass. A different class would make the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final TextView dialogDetailedAdItemFgExpiredLayout;

  @NonNull
  public final CardView dialogDetailedAdItemFgHeader;

  @NonNull
  public final View dialogDetailedAdItemFgHeaderDivider;

  @NonNull
  public final ImageView dialogDetailedAdItemFgIvArrow;

  @NonNull
  public final ImageView dialogDetailedAdItemFgIvCompanyDetailLogo;

  @NonNull
  public final ImageView dialogDetailedAdItemFgIvCompanyLogo;

  @NonNull
  public final ImageView dialogDetailedAdItemFgIvExclusivity;

  @NonNull
  public final ImageView dialogDetailedAdItemFgIvPin;

  /**
   * A ContentLoadingProgressBar, kept apart from the plain ProgressBar in the next field. Each has
   * its own ID, and neither lookup stands in for the other.
   */
  @NonNull
  public final ContentLoadingProgressBar dialogDetailedAdItemFgLoader;

  @NonNull
  public final ProgressBar dialogDetailedAdItemFgPb;

  @NonNull
  public final RecapInfoView dialogDetailedAdItemFgRiv;

  @NonNull
  public final NestedScrollView dialogDetailedAdItemFgScrollView;

  /**
   * Bound to the ID dialog_detailed_ad_item_fg__sheet, with a double underscore. This ID differs
   * from the one behind dialogDetailedAdItemFgTvSheet, so each is looked up separately.
   */
  @NonNull
  public final ImageView dialogDetailedAdItemFgSheet;

  @NonNull
  public final MaterialButton dialogDetailedAdItemFgTopInternalApplyBtn;

  @NonNull
  public final TextView dialogDetailedAdItemFgTvCompanyDetailsTitle;

  @NonNull
  public final TextView dialogDetailedAdItemFgTvCompanyName;

  @NonNull
  public final TextView dialogDetailedAdItemFgTvCompanyScale;

  @NonNull
  public final TextView dialogDetailedAdItemFgTvErrorMsg;

  @NonNull
  public final NextLoadingButton dialogDetailedAdItemFgTvErrorRetryBt;

  @NonNull
  public final TextView dialogDetailedAdItemFgTvExclusivity;

  /**
   * The field name suggests a text view, but the type is WebView, and bind looks the ID up as a
   * WebView. Code that configures or loads content into it works on this reference.
   */
  @NonNull
  public final WebView dialogDetailedAdItemFgTvJobDescriptionBodyWv;

  @NonNull
  public final TextView dialogDetailedAdItemFgTvJobDescriptionTitle;

  @NonNull
  public final TextView dialogDetailedAdItemFgTvJobTitle;

  @NonNull
  public final TextView dialogDetailedAdItemFgTvPartnerTag;

  @NonNull
  public final TextView dialogDetailedAdItemFgTvPin;

  @NonNull
  public final TextView dialogDetailedAdItemFgTvPublishedTime;

  @NonNull
  public final TextView dialogDetailedAdItemFgTvSheet;

  @NonNull
  public final TextView dialogDetailedAdItemFgTvShortlistError;

  @NonNull
  public final ConstraintLayout dialogDetailedFeedFgBtClPositionSynthesisContainer;

  /**
   * This is the only field whose name and ID lack the dialog_detailed_ad_item prefix. bind still
   * treats it as required, and it is the last lookup, so it is reported only when every other view
   * is present.
   */
  @NonNull
  public final TextView fgBsResumeUploadDivider;

  /**
   * The arguments are positional, and many share a type; for example, about half are TextView.
   * Passing two same-typed views in swapped order would still compile but would wire the wrong
   * widget to a field, so the call in bind must match this parameter order exactly.
   */
  private DialogDetailedAdItemFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout dialogDetailedAdItemFg,
      @NonNull MaterialButton dialogDetailedAdItemFgAppliedCompanyBtn,
      @NonNull LinearLayout dialogDetailedAdItemFgAppliedLayout,
      @NonNull TextView dialogDetailedAdItemFgAppliedTitle,
      @NonNull MaterialButton dialogDetailedAdItemFgApplyButton,
      @NonNull TextView dialogDetailedAdItemFgApplyDescription,
      @NonNull FrameLayout dialogDetailedAdItemFgApplyMargin,
      @NonNull LinearLayout dialogDetailedAdItemFgApplySection,
      @NonNull LinearLayout dialogDetailedAdItemFgApplySeparator,
      @NonNull View dialogDetailedAdItemFgApplyShadow,
      @NonNull TextView dialogDetailedAdItemFgApplyTitle,
      @NonNull MaterialButton dialogDetailedAdItemFgBtApplyCompany,
      @NonNull ImageView dialogDetailedAdItemFgBtClose, @NonNull ImageView dialogDetailedAdItemFgBtSave,
      @NonNull ImageView dialogDetailedAdItemFgBtShare,
      @NonNull LoadingButtonView dialogDetailedAdItemFgBtShortlistInterested,
      @NonNull LoadingSecondaryButtonView dialogDetailedAdItemFgBtShortlistNotInterested,
      @NonNull ConstraintLayout dialogDetailedAdItemFgClCompanyDetailsContainer,
      @NonNull ConstraintLayout dialogDetailedAdItemFgClShortlistAnswer,
      @NonNull CoordinatorLayout dialogDetailedAdItemFgContainer,
      @NonNull MaterialButton dialogDetailedAdItemFgCvApplyBtn,
      @NonNull TextView dialogDetailedAdItemFgCvApplyDescription,
      @NonNull LinearLayout dialogDetailedAdItemFgCvApplyLayout,
      @NonNull TextView dialogDetailedAdItemFgCvApplyTitle,
      @NonNull LinearLayout dialogDetailedAdItemFgEarlyApplicantLayout,
      @NonNull TextView dialogDetailedAdItemFgEarlyApplicantSeparator,
      @NonNull TextView dialogDetailedAdItemFgEarlyApplicantTv,
      @NonNull TextView dialogDetailedAdItemFgExpiredLayout, @NonNull CardView dialogDetailedAdItemFgHeader,
      @NonNull View dialogDetailedAdItemFgHeaderDivider, @NonNull ImageView dialogDetailedAdItemFgIvArrow,
      @NonNull ImageView dialogDetailedAdItemFgIvCompanyDetailLogo,
      @NonNull ImageView dialogDetailedAdItemFgIvCompanyLogo,
      @NonNull ImageView dialogDetailedAdItemFgIvExclusivity, @NonNull ImageView dialogDetailedAdItemFgIvPin,
      @NonNull ContentLoadingProgressBar dialogDetailedAdItemFgLoader,
      @NonNull ProgressBar dialogDetailedAdItemFgPb, @NonNull RecapInfoView dialogDetailedAdItemFgRiv,
      @NonNull NestedScrollView dialogDetailedAdItemFgScrollView,
      @NonNull ImageView dialogDetailedAdItemFgSheet,
      @NonNull MaterialButton dialogDetailedAdItemFgTopInternalApplyBtn,
      @NonNull TextView dialogDetailedAdItemFgTvCompanyDetailsTitle,
      @NonNull TextView dialogDetailedAdItemFgTvCompanyName,
      @NonNull TextView dialogDetailedAdItemFgTvCompanyScale,
      @NonNull TextView dialogDetailedAdItemFgTvErrorMsg,
      @NonNull NextLoadingButton dialogDetailedAdItemFgTvErrorRetryBt,
      @NonNull TextView dialogDetailedAdItemFgTvExclusivity,
      @NonNull WebView dialogDetailedAdItemFgTvJobDescriptionBodyWv,
      @NonNull TextView dialogDetailedAdItemFgTvJobDescriptionTitle,
      @NonNull TextView dialogDetailedAdItemFgTvJobTitle,
      @NonNull TextView dialogDetailedAdItemFgTvPartnerTag, @NonNull TextView dialogDetailedAdItemFgTvPin,
      @NonNull TextView dialogDetailedAdItemFgTvPublishedTime,
      @NonNull TextView dialogDetailedAdItemFgTvSheet,
      @NonNull TextView dialogDetailedAdItemFgTvShortlistError,
      @NonNull ConstraintLayout dialogDetailedFeedFgBtClPositionSynthesisContainer,
      @NonNull TextView fgBsResumeUploadDivider) {
    // Plain field stores with no checks. bind has already rejected any null before calling, so the
    // @NonNull contract holds for every field from here on.
    this.rootView = rootView;
    this.dialogDetailedAdItemFg = dialogDetailedAdItemFg;
    this.dialogDetailedAdItemFgAppliedCompanyBtn = dialogDetailedAdItemFgAppliedCompanyBtn;
    this.dialogDetailedAdItemFgAppliedLayout = dialogDetailedAdItemFgAppliedLayout;
    this.dialogDetailedAdItemFgAppliedTitle = dialogDetailedAdItemFgAppliedTitle;
    this.dialogDetailedAdItemFgApplyButton = dialogDetailedAdItemFgApplyButton;
    this.dialogDetailedAdItemFgApplyDescription = dialogDetailedAdItemFgApplyDescription;
    this.dialogDetailedAdItemFgApplyMargin = dialogDetailedAdItemFgApplyMargin;
    this.dialogDetailedAdItemFgApplySection = dialogDetailedAdItemFgApplySection;
    this.dialogDetailedAdItemFgApplySeparator = dialogDetailedAdItemFgApplySeparator;
    this.dialogDetailedAdItemFgApplyShadow = dialogDetailedAdItemFgApplyShadow;
    this.dialogDetailedAdItemFgApplyTitle = dialogDetailedAdItemFgApplyTitle;
    this.dialogDetailedAdItemFgBtApplyCompany = dialogDetailedAdItemFgBtApplyCompany;
    this.dialogDetailedAdItemFgBtClose = dialogDetailedAdItemFgBtClose;
    this.dialogDetailedAdItemFgBtSave = dialogDetailedAdItemFgBtSave;
    this.dialogDetailedAdItemFgBtShare = dialogDetailedAdItemFgBtShare;
    this.dialogDetailedAdItemFgBtShortlistInterested = dialogDetailedAdItemFgBtShortlistInterested;
    this.dialogDetailedAdItemFgBtShortlistNotInterested = dialogDetailedAdItemFgBtShortlistNotInterested;
    this.dialogDetailedAdItemFgClCompanyDetailsContainer = dialogDetailedAdItemFgClCompanyDetailsContainer;
    this.dialogDetailedAdItemFgClShortlistAnswer = dialogDetailedAdItemFgClShortlistAnswer;
    // Receives the same CoordinatorLayout that was stored in rootView, because bind passes the
    // cast root in both positions.
    this.dialogDetailedAdItemFgContainer = dialogDetailedAdItemFgContainer;
    this.dialogDetailedAdItemFgCvApplyBtn = dialogDetailedAdItemFgCvApplyBtn;
    this.dialogDetailedAdItemFgCvApplyDescription = dialogDetailedAdItemFgCvApplyDescription;
    this.dialogDetailedAdItemFgCvApplyLayout = dialogDetailedAdItemFgCvApplyLayout;
    this.dialogDetailedAdItemFgCvApplyTitle = dialogDetailedAdItemFgCvApplyTitle;
    this.dialogDetailedAdItemFgEarlyApplicantLayout = dialogDetailedAdItemFgEarlyApplicantLayout;
    this.dialogDetailedAdItemFgEarlyApplicantSeparator = dialogDetailedAdItemFgEarlyApplicantSeparator;
    this.dialogDetailedAdItemFgEarlyApplicantTv = dialogDetailedAdItemFgEarlyApplicantTv;
    this.dialogDetailedAdItemFgExpiredLayout = dialogDetailedAdItemFgExpiredLayout;
    this.dialogDetailedAdItemFgHeader = dialogDetailedAdItemFgHeader;
    this.dialogDetailedAdItemFgHeaderDivider = dialogDetailedAdItemFgHeaderDivider;
    this.dialogDetailedAdItemFgIvArrow = dialogDetailedAdItemFgIvArrow;
    this.dialogDetailedAdItemFgIvCompanyDetailLogo = dialogDetailedAdItemFgIvCompanyDetailLogo;
    this.dialogDetailedAdItemFgIvCompanyLogo = dialogDetailedAdItemFgIvCompanyLogo;
    this.dialogDetailedAdItemFgIvExclusivity = dialogDetailedAdItemFgIvExclusivity;
    this.dialogDetailedAdItemFgIvPin = dialogDetailedAdItemFgIvPin;
    this.dialogDetailedAdItemFgLoader = dialogDetailedAdItemFgLoader;
    this.dialogDetailedAdItemFgPb = dialogDetailedAdItemFgPb;
    this.dialogDetailedAdItemFgRiv = dialogDetailedAdItemFgRiv;
    this.dialogDetailedAdItemFgScrollView = dialogDetailedAdItemFgScrollView;
    this.dialogDetailedAdItemFgSheet = dialogDetailedAdItemFgSheet;
    this.dialogDetailedAdItemFgTopInternalApplyBtn = dialogDetailedAdItemFgTopInternalApplyBtn;
    this.dialogDetailedAdItemFgTvCompanyDetailsTitle = dialogDetailedAdItemFgTvCompanyDetailsTitle;
    this.dialogDetailedAdItemFgTvCompanyName = dialogDetailedAdItemFgTvCompanyName;
    this.dialogDetailedAdItemFgTvCompanyScale = dialogDetailedAdItemFgTvCompanyScale;
    this.dialogDetailedAdItemFgTvErrorMsg = dialogDetailedAdItemFgTvErrorMsg;
    this.dialogDetailedAdItemFgTvErrorRetryBt = dialogDetailedAdItemFgTvErrorRetryBt;
    this.dialogDetailedAdItemFgTvExclusivity = dialogDetailedAdItemFgTvExclusivity;
    this.dialogDetailedAdItemFgTvJobDescriptionBodyWv = dialogDetailedAdItemFgTvJobDescriptionBodyWv;
    this.dialogDetailedAdItemFgTvJobDescriptionTitle = dialogDetailedAdItemFgTvJobDescriptionTitle;
    this.dialogDetailedAdItemFgTvJobTitle = dialogDetailedAdItemFgTvJobTitle;
    this.dialogDetailedAdItemFgTvPartnerTag = dialogDetailedAdItemFgTvPartnerTag;
    this.dialogDetailedAdItemFgTvPin = dialogDetailedAdItemFgTvPin;
    this.dialogDetailedAdItemFgTvPublishedTime = dialogDetailedAdItemFgTvPublishedTime;
    this.dialogDetailedAdItemFgTvSheet = dialogDetailedAdItemFgTvSheet;
    this.dialogDetailedAdItemFgTvShortlistError = dialogDetailedAdItemFgTvShortlistError;
    this.dialogDetailedFeedFgBtClPositionSynthesisContainer = dialogDetailedFeedFgBtClPositionSynthesisContainer;
    this.fgBsResumeUploadDivider = fgBsResumeUploadDivider;
  }

  /**
   * Returns the outermost view of the inflated layout. This is the view a fragment or dialog would
   * hand back as its content, and it is the same object as dialogDetailedAdItemFgContainer.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent. The root then gets no LayoutParams from a container,
   * and nothing is attached.
   */
  @NonNull
  public static DialogDetailedAdItemFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the null parent is never
    // dereferenced on this path.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the code calls parent.addView on
   * it directly. When parent is given but attachToParent is false, the parent only shapes the
   * root's LayoutParams.
   */
  @NonNull
  public static DialogDetailedAdItemFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, even when the caller asked to attach. The inflater then
    // returns the layout's own root instead of the parent, which bind needs because it casts that
    // root to CoordinatorLayout.
    View root = inflater.inflate(R.layout.dialog_detailed_ad_item_fragment, parent, false);
    // Attaching is done by hand after inflation. The returned root is therefore the layout root
    // either way, and it is added as the last child of parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach. A missing view therefore throws while the root is already inside
    // parent, and the caller must remove it if it wants no partial state.
    return bind(root);
  }

  /**
   * Also usable on its own, for a view that was inflated elsewhere from this layout. The view
   * passed in must be that layout's CoordinatorLayout root, and its descendants are searched for
   * every ID.
   */
  @NonNull
  public static DialogDetailedAdItemFragmentBinding bind(@NonNull View rootView) {
    // Every required child view must be present; the first missing ID is reported.
    int id;
    // Labelled block. Any break jumps past the return to the error path below, with id still
    // holding the resource that was just searched for and not found.
    missingId: {
      // Each step assigns id before searching, and that order matters. If the assignment came
      // after the lookup, the error message would name the previous, present view instead of the
      // missing one.
      id = R.id.dialog_detailed_ad_item_fg_;
      ConstraintLayout dialogDetailedAdItemFg = ViewBindings.findChildViewById(rootView, id);
      if (dialogDetailedAdItemFg == null) {
        break missingId;
      }

      id = R.id.dialog_detailed_ad_item_fg_applied_company_btn;
      MaterialButton dialogDetailedAdItemFgAppliedCompanyBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogDetailedAdItemFgAppliedCompanyBtn == null) {
        break missingId;
      }

      id = R.id.dialog_detailed_ad_item_fg_applied_layout;
      LinearLayout dialogDetailedAdItemFgAppliedLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogDetailedAdItemFgAppliedLayout == null) {
        break missingId;
      }

      id = R.id.dialog_detailed_ad_item_fg_applied_title;
      TextView dialogDetailedAdItemFgAppliedTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogDetailedAdItemFgAppliedTitle == null) {
        break missingId;
      }

      id = R.id.dialog_detailed_ad_item_fg_apply_button;
      MaterialButton dialogDetailedAdItemFgApplyButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogDetailedAdItemFgApplyButton == null) {
        break missingId;
      }

      id = R.id.dialog_detailed_ad_item_fg_apply_description;
      TextView dialogDetailedAdItemFgApplyDescription = ViewBindings.findChildViewById(rootView, id);
      if (dialogDetailedAdItemFgApplyDescription == null) {
        break missingId;
      }

      id = R.id.dialog_detailed_ad_item_fg_apply_margin;
      FrameLayout dialogDetailedAdItemFgApplyMargin = ViewBindings.findChildViewById(rootView, id);
      if (dialogDetailedAdItemFgApplyMargin == null) {
        break missingId;
      }

      id = R.id.dialog_detailed_ad_item_fg_apply_section;
      LinearLayout dialogDetailedAdItemFgApplySection = ViewBindings.findChildViewById(rootView, id);
      if (dialogDetailedAdItemFgApplySection == null) {
        break missingId;
      }

      id = R.id.dialog_detailed_ad_item_fg_apply_separator;
      LinearLayout dialogDetailedAdItemFgApplySeparator = ViewBindings.findChildViewById(rootView, id);
      if (dialogDetailedAdItemFgApplySeparator == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById searches the root's descendants and returns null when none
      // has the ID. That null triggers the break here, as it does at every lookup.
      id = R.id.dialog_detailed_ad_item_fg_apply_shadow;
      View dialogDetailedAdItemFgApplyShadow = ViewBindings.findChildViewById(rootView, id);
      if (dialogDetailedAdItemFgApplyShadow == null) {
        break missingId;
      }

      id = R.id.dialog_detailed_ad_item_fg_apply_title;
      TextView dialogDetailedAdItemFgApplyTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogDetailedAdItemFgApplyTitle == null) {
        break missingId;
      }

      id = R.id.dialog_detailed_ad_item_fg_bt_apply_company;
      MaterialButton dialogDetailedAdItemFgBtApplyCompany = ViewBindings.findChildViewById(rootView, id);
      if (dialogDetailedAdItemFgBtApplyCompany == null) {
        break missingId;
      }

      id = R.id.dialog_detailed_ad_item_fg_bt_close;
      ImageView dialogDetailedAdItemFgBtClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogDetailedAdItemFgBtClose == null) {
        break missingId;
      }

      id = R.id.dialog_detailed_ad_item_fg_bt_save;
      ImageView dialogDetailedAdItemFgBtSave = ViewBindings.findChildViewById(rootView, id);
      if (dialogDetailedAdItemFgBtSave == null) {
        break missingId;
      }

      id = R.id.dialog_detailed_ad_item_fg_bt_share;
      ImageView dialogDetailedAdItemFgBtShare = ViewBindings.findChildViewById(rootView, id);
      if (dialogDetailedAdItemFgBtShare == null) {
        break missingId;
      }

      // The generic lookup returns whatever view carries the ID, cast to the declared type. A
      // LoadingButtonView field whose layout ID sits on another class fails with
      // ClassCastException here, not with the missing-ID message.
      id = R.id.dialog_detailed_ad_item_fg_bt_shortlist_interested;
      LoadingButtonView dialogDetailedAdItemFgBtShortlistInterested = ViewBindings.findChildViewById(rootView, id);
      if (dialogDetailedAdItemFgBtShortlistInterested == null) {
        break missingId;
      }

      id = R.id.dialog_detailed_ad_item_fg_bt_shortlist_not_interested;
      LoadingSecondaryButtonView dialogDetailedAdItemFgBtShortlistNotInterested = ViewBindings.findChildViewById(rootView, id);
      if (dialogDetailedAdItemFgBtShortlistNotInterested == null) {
        break missingId;
      }

      id = R.id.dialog_detailed_ad_item_fg_cl_company_details_container;
      ConstraintLayout dialogDetailedAdItemFgClCompanyDetailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (dialogDetailedAdItemFgClCompanyDetailsContainer == null) {
        break missingId;
      }

      id = R.id.dialog_detailed_ad_item_fg_cl_shortlist_answer;
      ConstraintLayout dialogDetailedAdItemFgClShortlistAnswer = ViewBindings.findChildViewById(rootView, id);
      if (dialogDetailedAdItemFgClShortlistAnswer == null) {
        break missingId;
      }

      // The container is the root itself, so there is no lookup and id is not changed. If the root
      // is not a CoordinatorLayout, this cast throws ClassCastException before any later lookup
      // runs.
      CoordinatorLayout dialogDetailedAdItemFgContainer = (CoordinatorLayout) rootView;

      id = R.id.dialog_detailed_ad_item_fg_cv_apply_btn;
      MaterialButton dialogDetailedAdItemFgCvApplyBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogDetailedAdItemFgCvApplyBtn == null) {
        break missingId;
      }

      id = R.id.dialog_detailed_ad_item_fg_cv_apply_description;
      TextView dialogDetailedAdItemFgCvApplyDescription = ViewBindings.findChildViewById(rootView, id);
      if (dialogDetailedAdItemFgCvApplyDescription == null) {
        break missingId;
      }

      id = R.id.dialog_detailed_ad_item_fg_cv_apply_layout;
      LinearLayout dialogDetailedAdItemFgCvApplyLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogDetailedAdItemFgCvApplyLayout == null) {
        break missingId;
      }

      id = R.id.dialog_detailed_ad_item_fg_cv_apply_title;
      TextView dialogDetailedAdItemFgCvApplyTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogDetailedAdItemFgCvApplyTitle == null) {
        break missingId;
      }

      id = R.id.dialog_detailed_ad_item_fg_early_applicant_layout;
      LinearLayout dialogDetailedAdItemFgEarlyApplicantLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogDetailedAdItemFgEarlyApplicantLayout == null) {
        break missingId;
      }

      id = R.id.dialog_detailed_ad_item_fg_early_applicant_separator;
      TextView dialogDetailedAdItemFgEarlyApplicantSeparator = ViewBindings.findChildViewById(rootView, id);
      if (dialogDetailedAdItemFgEarlyApplicantSeparator == null) {
        break missingId;
      }

      id = R.id.dialog_detailed_ad_item_fg_early_applicant_tv;
      TextView dialogDetailedAdItemFgEarlyApplicantTv = ViewBindings.findChildViewById(rootView, id);
      if (dialogDetailedAdItemFgEarlyApplicantTv == null) {
        break missingId;
      }

      // The lookups run roughly in field-name order, not layout order, so the reported ID depends
      // on this sequence. Example: if both apply_button and tv_pin are absent, only apply_button
      // is named, because its check comes first.
      id = R.id.dialog_detailed_ad_item_fg_expired_layout;
      TextView dialogDetailedAdItemFgExpiredLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogDetailedAdItemFgExpiredLayout == null) {
        break missingId;
      }

      id = R.id.dialog_detailed_ad_item_fg_header;
      CardView dialogDetailedAdItemFgHeader = ViewBindings.findChildViewById(rootView, id);
      if (dialogDetailedAdItemFgHeader == null) {
        break missingId;
      }

      id = R.id.dialog_detailed_ad_item_fg_header_divider;
      View dialogDetailedAdItemFgHeaderDivider = ViewBindings.findChildViewById(rootView, id);
      if (dialogDetailedAdItemFgHeaderDivider == null) {
        break missingId;
      }

      id = R.id.dialog_detailed_ad_item_fg_iv_arrow;
      ImageView dialogDetailedAdItemFgIvArrow = ViewBindings.findChildViewById(rootView, id);
      if (dialogDetailedAdItemFgIvArrow == null) {
        break missingId;
      }

      id = R.id.dialog_detailed_ad_item_fg_iv_company_detail_logo;
      ImageView dialogDetailedAdItemFgIvCompanyDetailLogo = ViewBindings.findChildViewById(rootView, id);
      if (dialogDetailedAdItemFgIvCompanyDetailLogo == null) {
        break missingId;
      }

      id = R.id.dialog_detailed_ad_item_fg_iv_company_logo;
      ImageView dialogDetailedAdItemFgIvCompanyLogo = ViewBindings.findChildViewById(rootView, id);
      if (dialogDetailedAdItemFgIvCompanyLogo == null) {
        break missingId;
      }

      id = R.id.dialog_detailed_ad_item_fg_iv_exclusivity;
      ImageView dialogDetailedAdItemFgIvExclusivity = ViewBindings.findChildViewById(rootView, id);
      if (dialogDetailedAdItemFgIvExclusivity == null) {
        break missingId;
      }

      id = R.id.dialog_detailed_ad_item_fg_iv_pin;
      ImageView dialogDetailedAdItemFgIvPin = ViewBindings.findChildViewById(rootView, id);
      if (dialogDetailedAdItemFgIvPin == null) {
        break missingId;
      }

      id = R.id.dialog_detailed_ad_item_fg_loader;
      ContentLoadingProgressBar dialogDetailedAdItemFgLoader = ViewBindings.findChildViewById(rootView, id);
      if (dialogDetailedAdItemFgLoader == null) {
        break missingId;
      }

      id = R.id.dialog_detailed_ad_item_fg_pb;
      ProgressBar dialogDetailedAdItemFgPb = ViewBindings.findChildViewById(rootView, id);
      if (dialogDetailedAdItemFgPb == null) {
        break missingId;
      }

      id = R.id.dialog_detailed_ad_item_fg_riv;
      RecapInfoView dialogDetailedAdItemFgRiv = ViewBindings.findChildViewById(rootView, id);
      if (dialogDetailedAdItemFgRiv == null) {
        break missingId;
      }

      id = R.id.dialog_detailed_ad_item_fg_scroll_view;
      NestedScrollView dialogDetailedAdItemFgScrollView = ViewBindings.findChildViewById(rootView, id);
      if (dialogDetailedAdItemFgScrollView == null) {
        break missingId;
      }

      // Uses the double-underscore ID, which is distinct from dialog_detailed_ad_item_fg_tv_sheet,
      // searched further down. Removing either ID from the layout breaks bind at its own step.
      id = R.id.dialog_detailed_ad_item_fg__sheet;
      ImageView dialogDetailedAdItemFgSheet = ViewBindings.findChildViewById(rootView, id);
      if (dialogDetailedAdItemFgSheet == null) {
        break missingId;
      }

      id = R.id.dialog_detailed_ad_item_fg_top_internal_apply_btn;
      MaterialButton dialogDetailedAdItemFgTopInternalApplyBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogDetailedAdItemFgTopInternalApplyBtn == null) {
        break missingId;
      }

      id = R.id.dialog_detailed_ad_item_fg_tv_company_details_title;
      TextView dialogDetailedAdItemFgTvCompanyDetailsTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogDetailedAdItemFgTvCompanyDetailsTitle == null) {
        break missingId;
      }

      id = R.id.dialog_detailed_ad_item_fg_tv_company_name;
      TextView dialogDetailedAdItemFgTvCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (dialogDetailedAdItemFgTvCompanyName == null) {
        break missingId;
      }

      id = R.id.dialog_detailed_ad_item_fg_tv_company_scale;
      TextView dialogDetailedAdItemFgTvCompanyScale = ViewBindings.findChildViewById(rootView, id);
      if (dialogDetailedAdItemFgTvCompanyScale == null) {
        break missingId;
      }

      id = R.id.dialog_detailed_ad_item_fg_tv_error_msg;
      TextView dialogDetailedAdItemFgTvErrorMsg = ViewBindings.findChildViewById(rootView, id);
      if (dialogDetailedAdItemFgTvErrorMsg == null) {
        break missingId;
      }

      id = R.id.dialog_detailed_ad_item_fg_tv_error_retry_bt;
      NextLoadingButton dialogDetailedAdItemFgTvErrorRetryBt = ViewBindings.findChildViewById(rootView, id);
      if (dialogDetailedAdItemFgTvErrorRetryBt == null) {
        break missingId;
      }

      id = R.id.dialog_detailed_ad_item_fg_tv_exclusivity;
      TextView dialogDetailedAdItemFgTvExclusivity = ViewBindings.findChildViewById(rootView, id);
      if (dialogDetailedAdItemFgTvExclusivity == null) {
        break missingId;
      }

      // A WebView lookup like the others. The view is only found here; nothing in this class loads
      // content into it or configures it.
      id = R.id.dialog_detailed_ad_item_fg_tv_job_description_body_wv;
      WebView dialogDetailedAdItemFgTvJobDescriptionBodyWv = ViewBindings.findChildViewById(rootView, id);
      if (dialogDetailedAdItemFgTvJobDescriptionBodyWv == null) {
        break missingId;
      }

      id = R.id.dialog_detailed_ad_item_fg_tv_job_description_title;
      TextView dialogDetailedAdItemFgTvJobDescriptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogDetailedAdItemFgTvJobDescriptionTitle == null) {
        break missingId;
      }

      id = R.id.dialog_detailed_ad_item_fg_tv_job_title;
      TextView dialogDetailedAdItemFgTvJobTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogDetailedAdItemFgTvJobTitle == null) {
        break missingId;
      }

      id = R.id.dialog_detailed_ad_item_fg_tv_partner_tag;
      TextView dialogDetailedAdItemFgTvPartnerTag = ViewBindings.findChildViewById(rootView, id);
      if (dialogDetailedAdItemFgTvPartnerTag == null) {
        break missingId;
      }

      id = R.id.dialog_detailed_ad_item_fg_tv_pin;
      TextView dialogDetailedAdItemFgTvPin = ViewBindings.findChildViewById(rootView, id);
      if (dialogDetailedAdItemFgTvPin == null) {
        break missingId;
      }

      id = R.id.dialog_detailed_ad_item_fg_tv_published_time;
      TextView dialogDetailedAdItemFgTvPublishedTime = ViewBindings.findChildViewById(rootView, id);
      if (dialogDetailedAdItemFgTvPublishedTime == null) {
        break missingId;
      }

      id = R.id.dialog_detailed_ad_item_fg_tv_sheet;
      TextView dialogDetailedAdItemFgTvSheet = ViewBindings.findChildViewById(rootView, id);
      if (dialogDetailedAdItemFgTvSheet == null) {
        break missingId;
      }

      id = R.id.dialog_detailed_ad_item_fg_tv_shortlist_error;
      TextView dialogDetailedAdItemFgTvShortlistError = ViewBindings.findChildViewById(rootView, id);
      if (dialogDetailedAdItemFgTvShortlistError == null) {
        break missingId;
      }

      id = R.id.dialog_detailed_feed_fg_bt_cl_position_synthesis_container;
      ConstraintLayout dialogDetailedFeedFgBtClPositionSynthesisContainer = ViewBindings.findChildViewById(rootView, id);
      if (dialogDetailedFeedFgBtClPositionSynthesisContainer == null) {
        break missingId;
      }

      // The final required lookup. Reaching the return below means every searched ID resolved to a
      // non-null view.
      id = R.id.fg_bs_resume_upload_divider;
      TextView fgBsResumeUploadDivider = ViewBindings.findChildViewById(rootView, id);
      if (fgBsResumeUploadDivider == null) {
        break missingId;
      }

      // The root is cast again here and passed as both the rootView argument and, through
      // dialogDetailedAdItemFgContainer, the container argument. The two fields therefore always
      // share one object.
      return new DialogDetailedAdItemFragmentBinding((CoordinatorLayout) rootView,
          dialogDetailedAdItemFg, dialogDetailedAdItemFgAppliedCompanyBtn,
          dialogDetailedAdItemFgAppliedLayout, dialogDetailedAdItemFgAppliedTitle,
          dialogDetailedAdItemFgApplyButton, dialogDetailedAdItemFgApplyDescription,
          dialogDetailedAdItemFgApplyMargin, dialogDetailedAdItemFgApplySection,
          dialogDetailedAdItemFgApplySeparator, dialogDetailedAdItemFgApplyShadow,
          dialogDetailedAdItemFgApplyTitle, dialogDetailedAdItemFgBtApplyCompany,
          dialogDetailedAdItemFgBtClose, dialogDetailedAdItemFgBtSave, dialogDetailedAdItemFgBtShare,
          dialogDetailedAdItemFgBtShortlistInterested, dialogDetailedAdItemFgBtShortlistNotInterested,
          dialogDetailedAdItemFgClCompanyDetailsContainer, dialogDetailedAdItemFgClShortlistAnswer,
          dialogDetailedAdItemFgContainer, dialogDetailedAdItemFgCvApplyBtn,
          dialogDetailedAdItemFgCvApplyDescription, dialogDetailedAdItemFgCvApplyLayout,
          dialogDetailedAdItemFgCvApplyTitle, dialogDetailedAdItemFgEarlyApplicantLayout,
          dialogDetailedAdItemFgEarlyApplicantSeparator, dialogDetailedAdItemFgEarlyApplicantTv,
          dialogDetailedAdItemFgExpiredLayout, dialogDetailedAdItemFgHeader,
          dialogDetailedAdItemFgHeaderDivider, dialogDetailedAdItemFgIvArrow,
          dialogDetailedAdItemFgIvCompanyDetailLogo, dialogDetailedAdItemFgIvCompanyLogo,
          dialogDetailedAdItemFgIvExclusivity, dialogDetailedAdItemFgIvPin,
          dialogDetailedAdItemFgLoader, dialogDetailedAdItemFgPb, dialogDetailedAdItemFgRiv,
          dialogDetailedAdItemFgScrollView, dialogDetailedAdItemFgSheet,
          dialogDetailedAdItemFgTopInternalApplyBtn, dialogDetailedAdItemFgTvCompanyDetailsTitle,
          dialogDetailedAdItemFgTvCompanyName, dialogDetailedAdItemFgTvCompanyScale,
          dialogDetailedAdItemFgTvErrorMsg, dialogDetailedAdItemFgTvErrorRetryBt,
          dialogDetailedAdItemFgTvExclusivity, dialogDetailedAdItemFgTvJobDescriptionBodyWv,
          dialogDetailedAdItemFgTvJobDescriptionTitle, dialogDetailedAdItemFgTvJobTitle,
          dialogDetailedAdItemFgTvPartnerTag, dialogDetailedAdItemFgTvPin,
          dialogDetailedAdItemFgTvPublishedTime, dialogDetailedAdItemFgTvSheet,
          dialogDetailedAdItemFgTvShortlistError, dialogDetailedFeedFgBtClPositionSynthesisContainer,
          fgBsResumeUploadDivider);
    }
    // Reached only through a break, so id is the first ID in lookup order that was not found.
    // getResourceName turns it into the package:type/entry form, so the message shows the resource
    // name rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than a checked exception, so callers of inflate and
    // bind need no throws clause. Code that wants to recover from a mismatched layout must catch
    // this exception type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
