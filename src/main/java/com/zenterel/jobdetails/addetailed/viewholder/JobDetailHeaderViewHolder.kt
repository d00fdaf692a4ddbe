/*
 * Fills the job detail header layout from a Header item: the title, a partner chip, company name
 * and logo, the detail rows, exclusivity and publication time, and shortlist status. onBind is the
 * entry point and calls the setup helpers one after another. Each helper writes to its own views,
 * so they share only the binding and the item. Most detail rows go through setDetails, which shows
 * a row only when its title passes isNotNullNorEmpty. The location row is built separately; with
 * several locations, tapping it switches between a count and the full list.
 */
package com.zenterel.jobdetails.addetailed.viewholder

import android.content.Context
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.core.net.toUri
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.zenterel.analytics.events.ContentOwnerType
import com.zenterel.analytics.legacy.events.HomeActionEvents
import com.zenterel.core.localizations.Strings
import com.zenterel.core.utils.DateUtils
import com.zenterel.core.utils.extension.isNotNullNorEmpty
import com.zenterel.core.utils.extension.setColor
import com.zenterel.jobdetails.R
import com.zenterel.jobdetails.addetailed.Header
import com.zenterel.jobdetails.addetailed.JobLocationItem
import com.zenterel.jobdetails.databinding.ViewJobDetailHeaderDetailsBinding
import com.zenterel.jobdetails.databinding.ViewJobDetailsHeaderBinding
import com.zenterel.uicommon.utils.getThemeColor
import com.zenterel.uicommon.utils.setTextValue
import com.zenterel.uicommon.utils.setTextValueCharSeq

