/*
 * Shows one job ad or shortlist ad in a full-height bottom sheet. The item, an optional school
 * logo URI and an opening-context string are read from the arguments and passed to the view model,
 * and most setup code then reads the view model's copy of the item. onViewCreated fills the static
 * fields and registers LiveData observers. onStart requests the detailed description, and its
 * Loading, Error and Success states switch between the loader, the error and retry views and the
 * WebView. Successful save, unsave, accept or reject calls set apiCallEnded, and for jobs also
 * jobState; onDismiss reads both to post fragment results to the parent under
 * ON_AD_ITEM_DISMISSED_REQUEST.
 */
package com.zenterel.sharedcomponents.addetailed

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Point
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.view.WindowManager
import android.webkit.WebSettings
import android.widget.LinearLayout

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewFeature

import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zenterel.analytics.entities.ApplyButtonPosition
import com.zenterel.core.localizations.Strings
import com.zenterel.core.utils.DateUtils
import com.zenterel.core.utils.Result
import com.zenterel.core.utils.ShareProvider
import com.zenterel.core.utils.StringUtils
import com.zenterel.core.utils.extension.isNotNullNorEmpty
import com.zenterel.core.utils.extension.makeBoldSpan
import com.zenterel.sharedcomponents.InAppReviewManager
import com.zenterel.sharedcomponents.R
import com.zenterel.sharedcomponents.RankAppDialogFragment
import com.zenterel.sharedcomponents.addetailed.DetailedAdViewData.DetailedJobViewData
import com.zenterel.sharedcomponents.addetailed.DetailedAdViewData.DetailedShortlistViewData
import com.zenterel.sharedcomponents.addetailed.walkthrough.DetailedAdItemWalkthroughtActivity
import com.zenterel.sharedcomponents.databinding.DialogDetailedAdItemFragmentBinding
import com.zenterel.uicommon.customview.BottomSheetWebView
import com.zenterel.uicommon.customview.CustomSnackBar
import com.zenterel.uicommon.customview.RecapInfoListItemView
import com.zenterel.uicommon.customview.RecapInfoView
import com.zenterel.uicommon.utils.gone
import com.zenterel.uicommon.utils.isDarkMode
import com.zenterel.uicommon.utils.visible

import org.koin.androidx.viewmodel.ext.android.viewModel

import timber.log.Timber

class DetailedAdItemDialogFragment : BottomSheetDialogFragment() {
    companion object {
        /**
         * MIME type and charset passed to loadDataWithBaseURL in setupJobDescription when the
         * formatted HTML description is rendered.
         */
        const val mimeType = "text/html"
        const val encoding = "UTF-8"

        /**
         * Bundle keys written by the secondary constructor and read back in onViewCreated. Storing
         * the values as arguments lets them survive fragment recreation, which goes through the
         * no-argument constructor.
         */
        const val DETAILED_ITEM_KEY = "detailedItem"
        const val SCHOOL_URI_KEY = "schoolUri"
        const val OPENED_FROM_CONTEXT_KEY = "openedFromContext"

        /**
         * Keys for results posted from onDismiss. Every result uses the same request key, carries
         * an AdItemClosedEvent under the result key, and carries the item id only for the specific
         * events.
         */
        const val ON_AD_ITEM_DISMISSED_REQUEST = "ON_AD_ITEM_DISMISSED_REQUEST"
        const val ON_AD_ITEM_DISMISSED_ID = "ON_AD_ITEM_DISMISSED_ID"
        const val ON_AD_ITEM_DISMISSED_RESULT = "ON_AD_ITEM_DISMISSED_RESULT"
    }

    /**
     * Assigned in setUpWalkthrough. observeWalkthrough registers its observer earlier, but
     * LiveData delivers only once the view lifecycle is started, which is after onViewCreated has
     * assigned this launcher.
     */
    private lateinit var walkthroughActivityResult: ActivityResultLauncher<Void?>

    /**
     * Builds an explicit intent for the walkthrough activity. parseResult ignores the result code
     * and always returns true, so the registered callback runs on every return, including a
     * cancelled one.
     */
    private val walkthroughContract =
        object : ActivityResultContract<Void?, Boolean>() {
            override fun createIntent(
                context: Context,
                input: Void?
            ): Intent {
                return Intent(context, DetailedAdItemWalkthroughtActivity::class.java)
            }

            override fun parseResult(
                resultCode: Int,
                intent: Intent?
            ): Boolean {
                return true
            }
        }

    /**
     * Set from arguments. While it is null, setupViewInfo is never called and apply clicks are not
     * tracked.
     */
    private var openedFromContext: String? = null
    private var schoolUri: String? = null
    /**
     * The fragment's own copy of the item. It is used only for job-versus-shortlist type checks;
     * the displayed values come from viewModel.detailedItemVD.
     */
    private var detailedItemVD: DetailedAdViewData? = null
    /**
     * Becomes true after any successful save, unsave, accept or reject and never goes back to
     * false. onDismiss posts an event beyond Dismissed only when it is true.
     */
    private var apiCallEnded = false

