/*
 * Renders a company card inside a job ad detail list: a header with logo, name and follow toggle,
 * detail rows for business type, sector and country count, a company page button, and tiles for
 * open positions, events and news. onBind stores the CompanyDetails and fills each section in
 * turn, attaching click listeners that pass the company's URL or content URI, owner type and ID to
 * callbacks from the caller. The follow toggle changes the isFollowed flag on the bound
 * CompanyDetails object itself before notifying its callback. The stored instance is reused by
 * onCompanySectionSeen, so that method reports nothing until onBind has run at least once.
 */
package com.zenterel.jobdetails.addetailed.viewholder

import android.net.Uri
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.google.android.material.button.MaterialButton
import com.zenterel.analytics.events.ContentOwnerType
import com.zenterel.analytics.legacy.events.HomeActionEvents.CompanyContentClick.CompanyContentType
import com.zenterel.analytics.legacy.events.HomeActionEvents.CompanyContentClick.CompanyContentType.EVENTS
import com.zenterel.analytics.legacy.events.HomeActionEvents.CompanyContentClick.CompanyContentType.JOBS
import com.zenterel.analytics.legacy.events.HomeActionEvents.CompanyContentClick.CompanyContentType.NEWS
import com.zenterel.analytics.legacy.events.HomeActionEvents.CompanyPageClicked
import com.zenterel.core.localizations.Strings.accessibility_job_detail_company_Locations
import com.zenterel.core.localizations.Strings.accessibility_job_detail_company_employees
import com.zenterel.core.localizations.Strings.accessibility_job_detail_company_sector
import com.zenterel.core.localizations.Strings.job_detail_company_number_of_countries
import com.zenterel.core.localizations.Strings.job_detail_company_number_of_employees
import com.zenterel.core.localizations.Strings.job_details_company_content_events_subtitle
import com.zenterel.core.localizations.Strings.job_details_company_content_events_title
import com.zenterel.core.localizations.Strings.job_details_company_content_news_subtitle
import com.zenterel.core.localizations.Strings.job_details_company_content_news_title
import com.zenterel.core.localizations.Strings.job_details_company_content_open_position_subtitle
import com.zenterel.core.localizations.Strings.job_details_company_content_open_position_title
import com.zenterel.core.utils.extension.isNotNullNorEmpty
import com.zenterel.jobdetails.R
import com.zenterel.jobdetails.addetailed.CompanyDetails
import com.zenterel.jobdetails.databinding.ViewJobDetailsCompanyBinding
import com.zenterel.uicommon.utils.getTextValue
import com.zenterel.uicommon.utils.setTextValue
import com.zenterel.uicommon.utils.visible

/**
 * Fills a ViewJobDetailsCompanyBinding from CompanyDetails; only onBind and onCompanySectionSeen
 * are public besides the build factory.
 */