internal class JobDetailHeaderViewHolder(
    val binding: ViewJobDetailsHeaderBinding
) : JobDetailItemViewHolder(binding) {

    /**
     * Click callbacks get the company URL, owner type and id, plus the screen context in which the
     * click happened.
     */
    fun onBind(
        item: Header,
        onCompanyClicked: (
            url: String?,
            contentOwnerType: ContentOwnerType?,
            contentOwnerId: String?,
            context: HomeActionEvents.CompanyPageClicked.Context
        ) -> Unit
    ) = with(binding) {
        jobTitle.setTextValue(item.jobTitle)
        chipPartner.setTextValue(
            run {
                // The chip text exists only for a partner with a school name; otherwise null is
                // passed. A name longer than 27 characters keeps its first 27 characters plus
                // "...", so a 30-character name shows 27 characters and an ellipsis. The
                // parentheses make the localized wrapper apply to either the cut or the full name.
                if (item.schoolName != null && item.isPartner) (item.schoolName
                    .takeIf { it.length > partnerTagCharLimit }
                    ?.let { "${it.substring(firstChar, partnerTagCharLimit)}..." }
                    ?: item.schoolName)
                    .let { Strings.job_detail_company_school_partner(root.context, it) }
                else null
            }
        )
        setupCompanyInfo(item, onCompanyClicked)
        setupDetails(item)
        setupExclusivity(item)
        setUpShortlistAnswer(item)
    }

    private fun setupDetails(item: Header) {
        setupPosition(item)
        setUpLocationInfo(item)
        setupExperience(item)
        setupDate(item)
        setupRemote(item)
    }

    /**
     * The remote row's content description is built only when remoteType is non-null, so it stays
     * null when there is no remote type.
     */
    private fun setupRemote(item: Header) {
        with(binding) {
            setDetails(
                view = jobDetailRemote,
                icon = R.drawable.ic_job_detail_remote,
                title = item.remoteType,
                contentDescription = item.remoteType?.let {
                    Strings.accessibility_job_detail_remote(
                        jobDetailRemote.root.context,
                        it
                    )
                }
            )
        }
    }

    /**
     * Shared routine for a detail row: it sets the icon, text and accessibility label, and shows
     * or hides the whole row.
     */
    private fun setDetails(
        view: ViewJobDetailHeaderDetailsBinding,
        @DrawableRes icon: Int,
        title: String?,
        contentDescription: String?
    ) {
        // Visibility depends only on the title, so a row with an empty title is hidden even though
        // its icon and label are still set.
        view.root.isVisible = title.isNotNullNorEmpty()
        view.iconDetail.setImageResource(icon)
        view.jobDetail.setTextValue(title)
        view.root.contentDescription = contentDescription
    }

    private fun setupDate(item: Header) {
        with(binding) {
            // Three cases, checked in order. "asap" in any letter case becomes the localized "as
            // soon as possible" text. Any other non-empty value goes through the long-month-name
            // formatter. An empty value stays empty, so setDetails hides the row. If the formatter
            // returns null, the raw string is used.
            val startDate = item.startDate
                .takeIf { it.equals(START_ASAP, ignoreCase = true) }
                ?.let {
                    Strings.job_details_start_date_soon_as_possible(root.context)
                } ?: item.startDate
                .takeIf { it.isNotEmpty() }?.let {
                    DateUtils.formatDateToLongMonthName(it)
                } ?: item.startDate
            setDetails(
                view = jobDetailDate,
                icon = R.drawable.ic_job_detail_date,
                title = startDate,
                contentDescription = Strings.accessibility_job_detail_expected_start_date(
                    jobDetailDate.root.context,
                    startDate
                )
            )
        }
    }

    /**
     * The content description is built even when workExperience is null; the row itself is then
     * hidden by setDetails.
     */
    private fun setupExperience(item: Header) {
        with(binding) {
            setDetails(
                view = jobDetailEducation,
                icon = R.drawable.ic_job_detail_experience,
                title = item.workExperience,
                contentDescription = Strings.accessibility_job_detail_experience_level(
                    jobDetailEducation.root.context,
                    item.workExperience
                )
            )
        }
    }

    private fun setupPosition(item: Header) {
        with(binding) {
            setDetails(
                view = jobDetailPosition,
                icon = R.drawable.ic_job_detail_position,
                title = item.contractType,
                contentDescription = Strings.accessibility_job_detail_contract_type(
                    jobDetailPosition.root.context,
                    contract_type = item.contractType
                )
            )
        }
    }

    /**
     * The company name and the logo get the same click action, and both report JOB_AD_HEADER as
     * the click context.
     */
    private fun setupCompanyInfo(
        item: Header,
        onCompanyClicked: (
            url: String?,
            contentOwnerType: ContentOwnerType?,
            contentOwnerId: String?,
            context: HomeActionEvents.CompanyPageClicked.Context
        ) -> Unit
    ) = with(binding) {
        companyName.setTextValue(item.companyName)
        // A listener is attached only when there is a company URL; otherwise this method leaves
        // the name's click handling as it was.
        if (item.companyUrl.isNotNullNorEmpty()) {
            companyName.setOnClickListener {
                onCompanyClicked(
                    item.companyUrl,
                    item.contentOwnerType,
                    item.companyId,
                    HomeActionEvents.CompanyPageClicked.Context.JOB_AD_HEADER
                )
            }
        }

        setupLogo(item = item, onCompanyClicked = onCompanyClicked)
    }

    /**
     * Chooses an icon and text from a nullable Boolean: true means accepted, false means declined,
     * and null falls back to a deadline countdown.
     */
    private fun setUpShortlistAnswer(item: Header) {
        val root = binding.root.context

        when (item.shortlistAccepted) {
            true -> Pair(
                R.drawable.ic_shortlist_accepted,
                Strings.ad_item_shortlist_accepted_time(root)
            )

            false -> Pair(
                R.drawable.ic_shortlist_rejected,
                Strings.ad_item_shortlist_declined_time(root)
            )

            // With no shortlist answer and no deadline, the result is null and the status views
            // are not touched.
            null -> item.applicationDeadline?.let {
                Pair(
                    R.drawable.ic_shortlist_expiration_date,
                    Strings.view_card_shortlist_expiration_title_android(
                        root,
                        DateUtils.getDifferenceBetweenNowAndDateWithTimeUnit(
                            it,
                            root
                        )
                    )
                )
            }
        }?.let {
            val (logo, text) = it
            // The icon is shown whenever the text passes isNotNullNorEmpty.
            binding.shortlistStatusLogo.isVisible = text.isNotNullNorEmpty()
            binding.shortlistStatusLogo.setImageResource(logo)
            binding.shortlistStatus.setTextValue(text)
        }
    }

    private fun setupExclusivity(item: Header) = with(binding) {
        val root = binding.root.context
        // The school name counts only for a private offer, so a public offer gets no exclusivity
        // text or label.
        val schoolName =
            item.schoolName.takeIf { it != null && item.isPrivateOffer }
        val excluUniText = schoolName?.let {
            Strings.job_details_exclusive_title(root, it)
        }
        // Converts firstActivatedAt to a relative time and then to the "published" text; a null at
        // either step leaves the text null.
        val timeSincePublicationText = item.firstActivatedAt?.run {
            DateUtils.getRelativeTimeFromString(this)
        }?.let { duration ->
            binding.timeSincePublication.context.run {
                Strings.job_detail_published_time(this, duration)
            }
        }

        excluUniversityName.setTextValue(excluUniText)
        // The logo's visibility follows isPrivateOffer alone, even when there is no school name.
        excluUniversityLogo.isVisible = item.isPrivateOffer
        excluUniversityName.contentDescription = schoolName?.let {
            Strings.accessibility_job_detail_exclusivity(root, it)
        }

        // The school image is loaded only when there is a URI; the placeholder shows until loading
        // finishes.
        if (item.isPrivateOffer && item.schoolUri != null) {
            Glide.with(root)
                .load(item.schoolUri.toUri())
                .centerInside()
                .placeholder(R.drawable.ic_uni_placeholder)
                .into(excluUniversityLogo)
        }

        timeSincePublication.setTextValueCharSeq(timeSincePublicationText)
        timeSincePublication.contentDescription = timeSincePublicationText
    }

    private fun setupLogo(
        item: Header,
        onCompanyClicked: (
            url: String?,
            contentOwnerType: ContentOwnerType?,
            contentOwnerId: String?,
            context: HomeActionEvents.CompanyPageClicked.Context
        ) -> Unit
    ) = with(binding) {
        // The logo is loaded from the companyLogo string with an empty-logo placeholder. The
        // company name doubles as its accessibility label.
        Glide
            .with(root.context)
            .load(item.companyLogo.toUri())
            .centerInside()
            .placeholder(R.drawable.ic_empty_company_logo)
            .into(companyLogo)
        companyLogo.contentDescription = item.companyName

        if (item.companyUrl.isNotNullNorEmpty()) {
            companyLogo.setOnClickListener {
                onCompanyClicked(
                    item.companyUrl,
                    item.contentOwnerType,
                    item.companyId,
                    HomeActionEvents.CompanyPageClicked.Context.JOB_AD_HEADER
                )
            }
        }
    }

    /**
     * Unlike setDetails, this method never changes the location row's visibility; it sets only the
     * icon, label and text.
     */
    private fun setUpLocationInfo(item: Header) = with(binding.jobDetailLocation) {
        val ctx = root.context
        iconDetail.setImageResource(R.drawable.ic_job_detail_location)

        // For several locations, the row first shows a colored count and gets a tap toggle. For a
        // single location, it shows the formatted list if that is non-empty, otherwise
        // locationInfo.
        val span: CharSequence? = when (item.location) {
            is JobLocationItem.Multilocation -> {
                val multiLocationList = item.location.locations.format()
                root.contentDescription = Strings.accessibility_job_detail_work_location(
                    ctx,
                    multiLocationList
                )
                setupMultiLocationField(
                    view = this,
                    context = ctx,
                    location = item.location,
                    locationList = multiLocationList
                )
            }

            is JobLocationItem.SimpleLocation -> {
                // An empty formatted string, for example when no entry has a country, falls back
                // to locationInfo.
                val location = item.location.locationList?.format().takeIf { it.isNotNullNorEmpty() }
                    ?: item.location.locationInfo
                root.contentDescription = Strings.accessibility_job_detail_work_location(
                    ctx,
                    location
                )
                location
            }
        }
        jobDetail.text = span
    }

    /**
     * Builds the folded and unfolded texts and installs the toggle. It returns the folded count
     * text, which the caller puts on the row first.
     */
    private fun setupMultiLocationField(
        view: ViewJobDetailHeaderDetailsBinding,
        context: Context,
        location: JobLocationItem.Multilocation,
        locationList: String
    ): SpannableString {
        val foldedText = Strings.job_detail_location_list_hide(context)
        // For example, with 3 locations the count string is built from "3" and is colored entirely
        // in the theme's primary color.
        val spannable = SpannableString(
            Strings.job_detail_location_count(
                context,
                location.locations.size.toString()
            )
        )
        spannable.setColor(
            spannable.toString(),
            context.getThemeColor(com.zenterel.uicommon.R.attr.colorPrimary)
        )
        // The unfolded text is the full list followed by a "hide" label on a new line; only the
        // label is colored, so it reads as the way to fold the list back.
        val unFoldedText = SpannableString("$locationList\n$foldedText")
        unFoldedText.setColor(
            foldedText,
            view.root.context.getThemeColor(com.zenterel.uicommon.R.attr.colorPrimary)
        )
        // Each tap switches between the location count and the full location list
        var isFolded = true
        view.jobDetail.setOnClickListener {
            view.jobDetail.text = if (isFolded) unFoldedText else spannable
            isFolded = !isFolded
        }
        return spannable
    }

    companion object {
        /**
         * Compared ignoring case in setupDate.
         */
        private const val START_ASAP = "asap"
        /**
         * Maximum number of school-name characters kept in the partner chip before "..." is added.
         */
        private const val partnerTagCharLimit = 27
        private const val firstChar = 0

        /**
         * Inflates the header layout using the parent for layout parameters but without attaching
         * to it, and wraps the binding in a holder.
         */
        fun build(
            layoutInflater: LayoutInflater,
            parent: ViewGroup
        ): JobDetailHeaderViewHolder =
            JobDetailHeaderViewHolder(
                ViewJobDetailsHeaderBinding.inflate(layoutInflater, parent, false)
            )
    }
}