    /**
     * Public so the caller can set it before showing the sheet. For jobs it picks the initial
     * heart icon and flips as soon as the user taps, before the request completes. For shortlists,
     * true means already accepted: the answer section is hidden and the accepted label is shown.
     */
    var adSaved = false

    private var _binding: DialogDetailedAdItemFragmentBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView. Outside that window checkNotNull throws
     * IllegalStateException.
     */
    private val binding get() = checkNotNull(_binding)
    /**
     * Always assigned in the same observer branch that sets apiCallEnded for jobs, so onDismiss's
     * job branch reads it only after it has a value.
     */
    private lateinit var jobState: JobState

    private val viewModel: DetailedAdItemViewModel by viewModel()

    /**
     * Records which job request, save or unsave, succeeded most recently; onDismiss maps it to
     * SavedFromDetails or UnSavedFromDetails.
     */
    private enum class JobState {
        SAVING,
        DISMISSING
    }

    /**
     * Values sent to the parent. Dismissed is posted on every dismissal; at most one of the other
     * three follows it in the same onDismiss call.
     */
    enum class AdItemClosedEvent {
        SavedFromDetails,
        UnSavedFromDetails,
        ShortlistAnswered,
        Dismissed
    }

    // Builds the fragment arguments for a job ad or a shortlist ad
    constructor(detailedItemVD: DetailedAdViewData, schoolUri: String?, openedFromContext: String) : this() {
        val args = Bundle()
        args.putParcelable(DETAILED_ITEM_KEY, detailedItemVD)
        args.putString(SCHOOL_URI_KEY, schoolUri)
        args.putString(OPENED_FROM_CONTEXT_KEY, openedFromContext)

        // Assigned before the fragment is attached, so onViewCreated can read the item, the school
        // URI and the context back from arguments.
        arguments = args
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run before the dialog is created, so onCreate is the place where the grey
        // bottom-sheet theme can still apply.
        setStyle(STYLE_NORMAL, R.style.ZenteRel_BottomSheet_Grey)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Behavior for our bottom sheet
        dialog?.setOnShowListener { dialogInterface ->
            val bottomSheetDialog = dialogInterface as? BottomSheetDialog
            // The sheet container can be looked up only after the dialog is shown. If the dialog
            // is not a BottomSheetDialog or the view is missing, the behaviour setup is skipped.
            val bottomSheet =
                bottomSheetDialog?.findViewById<View>(
                    com.google.android.material.R.id.design_bottom_sheet
                )
            bottomSheet?.let { setupBottomSheetBehavior(it) }
        }

        // Adds the translucent status bar flag to the dialog window. The window exists here
        // because the dialog is created before onCreateView.
        dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        // Inflated without attaching to the container; the dialog itself hosts the returned root.
        _binding = DialogDetailedAdItemFragmentBinding.inflate(inflater, container, false)

        return binding.root
    }

