/*
 * Shows a non-draggable, fully expanded bottom sheet where the user picks or views a resume and
 * then applies to a job ad. Setup in onViewCreated creates the file-pick helper, may start an
 * upload passed in through the navigation arguments, and then starts observers in a fixed order.
 * The observers drive the upload card, the error text and the confirm button, and they decide
 * whether the dialog can be cancelled. A valid picked file leads to a preview screen, and a
 * successful apply dismisses the sheet. On destruction the sheet reports to the parent fragment
 * manager whether the apply succeeded.
 */
package com.zenterel.jobdetails.addetailed.twoca.resume

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.navArgs
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zenterel.analytics.events.ContentType
import com.zenterel.analytics.events.TrackContentInfo
import com.zenterel.analytics.legacy.AnalyticsType
import com.zenterel.analytics.legacy.events.LifecycleEvents
import com.zenterel.analytics.rudderstack.RudderstackClientType
import com.zenterel.core.entities.documents.PreviewDocument
import com.zenterel.core.entities.profile.isNotEmpty
import com.zenterel.core.localizations.Strings
import com.zenterel.core.utils.Result
import com.zenterel.core.utils.extension.combineWith
import com.zenterel.core.utils.file.FileManagerEvent
import com.zenterel.jobdetails.R
import com.zenterel.jobdetails.databinding.JobApplicationUploadResumeBottomsheetBinding
import com.zenterel.resume.ResumeViewModel
import com.zenterel.resume.UploadResumeState
import com.zenterel.resume.UploadResumeViewHelper
import com.zenterel.uicommon.utils.findSafeNavController
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named

/**
 * The resume view model is shared with the activity, so upload and profile state outlive this
 * sheet, while the apply view model belongs to this fragment.
 */
class JobApplicationResumeUploadBottomsheet : BottomSheetDialogFragment() {

    private var _binding: JobApplicationUploadResumeBottomsheetBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; any access outside that window fails on
     * the non-null assertion.
     */
    private val binding: JobApplicationUploadResumeBottomsheetBinding
        get() = _binding!!

    /**
     * The view model is created with the job ad id from the navigation arguments, so the arguments
     * must be present by the first access.
     */
    private val applyViewModel by viewModel<JobApplicationResumeUploadViewModel> {
        parametersOf( args.jobAdId )
    }
    private val analytics by inject<AnalyticsType>(named("analytics"))
    private val tracking by inject<RudderstackClientType>(named("tracking"))

    private val args by navArgs<JobApplicationResumeUploadBottomsheetArgs>()
    private val resumeViewModel: ResumeViewModel by sharedViewModel()
    private var uploadResumeViewHelper: UploadResumeViewHelper? = null
    /**
     * Kept on the instance so a view that is recreated without saved state does not start the same
     * upload a second time.
     */
    private var uploadRequested = false

