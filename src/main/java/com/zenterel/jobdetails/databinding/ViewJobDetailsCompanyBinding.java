/*
 * Binds the company section of a job-details screen. inflate turns the view_job_details_company
 * layout into a view tree, and bind walks that tree once, fetching each required child by id and
 * wrapping it in an instance whose public fields expose the views. The three header-detail rows
 * and the three insight cards are included sub-layouts, so bind hands each of those child views to
 * that sub-layout's own bind and stores the nested binding it returns. The first id that cannot be
 * found stops the walk and raises a NullPointerException naming that id, so a returned binding has
 * every field set.
 */
package com.zenterel.jobdetails.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.zenterel.jobdetails.R;

public final class ViewJobDetailsCompanyBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView companyInfoDescription;

  @NonNull
  public final LinearLayout companyInfoDetailsContainer;

  @NonNull
  public final ConstraintLayout companyInfoHeader;

  @NonNull
  public final LinearLayout companyInfoInsightContainer;

  /**
   * Nested binding for an included sub-layout; the row's own views are reached through it rather
   * than through this class, and the same holds for the sector and type rows below.
   */
  @NonNull
  public final ViewJobDetailHeaderDetailsBinding companyInfoLocalisations;

  @NonNull
  public final ViewJobDetailHeaderDetailsBinding companyInfoSector;

  @NonNull
  public final ViewJobDetailHeaderDetailsBinding companyInfoType;

  /**
   * The insight cards share one binding type; events, news and positions differ only in which
   * child view each one wraps.
   */
  @NonNull
  public final ViewJobDetailCompanyInsightBinding companyInsightEvents;

  @NonNull
  public final ViewJobDetailCompanyInsightBinding companyInsightNews;

  @NonNull
  public final ViewJobDetailCompanyInsightBinding companyInsightPositions;

  @NonNull
  public final MaterialButton companyPageButton;

  /**
   * Refers to the same view object as rootView, since bind assigns the cast root to both.
   */
  @NonNull
  public final LinearLayoutCompat dialogDetailedAdItemFgClCompanyDetailsContainer;

  @NonNull
  public final ImageView dialogDetailedAdItemFgIvCompanyDetailLogo;

  @NonNull
  public final TextView dialogDetailedAdItemFgTvCompanyDetailsTitle;

  @NonNull
  public final TextView dialogDetailedAdItemFgTvCompanyName;

  @NonNull
  public final MaterialButton followCompanyButton;

  /**
   * Private, so bind is the only way to build an instance, which is what lets every field be
   * non-null.
   */
  private ViewJobDetailsCompanyBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView companyInfoDescription, @NonNull LinearLayout companyInfoDetailsContainer,
      @NonNull ConstraintLayout companyInfoHeader, @NonNull LinearLayout companyInfoInsightContainer,
      @NonNull ViewJobDetailHeaderDetailsBinding companyInfoLocalisations,
      @NonNull ViewJobDetailHeaderDetailsBinding companyInfoSector,
      @NonNull ViewJobDetailHeaderDetailsBinding companyInfoType,
      @NonNull ViewJobDetailCompanyInsightBinding companyInsightEvents,
      @NonNull ViewJobDetailCompanyInsightBinding companyInsightNews,
      @NonNull ViewJobDetailCompanyInsightBinding companyInsightPositions,
      @NonNull MaterialButton companyPageButton,
      @NonNull LinearLayoutCompat dialogDetailedAdItemFgClCompanyDetailsContainer,
      @NonNull ImageView dialogDetailedAdItemFgIvCompanyDetailLogo,
      @NonNull TextView dialogDetailedAdItemFgTvCompanyDetailsTitle,
      @NonNull TextView dialogDetailedAdItemFgTvCompanyName,
      @NonNull MaterialButton followCompanyButton) {
    this.rootView = rootView;
    this.companyInfoDescription = companyInfoDescription;
    this.companyInfoDetailsContainer = companyInfoDetailsContainer;
    this.companyInfoHeader = companyInfoHeader;
    this.companyInfoInsightContainer = companyInfoInsightContainer;
    this.companyInfoLocalisations = companyInfoLocalisations;
    this.companyInfoSector = companyInfoSector;
    this.companyInfoType = companyInfoType;
    this.companyInsightEvents = companyInsightEvents;
    this.companyInsightNews = companyInsightNews;
    this.companyInsightPositions = companyInsightPositions;
    this.companyPageButton = companyPageButton;
    this.dialogDetailedAdItemFgClCompanyDetailsContainer = dialogDetailedAdItemFgClCompanyDetailsContainer;
    this.dialogDetailedAdItemFgIvCompanyDetailLogo = dialogDetailedAdItemFgIvCompanyDetailLogo;
    this.dialogDetailedAdItemFgTvCompanyDetailsTitle = dialogDetailedAdItemFgTvCompanyDetailsTitle;
    this.dialogDetailedAdItemFgTvCompanyName = dialogDetailedAdItemFgTvCompanyName;
    this.followCompanyButton = followCompanyButton;
  }

  /**
   * Returns the outermost view of the inflated layout, which a caller adds to a screen or dialog.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout attributes have no container to resolve against, and the
   * tree is left detached.
   */
  @NonNull
  public static ViewJobDetailsCompanyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is used directly to add the
   * root.
   */
  @NonNull
  public static ViewJobDetailsCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for the parent's type while
    // the attach is done separately below; bind then runs the same way whether or not the tree was
    // attached.
    View root = inflater.inflate(R.layout.view_job_details_company, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewJobDetailsCompanyBinding bind(@NonNull View rootView) {
    // On a missing view, control leaves the block with id holding the failed lookup.
    int id;
    // Each lookup sets id before its check, so whichever check breaks out leaves id naming that
    // view. The order of the checks decides which view is reported when several are absent.
    missingId: {
      id = R.id.company_info_description;
      TextView companyInfoDescription = ViewBindings.findChildViewById(rootView, id);
      if (companyInfoDescription == null) {
        break missingId;
      }

      id = R.id.company_info_details_container;
      LinearLayout companyInfoDetailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (companyInfoDetailsContainer == null) {
        break missingId;
      }

      id = R.id.company_info_header;
      ConstraintLayout companyInfoHeader = ViewBindings.findChildViewById(rootView, id);
      if (companyInfoHeader == null) {
        break missingId;
      }

      id = R.id.company_info_insight_container;
      LinearLayout companyInfoInsightContainer = ViewBindings.findChildViewById(rootView, id);
      if (companyInfoInsightContainer == null) {
        break missingId;
      }

      id = R.id.company_info_localisations;
      // Looked up as a plain View because only the sub-layout's bind needs its type; the nested
      // bind runs only after this null check passes.
      View companyInfoLocalisations = ViewBindings.findChildViewById(rootView, id);
      if (companyInfoLocalisations == null) {
        break missingId;
      }
      ViewJobDetailHeaderDetailsBinding binding_companyInfoLocalisations = ViewJobDetailHeaderDetailsBinding.bind(companyInfoLocalisations);

      id = R.id.company_info_sector;
      View companyInfoSector = ViewBindings.findChildViewById(rootView, id);
      if (companyInfoSector == null) {
        break missingId;
      }
      ViewJobDetailHeaderDetailsBinding binding_companyInfoSector = ViewJobDetailHeaderDetailsBinding.bind(companyInfoSector);

      id = R.id.company_info_type;
      View companyInfoType = ViewBindings.findChildViewById(rootView, id);
      if (companyInfoType == null) {
        break missingId;
      }
      ViewJobDetailHeaderDetailsBinding binding_companyInfoType = ViewJobDetailHeaderDetailsBinding.bind(companyInfoType);

      id = R.id.company_insight_events;
      View companyInsightEvents = ViewBindings.findChildViewById(rootView, id);
      if (companyInsightEvents == null) {
        break missingId;
      }
      ViewJobDetailCompanyInsightBinding binding_companyInsightEvents = ViewJobDetailCompanyInsightBinding.bind(companyInsightEvents);

      id = R.id.company_insight_news;
      View companyInsightNews = ViewBindings.findChildViewById(rootView, id);
      if (companyInsightNews == null) {
        break missingId;
      }
      ViewJobDetailCompanyInsightBinding binding_companyInsightNews = ViewJobDetailCompanyInsightBinding.bind(companyInsightNews);

      id = R.id.company_insight_positions;
      View companyInsightPositions = ViewBindings.findChildViewById(rootView, id);
      if (companyInsightPositions == null) {
        break missingId;
      }
      ViewJobDetailCompanyInsightBinding binding_companyInsightPositions = ViewJobDetailCompanyInsightBinding.bind(companyInsightPositions);

      id = R.id.company_page_button;
      MaterialButton companyPageButton = ViewBindings.findChildViewById(rootView, id);
      if (companyPageButton == null) {
        break missingId;
      }

      // No lookup here: ViewBindings.findChildViewById searches only the root's descendants, so
      // the container that is the root itself is taken by casting rootView. The cast throws
      // ClassCastException if the root is not a LinearLayoutCompat.
      LinearLayoutCompat dialogDetailedAdItemFgClCompanyDetailsContainer = (LinearLayoutCompat) rootView;

      id = R.id.dialog_detailed_ad_item_fg_iv_company_detail_logo;
      ImageView dialogDetailedAdItemFgIvCompanyDetailLogo = ViewBindings.findChildViewById(rootView, id);
      if (dialogDetailedAdItemFgIvCompanyDetailLogo == null) {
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

      id = R.id.follow_company_button;
      MaterialButton followCompanyButton = ViewBindings.findChildViewById(rootView, id);
      if (followCompanyButton == null) {
        break missingId;
      }

      // Reached only when all fifteen id lookups succeeded; rootView is cast again for the root
      // field, so both root fields hold one object.
      return new ViewJobDetailsCompanyBinding((LinearLayoutCompat) rootView, companyInfoDescription,
          companyInfoDetailsContainer, companyInfoHeader, companyInfoInsightContainer,
          binding_companyInfoLocalisations, binding_companyInfoSector, binding_companyInfoType,
          binding_companyInsightEvents, binding_companyInsightNews, binding_companyInsightPositions,
          companyPageButton, dialogDetailedAdItemFgClCompanyDetailsContainer,
          dialogDetailedAdItemFgIvCompanyDetailLogo, dialogDetailedAdItemFgTvCompanyDetailsTitle,
          dialogDetailedAdItemFgTvCompanyName, followCompanyButton);
    }
    // Example: if company_info_header is absent, the two earlier lookups pass and id is left as
    // R.id.company_info_header. getResourceName turns that id into its package:type/entry name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
