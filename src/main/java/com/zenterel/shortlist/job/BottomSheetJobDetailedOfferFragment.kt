/*
 * Shows one job ad in a bottom sheet that is held fully expanded. The header, synthesis, company
 * and offer-detail sections are filled when the view is created, from the JobAd passed to the
 * constructor. The HTML description is fetched by id through JobAdDetailedViewModel at every
 * onStart and arrives through getJobAdDetailedLD, which switches the sheet between loader, error
 * with retry, and web view. Saving also goes through the view model: once jobSavedLD reports
 * success, closing the sheet calls Listener.onJobAdSavedFromDetails, unless jobSaved was already
 * true when the view was built.
 */
package com.zenterel.shortlist.job

import android.graphics.Point
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebView
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.ContentLoadingProgressBar
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zenterel.core.entities.job.ApplyType
import com.zenterel.core.entities.job.JobAd
import com.zenterel.core.localizations.Strings
import com.zenterel.core.utils.DateUtils
import com.zenterel.core.utils.Result
import com.zenterel.core.utils.ShareProvider
import com.zenterel.core.utils.StringUtils
import com.zenterel.core.utils.extension.isNotNullNorEmpty
import com.zenterel.shortlist.R
import com.zenterel.uicommon.customview.BottomSheetWebView
import com.zenterel.uicommon.customview.NextLoadingButton
import com.zenterel.uicommon.customview.RecapInfoListItemView
import com.zenterel.uicommon.customview.RecapInfoView
import com.zenterel.uicommon.utils.gone
import com.zenterel.uicommon.utils.visible
import kotlin.LazyThreadSafetyMode
import org.koin.androidx.viewmodel.ext.android.getViewModel

class BottomSheetJobDetailedOfferFragment() : BottomSheetDialogFragment() {

    /**
     * Set only by the secondary constructor and read by every setup method and by onStart; as a
     * lateinit property, the first read throws if it was never assigned.
     */
    private lateinit var jobAd: JobAd

    /**
     * The system re-creates a shown sheet through the constructor without arguments; the job ad
     * and listener are then gone, so onCreate closes it.
     */
    constructor(jobAd: JobAd) : this() {
        this.jobAd = jobAd
    }

    companion object {
        /**
         * Charset and MIME type passed to loadDataWithBaseURL in setupJobDescription for the
         * formatted description.
         */
        const val encoding = "UTF-8"
        const val mimeType = "text/html"
    }

    /**
     * Receives the job's id when the sheet is closed after a save that succeeded while it was
     * showing.
     */
    interface Listener {
        fun onJobAdSavedFromDetails(jobAdId: String)
    }

    /**
     * Created on first use, from the main thread; NONE skips the lock that lazy would otherwise
     * take.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) { getViewModel<JobAdDetailedViewModel>() }

    /**
     * Read only by the close button and only after a successful save, so it must be assigned
     * before the user can save and then close.
     */
    lateinit var listener: Listener

    /**
     * Set to true when jobSavedLD reports Success; the close button calls the listener only when
     * this is true.
     */
    private var jobDismissible = false

