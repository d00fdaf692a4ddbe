/*
 * Shows one job ad or shortlist ad in a full-height bottom sheet that keeps forcing itself back to
 * expanded, and lets the user apply to, share, save or unsave a job, or accept or reject a
 * shortlist. The host creates it with the secondary constructor, sets listener and optionally
 * adSaved, then shows it. onViewCreated fills the static fields from the DetailedAdViewData and
 * registers observers on the view model's LiveData, and onStart asks the view model for the full
 * description. Save, dismiss, accept and reject requests go through the view model, and their
 * observers update the buttons and record the last successful outcome in apiCallEnded and
 * jobState. That outcome is reported to the listener only when the close button is pressed.
 */
package com.zenterel.home.job.detailed

import android.graphics.Point
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebView
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.ContentLoadingProgressBar
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope

import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zenterel.core.entities.job.DetailedAdViewData
import com.zenterel.core.localizations.Strings
import com.zenterel.core.utils.DateUtils
import com.zenterel.core.utils.Result
import com.zenterel.core.utils.ShareProvider
import com.zenterel.core.utils.StringUtils
import com.zenterel.core.utils.extension.isNotNullNorEmpty
import com.zenterel.home.R
import com.zenterel.sharedcomponents.InAppReviewManager
import com.zenterel.uicommon.customview.BottomSheetWebView
import com.zenterel.uicommon.customview.CustomSnackBar
import com.zenterel.uicommon.customview.LoadingButtonView
import com.zenterel.uicommon.customview.LoadingSecondaryButtonView
import com.zenterel.uicommon.customview.NextLoadingButton
import com.zenterel.uicommon.customview.RecapInfoListItemView
import com.zenterel.uicommon.customview.RecapInfoView
import com.zenterel.uicommon.utils.gone
import com.zenterel.uicommon.utils.visible

import org.koin.androidx.viewmodel.ext.android.viewModel

import timber.log.Timber

class DetailedAdItemDialogFragment() : BottomSheetDialogFragment() {

    /**
     * Set only by the secondary constructor, and nearly every setup method reads it. On an
     * instance built through the empty constructor, any read throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var detailedItemVD: DetailedAdViewData
    /**
     * Image source for the exclusivity badge. When it is null, the badge keeps the drawable the
     * layout gives it.
     */
    private var schoolUri: String? = null

    /**
     * The system re-creates a shown sheet through the constructor without arguments; the ad and
     * listener are then gone, so onCreate closes it.
     */
    constructor(detailedItemVD: DetailedAdViewData, schoolUri: String?) : this() {
        this.detailedItemVD = detailedItemVD
        this.schoolUri = schoolUri
    }

    /**
     * Callbacks the host receives from the close handler, each carrying the ad id, so it can
     * reflect the change made inside the sheet.
     */
    interface Listener {
        fun onJobAdSavedFromDetails(jobAdId: String?)
        fun onJobAdDismissed(jobAdId: String?)
        fun onShortlistAnswered(adId: String?)
    }

    /**
     * Read only in the close handler, and only after a successful save, dismiss, accept or reject.
     * The host must assign it before the user can reach that point.
     */
    lateinit var listener: Listener