internal class JobDetailCompanyDetailsViewHolder(
    val binding: ViewJobDetailsCompanyBinding,
) : JobDetailItemViewHolder(binding) {

    /**
     * Last bound item, null until the first onBind; read only by onCompanySectionSeen.
     */
    private var companyDetails: CompanyDetails? = null

    /**
     * Each section helper reads the same CompanyDetails instance, and all click callbacks are
     * wired here, so a recycled holder gets fresh listeners on every bind.
     */
    fun onBind(
        companyDetails: CompanyDetails,
        onCompanyClicked: (String?, ContentOwnerType?, String?, CompanyPageClicked.Context) -> Unit,
        onInsightClicked: (String?, ContentOwnerType?, String?, CompanyContentType) -> Unit,
        onFollowCompany: (String, Boolean) -> Unit,
    ) {
        // Saved before the sections are filled, so a later onCompanySectionSeen call reports the
        // item most recently bound to this holder.
        this.companyDetails = companyDetails

        binding.setHeader(companyDetails, onFollowCompany)
        binding.setDetails(companyDetails)
        binding.setRedirection(companyDetails, onCompanyClicked)
        binding.setInsights(companyDetails, onInsightClicked)
    }

    private fun ViewJobDetailsCompanyBinding.setHeader(
        companyDetails: CompanyDetails,
        onFollowCompany: (String, Boolean) -> Unit,
    ) {
        setupLogo(companyDetails)

        dialogDetailedAdItemFgTvCompanyName.setTextValue(companyDetails.companyName)

        initFollow(companyDetails, onFollowCompany)
    }

    private fun ViewJobDetailsCompanyBinding.initFollow(
        companyDetails: CompanyDetails,
        onFollowCompany: (String, Boolean) -> Unit,
    ) {
        followCompanyButton.run {
            // Draws the button from the model's current flag first, so a holder bound to an
            // already followed company starts in the following state.
            updateFollowButton(this, companyDetails.isFollowed)

            // The flag is flipped on the model in place, so if the same CompanyDetails is bound
            // again after scrolling, the button keeps the toggled state. For example, isFollowed
            // false becomes true, the button switches to IsFollowing, and onFollowCompany receives
            // the ID with true. With a null companyId the button still toggles but no callback
            // fires.
            setOnClickListener {
                companyDetails.isFollowed = companyDetails.isFollowed.not()
                updateFollowButton(this, companyDetails.isFollowed)
                companyDetails.companyId?.let { onFollowCompany.invoke(it, companyDetails.isFollowed) }
            }
        }
    }

    /**
     * Maps the boolean to one of the two FollowButtonState objects and applies all five of its
     * resources, resolving colors through the button's own context.
     */
    private fun updateFollowButton(button: MaterialButton, follow: Boolean) {
        val currentFollowButtonState =
            if (follow) FollowButtonState.IsFollowing else FollowButtonState.IsNotFollowing
        button.run {
            setBackgroundColor(ContextCompat.getColor(context, currentFollowButtonState.backgroundRes))
            setIconResource(currentFollowButtonState.iconRes)
            iconTint = ColorStateList.valueOf(
                ContextCompat.getColor(
                    context,
                    currentFollowButtonState.iconColorTintRes
                )
            )
            setTextColor(ContextCompat.getColor(context, currentFollowButtonState.textColorRes))
            setText(currentFollowButtonState.textRes)
        }
    }

    /**
     * Holds the fixed resource set for each follow state. IsFollowing shows the unfollow icon and
     * text, because the button then offers the opposite action.
     */
    private sealed class FollowButtonState(
        @DrawableRes val iconRes: Int,
        @ColorRes val iconColorTintRes: Int,
        @ColorRes val backgroundRes: Int,
        @ColorRes val textColorRes: Int,
        @StringRes val textRes: Int,
    ) {
        /**
         * Dark icon and text on a tinted background, with the unfollow label.
         */
        object IsFollowing : FollowButtonState(
            R.drawable.ic_unfollow,
            R.color.black_permanent,
            R.color.black_20_on_white,
            R.color.black_permanent,
            R.string.job_detail_company_unfollow_button
        )

        /**
         * Black icon and text on a white background, with the follow label.
         */
        object IsNotFollowing : FollowButtonState(
            R.drawable.ic_follow_hollow,
            R.color.black,
            R.color.white,
            R.color.black,
            R.string.job_detail_company_follow_button
        )
    }

    /**
     * Loads the logo only when companyLogo is non-null, parsing it as a Uri and showing the empty
     * logo drawable until the load finishes. With a null logo the image view is not touched.
     */
    private fun ViewJobDetailsCompanyBinding.setupLogo(companyDetails: CompanyDetails) {
        val context = root.context
        companyDetails.companyLogo?.let { logo ->
            Glide.with(context)
                .load(Uri.parse(logo))
                .centerInside()
                .placeholder(R.drawable.ic_empty_company_logo)
                .into(dialogDetailedAdItemFgIvCompanyDetailLogo)
        }
    }

    /**
     * The description is set from additionalDetails without a null check, so a missing description
     * clears the text. Each of the three rows below is made visible only when its data passes its
     * own check.
     */
    private fun ViewJobDetailsCompanyBinding.setDetails(companyDetails: CompanyDetails) {
        val context = root.context
        companyInfoDetailsContainer.isVisible = true
        companyInfoDescription.text = companyDetails.additionalDetails?.description

        // The business type row needs a non-null, non-empty businessType. The employee count is
        // appended to its text, and the icon's content description is set only when that count
        // exists.
        companyDetails.additionalDetails?.businessType?.let { businessType ->
            if (businessType.isNotNullNorEmpty()) {
                companyInfoType.root.isVisible = true
                Glide.with(context)
                    .load(R.drawable.ic_people)
                    .centerInside()
                    .into(companyInfoType.iconDetail)
                companyInfoType.jobDetail.text =
                    companyDetails.additionalDetails?.businessType
                // Example: businessType "Retail" with employeeCount 250 gives "Retail, " followed
                // by the employee count string formatted for 250, and an accessibility label built
                // from "250".
                companyDetails.additionalDetails?.employeeCount?.let { employeeCount ->
                    companyInfoType.jobDetail.text = companyInfoType.jobDetail.getTextValue() +
                            ", " + job_detail_company_number_of_employees(context, employeeCount.toInt())
                    val contentDescription =
                        accessibility_job_detail_company_employees(context, employeeCount.toString())
                    companyInfoType.iconDetail.contentDescription = contentDescription
                }
            }
        }

        // The sector row needs a non-null, non-empty mainCategory. The !! below relies on that
        // check, since both read the same property.
        companyDetails.additionalDetails?.mainCategory?.let { category ->
            if (category.isNotNullNorEmpty()) {
                companyInfoSector.root.isVisible = true
                Glide.with(context)
                    .load(R.drawable.ic_organization)
                    .centerInside()
                    .into(companyInfoSector.iconDetail)
                companyInfoSector.jobDetail.text =
                    companyDetails.additionalDetails?.mainCategory
                val contentDescription =
                    accessibility_job_detail_company_sector(
                        context,
                        companyDetails.additionalDetails?.mainCategory!!
                    )
                companyInfoSector.iconDetail.contentDescription = contentDescription
            }
        }

        // Visibility depends on the count: 0 hides the row and 3 shows it. The icon, text and
        // content description are filled in either case, and the count is converted with toInt for
        // the plural string.
        companyDetails.additionalDetails?.internationalPresenceCount?.let { countries ->
            companyInfoLocalisations.root.isVisible = countries.toInt() > 0
            Glide.with(context)
                .load(R.drawable.ic_location)
                .centerInside()
                .into(companyInfoLocalisations.iconDetail)
            companyInfoLocalisations.jobDetail.text =
                job_detail_company_number_of_countries(context, countries.toInt())
            val contentDescription =
                accessibility_job_detail_company_Locations(context, countries.toString())
            companyInfoLocalisations.iconDetail.contentDescription = contentDescription
        }
    }

    /**
     * Each insight tile is made visible and clickable only when its count is above zero, and it
     * shows the count as chip text. A null count leaves the tile untouched.
     */
    private fun ViewJobDetailsCompanyBinding.setInsights(
        companyDetails: CompanyDetails,
        onInsightClicked: (String?, ContentOwnerType?, String?, CompanyContentType) -> Unit,
    ) {
        val context = root.context
        // The positions tile sends jobsUri with the JOBS content type, together with the owner
        // type and company ID.
        companyDetails.additionalDetails?.jobAdCount?.let { jobAdCount ->
            if (jobAdCount.toInt() > 0) {
                companyInsightPositions.root.visible()
                companyInsightPositions.root.setOnClickListener {
                    onInsightClicked.invoke(
                        companyDetails.additionalDetails?.jobsUri,
                        companyDetails.contentOwnerType,
                        companyDetails.companyId,
                        JOBS
                    )
                }
                companyInsightPositions.title.text =
                    job_details_company_content_open_position_title(context)
                companyInsightPositions.subtitle.text =
                    job_details_company_content_open_position_subtitle(context)
                companyInsightPositions.numberChiptag.text = jobAdCount.toString()
            }
        }

        // The events tile reports the EVENTS content type when clicked.
        companyDetails.additionalDetails?.eventCount?.let { events ->
            if (events.toInt() > 0) {
                companyInsightEvents.root.visible()
                companyInsightEvents.root.setOnClickListener {
                    onInsightClicked.invoke(
                        companyDetails.additionalDetails?.newsUri,
                        companyDetails.contentOwnerType,
                        companyDetails.companyId,
                        EVENTS
                    )
                }
                companyInsightEvents.title.text =
                    job_details_company_content_events_title(context)
                companyInsightEvents.subtitle.text =
                    job_details_company_content_events_subtitle(context)
                companyInsightEvents.numberChiptag.text = events.toString()
            }
        }

        // The news tile sends newsUri with the NEWS content type.
        companyDetails.additionalDetails?.newsCount?.let { news ->
            if (news.toInt() > 0) {
                companyInsightNews.root.visible()
                companyInsightNews.root.setOnClickListener {
                    onInsightClicked.invoke(
                        companyDetails.additionalDetails?.newsUri,
                        companyDetails.contentOwnerType,
                        companyDetails.companyId,
                        NEWS
                    )
                }
                companyInsightNews.title.text =
                    job_details_company_content_news_title(context)
                companyInsightNews.subtitle.text =
                    job_details_company_content_news_subtitle(context)
                companyInsightNews.numberChiptag.text = news.toString()
            }
        }
    }

    /**
     * The company page button and the logo both open the company page, each with its own analytics
     * context, and both only when companyUrl is non-null and non-empty.
     */
    private fun ViewJobDetailsCompanyBinding.setRedirection(
        companyDetails: CompanyDetails,
        onCompanyClicked: (String?, ContentOwnerType?, String?, CompanyPageClicked.Context) -> Unit,
    ) {
        companyPageButton.run {
            // Visibility follows the same URL check that decides below whether a click listener is
            // attached, so a visible button always has one.
            isVisible = companyDetails.companyUrl.isNotNullNorEmpty()
            companyDetails.companyUrl
                .takeIf { it.isNotNullNorEmpty() }
                ?.let {
                    setOnClickListener {
                        onCompanyClicked(
                            companyDetails.companyUrl,
                            companyDetails.contentOwnerType,
                            companyDetails.companyId,
                            CompanyPageClicked.Context.JOB_AD_COMPANY_PAGE_CTA
                        )
                    }
                }
        }

        // takeIf tests the URL, not the view, so the logo gets a click listener only when a
        // company URL exists. Otherwise any listener from an earlier bind is left in place.
        dialogDetailedAdItemFgIvCompanyDetailLogo
            .takeIf { companyDetails.companyUrl.isNotNullNorEmpty() }
            ?.let {
                it.setOnClickListener {
                    onCompanyClicked(
                        companyDetails.companyUrl,
                        companyDetails.contentOwnerType,
                        companyDetails.companyId,
                        CompanyPageClicked.Context.JOB_AD_COMPANY_LOGO
                    )
                }
            }
    }

    /**
     * Runs the tracking lambda with the last bound details. Before any bind it is a no-op.
     */
    fun onCompanySectionSeen(tracking: (CompanyDetails) -> Unit) {
        companyDetails?.let { tracking.invoke(it) }
    }

    companion object {
        /**
         * Inflates with attachToParent false, since the RecyclerView adds the item view to the
         * parent itself.
         */
        fun build(layoutInflater: LayoutInflater, parent: ViewGroup) =
            JobDetailCompanyDetailsViewHolder(
                ViewJobDetailsCompanyBinding.inflate(
                    layoutInflater,
                    parent,
                    false
                )
            )
    }
}