    /**
     * The listener runs on every show, so the sheet opens expanded each time.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val bottomSheetDialog = BottomSheetDialog(requireContext(), theme)
        bottomSheetDialog.setOnShowListener {
            setBottomSheetExpanded(bottomSheetDialog)
        }
        return bottomSheetDialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = JobApplicationUploadResumeBottomsheetBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    private fun setBottomSheetExpanded(bottomSheetDialog: BottomSheetDialog) {
        bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)?.let { bottomSheet ->
            val behavior = BottomSheetBehavior.from(bottomSheet)
            // Reassigning the same params object makes the view request a fresh layout before the
            // state changes.
            bottomSheet.layoutParams = bottomSheet.layoutParams
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            // With dragging off, the user cannot swipe the sheet away; only cancelability, set
            // elsewhere, allows closing it.
            behavior.isDraggable = false
        }

        dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val type = PreviewDocument.DocumentType.Resume(getString(R.string.resume_preview_view_title))
        uploadResumeViewHelper = UploadResumeViewHelper(
            resumeViewModel,
            type,
            onPickFileSuccess = {
                resumeViewModel.checkFileValidity(it)
            },
            onDisplayErrorMessage = { errorMessage ->
                displayErrorMessage(errorMessage)
            })
        // The helper must exist before these calls, and it receives picked files through
        // onPickFileSuccess, which feeds checkFileValidity.
        uploadResumeViewHelper?.onFragmentViewCreated(this)
        uploadResumeViewHelper?.setupChoiceResultListener(this)

        setUploadButton()
        // The dialog stays non-cancelable until an upload state from observeResume enables the
        // card again.
        if (args.shouldUploadResume) {
            dialog?.setCancelable(false)
            // The upload starts only on a fresh creation, and only when the argument is a local
            // file; any other document type starts nothing.
            if (savedInstanceState == null && !uploadRequested) {
                uploadRequested = true
                (args.resumeToUpload as? PreviewDocument.File)?.let { fileToUpload ->
                    resumeViewModel.uploadResume(fileToUpload, activity as FragmentActivity)
                }
            }
        }

        // Preview errors arriving as arguments are shown first, before observers might hide or
        // replace the message.
        checkForPreviewError()
        observeResume()
        observeFileValidity()
        observeApplyJob()
        setApplyButton()
    }

    private fun checkForPreviewError() {
        if (args.previewFailed) {
            // A password-protected document gets its own message; any other preview failure gets
            // the generic technical error.
            if (args.passwordError) {
                displayErrorMessage(Strings.error_when_adding_resume_with_password(requireContext()))
            } else {
                displayErrorMessage(getString(R.string.technical_error_message))
            }
        }
    }

    override fun onResume() {
        super.onResume()

        val screenName = CV_APPLICATION
        // A missing profile or resume counts as empty, so the screen is reported as cv_empty.
        val state = if (resumeViewModel.profile?.resume?.isNotEmpty() == true) {
            CV_FILLED
        } else {
            CV_EMPTY
        }
        analytics.track(LifecycleEvents.ScreenViewed(screenName = screenName, context = state))
        tracking.screen(screenName, contentInfo = TrackContentInfo(contentType = ContentType.JobOffer), propertyValue = state)
    }

    override fun onDestroyView() {
        // Both hold references to the view, so they are cleared with it.
        _binding = null
        uploadResumeViewHelper = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Any value other than Success, including no value when the user never applied, reports
        // false.
        val didApplyWithSuccess = applyViewModel.applyJobLD.value is Result.Success<*>
        parentFragmentManager.setFragmentResult(REQUEST_JOB_APPLY, bundleOf(DID_APPLIED_WITH_SUCCESS to didApplyWithSuccess))
        super.onDestroy()
    }

    private fun observeApplyJob() {
        // Error restores the button and shows a message, Loading hides the error and shows the
        // spinner, and Success closes the sheet.
        applyViewModel.applyJobLD.observe(viewLifecycleOwner) {
            when (it) {
                is Result.Error -> {
                    displayErrorMessage(getString(R.string.technical_error_message))
                    showApplyButtonLoading(false)
                }
                is Result.Loading -> {
                    hideError()
                    showApplyButtonLoading(true)
                }
                is Result.Success -> redirectToSuccessBottomSheet()
            }
        }
    }

    private fun observeResume() {
        // The profile fetch starts before observation, so its result reaches the combined state
        // below.
        resumeViewModel.fetchProfile()

        resumeViewModel.profileLiveData
            .combineWith(resumeViewModel.uploadResult) { profile, resumeUploadResultEvent ->
                // A pending upload event takes precedence over the stored profile resume
                val uploadState: UploadResumeState? = when (resumeUploadResultEvent?.peekContent()) {
                    // A finished upload yields no state here, so the result falls through to the
                    // stored profile resume.
                    ResumeViewModel.UploadEvent.SUCCESS -> null
                    ResumeViewModel.UploadEvent.FAILED -> UploadResumeState.ErrorResumeUpload
                    ResumeViewModel.UploadEvent.LOADING -> UploadResumeState.ResumeUploading
                    null -> null
                }
                uploadState
                    ?: profile?.resume?.takeIf { it.isNotEmpty() }?.let { UploadResumeState.SuccessResumeUpload(it.fileName) }
                    ?: UploadResumeState.NoResume()
            }.observe(viewLifecycleOwner) {
                // Error and NoResume re-enable only the upload card, leaving the confirm button as
                // it was. Uploading locks both controls and Success unlocks both.
                if (it == UploadResumeState.ErrorResumeUpload) {
                    enableUploadCard(true)
                    displayErrorMessage(getString(R.string.technical_error_message))
                } else if (it is UploadResumeState.NoResume) {
                    enableUploadCard(true)
                } else if (it == UploadResumeState.ResumeUploading) {
                    enableButtons(false)
                } else if (it is UploadResumeState.SuccessResumeUpload) {
                enableButtons(true)
            }
                // The card's state is assigned after the enabling logic for every state.
                binding.uploadResumeCardView.state = it
            }
    }

    private fun observeFileValidity() {
        // Each validity event is acted on once, so a navigation or message is not repeated when
        // the view is observed again.
        resumeViewModel.fileValidity.observe(viewLifecycleOwner) {
            it.contentIfNotHandled?.let { event ->
                when (event) {
                    is FileManagerEvent.FileIsValid -> {
                        // isEdit = true sends a failed preview back to this sheet, which
                        // then reports the error through checkForPreviewError.
                        findSafeNavController().navigate(
                            JobApplicationResumeUploadBottomsheetDirections.actionJobApplicationResumeUploadBottomsheetToResumePreviewOnlyGraph(
                                isEdit = true,
                                previewDocument = event.document
                            )
                        )
                    }
                    // Format, size, generic and password failures each map to their own message.
                    // Other events fall into the empty else branch.
                    FileManagerEvent.PreviewErrorWrongFormat -> {
                        displayErrorMessage(
                            getString(R.string.update_resume_view_file_wrong_format_error_message)
                        )
                    }
                    FileManagerEvent.PreviewErrorTooBig -> {
                        displayErrorMessage(
                            getString(R.string.update_resume_view_file_too_big_error_message)
                        )
                    }
                    FileManagerEvent.PreviewError -> {
                        displayErrorMessage(getString(R.string.technical_error_message))
                    }
                    FileManagerEvent.PreviewErrorDocumentWithPassword -> {
                        displayErrorMessage(Strings.error_when_adding_resume_with_password(requireContext()))
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * The sheet is dismissed here, and onDestroy later reads the Success value to report the
     * result.
     */
    private fun redirectToSuccessBottomSheet() {
        hideError()
        showApplyButtonLoading(false)
        dismiss()
    }