    /**
     * Pins the sheet open: it starts expanded, its peek height is the full display height, and it
     * cannot be hidden. Every state change is forced back to EXPANDED, so dragging cannot collapse
     * it and closing goes through dismissal.
     */
    private fun setupBottomSheetBehavior(bottomSheet: View) {
        val behavior = BottomSheetBehavior.from(bottomSheet)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        val display = requireActivity().windowManager.defaultDisplay
        val point = Point()

        // Fills point with the display size in pixels. On a 1080x2400 display point.y is 2400, so
        // the peek height equals the whole screen height.
        @Suppress("DEPRECATION")
        display.getSize(point)
        @Suppress("DEPRECATION")
        behavior.setPeekHeight(point.y, true)

        behavior.isHideable = false
        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Any reported state, including dragging or settling, is overwritten with
                // EXPANDED, so the sheet snaps back.
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }
        })
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Arguments are read each time the view is created, so a recreated fragment rebuilds its
        // state from the bundle.
        detailedItemVD = arguments?.getParcelable(DETAILED_ITEM_KEY)
        schoolUri = arguments?.getString(SCHOOL_URI_KEY)
        openedFromContext = arguments?.getString(OPENED_FROM_CONTEXT_KEY)

        // Runs only when both the context and the item are non-null. It must come before the setup
        // calls below, because they all read viewModel.detailedItemVD.
        openedFromContext
            ?.let {
                detailedItemVD?.let { detailedItemVD ->
                    viewModel.setupViewInfo(detailedItemVD, schoolUri, it)
                }
            }

        // Only jobs get the scroll listener, because the bottom apply section is configured only
        // for jobs.
        if (detailedItemVD is DetailedJobViewData) {
            setScrollBehavior()
        }

        // The order matters: views are filled first, observers are registered next, and the
        // walkthrough is set up last. The data requests come later, from onStart.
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
        observeProfile()
        observeWalkthrough()
        setUpWalkthrough(detailedItemVD)
    }

    /**
     * Registers the walkthrough launcher and then picks one path. A job that is neither fast-apply
     * nor private asks the view model for a walkthrough. Any other job is tracked as viewed
     * immediately. Everything else, including a null item, is tracked as a shortlist view.
     */
    private fun setUpWalkthrough(detail: DetailedAdViewData?) {
        walkthroughActivityResult =
            registerForActivityResult(walkthroughContract) {
                // When the walkthrough activity returns, the view model is told it has finished,
                // whatever the result.
                viewModel.walkthroughCompleted()
            }

        if (detail is DetailedJobViewData && !detail.fastApply && !detail.privateOffer) {
            viewModel.showWalkthrough()
        } else if (detail is DetailedJobViewData) {
            viewModel.trackJobPageViewed()
        } else {
            viewModel.trackShortlistPageViewed()
        }
    }

    private fun observeWalkthrough() {
        // Each event is consumed through getContentIfNotHandled, and a null content does nothing.
        // True tracks the job page view; false starts the walkthrough activity.
        viewModel.walkthroughLD.observe(viewLifecycleOwner) { value ->
            value.getContentIfNotHandled()?.let { ok ->
                if (ok) {
                    viewModel.trackJobPageViewed()
                } else {
                    walkthroughActivityResult.launch(null)
                }
            }
        }
    }

    /**
     * Runs every time the dialog becomes visible again, including on return from the walkthrough
     * activity, so the description is requested again each time. A null fragment item takes the
     * job branch.
     */
    override fun onStart() {
        super.onStart()
        if (detailedItemVD is DetailedShortlistViewData) {
            viewModel.getShortlistAdDetailed(viewModel.detailedItemVD.id)
        } else {
            viewModel.getJobAdDetailed(viewModel.detailedItemVD.id, viewModel.detailedItemVD.matchedCriteria)
        }
    }

    /**
     * Three independent checks. Loading shows the loader and hides the error views and the
     * WebView. Error calls hideProgress, which shows the WebView, and then showError hides it
     * again, so only the error and retry views remain; this order must be kept. Success renders
     * the HTML.
     */
    private fun observeJobAd() {
        viewModel.jobAdDetailedLD.observe(viewLifecycleOwner) {
            if (it is Result.Loading) {
                showProgress()
            }
            if (it is Result.Error) {
                hideProgress()
                showError()
            }
            if (it is Result.Success) {
                hideProgress()
                setupJobDescription(it.data)
            }
        }
    }

    /**
     * Handles shortlist states the same way as observeJobAd.
     */
    private fun observeShortlistAd() {
        viewModel.shortlistDetailedLD.observe(viewLifecycleOwner) {
            if (it is Result.Loading) {
                showProgress()
            }
            if (it is Result.Error) {
                hideProgress()
                showError()
            }
            if (it is Result.Success) {
                hideProgress()
                setupJobDescription(it.data)
                // Force a re-layout of the scroll view once the description is loaded.
                binding.dialogDetailedAdItemFgScrollView.invalidate()
                binding.dialogDetailedAdItemFgScrollView.requestLayout()
            }
        }
    }

    /**
     * One Glide request builder is applied to two image views; each into() call starts its own
     * load of the same company logo, with the placeholder shown until it arrives.
     */
    private fun setupLogo() {
        val builder = Glide
            .with(this)
            .load(Uri.parse(viewModel.detailedItemVD.companyLogo))
            .centerInside()
            .placeholder(R.drawable.ic_empty_company_logo)

        builder.into(binding.dialogDetailedAdItemFgIvCompanyLogo)
        binding.dialogDetailedAdItemFgIvCompanyLogo.contentDescription = viewModel.detailedItemVD.companyName
        builder.into(binding.dialogDetailedAdItemFgIvCompanyDetailLogo)
    }

    private fun setupDescriptionWebView() {
        val viewBinding = this.binding
        // Enables JavaScript for the description HTML, which is loaded later with a null base URL.
        viewBinding.dialogDetailedAdItemFgTvJobDescriptionBodyWv.settings.javaScriptEnabled = true
        // Retry repeats onStart's choice: shortlist detail for shortlists, job detail with matched
        // criteria otherwise.
        viewBinding.dialogDetailedAdItemFgTvErrorRetryBt.setOnClickListener {
            if (detailedItemVD is DetailedShortlistViewData) {
                viewModel.getShortlistAdDetailed(viewModel.detailedItemVD.id)
            } else {
                viewModel.getJobAdDetailed(viewModel.detailedItemVD.id, viewModel.detailedItemVD.matchedCriteria)
            }
        }

        // In dark mode, API 29 and above use the platform forceDark setting. Older versions use
        // WebSettingsCompat only when the installed WebView reports FORCE_DARK support; otherwise
        // the page is left unchanged.
        if (isDarkMode()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                viewBinding.dialogDetailedAdItemFgTvJobDescriptionBodyWv.settings.forceDark =
                    WebSettings.FORCE_DARK_ON
            } else if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
                WebSettingsCompat.setForceDark(
                    viewBinding.dialogDetailedAdItemFgTvJobDescriptionBodyWv.settings,
                    WebSettingsCompat.FORCE_DARK_ON
                )
            }
        }
    }

    private fun setupExclusivity() {
        val viewBinding = this.binding
        // The exclusivity icon and text are shown only for private offers. The school logo is
        // loaded into the icon only when it is visible and schoolUri is non-null; otherwise the
        // icon keeps its layout image.
        viewBinding.dialogDetailedAdItemFgIvExclusivity.isVisible = viewModel.detailedItemVD.privateOffer
        viewBinding.dialogDetailedAdItemFgTvExclusivity.isVisible = viewModel.detailedItemVD.privateOffer
        if (viewBinding.dialogDetailedAdItemFgIvExclusivity.isVisible && schoolUri != null) {
            val builder = Glide
                .with(this)
                .load(Uri.parse(schoolUri))
                .centerInside()
                .placeholder(R.drawable.ic_uni_placeholder)

            builder.into(viewBinding.dialogDetailedAdItemFgIvExclusivity)
        }
    }

    private fun setupJobSynthesis() {
        val viewBinding = this.binding
        viewBinding.dialogDetailedAdItemFgTvJobTitle.text = viewModel.detailedItemVD.title
        viewBinding.dialogDetailedAdItemFgTvSheet.text = viewModel.detailedItemVD.contractType
        viewBinding.dialogDetailedAdItemFgTvPin.text = viewModel.detailedItemVD.locationInfo

        // If the date cannot be formatted, getDisplayDate returns null and the clock text keeps
        // its layout value.
        getDisplayDate()?.let {
            viewBinding.dialogDetailedAdItemFgTvClock.text = it
        }

        setupTimeInfo()
    }

    /**
     * "ASAP" or an empty start date gives the localized as-soon-as-possible string. Any other
     * value is parsed with the pattern yyyy-MM-dd'T'HH:mm:ss'Z'; a value that throws is logged and
     * turned into null by runCatching.
     */
    private fun getDisplayDate(): String? {
        return if (viewModel
            .detailedItemVD
            .startDate == "ASAP" || viewModel
            .detailedItemVD
            .startDate
            .isEmpty()
        ) {
            Strings.job_details_start_date_soon_as_possible(requireContext())
        } else {
            runCatching {
                StringUtils.formatCalendarForDisplaying(
                    viewModel.detailedItemVD.startDate,
                    Strings.beginning_search_criteria_picker_first_item_text(requireContext()),
                    "yyyy-MM-dd'T'HH:mm:ss'Z'"
                )
            }.onFailure { ex ->
                Timber.e("DetailedAdItemFragment : Could not display date dut to : ${ex.message} ")
            }.getOrNull()
        }
    }

    /**
     * The first listener only tracks taps. When companyUrl is non-empty it is replaced by one that
     * tracks and also opens the URL in a BottomSheetWebView. When companyUrl is empty the arrow is
     * hidden and a tap only tracks.
     */
    private fun setupCompanyDetails() {
        val viewBinding = this.binding
        viewBinding.dialogDetailedAdItemFgClCompanyDetailsContainer.setOnClickListener {
            viewModel.trackCompanyPageClicked()
        }
        viewBinding.dialogDetailedAdItemFgTvCompanyName.text = viewModel.detailedItemVD.companyName
        viewBinding.dialogDetailedAdItemFgTvCompanyScale.text = viewModel.detailedItemVD.companyBusinessType
        viewBinding.dialogDetailedAdItemFgIvArrow.contentDescription = Strings
            .job_details_accessibility_company_redirection(
                requireContext(),
                viewModel.detailedItemVD.companyName
            )
        if (viewModel.detailedItemVD.companyUrl.isNotNullNorEmpty()) {
            viewBinding.dialogDetailedAdItemFgClCompanyDetailsContainer.setOnClickListener {
                viewModel.trackCompanyPageClicked()
                BottomSheetWebView(requireActivity())
                    .showWithUrl(viewModel.detailedItemVD.companyUrl)
            }
        } else {
            viewBinding.dialogDetailedAdItemFgIvArrow.gone()
        }
    }

    private fun setupOfferDetailsSection() {
        // A read-only recap section with an empty click callback. Its rows come from
        // getJobDetailsRecapInfoViewData.
        val data = RecapInfoView.ViewData
            .TextViewData(Strings.job_details_offer_details_title(this.requireContext()),
                getJobDetailsRecapInfoViewData(),
                {})
        data.editable = false
        binding.dialogDetailedAdItemFgRiv.setupView(data)
    }

    private fun getJobDetailsRecapInfoViewData(): MutableList<RecapInfoListItemView.ViewData> {
        // Fixed row order: locations, then experience, then related jobs.
        return mutableListOf<RecapInfoListItemView.ViewData>().apply {
            add(getLocations())
            add(getExperience())
            add(getRelatedJobs())
        }
    }

    private fun getExperience(): RecapInfoListItemView.ViewData {
        return RecapInfoListItemView
            .ViewData(Strings.job_details_offer_details_experience_title(requireContext()),
                viewModel.detailedItemVD.workExperience)
    }

    private fun getRelatedJobs(): RecapInfoListItemView.ViewData {
        return RecapInfoListItemView
            .ViewData(Strings.job_details_offer_details_related_jobs_title(requireContext()),
                viewModel.detailedItemVD.positionCategory)
    }

    private fun getLocations(): RecapInfoListItemView.ViewData {
        return RecapInfoListItemView
            .ViewData(Strings.job_details_offer_details_locations_title(requireContext()),
                viewModel.detailedItemVD.locationInfo)
    }

    /**
     * Used for every Loading state. It hides the error message, the retry button and the WebView
     * so that only the loader shows.
     */
    private fun showProgress() {
        val binding = this.binding
        binding.dialogDetailedAdItemFgLoader.show()
        binding.dialogDetailedAdItemFgLoader.visible()
        binding.dialogDetailedAdItemFgTvErrorMsg.gone()
        binding.dialogDetailedAdItemFgTvErrorRetryBt.gone()
        binding.dialogDetailedAdItemFgTvJobDescriptionBodyWv.gone()
    }

    /**
     * Leaves the error views as they are; showProgress on the next Loading, or showError, sets
     * them.
     */
    private fun hideProgress() {
        val binding = this.binding
        binding.dialogDetailedAdItemFgLoader.hide()
        binding.dialogDetailedAdItemFgTvJobDescriptionBodyWv.visible()
    }

    private fun showError() {
        val binding = this.binding
        binding.dialogDetailedAdItemFgTvErrorMsg.visible()
        binding.dialogDetailedAdItemFgTvErrorRetryBt.visible()
        binding.dialogDetailedAdItemFgTvJobDescriptionBodyWv.gone()
    }

    private fun setupJobDescription(jobDescription: String) {
        // A transparent background lets the sheet's own colour show behind the HTML, including in
        // dark mode.
        binding
            .dialogDetailedAdItemFgTvJobDescriptionBodyWv
            .setBackgroundColor(resources.getColor(android.R.color.transparent, null))
        // The view model wraps the raw description with CSS. The base URL and history URL are both
        // null.
        binding.dialogDetailedAdItemFgTvJobDescriptionBodyWv.loadDataWithBaseURL(
            null,
            viewModel.formatDescriptionWithCSS(jobDescription),
            mimeType,
            encoding,
            null
        )
    }

    private fun setupCloseButton() {
        binding.dialogDetailedAdItemFgBtClose.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Dismissed is posted first. Then, for jobs after a successful call, SavedFromDetails or
     * UnSavedFromDetails is posted according to the last successful request. For other items,
     * ShortlistAnswered is posted after an accept or a reject. Example: save succeeds, then the
     * unsave request fails: jobState stays SAVING and SavedFromDetails is sent. When the parent's
     * listener is not started, FragmentManager keeps only the last result for a key, so only the
     * later event survives.
     */
    override fun onDismiss(dialog: DialogInterface) {
        this.parentFragmentManager.setFragmentResult(
            ON_AD_ITEM_DISMISSED_REQUEST,
            bundleOf(ON_AD_ITEM_DISMISSED_RESULT to AdItemClosedEvent.Dismissed)
        )

        if (detailedItemVD is DetailedJobViewData) {
            if (apiCallEnded) {
                when (jobState) {
                    JobState.SAVING -> this.parentFragmentManager.setFragmentResult(
                        ON_AD_ITEM_DISMISSED_REQUEST,
                        bundleOf(
                            ON_AD_ITEM_DISMISSED_RESULT to AdItemClosedEvent.SavedFromDetails,
                            ON_AD_ITEM_DISMISSED_ID to viewModel.detailedItemVD.id
                        )
                    )

                    JobState.DISMISSING -> this.parentFragmentManager.setFragmentResult(
                        ON_AD_ITEM_DISMISSED_REQUEST,
                        bundleOf(
                            ON_AD_ITEM_DISMISSED_RESULT to AdItemClosedEvent.UnSavedFromDetails,
                            ON_AD_ITEM_DISMISSED_ID to viewModel.detailedItemVD.id
                        )
                    )
                }
            }
        } else {
            if (apiCallEnded) {
                this.parentFragmentManager.setFragmentResult(
                    ON_AD_ITEM_DISMISSED_REQUEST,
                    bundleOf(
                        ON_AD_ITEM_DISMISSED_RESULT to AdItemClosedEvent.ShortlistAnswered,
                        ON_AD_ITEM_DISMISSED_ID to viewModel.detailedItemVD.id
                    )
                )
            }
        }

        // Called after the results are posted, so they are set before the dialog finishes
        // dismissing.
        super.onDismiss(dialog)
    }

    /**
     * Jobs only. Fast apply shows the bottom section at once with white background, shadow, halved
     * button margins and no title, description or company button. Otherwise the section starts
     * hidden with a black background, and the scroll listener later decides when it appears.
     */
    private fun setupApplyButton() {
        val detailedJobVD = viewModel.detailedItemVD
        val binding = this.binding
        if (detailedJobVD is DetailedJobViewData) {
            binding.dialogDetailedAdItemFgApplySection.isVisible = detailedJobVD.fastApply

            setupMainApplyButton(detailedJobVD)
            setupCompanyApplyButton(detailedJobVD)

            binding.dialogDetailedAdItemFgApplyTitle.isVisible = !detailedJobVD.fastApply
            binding.dialogDetailedAdItemFgApplyDescription.isVisible = !detailedJobVD.fastApply
            binding.dialogDetailedAdItemFgApplyMargin.isVisible = !detailedJobVD.fastApply

            if (detailedJobVD.fastApply) {
                (binding.dialogDetailedAdItemFgApplyButton.layoutParams as? LinearLayout.LayoutParams)
                    ?.let {
                        // Halves the current margins in place, for example 32px becomes 16px; a
                        // null cast gives 0. No requestLayout is needed because this runs before
                        // the first layout.
                        it.topMargin =
                            (binding.dialogDetailedAdItemFgApplyButton.layoutParams as? MarginLayoutParams)?.topMargin?.div(2) ?: 0
                        it.bottomMargin =
                            (binding.dialogDetailedAdItemFgApplyButton.layoutParams as? MarginLayoutParams)?.bottomMargin?.div(2) ?: 0
                    }
            }

            // makeBoldSpan receives the bold phrase string, which is emphasised inside the
            // localized description.
            binding.dialogDetailedAdItemFgApplyDescription.text =
                SpannableString(Strings.job_details_bottom_apply_layout_description(requireContext()))
                    .makeBoldSpan(listOf(Strings.job_details_bottom_apply_layout_description_bold(requireContext())))
            binding.dialogDetailedAdItemFgApplySection.run {
                if (detailedJobVD.fastApply) {
                    setBackgroundColor(resources.getColor(R.color.white, null))
                    binding.dialogDetailedAdItemFgApplyShadow.isVisible = true
                } else {
                    setBackgroundColor(resources.getColor(R.color.black, null))
                    binding.dialogDetailedAdItemFgApplyShadow.isVisible = false
                }
            }
        }
    }

    /**
     * The bottom button's text depends on fast apply. A click is tracked with the BOTTOM position
     * when a context exists, then the offer URL opens in a BottomSheetWebView.
     */
    private fun setupMainApplyButton(detailedJobVD: DetailedJobViewData) {
        binding.dialogDetailedAdItemFgApplyButton.run {
            text = if (detailedJobVD.fastApply) {
                Strings.job_details_button_smart_apply_text(requireContext())
            } else {
                Strings.job_details_button_apply_text(requireContext())
            }

            setOnClickListener {
                openedFromContext?.let {
                    viewModel.trackApplyClicked(it, ApplyButtonPosition.BOTTOM)
                }

                BottomSheetWebView(requireActivity())
                    .showWithUrl(detailedJobVD.offerUrl)
            }
        }
    }

    /**
     * The top company button appears only without fast apply. It opens the same offer URL as the
     * main button but is tracked with the TOP position.
     */
    private fun setupCompanyApplyButton(detailedAdViewData: DetailedJobViewData) {
        binding.dialogDetailedAdItemFgBtApplyCompany.run {
            this.isVisible = !detailedAdViewData.fastApply

            setOnClickListener {
                openedFromContext?.let {
                    viewModel.trackApplyClicked(it, ApplyButtonPosition.TOP)
                }

                BottomSheetWebView(requireActivity())
                    .showWithUrl(detailedAdViewData.offerUrl)
            }
        }
    }

    /**
     * Jobs only. Shares the formatted offer link with the title as subject; the ShareProvider is
     * bound to this fragment's lifecycleScope.
     */
    private fun setupShare() {
        val detailedJobVD = viewModel.detailedItemVD

        if (detailedJobVD is DetailedJobViewData) {
            binding.dialogDetailedAdItemFgBtShare.run {
                visible()
                setOnClickListener {
                    viewModel.trackJobShared()
                    ShareProvider(R.drawable.squircle, requireContext(), lifecycleScope)
                        .share(detailedJobVD.jobOfferFormattedLink, detailedJobVD.title)
                }
            }
        }
    }

    /**
     * Jobs only. The heart reflects adSaved at setup time, and each tap toggles between save and
     * unsave based on the current adSaved.
     */
    private fun setupSaveJobAd() {
        if (detailedItemVD is DetailedJobViewData) {
            setupButtonInitState()
            binding.dialogDetailedAdItemFgBtSave.run {
                visible()
                if (adSaved) {
                    setBackgroundResource(R.drawable.ic_heart_filled)
                }
                // The icon and adSaved flip immediately, before the request completes. On failure
                // the observers below restore the icon and adSaved.
                setOnClickListener {
                    if (adSaved) {
                        dismissingStateButton(it)
                    } else {
                        savingStateButton(it)
                    }
                }
            }
        }
    }

    private fun setupButtonInitState() {
        if (adSaved) {
            binding.dialogDetailedAdItemFgBtSave.setBackgroundResource(R.drawable.ic_heart_filled)
        }
    }

    /**
     * Sends the save request, then shows a filled heart and sets adSaved at once. observeJobSaved
     * reverts both if the result is not Loading or Success.
     */
    private fun savingStateButton(view: View) {
        viewModel.saveJobAd(
            viewModel.detailedItemVD.id
        )
        view.setBackgroundResource(R.drawable.ic_heart_filled)
        adSaved = true
    }

    /**
     * Mirror of savingStateButton: sends the unsave request and shows the outlined heart at once.
     * observeJobDismissed reverts on failure.
     */
    private fun dismissingStateButton(view: View) {
        viewModel.dismissJobAd(
            viewModel.detailedItemVD.id
        )
        view.setBackgroundResource(R.drawable.ic_heart_outlined)
        adSaved = false
    }

    private fun enableSaveButton() {
        binding.dialogDetailedAdItemFgBtSave.isEnabled = true
    }

    private fun disableSaveButton() {
        binding.dialogDetailedAdItemFgBtSave.isEnabled = false
    }

    private fun observeJobSaved() {
        // Loading disables the button so a second tap cannot start a parallel request. Success
        // records SAVING for onDismiss and shows the rank dialog on the activity's fragment
        // manager, not this sheet's.
        viewModel.jobSavedLD.observe(viewLifecycleOwner) { result ->
            when (result) {
                is Result.Loading -> {
                    disableSaveButton()
                }

                is Result.Success -> {
                    apiCallEnded = true
                    jobState = JobState.SAVING
                    enableSaveButton()

                    val dialog = RankAppDialogFragment(InAppReviewManager.Event.OFFER_SAVED)
                    dialog.show(requireActivity().supportFragmentManager, "RankDialog")
                }

                else -> {
                    // Any other result: restore the unsaved state
                    enableSaveButton()
                    adSaved = false
                    binding.dialogDetailedAdItemFgBtSave.setBackgroundResource(R.drawable.ic_heart_outlined)
                }
            }
        }
    }

    private fun observeJobDismissed() {
        // Same flow as observeJobSaved for unsave requests. Success records DISMISSING and shows
        // no rank dialog.
        viewModel.jobDismissedLD.observe(viewLifecycleOwner) { result ->
            when (result) {
                is Result.Loading -> {
                    disableSaveButton()
                }

                is Result.Success -> {
                    apiCallEnded = true
                    jobState = JobState.DISMISSING
                    enableSaveButton()
                }

                else -> {
                    // Any other result: restore the saved state
                    enableSaveButton()
                    adSaved = true
                    binding.dialogDetailedAdItemFgBtSave.setBackgroundResource(R.drawable.ic_heart_filled)
                }
            }
        }
    }

    private fun setupShortlistAnswerSection() {
        val binding = this.binding
        // Shown only for shortlists that are not already accepted. Each button hides any previous
        // error before sending its request.
        if (detailedItemVD is DetailedShortlistViewData && !adSaved) {
            binding.dialogDetailedAdItemFgClShortlistAnswer.visible()
            binding.dialogDetailedAdItemFgBtShortlistInterested.empower(true)
            binding.dialogDetailedAdItemFgBtShortlistInterested.setOnClickListener {
                hideShortlistError()
                viewModel.acceptShortlist(viewModel.detailedItemVD.id)
            }
            binding.dialogDetailedAdItemFgBtShortlistNotInterested.setOnClickListener {
                hideShortlistError()
                viewModel.rejectShortlist(viewModel.detailedItemVD.id)
            }
        }
    }

    private fun initForShortlistWhenAccepted() {
        // An already-accepted shortlist shows the accepted label at open. This runs after
        // setupJobSynthesis, so it replaces the expiration text.
        if (detailedItemVD is DetailedShortlistViewData && adSaved) {
            setPublishTimeForAcceptedShortlist()
        }
    }

    /**
     * Jobs get a relative published time and an early-applicant badge. Shortlists get an
     * expiration sentence built from the application deadline.
     */
    private fun setupTimeInfo() {
        val data = viewModel.detailedItemVD
        val viewBinding = this.binding
        if (data is DetailedJobViewData) {
            viewBinding.dialogDetailedAdItemFgTvPublishedTime.text =
                DateUtils.getRelativeTimeFromString(data.firstActivatedAt)
            viewBinding.dialogDetailedAdItemFgEarlyApplicantLayout.isVisible = data.isEarlyApplicant
        } else {
            val timeInfoText =
                SpannableString(
                    Strings.view_card_shortlist_expiration_title_android(
                        requireContext(),
                        DateUtils.getDifferenceBetweenNowAndDateWithTimeUnit(
                            (detailedItemVD as DetailedShortlistViewData).applicationDeadline,
                            requireContext()
                        )
                    )
                )
            val boldSpan = StyleSpan(android.graphics.Typeface.BOLD)
            // Bold runs from the length of the bold-title string to the end of the text. For
            // example, with a 10-character bold title and a 25-character sentence, characters 10
            // to 24 are bold. The flags value is 0.
            timeInfoText.setSpan(
                boldSpan,
                Strings.view_card_shortlist_expiration_title_bold(requireContext()).length,
                timeInfoText.length,
                0
            )
            viewBinding.dialogDetailedAdItemFgTvPublishedTime.text = timeInfoText
        }
    }

    private fun observeShortlistAnswer() {
        val binding = this.binding
        // Accept: Loading shows progress on the Interested button. Success sets apiCallEnded,
        // hides the answer section, shows the accepted label and the rank dialog. Error shows the
        // technical error text. In every non-loading case the progress is removed.
        viewModel.shortlistAcceptedLD.observe(viewLifecycleOwner) { result ->
            if (result is Result.Loading) {
                binding.dialogDetailedAdItemFgBtShortlistInterested.showProgress()
            }
            if (result is Result.Success) {
                apiCallEnded = true
                updateWhenShortlistSuccessfullyAccepted()
                binding.dialogDetailedAdItemFgBtShortlistInterested.hideProgress()

                val dialog = RankAppDialogFragment(InAppReviewManager.Event.SHORTLIST_ACCEPTED)
                dialog.show(requireActivity().supportFragmentManager, "RankDialog")
            }
            if (result is Result.Error) {
                showShortlistError()
                binding.dialogDetailedAdItemFgBtShortlistInterested.hideProgress()
            }
        }

        // Reject follows the same pattern but ends with the declined label and no rank dialog.
        viewModel.shortlistRejectedLD.observe(viewLifecycleOwner) { result ->
            if (result is Result.Loading) {
                binding.dialogDetailedAdItemFgBtShortlistNotInterested.showProgress()
            }
            if (result is Result.Success) {
                binding.dialogDetailedAdItemFgBtShortlistNotInterested.hideProgress()
                apiCallEnded = true
                updateWhenShortlistSuccessfullyRejected()
            }
            if (result is Result.Error) {
                binding.dialogDetailedAdItemFgBtShortlistNotInterested.hideProgress()
                showShortlistError()
            }
        }
    }

    /**
     * Shows the accepted snackbar in the shortlist colour on the container, then hides the answer
     * buttons so they cannot be answered again.
     */
    private fun updateWhenShortlistSuccessfullyAccepted() {
        val binding = this.binding
        CustomSnackBar
            .make(
                binding.dialogDetailedAdItemFgContainer,
                Strings.ad_item_shortlist_accepted_message(requireContext()),
                5000,
                null,
                R.color.shortlist
            )?.show()
        binding.dialogDetailedAdItemFgClShortlistAnswer.gone()
        setPublishTimeForAcceptedShortlist()
    }

    /**
     * Replaces the time text with the accepted label and a check icon at the start, separated by
     * the small padding.
     */
    private fun setPublishTimeForAcceptedShortlist() {
        val viewBinding = this.binding
        viewBinding.dialogDetailedAdItemFgTvPublishedTime.run {
            setCompoundDrawablesRelativeWithIntrinsicBounds(
                R.drawable.ic_blue_filled_round_check,
                0,
                0,
                0
            )
            compoundDrawablePadding =
                resources.getDimensionPixelOffset(R.dimen.padding_small)
            text = Strings.ad_item_shortlist_accepted_time(requireContext())
        }
    }

    private fun updateWhenShortlistSuccessfullyRejected() {
        val binding = this.binding
        CustomSnackBar
            .make(
                binding.dialogDetailedAdItemFgContainer,
                Strings.ad_item_shortlist_rejected_message(requireContext()),
                5000,
                null
            )?.show()
        binding.dialogDetailedAdItemFgClShortlistAnswer.gone()
        setPublishTimeForRejectedShortlist()
    }

    /**
     * Like the accepted label, but with a cross icon and the declined text.
     */
    private fun setPublishTimeForRejectedShortlist() {
        val viewBinding = this.binding
        viewBinding.dialogDetailedAdItemFgTvPublishedTime.run {
            setCompoundDrawablesRelativeWithIntrinsicBounds(
                R.drawable.ic_black_round_filled_cross,
                0,
                0,
                0
            )
            compoundDrawablePadding =
                resources.getDimensionPixelOffset(R.dimen.padding_small)
            text = Strings.ad_item_shortlist_declined_time(requireContext())
        }
    }

    /**
     * The text is set again each time, so the error always shows the localized technical message.
     */
    private fun showShortlistError() {
        binding.dialogDetailedAdItemFgTvShortlistError.run {
            visible()
            text = Strings.technical_error_message(requireContext())
        }
    }

    private fun hideShortlistError() {
        binding.dialogDetailedAdItemFgTvShortlistError.gone()
    }

    private fun observeProfile() {
        // Every profile value rebuilds the apply title through the localized template.
        viewModel.profileLV.observe(viewLifecycleOwner) {
            binding.dialogDetailedAdItemFgApplyTitle.text =
                Strings.job_details_bottom_apply_layout_title(requireContext(), it)
        }
    }

    /**
     * Every scroll event recomputes visibility: the bottom apply section is hidden while the top
     * company apply button is visible on screen and shown once it scrolls out of view.
     */
    private fun setScrollBehavior() {
        binding.dialogDetailedAdItemFgScrollView.setOnScrollChangeListener { _: NestedScrollView?,
                                                                             _: Int,
                                                                             _: Int,
                                                                             _: Int,
                                                                             _: Int ->
            binding.dialogDetailedAdItemFgApplySection.isVisible = !isApplyCompanyVisible()
        }
    }

    private fun isApplyCompanyVisible(): Boolean {
        val scrollBounds = Rect()
        binding.dialogDetailedAdItemFgScrollView.getHitRect(scrollBounds)

        // getLocalVisibleRect writes the button's visible part into the passed Rect and returns
        // true when any part of it is on screen.
        return binding.dialogDetailedAdItemFgBtApplyCompany.getLocalVisibleRect(scrollBounds)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releasing the binding drops the view references kept after the view is destroyed. Any
        // later binding access throws.
        _binding = null
    }
}
