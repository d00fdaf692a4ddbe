/*
 * Shows the detail screen for one job or ad: a RecyclerView of detail items, a sticky apply
 * footer, and header buttons to close, share and save. JobDetailViewModel, built by Koin from the
 * navigation arguments, drives the screen through LiveData. The item list is split so that sticky
 * apply items go to a separate container, the save state sets the heart icon, shortlist answers
 * show a snackbar, and the walkthrough flag may launch a tutorial activity. Apply actions open a
 * web bottom sheet or navigate to the simplified-apply or resume-upload destinations, and fragment
 * results from those flows call viewModel.onApplied or open further screens. Closing by button or
 * back press posts an optional close result before navigating up.
 */
package com.zenterel.jobdetails.addetailed

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.annotation.DrawableRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.zenterel.analytics.events.ContentOwnerType
import com.zenterel.analytics.legacy.events.HomeActionEvents
import com.zenterel.core.entities.documents.PreviewDocument
import com.zenterel.core.entities.job.ApplyFormat
import com.zenterel.core.entities.job.CriterionField
import com.zenterel.core.entities.job.DetailedAdViewData
import com.zenterel.core.localizations.Strings
import com.zenterel.core.utils.Event
import com.zenterel.core.utils.ShareProvider
import com.zenterel.core.utils.navigation.BackStackIds
import com.zenterel.jobdetails.R
import com.zenterel.jobdetails.addetailed.twoca.resume.JobApplicationResumeUploadBottomsheet
import com.zenterel.jobdetails.addetailed.viewholder.JobDetailJobStickyApplyViewHolder
import com.zenterel.jobdetails.addetailed.viewholder.JobDetailShortlistStickyApplyViewHolder
import com.zenterel.jobdetails.addetailed.walkthrough.DetailedAdItemWalkthroughtActivity
import com.zenterel.jobdetails.databinding.FragmentJobDetailsBinding
import com.zenterel.resume.preview.PreviewDocumentFragment
import com.zenterel.uicommon.customview.BottomSheetWebView
import com.zenterel.uicommon.customview.CustomSnackBar
import com.zenterel.uicommon.utils.getCurrentFragmentName
import com.zenterel.uicommon.utils.hideActionBar
import com.zenterel.uicommon.utils.hideBackButton
import com.zenterel.uicommon.utils.findSafeNavController
import com.zenterel.uicommon.utils.resetStatusBar
import com.zenterel.uicommon.utils.setNavigationResult
import com.zenterel.uicommon.utils.useBottomNavigation
import com.zenterel.uicommon.utils.visible
import kotlinx.parcelize.Parcelize
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class DetailedAdItemFragment : Fragment() {

    /**
     * enum helping in identifying which actions are performed from the detailed ad item screen.
     * This helps notifying the initiating screen about what happened, in order to update data.
     */
    enum class AdItemClosedEvent {
        SavedFromDetails, UnSavedFromDetails, ShortlistAnsweredAccepted, ShortlistAnsweredRejected, Applied, Dismissed
    }

    /**
     * [AdItemCloseResult] class containing data about [DetailedAdItemFragment] result.
     */
    @Parcelize
    data class AdItemCloseResult(val event: AdItemClosedEvent, val id: String) : Parcelable

    /**
     * Lazily read from the fragment's arguments bundle on first access, so it is only valid once
     * the fragment has arguments.
     */
    private val args: DetailedAdItemFragmentArgs by navArgs()

    /**
     * Koin builds the view model lazily with the detail view data and the opening context from the
     * navigation arguments, so the first access also reads args.
     */
    private val viewModel: JobDetailViewModel by viewModel {
        parametersOf(args.detailItemVD, args.openedFromContext)
    }

    // region View

    private var _binding: FragmentJobDetailsBinding? = null
    /**
     * Only valid between onCreateView and onDestroyView; outside that window checkNotNull throws
     * IllegalStateException instead of returning a stale or null binding.
     */
    private val binding: FragmentJobDetailsBinding get() = checkNotNull(_binding)

    private var adapter: JobDetailItemListAdapter? = null

    /**
     * Kept so the previous attach listener can be removed before setScrollBehavior adds a new one;
     * otherwise each job sticky bind would stack another listener on the list.
     */
    private var stickyAttachListener: RecyclerView.OnChildAttachStateChangeListener? = null

    // endregion View

    // region ActivityResultContract

    /** WalkThrough  - Tuto **/
    private val walkthroughContract = object : ActivityResultContract<Void?, Boolean>() {
        // Takes no input and just starts the walkthrough activity.
        override fun createIntent(context: Context, input: Void?): Intent {
            return Intent(context, DetailedAdItemWalkthroughtActivity::class.java)
        }

        // Ignores the result code and intent, so the launcher callback fires the same way whether
        // the walkthrough was finished or left early.
        override fun parseResult(resultCode: Int, intent: Intent?): Boolean = true
    }

    /** /WalkThrough  - Tuto **/

    // endregion ActivityResultContract

    // region ActivityResultLauncher
    private lateinit var walkthroughActivityResult: ActivityResultLauncher<Void?>

    // endregion ActivityResultLauncher

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Stores this fragment's name in the shared BackStackIds object each time the fragment is
        // created.
        BackStackIds.jobDetailId = getCurrentFragmentName()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentJobDetailsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The callback is tied to the view lifecycle, so back presses go through onClosed only
        // while this view exists and the close result is posted the same way as with the close
        // button.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            onClosed()
        }
        // Registered on the activity's fragment manager with the view lifecycle owner, so results
        // are delivered only while the view is alive and the listener is removed with it.
        requireActivity().supportFragmentManager.setFragmentResultListener(
            PreviewDocumentFragment.REQUEST_PREVIEW_DOCUMENT,
            this.viewLifecycleOwner,
            previewResumeListener
        )

        requireActivity().supportFragmentManager.setFragmentResultListener(
            "request_2ca_confirm",
            this.viewLifecycleOwner,
            jobAppliedListener
        )

        // Unlike the two listeners above, this one is registered on the parent fragment manager,
        // so the resume upload sheet's result must be set on that manager to arrive here.
        parentFragmentManager.setFragmentResultListener(
            JobApplicationResumeUploadBottomsheet.REQUEST_JOB_APPLY,
            this.viewLifecycleOwner,
            jobAppliedCongratulationListener
        )

        // The launcher must be registered before the walkthrough observer runs, because the
        // observer may call launch as soon as it receives a false value.
        setUpWalkthrough()
        observeWalkthrough()

        initView()

        // All three observers use viewLifecycleOwner, so they stop before the binding is cleared
        // in onDestroyView.
        viewModel.jobDetailItemsLD.observe(viewLifecycleOwner, Observer(::handleDetails))
        viewModel.shortlistAnswerState.observe(viewLifecycleOwner, Observer(::handleShortlistAnswer))
        viewModel.savedJobState.observe(viewLifecycleOwner, Observer(::handleSaveState))
    }

    private fun onClosed() {
        // A result is sent only when the view model has one; a null close result just navigates
        // up, so the previous screen gets nothing under ON_AD_ITEM_DISMISSED_RESULT.
        viewModel.getCloseResult()?.let {
            setNavigationResult(it, ON_AD_ITEM_DISMISSED_RESULT)
        }
        findNavController().navigateUp()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the status bar, action bar and bottom navigation are set again
        // each time the user comes back to this screen.
        resetStatusBar()
        hideBackButton()
        hideActionBar()
        useBottomNavigation(false)
    }

    override fun onDestroyView() {
        // Drops view references so the fragment holds no views after the view is destroyed; a
        // later binding access would fail through checkNotNull.
        _binding = null
        adapter = null
        stickyAttachListener = null
        super.onDestroyView()
    }

    private fun initView() {
        setupCloseButton()
        setupShare()
        setupList()
        setupSave()
    }

    // region Header: Share / Save / Close
    private fun setupSave() {
        binding.dialogDetailedAdItemFgBtSave.setOnClickListener {
            viewModel.onSavedClicked()
        }
    }

    private fun setupCloseButton() {
        binding.dialogDetailedAdItemFgBtClose.setOnClickListener {
            onClosed()
        }
    }

    private fun setupShare() {
        // The share button is only made visible and wired when getShareInfo returns a pair; the
        // pair is destructured into the link and title passed to ShareProvider.
        viewModel.getShareInfo()?.let { (link, title) ->
            with(binding.dialogDetailedAdItemFgBtShare) {
                visible()
                setOnClickListener {
                    viewModel.trackJobShared()
                    ShareProvider(R.drawable.squircle, requireContext(), lifecycleScope).share(
                        link,
                        title
                    )
                }
            }
        }
    }

    // endregion Header: Share / Save / Close

    // Body: Job Details
    /**
     * Adapter list for the job details
     */
    private fun setupList() {
        adapter = JobDetailItemListAdapter(getCallbacks())
        with(binding.rv) {
            // Qualified because inside with(binding.rv) a bare adapter would refer to the
            // RecyclerView's own adapter property.
            adapter = this@DetailedAdItemFragment.adapter
            layoutManager = LinearLayoutManager(context)
        }
    }

    /**
     * Handles the state of save icon
     */
    private fun handleSaveState(saveState: JobDetailViewModel.SaveState?) {
        with(binding.dialogDetailedAdItemFgBtSave) {
            // A null state hides the button entirely; Saved and NotSaved set the icon and
            // re-enable it; Loading only disables it and clears the description, keeping the
            // previous icon.
            when (saveState) {
                null -> {
                    visibility = View.GONE
                }
                JobDetailViewModel.SaveState.Saved -> {
                    // The description names the action a tap will do, so a saved job is announced
                    // with the unsave label.
                    contentDescription = Strings.accessibility_unsave_job_button(context)
                    setSaveIcon(R.drawable.ic_heart_filled)
                }
                JobDetailViewModel.SaveState.NotSaved -> {
                    contentDescription = Strings.accessibility_save_job_button(context)
                    setSaveIcon(R.drawable.ic_heart_outlined)
                }
                JobDetailViewModel.SaveState.Loading -> {
                    contentDescription = null
                    disableSaveButton(true)
                }
            }
        }
    }

    /**
     * Shows the saved icon
     */
    private fun setSaveIcon(@DrawableRes icon: Int) {
        // Re-enables the button, which undoes the disabling done while the state was Loading.
        disableSaveButton(false)
        with(binding.dialogDetailedAdItemFgBtSave) {
            visibility = View.VISIBLE
            setBackgroundResource(icon)
        }
    }

    /**
     * Disable the save icon
     */
    private fun disableSaveButton(disable: Boolean) {
        binding.dialogDetailedAdItemFgBtSave.isEnabled = !disable
    }

    /** Callbacks **/

    private fun getCallbacks() = JobDetailItemListAdapter.JobDetailCallbacks(
        ::onCompanyClicked,
        ::onAppliedCompanyClicked,
        ::onSimplifiedApplyClicked,
        ::onExternalApplyClicked,
        ::onDescriptionReload,
        viewModel::onFoldClicked,
        ::onInsightClicked,
        viewModel::trackCompanyDetailSeen,
        viewModel::onFollowCompany,
        ::onInsightsCompanyClicked,
    )

    // region Footer apply callbacks
    /**
     * Reloads the job details.
     */
    private fun onDescriptionReload(jobId: String, criterion: List<CriterionField>) {
        // Refetches all details through the view model; the job id and criterion arguments are not
        // used here.
        viewModel.getDetails()
    }

    /**
     * to redirect the CTA button to external link.
     */
    private fun onExternalApplyClicked(url: String) {
        viewModel.trackApplyClicked()
        BottomSheetWebView(requireActivity(), url).show()
    }

    /**
     * to redirect CTA to simplified or two click apply
     */
    private fun onSimplifiedApplyClicked(jobApply: JobApply) {
        // FastApply goes straight to the simplified application screen with its apply format,
        // while TwoClickApply opens the resume upload bottom sheet for the job id.
        when (jobApply) {
            is FastApply -> fastApplyRedirection(jobApply.jobId, jobApply.applyFormat)
            is TwoClickApply -> twoClickApplyRedirection(jobApply.jobId)
        }
    }

    /**
     * to redirect CTA to simplified apply.
     */
    private fun fastApplyRedirection(jobId: String, applyFormat: ApplyFormat) {
        findSafeNavController().navigate(
            DetailedAdItemFragmentDirections.actionJobApplicationResumeUploadBottomsheetToSimplifiedApplicationFragment(
                jobId, applyFormat
            )
        )
    }

    /**
     * to redirect CTA to two click apply.
     */
    private fun twoClickApplyRedirection(jobId: String) {
        viewModel.trackApplyClicked()
        findSafeNavController().navigate(
            DetailedAdItemFragmentDirections.actionDetailedAdItemFragmentToJobApplicationResumeUploadBottomsheet(
                jobId
            )
        )
    }

    /**
     * to redirect the CTA button to the job Application page.
     */
    private fun onAppliedCompanyClicked(url: String) {
        viewModel.trackApplyClicked()
        BottomSheetWebView(requireActivity(), url).show()
    }

    /**
     * Redirects to insight page.
     */
    private fun onInsightsCompanyClicked(url: String, offersCount: Int) {
        viewModel.trackCompanyInsightsClicked(offersCount)
        BottomSheetWebView(requireActivity(), url).show()
    }
    // endregion Footer apply callbacks

    // region Company Details

    /**
     * Opens the company webpage when a company is clicked.
     */
    private fun onCompanyClicked(
        companyPageUrl: String?,
        contentOwnerType: ContentOwnerType?,
        companyId: String?,
        eventContext: HomeActionEvents.CompanyPageClicked.Context
    ) {
        viewModel.trackCompanyClicked(contentOwnerType, companyId, eventContext)
        companyPageUrl?.let { BottomSheetWebView(requireActivity(), it).show() }
    }

    /**
     * Opens the insight webpage when an insight is clicked.
     */
    private fun onInsightClicked(
        insightUrl: String?,
        contentOwnerType: ContentOwnerType?,
        companyId: String?,
        companyContentType: HomeActionEvents.CompanyContentClick.CompanyContentType
    ) {
        viewModel.trackCompanyContentClicked(contentOwnerType, companyId, companyContentType)
        insightUrl?.let { BottomSheetWebView(requireActivity(), it).show() }
    }

    // endregion Company Details

    // region Reactive

    /**
     * Manages sticky view and items.
     */
    private fun handleDetails(result: List<JobDetailItem>) {
        // For example, [header, description, JobStickyApply] gives items [header, description] for
        // the adapter and stickys [JobStickyApply] for the footer container, so sticky entries
        // never appear as list rows.
        val (stickys, items) = result.partition { it is StickyApply }
        adapter?.submitList(items)
        handleSticky(stickys)
    }

    // region Sticky items
    private fun handleSticky(stickys: List<JobDetailItem>): Unit = with(binding.stickyContainer) {
        // An empty list hides and clears the container; otherwise only the first StickyApply is
        // shown, replacing any view already there.
        when {
            stickys.isNotEmpty() -> {
                stickys.filterIsInstance<StickyApply>().firstOrNull()?.let { sticky ->
                    val layoutInflater = LayoutInflater.from(context)
                    removeAllViews()
                    // Each branch returns its bound holder, and the holder's itemView is then
                    // added to the cleared container.
                    when (sticky) {
                        is JobStickyApply -> initView(
                            JobDetailJobStickyApplyViewHolder.build(
                                layoutInflater,
                                this
                            ), sticky
                        )
                        is ShortlistStickyApply -> initView(
                            JobDetailShortlistStickyApplyViewHolder.build(
                                layoutInflater,
                                this
                            ), sticky
                        )
                    }.let { addView(it.itemView) }
                }
            }
            stickys.isEmpty() -> {
                visibility = View.GONE
                removeAllViews()
            }
        }
    }

    private fun initView(
        holder: JobDetailJobStickyApplyViewHolder,
        sticky: JobStickyApply
    ): JobDetailJobStickyApplyViewHolder {
        // Each bind of a job sticky replaces the scroll listener, and the container starts visible
        // unless the apply row of the list is attached.
        binding.stickyContainer.visibility =
            if ((0 until binding.rv.childCount).any { binding.rv.getChildAt(it).tag == "apply" }) View.GONE else View.VISIBLE
        // Installed for every job sticky bind so that, later, scrolling the apply row in or out of
        // view hides or shows the sticky footer.
        setScrollBehavior()
        // Maps each sticky apply type to the same route as the list: external opens the web sheet,
        // fast and two-click navigate to their apply destinations.
        holder.onBind(sticky, onJobStickyApplyClicked = { jobApply ->
            when (jobApply) {
                is ExternalStickyApply -> onExternalApplyClicked(jobApply.offerUrl)
                is FastStickyApply -> fastApplyRedirection(jobApply.jobId, jobApply.applyFormat)
                is TwoClickStickyApply -> twoClickApplyRedirection(jobApply.jobId)
            }
        })
        return holder
    }

    /**SetUp the scroll behavior. Hide the sticky container while the apply item of the list is attached **/
    private fun setScrollBehavior() {
        with(this@DetailedAdItemFragment.binding) {
            val jobStickyTag = "apply"
            // Removes the listener added by the previous bind, so only one listener toggles the
            // container at a time.
            stickyAttachListener?.let { rv.removeOnChildAttachStateChangeListener(it) }
            val listener = object :
                RecyclerView.OnChildAttachStateChangeListener {
                override fun onChildViewAttachedToWindow(view: View) {
                    // Tags that are not strings become null and are ignored, so only views tagged
                    // "apply" change the container.
                    val tag = view.tag as? String

                    if (tag == jobStickyTag) stickyContainer.visibility = View.GONE
                }

                override fun onChildViewDetachedFromWindow(view: View) {
                    val tag = view.tag as? String

                    if (tag == jobStickyTag) stickyContainer.visibility = View.VISIBLE
                }
            }
            stickyAttachListener = listener
            rv.addOnChildAttachStateChangeListener(listener)
        }
    }

    // endregion Sticky items

    /**Reacts to shortlist answer. Showing a snackbar **/
    private fun handleShortlistAnswer(event: Event<ShortlistAnswer>?) {
        // Nothing is shown when the event is null or contentIfNotHandled gives null; any answer
        // other than Accepted or Refused is ignored.
        event?.contentIfNotHandled?.let { answer ->
            when (answer) {
                ShortlistAnswer.Accepted -> {
                    with(requireContext()) {
                        // LENGTH_INDEFINITE keeps the message until it is dismissed or replaced;
                        // make may return null, in which case nothing is shown.
                        CustomSnackBar.make(
                            binding.root,
                            Strings.ad_item_shortlist_accepted_message(this),
                            Snackbar.LENGTH_INDEFINITE,
                            null,
                            R.attr.colorPrimary
                        )?.show()
                    }
                }
                ShortlistAnswer.Refused -> {
                    with(requireContext()) {
                        CustomSnackBar.make(
                            binding.root,
                            Strings.ad_item_shortlist_rejected_message(this),
                            Snackbar.LENGTH_INDEFINITE,
                            null
                        )?.show()
                    }
                }
                else -> {
                }
            }
        }
    }

    private fun initView(
        holder: JobDetailShortlistStickyApplyViewHolder,
        stickyApply: ShortlistStickyApply
    ): JobDetailShortlistStickyApplyViewHolder {
        // Uses the nullable binding, so a late bind after the view is destroyed does nothing
        // instead of throwing; unlike the job sticky, the container is always shown.
        _binding?.stickyContainer?.visibility = View.VISIBLE
        // The two lambdas send the accept and reject answers for this sticky item to the view
        // model, whose shortlist state then drives handleShortlistAnswer.
        holder.onBind(
            stickyApply,
            { viewModel.acceptShortlist(stickyApply) },
            { viewModel.rejectShortlist(stickyApply) }
        )
        return holder
    }

    // endregion Reactive

    // region Walkthrough

    /** Walkthrough **/
    private fun setUpWalkthrough() {
        // Must run before the fragment is started, which holds here because it is called from
        // onViewCreated; the callback tells the view model the walkthrough is done whatever the
        // result.
        walkthroughActivityResult = registerForActivityResult(walkthroughContract) {
            viewModel.walkthroughCompleted()
        }
    }

    private fun observeWalkthrough() {
        // True records the job page view; false launches the walkthrough, whose result later calls
        // walkthroughCompleted; null, as for an already handled event, does nothing.
        viewModel.walkthroughLD.observe(viewLifecycleOwner) { event ->
            when (event.contentIfNotHandled) {
                true -> viewModel.trackJobPageViewed()
                false -> walkthroughActivityResult.launch(null)
                else -> {}
            }
        }
    }
    // endregion Walkthrough

    /**
     * PreviewResume results listener
     */
    private val previewResumeListener = FragmentResultListener { requestKey, result ->
        when (requestKey) {
            PreviewDocumentFragment.REQUEST_PREVIEW_DOCUMENT -> {
                // Missing flags read as false, so a bundle without them is treated as a normal,
                // successful preview.
                val shouldUploadResume = result.getBoolean("shouldUploadResume", false)
                // Only a PreviewDocument.File leads on; any other parcelable, or none, makes the
                // listener do nothing.
                val doc = result.getParcelable<Parcelable>("document_to_upload") as? PreviewDocument.File
                if (doc != null) {
                    val documentPreviewFailed = result.getBoolean(
                        "documentPreviewFailed",
                        false
                    )
                    val passwordProtectedDocument = result.getBoolean(
                        "passwordProtectedDocument",
                        false
                    )

                    // Goes back to the resume upload sheet for this job with the previewed file
                    // and its error flags; if there is no detail view data the job id is an empty
                    // string.
                    findSafeNavController().navigate(
                        DetailedAdItemFragmentDirections.actionDetailedAdItemFragmentToJobApplicationResumeUploadBottomsheet(
                            jobAdId = args.detailItemVD?.id ?: "",
                            previewFailed = documentPreviewFailed,
                            passwordError = passwordProtectedDocument,
                            shouldUploadResume = shouldUploadResume,
                            resumeToUpload = doc
                        )
                    )
                }
            }
        }
    }

    private val jobAppliedListener = FragmentResultListener { requestKey, result ->
        when (requestKey) {
            "request_2ca_confirm" -> {
                // An absent key reads as false, so only an explicit true result marks the job as
                // applied.
                if (result.getBoolean("2ca_confirm_result")) {
                    viewModel.onApplied()
                }
            }
        }
    }

    private val jobAppliedCongratulationListener = FragmentResultListener { requestKey, result ->
        when (requestKey) {
            JobApplicationResumeUploadBottomsheet.REQUEST_JOB_APPLY -> {
                // On success the job is first marked applied; the congratulation screen then opens
                // only for job view data, because it needs that type's applyType, so other ad
                // types only get the applied state.
                if (result.getBoolean("didApplyWithSuccess", false)) {
                    viewModel.onApplied()
                    (args.detailItemVD as? DetailedAdViewData.DetailedJobViewData)?.let {
                        findSafeNavController().navigate(
                            DetailedAdItemFragmentDirections.actionDetailedAdItemFragmentToJobApplicationCongratulation(
                                it.applyType
                            )
                        )
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Key under which onClosed sets the close result; the receiving screen must read its
         * result with the same key.
         */
        const val ON_AD_ITEM_DISMISSED_RESULT = "ON_AD_ITEM_DISMISSED_RESULT"

        const val SAVED_TRACK_JOB_CONTEXT = "saved"

        const val mimeType = "text/html"
        const val encoding = "UTF-8"
    }
}
