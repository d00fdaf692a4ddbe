/*
 * Binds the views of the dialog_detailed_ad_item_fragment layout to typed public final fields, so
 * callers reach each widget without doing their own lookups. The static inflate methods build the
 * view tree from that layout and pass its root to bind. bind looks up each required child by id,
 * stops at the first one it cannot find, and otherwise passes the root and all the children to the
 * private constructor. The root must be a CoordinatorLayout. It is returned by getRoot and is also
 * stored as dialogDetailedAdItemFgContainer. A finished instance does no further lookups, so its
 * fields stay tied to the views that were found when bind ran.
 */
package com.zenterel.sharedcomponents.databinding;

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
import com.zenterel.sharedcomponents.R;
import com.zenterel.uicommon.customview.LoadingButtonView;
import com.zenterel.uicommon.customview.LoadingSecondaryButtonView;
import com.zenterel.uicommon.customview.NextLoadingButton;
import com.zenterel.uicommon.customview.RecapInfoView;

/**
 * Implements ViewBinding so generic code can call getRoot. Each field below is assigned once, in
 * the constructor. The only caller of that constructor is bind, which reaches it only after all
 * forty-five id lookups have returned a non-null view.
 */
public final class DialogDetailedAdItemFragmentBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed through getRoot. bind passes the same
   * object as dialogDetailedAdItemFgContainer, so the two always refer to one view.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Looked up under R.id.dialog_detailed_ad_item_fg_, whose name ends in an underscore. The field
   * name drops that underscore, so searching the code for the id and for the field needs two
   * different strings.
   */
  @NonNull
  public final ConstraintLayout dialogDetailedAdItemFg;

  /**
   * One of two MaterialButton fields, the other being dialogDetailedAdItemFgBtApplyCompany. They
   * sit under separate ids and are separate views.
   */
  @NonNull
  public final MaterialButton dialogDetailedAdItemFgApplyButton;

  @NonNull
  public final TextView dialogDetailedAdItemFgApplyDescription;

  @NonNull
  public final FrameLayout dialogDetailedAdItemFgApplyMargin;

  @NonNull
  public final LinearLayout dialogDetailedAdItemFgApplySection;

  /**
   * Typed as plain View, so callers only get View methods here, and bind accepts a view of any
   * class under this id.
   */
  @NonNull
  public final View dialogDetailedAdItemFgApplyShadow;

  @NonNull
  public final TextView dialogDetailedAdItemFgApplyTitle;

  @NonNull
  public final MaterialButton dialogDetailedAdItemFgBtApplyCompany;

  /**
   * Typed as ImageView, like the two fields after it. Anything done with these views, including
   * click handling, goes through ImageView and View methods.
   */
  @NonNull
  public final ImageView dialogDetailedAdItemFgBtClose;

  @NonNull
  public final ImageView dialogDetailedAdItemFgBtSave;

  @NonNull
  public final ImageView dialogDetailedAdItemFgBtShare;

  /**
   * Typed as LoadingButtonView from the uicommon module. If the layout puts a view of another
   * class under this id, the assignment in bind fails with ClassCastException instead of the
   * missing-id exception.
   */
  @NonNull
  public final LoadingButtonView dialogDetailedAdItemFgBtShortlistInterested;

  @NonNull
  public final LoadingSecondaryButtonView dialogDetailedAdItemFgBtShortlistNotInterested;

  @NonNull
  public final ConstraintLayout dialogDetailedAdItemFgClCompanyDetailsContainer;

  @NonNull
  public final ConstraintLayout dialogDetailedAdItemFgClShortlistAnswer;

  /**
   * Not looked up by id. bind fills it with the root itself, so it is the same CoordinatorLayout
   * as rootView and as getRoot().
   */
  @NonNull
  public final CoordinatorLayout dialogDetailedAdItemFgContainer;

  @NonNull
  public final LinearLayout dialogDetailedAdItemFgEarlyApplicantLayout;

  @NonNull
  public final TextView dialogDetailedAdItemFgEarlyApplicantSeparator;

  @NonNull
  public final TextView dialogDetailedAdItemFgEarlyApplicantTv;

  @NonNull
  public final CardView dialogDetailedAdItemFgHeader;

  @NonNull
  public final ImageView dialogDetailedAdItemFgIvArrow;

  @NonNull
  public final ImageView dialogDetailedAdItemFgIvClock;

  @NonNull
  public final ImageView dialogDetailedAdItemFgIvCompanyDetailLogo;

  @NonNull
  public final ImageView dialogDetailedAdItemFgIvCompanyLogo;

  @NonNull
  public final ImageView dialogDetailedAdItemFgIvExclusivity;

  @NonNull
  public final ImageView dialogDetailedAdItemFgIvPin;

  /**
   * A ContentLoadingProgressBar, kept apart from the plain ProgressBar in
   * dialogDetailedAdItemFgPb. Each has its own id and its own lookup in bind.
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
   * Looked up under R.id.dialog_detailed_ad_item_fg__sheet, which has a double underscore. The
   * TextView field dialogDetailedAdItemFgTvSheet uses the distinct id
   * dialog_detailed_ad_item_fg_tv_sheet.
   */
  @NonNull
  public final ImageView dialogDetailedAdItemFgSheet;

  @NonNull
  public final TextView dialogDetailedAdItemFgTvClock;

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
   * Typed as WebView, unlike the TextView fields whose names follow the same pattern. Callers act
   * on it through WebView methods, not TextView ones.
   */
  @NonNull
  public final WebView dialogDetailedAdItemFgTvJobDescriptionBodyWv;

  @NonNull
  public final TextView dialogDetailedAdItemFgTvJobDescriptionTitle;

  @NonNull
  public final TextView dialogDetailedAdItemFgTvJobTitle;

  @NonNull
  public final TextView dialogDetailedAdItemFgTvPin;

  @NonNull
  public final TextView dialogDetailedAdItemFgTvPublishedTime;

  @NonNull
  public final TextView dialogDetailedAdItemFgTvSheet;

  @NonNull
  public final TextView dialogDetailedAdItemFgTvShortlistError;

  /**
   * The only field whose id begins with dialog_detailed_feed_fg rather than
   * dialog_detailed_ad_item_fg. bind uses that exact spelling, so the layout has to declare the id
   * with it.
   */
  @NonNull
  public final ConstraintLayout dialogDetailedFeedFgBtClPositionSynthesisContainer;

  /**
   * Private, so instances come only from bind. Argument order must match the call in bind exactly.
   * Many neighbouring parameters share a type, such as runs of TextView or ImageView, so swapping
   * two of them would still compile and attach fields to the wrong widgets.
   */
  private DialogDetailedAdItemFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout dialogDetailedAdItemFg,
      @NonNull MaterialButton dialogDetailedAdItemFgApplyButton,
      @NonNull TextView dialogDetailedAdItemFgApplyDescription,
      @NonNull FrameLayout dialogDetailedAdItemFgApplyMargin,
      @NonNull LinearLayout dialogDetailedAdItemFgApplySection, @NonNull View dialogDetailedAdItemFgApplyShadow,
      @NonNull TextView dialogDetailedAdItemFgApplyTitle,
      @NonNull MaterialButton dialogDetailedAdItemFgBtApplyCompany,
      @NonNull ImageView dialogDetailedAdItemFgBtClose, @NonNull ImageView dialogDetailedAdItemFgBtSave,
      @NonNull ImageView dialogDetailedAdItemFgBtShare,
      @NonNull LoadingButtonView dialogDetailedAdItemFgBtShortlistInterested,
      @NonNull LoadingSecondaryButtonView dialogDetailedAdItemFgBtShortlistNotInterested,
      @NonNull ConstraintLayout dialogDetailedAdItemFgClCompanyDetailsContainer,
      @NonNull ConstraintLayout dialogDetailedAdItemFgClShortlistAnswer,
      @NonNull CoordinatorLayout dialogDetailedAdItemFgContainer,
      @NonNull LinearLayout dialogDetailedAdItemFgEarlyApplicantLayout,
      @NonNull TextView dialogDetailedAdItemFgEarlyApplicantSeparator,
      @NonNull TextView dialogDetailedAdItemFgEarlyApplicantTv, @NonNull CardView dialogDetailedAdItemFgHeader,
      @NonNull ImageView dialogDetailedAdItemFgIvArrow, @NonNull ImageView dialogDetailedAdItemFgIvClock,
      @NonNull ImageView dialogDetailedAdItemFgIvCompanyDetailLogo,
      @NonNull ImageView dialogDetailedAdItemFgIvCompanyLogo,
      @NonNull ImageView dialogDetailedAdItemFgIvExclusivity, @NonNull ImageView dialogDetailedAdItemFgIvPin,
      @NonNull ContentLoadingProgressBar dialogDetailedAdItemFgLoader,
      @NonNull ProgressBar dialogDetailedAdItemFgPb, @NonNull RecapInfoView dialogDetailedAdItemFgRiv,
      @NonNull NestedScrollView dialogDetailedAdItemFgScrollView,
      @NonNull ImageView dialogDetailedAdItemFgSheet, @NonNull TextView dialogDetailedAdItemFgTvClock,
      @NonNull TextView dialogDetailedAdItemFgTvCompanyDetailsTitle,
      @NonNull TextView dialogDetailedAdItemFgTvCompanyName,
      @NonNull TextView dialogDetailedAdItemFgTvCompanyScale,
      @NonNull TextView dialogDetailedAdItemFgTvErrorMsg,
      @NonNull NextLoadingButton dialogDetailedAdItemFgTvErrorRetryBt,
      @NonNull TextView dialogDetailedAdItemFgTvExclusivity,
      @NonNull WebView dialogDetailedAdItemFgTvJobDescriptionBodyWv,
      @NonNull TextView dialogDetailedAdItemFgTvJobDescriptionTitle,
      @NonNull TextView dialogDetailedAdItemFgTvJobTitle, @NonNull TextView dialogDetailedAdItemFgTvPin,
      @NonNull TextView dialogDetailedAdItemFgTvPublishedTime, @NonNull TextView dialogDetailedAdItemFgTvSheet,
      @NonNull TextView dialogDetailedAdItemFgTvShortlistError,
      @NonNull ConstraintLayout dialogDetailedFeedFgBtClPositionSynthesisContainer) {
    // Plain assignments with no checks. The @NonNull annotations state the contract that bind
    // enforces, but Java does not check them at runtime.
    this.rootView = rootView;
    this.dialogDetailedAdItemFg = dialogDetailedAdItemFg;
    this.dialogDetailedAdItemFgApplyButton = dialogDetailedAdItemFgApplyButton;
    this.dialogDetailedAdItemFgApplyDescription = dialogDetailedAdItemFgApplyDescription;
    this.dialogDetailedAdItemFgApplyMargin = dialogDetailedAdItemFgApplyMargin;
    this.dialogDetailedAdItemFgApplySection = dialogDetailedAdItemFgApplySection;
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
    this.dialogDetailedAdItemFgContainer = dialogDetailedAdItemFgContainer;
    this.dialogDetailedAdItemFgEarlyApplicantLayout = dialogDetailedAdItemFgEarlyApplicantLayout;
    this.dialogDetailedAdItemFgEarlyApplicantSeparator = dialogDetailedAdItemFgEarlyApplicantSeparator;
    this.dialogDetailedAdItemFgEarlyApplicantTv = dialogDetailedAdItemFgEarlyApplicantTv;
    this.dialogDetailedAdItemFgHeader = dialogDetailedAdItemFgHeader;
    this.dialogDetailedAdItemFgIvArrow = dialogDetailedAdItemFgIvArrow;
    this.dialogDetailedAdItemFgIvClock = dialogDetailedAdItemFgIvClock;
    this.dialogDetailedAdItemFgIvCompanyDetailLogo = dialogDetailedAdItemFgIvCompanyDetailLogo;
    this.dialogDetailedAdItemFgIvCompanyLogo = dialogDetailedAdItemFgIvCompanyLogo;
    this.dialogDetailedAdItemFgIvExclusivity = dialogDetailedAdItemFgIvExclusivity;
    this.dialogDetailedAdItemFgIvPin = dialogDetailedAdItemFgIvPin;
    this.dialogDetailedAdItemFgLoader = dialogDetailedAdItemFgLoader;
    this.dialogDetailedAdItemFgPb = dialogDetailedAdItemFgPb;
    this.dialogDetailedAdItemFgRiv = dialogDetailedAdItemFgRiv;
    this.dialogDetailedAdItemFgScrollView = dialogDetailedAdItemFgScrollView;
    this.dialogDetailedAdItemFgSheet = dialogDetailedAdItemFgSheet;
    this.dialogDetailedAdItemFgTvClock = dialogDetailedAdItemFgTvClock;
    this.dialogDetailedAdItemFgTvCompanyDetailsTitle = dialogDetailedAdItemFgTvCompanyDetailsTitle;
    this.dialogDetailedAdItemFgTvCompanyName = dialogDetailedAdItemFgTvCompanyName;
    this.dialogDetailedAdItemFgTvCompanyScale = dialogDetailedAdItemFgTvCompanyScale;
    this.dialogDetailedAdItemFgTvErrorMsg = dialogDetailedAdItemFgTvErrorMsg;
    this.dialogDetailedAdItemFgTvErrorRetryBt = dialogDetailedAdItemFgTvErrorRetryBt;
    this.dialogDetailedAdItemFgTvExclusivity = dialogDetailedAdItemFgTvExclusivity;
    this.dialogDetailedAdItemFgTvJobDescriptionBodyWv = dialogDetailedAdItemFgTvJobDescriptionBodyWv;
    this.dialogDetailedAdItemFgTvJobDescriptionTitle = dialogDetailedAdItemFgTvJobDescriptionTitle;
    this.dialogDetailedAdItemFgTvJobTitle = dialogDetailedAdItemFgTvJobTitle;
    this.dialogDetailedAdItemFgTvPin = dialogDetailedAdItemFgTvPin;
    this.dialogDetailedAdItemFgTvPublishedTime = dialogDetailedAdItemFgTvPublishedTime;
    this.dialogDetailedAdItemFgTvSheet = dialogDetailedAdItemFgTvSheet;
    this.dialogDetailedAdItemFgTvShortlistError = dialogDetailedAdItemFgTvShortlistError;
    this.dialogDetailedFeedFgBtClPositionSynthesisContainer = dialogDetailedFeedFgBtClPositionSynthesisContainer;
  }

  /**
   * Returns the CoordinatorLayout passed to the constructor. Callers must attach it themselves
   * when it came from the single-argument inflate, which leaves it without a parent.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false. The returned root therefore has no
   * parent, and no layout params derived from a container.
   */
  @NonNull
  public static DialogDetailedAdItemFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach, and the root is added by hand when attachToParent is true.
   * Passing parent to inflate still lets the inflater build layout params for that parent type, so
   * the root is measured as if it were inside it. When attachToParent is true, parent must be
   * non-null, because addView is called on it directly.
   */
  @NonNull
  public static DialogDetailedAdItemFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_detailed_ad_item_fragment, parent, false);
    // addView runs before bind. The lookups only search the root's own subtree, so being attached
    // does not change which views are found.
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws here and attachToParent was true, the root stays attached to parent, because
    // addView has already run.
    return bind(root);
  }

  /**
   * Works on any root inflated from this layout, not only one produced by inflate. It must be
   * given the layout's root, because the root is cast to CoordinatorLayout and every child is
   * searched for among its descendants.
   */
  @NonNull
  public static DialogDetailedAdItemFragmentBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so its last value survives a break. After a break it
    // holds the id of the first view that was not found.
    int id;
    // Labeled block used as an early exit. Each failed lookup breaks to the error path after the
    // block. The block ends in a return, so a run where every lookup succeeds never reaches the
    // exception.
    missingId: {
      id = R.id.dialog_detailed_ad_item_fg_;
      // ViewBindings.findChildViewById searches the children of rootView, skips rootView itself,
      // and returns null when no descendant has the id. The result is cast to the declared type at
      // this assignment, so a view of the wrong class throws ClassCastException here.
      ConstraintLayout dialogDetailedAdItemFg = ViewBindings.findChildViewById(rootView, id);
      if (dialogDetailedAdItemFg == null) {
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

      id = R.id.dialog_detailed_ad_item_fg_apply_shadow;
      View dialogDetailedAdItemFgApplyShadow = ViewBindings.findChildViewById(rootView, id);
      if (dialogDetailedAdItemFgApplyShadow == null) {
        break missingId;
      }

      // Lookups run in this fixed order and stop at the first miss. When several views are absent,
      // only the earliest is reported: if both apply_title and tv_pin are missing, the exception
      // names apply_title.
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

      id = R.id.dialog_detailed_ad_item_fg_bt_shortlist_interested;
      // Custom type from uicommon. A view of another class under this id fails the implicit cast
      // with ClassCastException, which is not turned into the missing-id message.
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

      // No lookup here, because the root is the container, and findChildViewById skips the root,
      // so searching for the root's id would return null. The cast throws ClassCastException for
      // any other root class. It comes after fifteen lookups, so a view missing among those is
      // reported first.
      CoordinatorLayout dialogDetailedAdItemFgContainer = (CoordinatorLayout) rootView;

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

      id = R.id.dialog_detailed_ad_item_fg_header;
      CardView dialogDetailedAdItemFgHeader = ViewBindings.findChildViewById(rootView, id);
      if (dialogDetailedAdItemFgHeader == null) {
        break missingId;
      }

      id = R.id.dialog_detailed_ad_item_fg_iv_arrow;
      ImageView dialogDetailedAdItemFgIvArrow = ViewBindings.findChildViewById(rootView, id);
      if (dialogDetailedAdItemFgIvArrow == null) {
        break missingId;
      }

      id = R.id.dialog_detailed_ad_item_fg_iv_clock;
      ImageView dialogDetailedAdItemFgIvClock = ViewBindings.findChildViewById(rootView, id);
      if (dialogDetailedAdItemFgIvClock == null) {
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

      // Uses the double-underscore id as it stands. Changing the id in the layout requires the
      // same change here and in the matching lookup of the field.
      id = R.id.dialog_detailed_ad_item_fg__sheet;
      ImageView dialogDetailedAdItemFgSheet = ViewBindings.findChildViewById(rootView, id);
      if (dialogDetailedAdItemFgSheet == null) {
        break missingId;
      }

      id = R.id.dialog_detailed_ad_item_fg_tv_clock;
      TextView dialogDetailedAdItemFgTvClock = ViewBindings.findChildViewById(rootView, id);
      if (dialogDetailedAdItemFgTvClock == null) {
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

      // The last lookup, and the only one with the dialog_detailed_feed_fg prefix. A layout that
      // declares this view under an ad_item-style id fails here with that id in the message.
      id = R.id.dialog_detailed_feed_fg_bt_cl_position_synthesis_container;
      ConstraintLayout dialogDetailedFeedFgBtClPositionSynthesisContainer = ViewBindings.findChildViewById(rootView, id);
      if (dialogDetailedFeedFgBtClPositionSynthesisContainer == null) {
        break missingId;
      }

      // The root is passed twice: once cast as rootView and once as
      // dialogDetailedAdItemFgContainer, so both fields hold one object. The other arguments
      // follow the constructor's parameter order one for one.
      return new DialogDetailedAdItemFragmentBinding((CoordinatorLayout) rootView, dialogDetailedAdItemFg,
          dialogDetailedAdItemFgApplyButton, dialogDetailedAdItemFgApplyDescription,
          dialogDetailedAdItemFgApplyMargin, dialogDetailedAdItemFgApplySection,
          dialogDetailedAdItemFgApplyShadow, dialogDetailedAdItemFgApplyTitle,
          dialogDetailedAdItemFgBtApplyCompany, dialogDetailedAdItemFgBtClose,
          dialogDetailedAdItemFgBtSave, dialogDetailedAdItemFgBtShare,
          dialogDetailedAdItemFgBtShortlistInterested, dialogDetailedAdItemFgBtShortlistNotInterested,
          dialogDetailedAdItemFgClCompanyDetailsContainer, dialogDetailedAdItemFgClShortlistAnswer,
          dialogDetailedAdItemFgContainer, dialogDetailedAdItemFgEarlyApplicantLayout,
          dialogDetailedAdItemFgEarlyApplicantSeparator, dialogDetailedAdItemFgEarlyApplicantTv,
          dialogDetailedAdItemFgHeader, dialogDetailedAdItemFgIvArrow, dialogDetailedAdItemFgIvClock,
          dialogDetailedAdItemFgIvCompanyDetailLogo, dialogDetailedAdItemFgIvCompanyLogo,
          dialogDetailedAdItemFgIvExclusivity, dialogDetailedAdItemFgIvPin, dialogDetailedAdItemFgLoader,
          dialogDetailedAdItemFgPb, dialogDetailedAdItemFgRiv, dialogDetailedAdItemFgScrollView,
          dialogDetailedAdItemFgSheet, dialogDetailedAdItemFgTvClock,
          dialogDetailedAdItemFgTvCompanyDetailsTitle, dialogDetailedAdItemFgTvCompanyName,
          dialogDetailedAdItemFgTvCompanyScale, dialogDetailedAdItemFgTvErrorMsg,
          dialogDetailedAdItemFgTvErrorRetryBt, dialogDetailedAdItemFgTvExclusivity,
          dialogDetailedAdItemFgTvJobDescriptionBodyWv, dialogDetailedAdItemFgTvJobDescriptionTitle,
          dialogDetailedAdItemFgTvJobTitle, dialogDetailedAdItemFgTvPin,
          dialogDetailedAdItemFgTvPublishedTime, dialogDetailedAdItemFgTvSheet,
          dialogDetailedAdItemFgTvShortlistError, dialogDetailedFeedFgBtClPositionSynthesisContainer);
    }
    // Reached only through a break, with id holding the first id not found. getResourceName turns
    // it into a full name of the form package:type/entry. For example, when the apply button is
    // absent the name ends in id/dialog_detailed_ad_item_fg_apply_button. getResourceName itself
    // throws Resources.NotFoundException if the id cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps bind's @NonNull contract. A caller gets either a
    // binding with every field filled or an exception, never a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