    /**
     * Read once by setupSaveJobAd when the view is built and again on close. True shows the filled
     * heart with no click action and stops the close button from calling the listener.
     */
    var jobSaved = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.ZenteRel_BottomSheet_Grey)
        // Returning here skips trackPageViewed, so a restored sheet is not tracked as a new page
        // view.
        if (savedInstanceState != null) {
            dismiss()
            return
        }
        viewModel.trackPageViewed()

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // force the bottom sheet to be expanded
        dialog?.let { dialog ->
            dialog.setOnShowListener {
                // The design_bottom_sheet view can only be found once the dialog is shown, which
                // is why the lookup runs inside the show listener.
                val bottomSheetDialog = getDialog() as BottomSheetDialog
                val bottomSheet =
                    bottomSheetDialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
                bottomSheet?.let {
                    setupBottomSheetBehavior(bottomSheet)
                }
            }
        }
        dialog?.window?.apply {
            // Lets the dialog window draw under the status bar.
            addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }

        return inflater.inflate(
            R.layout.bottom_sheet_job_details_offer_fragment,
            container, false
        )

    }

    private fun setupBottomSheetBehavior(view: View) {

        val behavior = BottomSheetBehavior.from<View>(view)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        val display =
            requireActivity().windowManager.defaultDisplay
        val point = Point()
        display.getSize(point)
        // The peek height is the full display height (a display 2400 pixels tall gives a 2400
        // peek), so even the collapsed state shows the whole sheet; the true argument animates the
        // change.
        behavior.setPeekHeight(point.y, true)
        // Not hideable, so dragging down cannot hide the sheet; the callback below also sets every
        // new state, whether dragging or settling, back to expanded.
        behavior.isHideable = false
        /*
            Update behaviour if state has changed.
         */
        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // keep the sheet always expanded
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The static sections need only jobAd, while the description waits for observeJobAd. Both
        // observers are bound to viewLifecycleOwner, so they stop when the view is destroyed.
        setupLogo()
        setupDescriptionWebView()
        setupJobSynthesis()
        setupCompanyDetails()
        setupOfferDetailsSection()
        setupCloseButton()
        setupApplyButton()
        observeJobAd()
        setupShare()
        setupSaveJobAd()
        observeJobSaved()

    }

    override fun onStart() {
        super.onStart()
        // Runs at every start, not only the first, so the description is fetched again each time
        // the fragment returns to the started state.
        viewModel.getJobAdDetailed(jobAd.id)
    }


    private fun observeJobAd() {
        // Loading shows the loader. On an error, the web view ends up hidden because showError
        // runs after hideProgress has made it visible. On success, result.data is loaded as the
        // HTML description.
        viewModel.getJobAdDetailedLD().observe(viewLifecycleOwner, Observer { result ->
            if (result is Result.Loading) showProgress()
            if (result is Result.Error) {
                hideProgress()
                showError()
            }
            if (result is Result.Success) {
                hideProgress()
                setupJobDescription(result.data)
            }
        })
    }


    private fun setupLogo() {
        // The same logo URL is loaded into both the header image and the company-details image,
        // each showing the empty-logo placeholder while it loads.
        Glide.with(this)
            .load(Uri.parse(jobAd.companyLogo))
            .centerInside()
            .placeholder(R.drawable.ic_empty_company_logo)
            .into(requireView().findViewById<ImageView>(R.id.bottom_sheet_job_details_offer_fg_iv_company_logo).apply {
                contentDescription = jobAd.companyName
            })
        requireView().findViewById<ImageView>(R.id.bottom_sheet_job_details_offer_fg_iv_company_detail_logo)
            .let {
                Glide.with(this)
                    .load(Uri.parse(jobAd.companyLogo))
                    .centerInside()
                    .placeholder(R.drawable.ic_empty_company_logo)
                    .into(it)

            }
    }

    private fun setupDescriptionWebView() {
        requireView().findViewById<WebView>(R.id.bottom_sheet_job_details_offer_fg_tv_job_description_body_wv)
            .apply {
                // JavaScript is enabled for the description HTML that setupJobDescription loads
                // later.
                settings.javaScriptEnabled = true
            }

        with(requireView().findViewById<NextLoadingButton>(R.id.bottom_sheet_job_details_offer_fg_tv_error_retry_bt)) {
            setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    // Retry repeats the fetch made in onStart; its result comes back through
                    // observeJobAd.
                    viewModel.getJobAdDetailed(jobAd.id)
                }
            })
        }
    }

    private fun setupJobSynthesis() {
        with(requireView().findViewById<TextView>(R.id.bottom_sheet_job_details_offer_fg_tv_job_title)) {
            text = jobAd.title
        }

        with(requireView().findViewById<TextView>(R.id.bottom_sheet_job_details_offer_fg_tv_published_time)) {
            text = Strings.job_details_published_time(
                requireContext(),
                DateUtils.getRelativeTimeFromString(jobAd.firstActivatedAt)
            )
        }

        with(requireView().findViewById<TextView>(R.id.bottom_sheet_job_details_offer_fg_tv_sheet)) {
            text = jobAd.contractType
        }

        with(requireView().findViewById<TextView>(R.id.bottom_sheet_job_details_offer_fg_tv_pin)) {
            text = jobAd.locationInfo
        }

        with(requireView().findViewById<TextView>(R.id.bottom_sheet_job_details_offer_fg_tv_clock)) {
            text = getDisplayDate()
        }
    }

    private fun getDisplayDate(): String {
        // "ASAP" is matched exactly. Any other value is parsed with an ISO pattern whose XXX
        // takes the backend's "Z" or an offset with a colon, such as +01:00.
        return if (jobAd.startDate == DateUtils.ASAP) {
            Strings.job_details_start_date_soon_as_possible(requireContext())
        } else {
            // With a start date of 2030-09-01T00:00:00Z and a current time before it, this gives
            // the month and year in the default locale, such as September 2030. A start date
            // already in the past gives the picker's first-item text instead.
            StringUtils.formatCalendarForDisplaying(
                jobAd.startDate,
                Strings.beginning_search_criteria_picker_first_item_text(requireContext()),
                "yyyy-MM-dd\'T\'HH:mm:ssXXX"
            )
        }
    }

    private fun setupCompanyDetails() {
        requireView().findViewById<ConstraintLayout>(R.id.bottom_sheet_job_details_offer_fg_cl_company_details_container)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    viewModel.trackCompanyPageClicked()
                }
            })
        with(requireView().findViewById<TextView>(R.id.bottom_sheet_job_details_offer_fg_tv_company_name)) {
            text = jobAd.companyName
        }

        with(requireView().findViewById<TextView>(R.id.bottom_sheet_job_details_offer_fg_tv_company_scale)) {
            text = jobAd.companyBusinessType
        }

        with(requireView().findViewById<ImageView>(R.id.bottom_sheet_job_details_offer_fg_iv_arrow)) {
            this.contentDescription =
                Strings.job_details_accessibility_company_redirection(
                    requireContext(),
                    jobAd.companyName
                )
        }

        // setOnClickListener replaces the listener set above, so a non-empty companyUrl makes the
        // container track the click and open the company page.
        if (jobAd.companyUrl.isNotNullNorEmpty()) {
            requireView().findViewById<ConstraintLayout>(R.id.bottom_sheet_job_details_offer_fg_cl_company_details_container)
                .setOnClickListener(object : View.OnClickListener {
                    override fun onClick(p0: View?) {
                        viewModel.trackCompanyPageClicked()
                        BottomSheetWebView(requireActivity(), jobAd.companyUrl).show()
                    }
                })
        } else {
            // Without a company URL, the arrow is hidden and the container keeps the first
            // listener, which only tracks the click.
            requireView().findViewById<ImageView>(R.id.bottom_sheet_job_details_offer_fg_iv_arrow)
                .apply { visibility = View.GONE }
        }

    }

    private fun setupOfferDetailsSection() {
        // Built with editable set to false and an empty action; its rows come from
        // getJobDetailsRecapInfoViewData.
        val viewData = RecapInfoView.ViewData.TextViewData(
            Strings.job_details_offer_details_title(requireContext()),
            getJobDetailsRecapInfoViewData(),
            {}
        ).also { it.editable = false }
        requireView().findViewById<RecapInfoView>(R.id.bottom_sheet_job_details_offer_fg_riv)
            .setupView(viewData)
    }

    private fun getJobDetailsRecapInfoViewData(): MutableList<RecapInfoListItemView.ViewData> {
        val list = ArrayList<RecapInfoListItemView.ViewData>()

        // Rows appear in this order: locations, experience, then related jobs taken from the
        // position category.
        list.add(getLocations())
        list.add(getExperience())
        list.add(getRelatedJobs())
        return list
    }

    private fun getExperience(): RecapInfoListItemView.ViewData {
        return RecapInfoListItemView.ViewData(
            Strings.job_details_offer_details_experience_title(requireContext()),
            jobAd.workExperience
        )
    }

    private fun getRelatedJobs(): RecapInfoListItemView.ViewData {
        return RecapInfoListItemView.ViewData(
            Strings.job_details_offer_details_related_jobs_title(requireContext()),
            jobAd.positionCategory
        )
    }

    private fun getLocations(): RecapInfoListItemView.ViewData {
        return RecapInfoListItemView.ViewData(
            Strings.job_details_offer_details_locations_title(requireContext()),
            jobAd.locationInfo
        )
    }

    private fun showProgress() {
        // Both show() and visible() are called on the loader. The error message, retry button and
        // web view stay hidden until a result arrives.
        requireView().findViewById<ContentLoadingProgressBar>(R.id.bottom_sheet_job_details_offer_fg_loader)
            .show()
        requireView().findViewById<ContentLoadingProgressBar>(R.id.bottom_sheet_job_details_offer_fg_loader)
            .visible()
        requireView().findViewById<TextView>(R.id.bottom_sheet_job_details_offer_fg_tv_error_msg)
            .gone()
        requireView().findViewById<NextLoadingButton>(R.id.bottom_sheet_job_details_offer_fg_tv_error_retry_bt)
            .gone()
        requireView().findViewById<WebView>(R.id.bottom_sheet_job_details_offer_fg_tv_job_description_body_wv)
            .gone()
    }

    private fun hideProgress() {
        // Leaves the error views as they are; on the error path, showError hides the web view
        // again right after this.
        requireView().findViewById<ContentLoadingProgressBar>(R.id.bottom_sheet_job_details_offer_fg_loader)
            .hide()

        requireView().findViewById<WebView>(R.id.bottom_sheet_job_details_offer_fg_tv_job_description_body_wv)
            .visible()
    }

    private fun showError() {

        requireView().findViewById<TextView>(R.id.bottom_sheet_job_details_offer_fg_tv_error_msg)
            .visible()
        requireView().findViewById<NextLoadingButton>(R.id.bottom_sheet_job_details_offer_fg_tv_error_retry_bt)
            .visible()
        requireView().findViewById<WebView>(R.id.bottom_sheet_job_details_offer_fg_tv_job_description_body_wv)
            .gone()
    }


    private fun setupJobDescription(jobDescription: String) {
        // The view model wraps the description with CSS, and it is loaded with no base URL and no
        // history URL.
        requireView().findViewById<WebView>(R.id.bottom_sheet_job_details_offer_fg_tv_job_description_body_wv)
            .loadDataWithBaseURL(
                null,
                viewModel.formatDescriptionWithCSS(jobDescription), mimeType, encoding, null
            )
    }

    private fun setupCloseButton() {
        requireView().findViewById<ImageView>(R.id.bottom_sheet_job_details_offer_bt_close).apply {
            setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    dismiss()
                    // The sheet is dismissed first. The listener runs only when the job was not
                    // saved before the sheet opened and a save succeeded while it was showing.
                    if (!jobSaved && jobDismissible)
                        listener.onJobAdSavedFromDetails(jobAd.id)
                }
            })
        }
    }

    private fun setupApplyButton() {
        requireView().findViewById<Button>(R.id.bottom_sheet_job_details_offer_fg_apply_button)
            .apply {
                // FAST_APPLY gets the plain apply label and any other type gets the smart-apply
                // label; both track the click and then open offerUrl in a BottomSheetWebView.
                text = if (jobAd.applyType == ApplyType.FAST_APPLY)
                    Strings.job_details_button_apply_text(requireContext())
                else Strings.job_details_button_smart_apply_text(requireContext())

                setOnClickListener(object : View.OnClickListener {
                    override fun onClick(p0: View?) {
                        viewModel.trackApplyClicked()
                        BottomSheetWebView(requireActivity(), jobAd.offerUrl).show()
                    }
                })
            }
    }

    private fun setupShare() {
        requireView().findViewById<ImageView>(R.id.bottom_sheet_job_details_offer_bt_share)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    viewModel.trackJobShared()
                    // Tracks the share, then shares the offer URL with the job title through a
                    // ShareProvider built with the squircle drawable and the fragment's
                    // lifecycleScope.
                    ShareProvider(
                        R.drawable.squircle,
                        requireContext(),
                        lifecycleScope
                    ).share(jobAd.offerUrl, jobAd.title)
                }
            })
    }

    private fun setupSaveJobAd() {
        val saveJobAdButton =
            requireView().findViewById<ImageView>(R.id.bottom_sheet_job_details_offer_bt_save)
        // A job already saved shows the filled heart and gets no click action, so it cannot be
        // saved again from this sheet.
        if (jobSaved) {
            saveJobAdButton.setBackgroundResource(R.drawable.ic_heart_filled)
        } else {
            saveJobAdButton.setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    // The heart fills at once, before any result; observeJobSaved turns it back to
                    // outlined on any result that is not Success.
                    viewModel.saveJobAd(jobAd.id)
                    saveJobAdButton.setBackgroundResource(R.drawable.ic_heart_filled)
                }
            })

        }
    }

    private fun observeJobSaved() {
        viewModel.jobSavedLD.observe(viewLifecycleOwner, Observer { result ->
            if (result is Result.Success) {
                jobDismissible = true
                return@Observer
            }
            // Any result other than Success shows the outlined heart.
            requireView().findViewById<ImageView>(R.id.bottom_sheet_job_details_offer_bt_save)
                .setBackgroundResource(R.drawable.ic_heart_outlined)
        })
    }
}