    private fun showApplyButtonLoading(show: Boolean) {
        // While an apply is loading, the dialog cannot be cancelled and the upload card is
        // disabled, so the resume cannot change mid-request.
        dialog?.setCancelable(!show)
        binding.uploadResumeCardView.isEnabled = !show
        if (show) {
            binding.confirmButton.showProgress()
        } else {
            binding.confirmButton.hideProgress()
        }
    }

    private fun setApplyButton() {
        // Each click calls applyJob, and the outcome arrives through observeApplyJob.
        binding.confirmButton.setOnClickListener {
            applyViewModel.applyJob()
        }
    }

    private fun setUploadButton() {
        binding.uploadResumeCardView.also {
            it.setOnCurrentResumeClick {
                // Viewing the current resume opens the preview read-only (isEdit = false), built
                // from the profile resume URL.
                findSafeNavController().navigate(
                    JobApplicationResumeUploadBottomsheetDirections.actionJobApplicationResumeUploadBottomsheetToResumePreviewOnlyGraph(
                        isEdit = false,
                        previewDocument = PreviewDocument.Online(
                            url = resumeViewModel.profile?.resume?.url?.toString() ?: "",
                            documentType = PreviewDocument.DocumentType.Resume(getString(com.zenterel.resume.R.string.resume_preview_view_title))
                        )
                    )
                )
            }
            it.setOnUploadResumeClick {
                // The picked file comes back through the helper's onPickFileSuccess callback and
                // then through observeFileValidity.
                uploadResumeViewHelper?.launchPickFileIntent()
            }
        }
    }

    /**
     * The error text stays visible until hideError runs, which happens only when an apply is
     * loading or succeeds.
     */
    private fun displayErrorMessage(message: String?) {
        binding.error.let { errorTextView ->
            errorTextView.text = message
            errorTextView.visibility = View.VISIBLE
        }
    }
    private fun hideError() {
        binding.error.visibility = View.GONE
    }

    private fun enableUploadCard(enabled: Boolean) {
        // Cancelability follows the card, so a locked card also keeps the sheet open.
        dialog?.setCancelable(enabled)
        binding.uploadResumeCardView.isEnabled = enabled
    }

    private fun enableConfirmButton(enabled: Boolean) {
        binding.confirmButton.empower(enabled)
        dialog?.setCancelable(enabled)
    }

    /**
     * Both helpers set cancelability to the same value, so the order of the calls does not change
     * the result.
     */
    private fun enableButtons(enabled: Boolean) {
        enableUploadCard(enabled)
        enableConfirmButton(enabled)
    }

    /**
     * REQUEST_JOB_APPLY and DID_APPLIED_WITH_SUCCESS are the result key and bundle key read by the
     * parent; the private values are the analytics screen name and context.
     */
    companion object {
        const val REQUEST_JOB_APPLY = "requestJobApply"
        const val DID_APPLIED_WITH_SUCCESS = "didApplyWithSuccess"
        private const val CV_APPLICATION = "cv_application"
        private const val CV_EMPTY = "cv_empty"
        private const val CV_FILLED = "cv_filled"
    }
}