    private val viewModel: DetailedAdItemViewModel by viewModel()
    /**
     * Public so the host can preset it before the view is created. For job ads, true means saved
     * and drives the heart icon. For shortlist ads, true means already accepted: the answer
     * buttons are not shown and the accepted label is. Save and dismiss flip it before the request
     * ends, and the observers flip it back on failure.
     */
    var adSaved = false
    /**
     * Becomes true on the first successful save, dismiss, accept or reject and is never reset. It
     * gates every listener callback in the close handler.
     */
    private var apiCallEnded = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.ZenteRel_BottomSheet_Grey)
        // Returning before the type check matters: on a restore, detailedItemVD was never
        // assigned, and reading it would throw.
        if (savedInstanceState != null) {
            dismiss()
            return
        }
        // Only the tracking call differs here. Any subtype other than the job one is tracked as a
        // shortlist page.
        if (detailedItemVD is DetailedAdViewData.DetailedJobViewData) {
            viewModel.trackJobPageViewed()
        } else {
            viewModel.trackShortlistPageViewed()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Manage BottomSheet behavior
        dialog?.setOnShowListener {
            (dialog as BottomSheetDialog)
                .findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
                ?.let { bottomSheet -> setupBottomSheetBehavior(bottomSheet) }
        }

        // Draw behind a translucent status bar
        dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

        return inflater.inflate(R.layout.dialog_detailed_ad_item_fragment, container, false)
    }

    private fun setupBottomSheetBehavior(bottomSheet: View) {
        // Called from the show listener, so the sheet view exists and already carries its
        // BottomSheetBehavior.
        val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        // Example: if getSize reports a height of 2340, the peek height becomes 2340, so even the
        // collapsed state covers the screen height.
        val display = requireActivity().windowManager.defaultDisplay
        val size = Point()
        display.getSize(size)

        // set the height to the whole screen
        bottomSheetBehavior.setPeekHeight(size.y, true)
        // With hiding disabled, a downward drag cannot move the sheet into the hidden state.
        bottomSheetBehavior.isHideable = false

        bottomSheetBehavior.addBottomSheetCallback(
            object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    // ensure that the bottom sheet always stays in the expanded state
                    bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {}
            }
        )
    }

    /**
     * Order matters here. setupJobSynthesis writes the countdown into the published-time view
     * before initForShortlistWhenAccepted may replace it with the accepted label. All observers
     * are registered before onStart triggers the first fetch.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupLogo()
        setupDescriptionWebView()
        setupExclusivity()
        setupJobSynthesis()
        setupCompanyDetails()
        setupOfferDetailsSection()
        setupCloseButton()
        setupApplyButton()
        observeJobAd()
        observeShortlistAd()
        setupShare()
        setupSaveJobAd()
        observeJobSaved()
        observeJobDismissed()
        setupShortlistAnswerSection()
        initForShortlistWhenAccepted()
        observeShortlistAnswer()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so coming back to the sheet refetches the description and the
        // observers show the loader again.
        if (detailedItemVD is DetailedAdViewData.DetailedShortlistViewData) {
            viewModel.getShortlistAdDetailed(detailedItemVD.id)
        } else {
            viewModel.getJobAdDetailed(detailedItemVD.id)
        }
    }

    private fun observeJobAd() {
        // Each result type is tested on its own. On Error, hideProgress must run before showError,
        // because hideProgress makes the WebView visible and showError hides it again.
        viewModel.jobAdDetailedLD.observe(viewLifecycleOwner) { result ->
            if (result is Result.Loading) showProgress()
            if (result is Result.Error) {
                hideProgress()
                showError()
            }
            if (result is Result.Success) {
                hideProgress()
                setupJobDescription(result.data)
            }
        }
    }

    private fun observeShortlistAd() {
        // Same handling as observeJobAd. On success it also invalidates the scroll view and
        // requests a layout, so the scroll view is measured and drawn again once the HTML is
        // loaded.
        viewModel.shortlistDetailedLD.observe(viewLifecycleOwner) { result ->
            if (result is Result.Loading) showProgress()
            if (result is Result.Error) {
                hideProgress()
                showError()
            }
            if (result is Result.Success) {
                hideProgress()
                setupJobDescription(result.data)
                requireView().findViewById<NestedScrollView>(R.id.dialog_detailed_ad_item_fg_scroll_view).invalidate()
                requireView().findViewById<NestedScrollView>(R.id.dialog_detailed_ad_item_fg_scroll_view).requestLayout()
            }
        }
    }

    private fun setupLogo() {
        // One request builder feeds both logo ImageViews, the header one and the one in the
        // company details block. The placeholder drawable shows while an image loads.
        val glideRequest = Glide.with(this)
            .load(Uri.parse(detailedItemVD.companyLogo))
            .centerInside()
            .placeholder(R.drawable.ic_empty_company_logo)

        val companyLogo = requireView().findViewById<ImageView>(
            R.id.dialog_detailed_ad_item_fg_iv_company_logo
        )
        glideRequest.into(companyLogo)
        companyLogo.contentDescription = detailedItemVD.companyName

        glideRequest.into(
            requireView().findViewById(
                R.id.dialog_detailed_ad_item_fg_iv_company_detail_logo
            )
        )
    }

    private fun setupDescriptionWebView() {
        requireView().findViewById<WebView>(
            R.id.dialog_detailed_ad_item_fg_tv_job_description_body_wv
        ).settings.apply {
            // Lets scripts inside the description HTML run. That HTML is produced by
            // formatDescriptionWithCSS in setupJobDescription.
            javaScriptEnabled = true
        }

        // retry clicked
        requireView().findViewById<NextLoadingButton>(
            R.id.dialog_detailed_ad_item_fg_tv_error_retry_bt
        ).setOnClickListener {
            // Same branching as onStart, so a retry refetches the same kind of ad the sheet was
            // opened with.
            if (detailedItemVD is DetailedAdViewData.DetailedShortlistViewData) {
                viewModel.getShortlistAdDetailed(detailedItemVD.id)
            } else {
                viewModel.getJobAdDetailed(detailedItemVD.id)
            }
        }
    }

    private fun setupJobSynthesis() {
        requireView().findViewById<TextView>(
            R.id.dialog_detailed_ad_item_fg_tv_job_title
        ).apply {
            text = detailedItemVD.title
        }
        requireView().findViewById<TextView>(
            R.id.dialog_detailed_ad_item_fg_tv_sheet
        ).apply {
            text = detailedItemVD.contractType
        }

        requireView().findViewById<TextView>(
            R.id.dialog_detailed_ad_item_fg_tv_pin
        ).apply {
            text = detailedItemVD.locationInfo
        }

        // Date
        getDisplayDate()?.let { displayDate ->
            requireView().findViewById<TextView>(
                R.id.dialog_detailed_ad_item_fg_tv_clock
            ).apply {
                // Reached only for a non-null date. When formatting fails, the clock view keeps
                // the text it has in the layout.
                text = displayDate
            }
        }

        // Footer
        setupTimeInfo()
    }

    private fun getDisplayDate(): String? {
        // Both the literal "ASAP" and an empty start date give the as-soon-as-possible text.
        // Anything else is formatted with the pattern below, and any Throwable thrown there turns
        // into null.
        return if (detailedItemVD.startDate != "ASAP" && detailedItemVD.startDate.isNotEmpty()) {
            try {
                StringUtils.formatCalendarForDisplaying(
                    detailedItemVD.startDate,
                    Strings.beginning_search_criteria_picker_first_item_text(requireContext()),
                    "yyyy-MM-dd'T'HH:mm:ssZZZZZ"
                )
            } catch (e: Throwable) {
                Timber.e("DetailedAdItemFragment : Could not display date dut to : ${e.message} ")
                // Null makes the caller skip the clock view instead of breaking the whole sheet.
                null
            }
        } else {
            Strings.job_details_start_date_soon_as_possible(requireContext())
        }
    }

    private fun setupCompanyDetails() {
        requireView().findViewById<ConstraintLayout>(
            R.id.dialog_detailed_ad_item_fg_cl_company_details_container
        ).apply {
            setOnClickListener {
                // This listener only tracks the click. It is the one left in place when the
                // company has no URL.
                viewModel.trackCompanyPageClicked()
            }
        }

        requireView().findViewById<TextView>(
            R.id.dialog_detailed_ad_item_fg_tv_company_name
        ).apply {
            text = detailedItemVD.companyName
        }

        requireView().findViewById<TextView>(
            R.id.dialog_detailed_ad_item_fg_tv_company_scale
        ).apply {
            text = detailedItemVD.companyBusinessType
        }

        requireView().findViewById<ImageView>(
            R.id.dialog_detailed_ad_item_fg_iv_arrow
        ).apply {
            // The accessibility text for the arrow is built from the company name through the
            // localized string.
            contentDescription = Strings.job_details_accessibility_company_redirection(
                requireContext(),
                detailedItemVD.companyName
            )
        }

        // With a non-empty URL, this listener replaces the one set above and tracks the click too.
        // Without one, the arrow is hidden and only the tracking listener stays.
        detailedItemVD.companyUrl.takeIf { it.isNotNullNorEmpty() }?.let {
            requireView().findViewById<ConstraintLayout>(
                R.id.dialog_detailed_ad_item_fg_cl_company_details_container
            ).apply {
                setOnClickListener {
                    viewModel.trackCompanyPageClicked()
                    BottomSheetWebView(requireActivity()).showWithUrl(detailedItemVD.companyUrl)
                }
            }
        } ?: requireView().findViewById<ImageView>(R.id.dialog_detailed_ad_item_fg_iv_arrow).gone()
    }

    private fun setupOfferDetailsSection() {
        // Rows follow the order built by getJobDetailsRecapInfoViewData: locations, experience,
        // related jobs. The view is marked non-editable and onEdit does nothing, so the section is
        // display-only.
        getJobDetailsRecapInfoViewData().let { recapInfoListItemViewData ->
            RecapInfoView.ViewData(
                title = Strings.job_details_offer_details_title(requireContext()),
                list = recapInfoListItemViewData,
                onEdit = {
                    // Do nothing
                }
            ).let { viewData ->
                viewData.isEditable = false
                requireView().findViewById<RecapInfoView>(R.id.dialog_detailed_ad_item_fg_riv)
                    .setupView(viewData)
            }
        }
    }

    private fun getJobDetailsRecapInfoViewData(): MutableList<RecapInfoListItemView.ViewData> {
        return mutableListOf<RecapInfoListItemView.ViewData>().apply {
            // The locations row shows the same locationInfo already set next to the pin icon in
            // the header.
            add(getLocations())
            add(getExperience())
            add(getRelatedJobs())
        }
    }

    private fun getExperience(): RecapInfoListItemView.ViewData {
        return RecapInfoListItemView.ViewData(
            title = Strings.job_details_offer_details_experience_title(requireContext()),
            body = detailedItemVD.workExperience
        )
    }

    private fun getRelatedJobs(): RecapInfoListItemView.ViewData {
        return RecapInfoListItemView.ViewData(
            title = Strings.job_details_offer_details_related_jobs_title(requireContext()),
            body = detailedItemVD.positionCategory
        )
    }

    private fun getLocations(): RecapInfoListItemView.ViewData {
        return RecapInfoListItemView.ViewData(
            title = Strings.job_details_offer_details_locations_title(requireContext()),
            body = detailedItemVD.locationInfo
        )
    }

    private fun showProgress() {
        // Along with the loader, the error message, retry button and WebView are hidden, so only
        // the loader occupies the description area during a fetch.
        requireView().findViewById<ContentLoadingProgressBar>(
            R.id.dialog_detailed_ad_item_fg_loader
        ).show()
        requireView().findViewById<ContentLoadingProgressBar>(
            R.id.dialog_detailed_ad_item_fg_loader
        ).visible()
        requireView().findViewById<TextView>(
            R.id.dialog_detailed_ad_item_fg_tv_error_msg
        ).gone()
        requireView().findViewById<NextLoadingButton>(
            R.id.dialog_detailed_ad_item_fg_tv_error_retry_bt
        ).gone()
        requireView().findViewById<WebView>(
            R.id.dialog_detailed_ad_item_fg_tv_job_description_body_wv
        ).gone()
    }

    private fun hideProgress() {
        // Makes the WebView visible again. The error path hides it once more in showError.
        requireView().findViewById<ContentLoadingProgressBar>(
            R.id.dialog_detailed_ad_item_fg_loader
        ).hide()
        requireView().findViewById<WebView>(
            R.id.dialog_detailed_ad_item_fg_tv_job_description_body_wv
        ).visible()
    }

    private fun showError() {
        // The loader is not touched here; both observers call hideProgress before this.
        requireView().findViewById<TextView>(
            R.id.dialog_detailed_ad_item_fg_tv_error_msg
        ).visible()
        requireView().findViewById<NextLoadingButton>(
            R.id.dialog_detailed_ad_item_fg_tv_error_retry_bt
        ).visible()
        requireView().findViewById<WebView>(
            R.id.dialog_detailed_ad_item_fg_tv_job_description_body_wv
        ).gone()
    }

    private fun setupJobDescription(jobDescription: String) {
        // The formatted HTML is loaded with no base URL and no history URL, using the text/html
        // and UTF-8 constants from the companion object.
        requireView().findViewById<WebView>(
            R.id.dialog_detailed_ad_item_fg_tv_job_description_body_wv
        ).loadDataWithBaseURL(
            null,
            viewModel.formatDescriptionWithCSS(jobDescription),
            mimeType,
            encoding,
            null
        )
    }

    private fun setupCloseButton() {
        // The sheet is dismissed first, then the host hears about the last successful change; if
        // no API call succeeded, nothing is reported. Example: a save succeeds, then a dismiss
        // succeeds, so jobState is DISMISSING and only onJobAdDismissed fires.
        requireView().findViewById<ImageView>(R.id.dialog_detailed_ad_item_fg_bt_close).setOnClickListener {
            this.dismiss()

            when (detailedItemVD) {
                is DetailedAdViewData.DetailedJobViewData -> {
                    // Both job observers set jobState at the same point where they set
                    // apiCallEnded. So after a job save or dismiss succeeds, jobState is
                    // initialized when this branch reads it.
                    if (apiCallEnded) {
                        when (jobState) {
                            JobState.SAVING -> {
                                listener.onJobAdSavedFromDetails(detailedItemVD.id)
                            }

                            JobState.DISMISSING -> {
                                listener.onJobAdDismissed(detailedItemVD.id)
                            }

                            else -> {}
                        }
                    }
                }

                else -> {
                    // Shortlist ads report one callback whether the user accepted or rejected.
                    if (apiCallEnded) {
                        listener.onShortlistAnswered(detailedItemVD.id)
                    }
                }
            }
        }
    }

    private fun setupApplyButton() {
        // Copying the property into a local val allows the smart cast to DetailedJobViewData. A
        // mutable lateinit property cannot be smart-cast.
        when (val detailedItemVD = detailedItemVD) {
            is DetailedAdViewData.DetailedJobViewData -> {
                requireView().findViewById<FrameLayout>(
                    R.id.dialog_detailed_ad_item_fg_apply_section
                ).visible()
                requireView().findViewById<Button>(
                    R.id.dialog_detailed_ad_item_fg_apply_button
                ).apply {
                    // Fast-apply ads get a different label, but both labels open the same offerUrl
                    // in the in-app web sheet.
                    text = if (detailedItemVD.fastApply) {
                        Strings.job_details_button_smart_apply_text(requireContext())
                    } else {
                        Strings.job_details_button_apply_text(requireContext())
                    }
                    setOnClickListener {
                        viewModel.trackApplyClicked()
                        BottomSheetWebView(requireActivity()).showWithUrl(detailedItemVD.offerUrl)
                    }
                }
            }
            else -> Unit
        }
    }

    private fun setupShare() {
        // Same local copy as in setupApplyButton, so offerUrl and title resolve on the job
        // subtype.
        when (val detailedItemVD = detailedItemVD) {
            is DetailedAdViewData.DetailedJobViewData -> {
                requireView().findViewById<ImageView>(
                    R.id.dialog_detailed_ad_item_fg_bt_share
                ).apply {
                    visible()
                    setOnClickListener {
                        viewModel.trackJobShared()
                        // The ShareProvider receives the fragment's lifecycleScope. Any coroutine
                        // it launches there is cancelled when the fragment is destroyed.
                        ShareProvider(
                            defaultImage = R.drawable.squircle,
                            context = requireContext(),
                            coroutineScope = lifecycleScope
                        ).share(
                            url = detailedItemVD.offerUrl,
                            title = detailedItemVD.title
                        )
                    }
                }
            }

            else -> Unit
        }
    }

    private fun setupSaveJobAd() {
        when (detailedItemVD) {
            is DetailedAdViewData.DetailedJobViewData -> {
                setupButtonInitState()
                requireView().findViewById<ImageView>(
                    R.id.dialog_detailed_ad_item_fg_bt_save
                ).apply {
                    visible()
                    if (adSaved) {
                        setBackgroundResource(R.drawable.ic_heart_filled)
                    }
                    // The click reads adSaved at click time: a saved ad sends a dismiss request,
                    // an unsaved one a save request. Once an observer sees Loading, the button is
                    // disabled until the result arrives.
                    setOnClickListener {
                        if (adSaved) {
                            dismissingStateButton(it)
                        } else {
                            savingStateButton(it)
                        }
                    }
                }
            }

            else -> Unit
        }
    }

    private fun setupButtonInitState() {
        if (adSaved) {
            requireView().findViewById<ImageView>(R.id.dialog_detailed_ad_item_fg_bt_save)
                .setBackgroundResource(R.drawable.ic_heart_filled)
        }
    }

    /**
     * The icon and adSaved change before the request ends. observeJobSaved reverts both for any
     * result that is neither Loading nor Success.
     */
    private fun savingStateButton(view: View) {
        viewModel.saveJobAd(detailedItemVD.id)
        view.setBackgroundResource(R.drawable.ic_heart_filled)
        adSaved = true
    }

    /**
     * Mirror of savingStateButton. observeJobDismissed restores the filled heart and adSaved =
     * true on failure.
     */
    private fun dismissingStateButton(view: View) {
        viewModel.dismissJobAd(detailedItemVD.id)
        view.setBackgroundResource(R.drawable.ic_heart_outlined)
        adSaved = false
    }

    private fun enableSaveButton() {
        requireView().findViewById<ImageView>(R.id.dialog_detailed_ad_item_fg_bt_save).apply {
            isEnabled = true
        }
    }

    /**
     * Disabled while a save or dismiss request is loading, and re-enabled on every other result.
     */
    private fun disableSaveButton() {
        requireView().findViewById<ImageView>(R.id.dialog_detailed_ad_item_fg_bt_save).apply {
            isEnabled = false
        }
    }

    private fun observeJobSaved() {
        // Success records the outcome for the close handler and hands an in-app review request to
        // InAppReviewManager. Whether a prompt appears is up to InAppReviewManager.
        viewModel.jobSavedLD.observe(viewLifecycleOwner) { result ->
            if (result is Result.Loading) {
                disableSaveButton()
            } else if (result is Result.Success) {
                apiCallEnded = true
                jobState = JobState.SAVING
                enableSaveButton()
                InAppReviewManager.launchInAppReview(
                    requireActivity(),
                    InAppReviewManager.Event.OFFER_SAVED
                )
            } else {
                enableSaveButton()
                requireView().findViewById<ImageView>(R.id.dialog_detailed_ad_item_fg_bt_save)
                    .setBackgroundResource(R.drawable.ic_heart_outlined)
                adSaved = false
            }
        }
    }

    private fun observeJobDismissed() {
        // A successful dismissal records its outcome but makes no review request.
        viewModel.jobDismissedLD.observe(viewLifecycleOwner) { result ->
            if (result is Result.Loading) {
                disableSaveButton()
            } else if (result is Result.Success) {
                apiCallEnded = true
                jobState = JobState.DISMISSING
                enableSaveButton()
            } else {
                enableSaveButton()
                requireView().findViewById<ImageView>(R.id.dialog_detailed_ad_item_fg_bt_save)
                    .setBackgroundResource(R.drawable.ic_heart_filled)
                adSaved = true
            }
        }
    }

    private fun setupShortlistAnswerSection() {
        // Shown only for shortlist ads not yet answered. When adSaved is true, this section keeps
        // its layout visibility and initForShortlistWhenAccepted shows the accepted label instead.
        if (detailedItemVD is DetailedAdViewData.DetailedShortlistViewData && !adSaved) {
            requireView().findViewById<ConstraintLayout>(
                R.id.dialog_detailed_ad_item_fg_cl_shortlist_answer
            ).visible()
            requireView().findViewById<LoadingButtonView>(
                R.id.dialog_detailed_ad_item_fg_bt_shortlist_interested
            ).empower(true)

            requireView().findViewById<LoadingButtonView>(
                R.id.dialog_detailed_ad_item_fg_bt_shortlist_interested
            ).setOnClickListener {
                // A previous error message is cleared before each new request, so only the latest
                // failure is visible.
                hideShortlistError()
                viewModel.acceptShortlist(detailedItemVD.id)
            }

            requireView().findViewById<LoadingSecondaryButtonView>(
                R.id.dialog_detailed_ad_item_fg_bt_shortlist_not_interested
            ).setOnClickListener {
                hideShortlistError()
                viewModel.rejectShortlist(detailedItemVD.id)
            }
        }
    }

    private fun initForShortlistWhenAccepted() {
        // Runs after setupJobSynthesis in onViewCreated, so it replaces the countdown text with
        // the accepted label and check icon.
        if (detailedItemVD is DetailedAdViewData.DetailedShortlistViewData && adSaved) {
            setPublishTimeForAcceptedShortlist()
        }
    }

    private fun setupTimeInfo() {
        when (detailedItemVD) {
            is DetailedAdViewData.DetailedJobViewData -> {
                requireView().findViewById<TextView>(
                    R.id.dialog_detailed_ad_item_fg_tv_published_time
                ).apply {
                    // Job ads show a time relative to firstActivatedAt.
                    text = DateUtils.getRelativeTimeFromString(detailedItemVD.firstActivatedAt)
                }
            }

            else -> {
                // Shortlist ads show a countdown in hours to applicationDeadline, converted with
                // toInt before it goes into the localized string. The explicit cast is needed
                // because the property cannot be smart-cast.
                val shortlistPublishedTimeSpannableStringBuilder = SpannableString(
                    Strings.view_card_shortlist_expiration_title_android(
                        requireContext(),
                        DateUtils.getHoursCountDownFromDate(
                            (detailedItemVD as DetailedAdViewData.DetailedShortlistViewData).applicationDeadline
                        ).toInt()
                    )
                )
                val styleSpanBOLD = StyleSpan(Typeface.BOLD)
                // The bold span runs from the length of the separate bold-title string to the end
                // of the full text. Example: with a 12-character bold-title string and a
                // 30-character text, characters 12 through 29 are bold.
                val startForBold =
                    Strings.view_card_shortlist_expiration_title_bold(requireContext()).length
                val endForBold = shortlistPublishedTimeSpannableStringBuilder.length
                shortlistPublishedTimeSpannableStringBuilder.setSpan(
                    styleSpanBOLD,
                    startForBold,
                    endForBold,
                    0
                )
                requireView().findViewById<TextView>(
                    R.id.dialog_detailed_ad_item_fg_tv_published_time
                ).text = shortlistPublishedTimeSpannableStringBuilder
            }
        }
    }

    private fun setupExclusivity() {
        requireView().findViewById<ImageView>(
            R.id.dialog_detailed_ad_item_fg_iv_exclusivity
        ).apply {
            // The icon and the label share the same privateOffer rule.
            visibility = if (detailedItemVD.privateOffer) View.VISIBLE else View.GONE
        }
        requireView().findViewById<TextView>(
            R.id.dialog_detailed_ad_item_fg_tv_exclusivity
        ).apply {
            visibility = if (detailedItemVD.privateOffer) View.VISIBLE else View.GONE
        }
        // Reading the visibility back amounts to checking privateOffer. The school image replaces
        // the exclusivity icon only when the icon is shown and schoolUri is not null.
        if (requireView().findViewById<ImageView>(R.id.dialog_detailed_ad_item_fg_iv_exclusivity).visibility == View.VISIBLE && schoolUri != null) {
            Glide.with(this)
                .load(Uri.parse(schoolUri))
                .centerInside()
                .placeholder(R.drawable.ic_uni_placeholder)
                .into(requireView().findViewById(R.id.dialog_detailed_ad_item_fg_iv_exclusivity))
        }
    }

    private fun observeShortlistAnswer() {
        // Accept success sets apiCallEnded, hides the answer section, switches the time row to the
        // accepted label and hands a review request to InAppReviewManager. On error the section
        // stays, so the user can answer again.
        viewModel.shortlistAcceptedLD.observe(viewLifecycleOwner) { result ->
            if (result is Result.Loading) {
                requireView().findViewById<LoadingButtonView>(
                    R.id.dialog_detailed_ad_item_fg_bt_shortlist_interested
                ).showProgress()
            }
            if (result is Result.Success) {
                apiCallEnded = true
                updateWhenShortlistSuccessfullyAccepted()
                requireView().findViewById<LoadingButtonView>(
                    R.id.dialog_detailed_ad_item_fg_bt_shortlist_interested
                ).hideProgress()
                InAppReviewManager.launchInAppReview(
                    requireActivity(),
                    InAppReviewManager.Event.SHORTLIST_ACCEPTED
                )
            }
            if (result is Result.Error) {
                showShortlistError()
                requireView().findViewById<LoadingButtonView>(
                    R.id.dialog_detailed_ad_item_fg_bt_shortlist_interested
                ).hideProgress()
            }
        }

        // Rejection takes the same path without the review request; on success the time row shows
        // the declined label.
        viewModel.shortlistRejectedLD.observe(viewLifecycleOwner) { result ->
            if (result is Result.Loading) {
                requireView().findViewById<LoadingSecondaryButtonView>(
                    R.id.dialog_detailed_ad_item_fg_bt_shortlist_not_interested
                ).showProgress()
            }
            if (result is Result.Success) {
                requireView().findViewById<LoadingSecondaryButtonView>(
                    R.id.dialog_detailed_ad_item_fg_bt_shortlist_not_interested
                ).hideProgress()
                apiCallEnded = true
                updateWhenShortlistSuccessfullyRejected()
            }
            if (result is Result.Error) {
                requireView().findViewById<LoadingSecondaryButtonView>(
                    R.id.dialog_detailed_ad_item_fg_bt_shortlist_not_interested
                ).hideProgress()
                showShortlistError()
            }
        }
    }

    private fun updateWhenShortlistSuccessfullyAccepted() {
        // make returns a nullable snackbar. If it is null, no message appears, but the answer
        // section is still hidden.
        CustomSnackBar.make(
            view = requireView().findViewById<CoordinatorLayout>(R.id.dialog_detailed_ad_item_fg_container),
            text = Strings.ad_item_shortlist_accepted_message(requireContext()),
            duration = 5000,
            actionText = null,
            actionTextColor = R.color.shortlist
        )?.show()
        requireView().findViewById<ConstraintLayout>(R.id.dialog_detailed_ad_item_fg_cl_shortlist_answer).gone()
        setPublishTimeForAcceptedShortlist()
    }

    private fun setPublishTimeForAcceptedShortlist() {
        requireView().findViewById<TextView>(
            R.id.dialog_detailed_ad_item_fg_tv_published_time
        ).apply {
            setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_blue_filled_round_check, 0, 0, 0)
            // The gap between the check icon and the text comes from the small padding dimension.
            compoundDrawablePadding = resources.getDimensionPixelOffset(R.dimen.padding_small)
            text = Strings.ad_item_shortlist_accepted_time(requireContext())
        }
    }

    private fun updateWhenShortlistSuccessfullyRejected() {
        CustomSnackBar.make(
            view = requireView().findViewById<CoordinatorLayout>(R.id.dialog_detailed_ad_item_fg_container),
            text = Strings.ad_item_shortlist_rejected_message(requireContext()),
            duration = 5000,
            actionText = null
        )?.show()
        requireView().findViewById<ConstraintLayout>(R.id.dialog_detailed_ad_item_fg_cl_shortlist_answer).gone()
        setPublishTimeForRejectedShortlist()
    }

    private fun setPublishTimeForRejectedShortlist() {
        requireView().findViewById<TextView>(
            R.id.dialog_detailed_ad_item_fg_tv_published_time
        ).apply {
            setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_black_round_filled_cross, 0, 0, 0)
            compoundDrawablePadding = resources.getDimensionPixelOffset(R.dimen.padding_small)
            text = Strings.ad_item_shortlist_declined_time(requireContext())
        }
    }

    private fun showShortlistError() {
        requireView().findViewById<TextView>(
            R.id.dialog_detailed_ad_item_fg_tv_shortlist_error
        ).apply {
            visible()
            text = Strings.technical_error_message(requireContext())
        }
    }

    private fun hideShortlistError() {
        requireView().findViewById<TextView>(R.id.dialog_detailed_ad_item_fg_tv_shortlist_error)
            .gone()
    }

    companion object {
        /**
         * Passed to loadDataWithBaseURL as the MIME type and encoding of the description HTML.
         */
        const val mimeType = "text/html"
        const val encoding = "UTF-8"
    }

    /**
     * Records which job action last succeeded. The close handler maps SAVING to
     * onJobAdSavedFromDetails and DISMISSING to onJobAdDismissed.
     */
    private enum class JobState {
        SAVING,
        DISMISSING
    }

    /**
     * Has no initial value. It is written only in the success branches of the two job observers,
     * together with apiCallEnded = true.
     */
    private lateinit var jobState: JobState
}
