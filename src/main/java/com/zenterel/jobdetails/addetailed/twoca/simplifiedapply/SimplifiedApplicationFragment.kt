/*
 * Runs the simplified job application screen, with a resume card, a cover-letter card shown only
 * for the COVER_LETTER format, a message field shown only for the TEXT format, and a confirm
 * button. Resume state comes from the activity-shared ResumeViewModel: its profile and upload
 * events are combined into an UploadResumeState for the resume card. The cover letter, the
 * recruiter message, button validity and the apply result live in SimplifiedApplicationViewModel.
 * Picked files pass a validity check, then open a preview graph, and the result comes back through
 * fragment results or navigation results. When the fragment is destroyed, it reports whether
 * applying succeeded to its parent fragment manager.
 */
package com.zenterel.jobdetails.addetailed.twoca.simplifiedapply

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.zenterel.core.entities.documents.PreviewDocument
import com.zenterel.core.entities.job.ApplyFormat
import com.zenterel.core.entities.profile.isNotEmpty
import com.zenterel.core.localizations.Strings
import com.zenterel.core.utils.Result
import com.zenterel.core.utils.extension.combineWith
import com.zenterel.core.utils.file.FileManagerEvent
import com.zenterel.core.utils.navigation.BackStackIds
import com.zenterel.jobdetails.R
import com.zenterel.jobdetails.addetailed.twoca.resume.JobApplicationResumeUploadBottomsheet
import com.zenterel.jobdetails.databinding.SimplifiedApplicationFragmentBinding
import com.zenterel.resume.ResumeViewModel
import com.zenterel.resume.UploadResumeState
import com.zenterel.resume.UploadResumeViewHelper
import com.zenterel.resume.preview.PreviewDocumentFragment
import com.zenterel.uicommon.utils.currentFragmentName
import com.zenterel.uicommon.utils.displayBackButton
import com.zenterel.uicommon.utils.findSafeNavController
import com.zenterel.uicommon.utils.getNavigationResultLiveData
import com.zenterel.uicommon.utils.setActionBarTitle
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import timber.log.Timber

class SimplifiedApplicationFragment : Fragment() {

    /**
     * Obtained with Koin's sharedViewModel, so it lives in the host activity's ViewModelStore. Its
     * profile and upload state therefore outlive this fragment's view.
     */
    private val resumeViewModel: ResumeViewModel by sharedViewModel()
    /**
     * Created lazily with args.jobAdId as its Koin parameter, so args must be readable on first
     * access. The first access happens in onViewCreated or later.
     */
    private val simplifiedViewModel: SimplifiedApplicationViewModel by viewModel {
        parametersOf(args.jobAdId)
    }

    private var _binding: SimplifiedApplicationFragmentBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView. Every binding use must stay
     * inside the view lifecycle.
     */
    private val binding get() = _binding!!

    private val args: SimplifiedApplicationFragmentArgs by navArgs()

    private var uploadResumeViewHelper: UploadResumeViewHelper? = null
    /**
     * Stays null unless applyFormat is COVER_LETTER, which is why it is always called with the
     * safe-call operator.
     */
    private var uploadDocumentViewHelper: UploadResumeViewHelper? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Stores this fragment's name in the shared BackStackIds object each time the fragment is
        // created.
        BackStackIds.jobDetailId = currentFragmentName
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = SimplifiedApplicationFragmentBinding.inflate(
            inflater,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setActionBarTitle(Strings.simplified_job_application_view_title(requireContext()))
        displayBackButton()

        // Every observer and listener below is tied to viewLifecycleOwner, so registering again
        // after the view is recreated does not stack duplicates.
        observeApplyJob()
        observeDocumentValidity()
        initCVModule()

        initDocumentUpload()
        initMessageView()
        observeDocumentDownloadStatus()
        observeDocument()
        observeValidateButton()
        initValidateButton()

        observeDocumentPreview()
        observeCVFileValidity()
        observeResume()
    }

    /**
     * Wires the resume card. A picked file goes to resumeViewModel.checkFileValidity, and the
     * verdict arrives in observeCVFileValidity, which either opens the preview or shows an error.
     */
    private fun initCVModule() {
        listenToResumeUpload()

        uploadResumeViewHelper = UploadResumeViewHelper(
            viewModel = resumeViewModel,
            documentType = PreviewDocument.DocumentType.Resume(
                getString(R.string.resume_preview_view_title)
            ),
            onPickFileSuccess = {
                resumeViewModel.checkFileValidity(it)
            },
            onDisplayErrorMessage = {
                displayCVErrorMessage(it)
            }
        ).apply { onFragmentViewCreated(this@SimplifiedApplicationFragment) }
        // Registers the helper's result listener on this fragment after the helper has been bound
        // to the new view.
        uploadResumeViewHelper?.setupChoiceResultListener(this)
        setUploadCVButton()
    }

    /**
     * Listens on the activity's fragment manager, not the parent's, under
     * PreviewDocumentFragment.REQUEST_PREVIEW_DOCUMENT. The flags are checked in priority order:
     * upload first, then password protection, then preview failure. An empty bundle leaves every
     * flag false, so no branch runs.
     */
    private fun listenToResumeUpload() {
        requireActivity().supportFragmentManager.setFragmentResultListener(
            PreviewDocumentFragment.REQUEST_PREVIEW_DOCUMENT,
            viewLifecycleOwner
        ) { _, result ->
            val resumePreviewFailed = result.getBoolean(
                "documentPreviewFailed",
                false
            )

            val resumePasswordProtected = result.getBoolean(
                "passwordProtectedDocument",
                false
            )

            // Any failure while reading the parcelable becomes null instead of crashing the
            // listener.
            val documentToUpload = kotlin.runCatching {
                result.getParcelable<PreviewDocument.File>("document_to_upload")
            }.getOrNull()

            val shouldUploadResume = result.getBoolean(
                "shouldUploadResume",
                false
            )

            if (shouldUploadResume) {
                // When shouldUploadResume is true but no document could be read, nothing happens,
                // and the password and failure flags are not checked either.
                documentToUpload?.let {
                    resumeViewModel.uploadResume(
                        documentToUpload,
                        activity as FragmentActivity
                    )
                }
            } else if (resumePasswordProtected) {
                displayCVErrorMessage(Strings.error_when_adding_resume_with_password(requireContext()))
            } else if (resumePreviewFailed) {
                displayCVErrorMessage(getString(R.string.technical_error_message))
            }
        }
    }

    /**
     * Asks for the profile, then merges the profile LiveData with the upload-event LiveData into
     * one card state. peekContent reads the event without consuming it, so the same event is
     * mapped again whenever the profile emits.
     */
    private fun observeResume() {
        resumeViewModel.fetchProfile()
        resumeViewModel.profileLiveData
            .combineWith(resumeViewModel.uploadResult) { profile, resultEvent ->
                when (resultEvent?.peekContent()) {
                    ResumeViewModel.UploadEvent.LOADING -> UploadResumeState.ResumeUploading
                    ResumeViewModel.UploadEvent.FAILED -> UploadResumeState.ErrorResumeUpload
                    ResumeViewModel.UploadEvent.SUCCESS, null -> profile?.resume?.takeIf {
                        it.isNotEmpty()
                    }?.run {
                        // hasResume is set here during the mapping and again in the observer
                        // below, so both places must agree when the states change.
                        simplifiedViewModel.hasResume = true
                        UploadResumeState.SuccessResumeUpload(fileName)
                    } ?: UploadResumeState.NoResume()
                }
            }
            .observe(viewLifecycleOwner) { state ->
                when (state) {
                    UploadResumeState.ErrorResumeUpload -> {
                        simplifiedViewModel.hasResume = false
                        enableCVUploadCard(true)
                        displayCVErrorMessage(getString(R.string.technical_error_message))
                    }
                    is UploadResumeState.NoResume -> {
                        // NoResume carries mutable title and subtitle resource ids, which must be
                        // set before the state is handed to the card.
                        state.apply {
                            title = R.string.resume_preview_view_title
                            subtitle = R.string.onboarding_profile_cv_field_description
                        }
                        simplifiedViewModel.hasResume = false
                        enableCVUploadCard(true)
                    }
                    UploadResumeState.ResumeUploading -> {
                        simplifiedViewModel.hasResume = false
                    }
                    is UploadResumeState.SuccessResumeUpload -> {
                        simplifiedViewModel.hasResume = true
                    }
                }
                // The card is updated after hasResume so the view model's flag and the card never
                // disagree for long.
                binding.uploadResumeCardView.state = state
                // Called on every state emission, not once per screen, so loading and success each
                // trigger a tracking call.
                simplifiedViewModel.trackScreenViewed()
            }
    }

    /**
     * getContentIfNotHandled consumes each event once, so observing again after view recreation
     * does not repeat the navigation or the error. Event types not listed are ignored.
     */
    private fun observeCVFileValidity() {
        resumeViewModel.fileValidity.observe(viewLifecycleOwner) { fileManagerEvent ->
            fileManagerEvent.getContentIfNotHandled()?.let { event ->
                when (event) {
                    is FileManagerEvent.FileIsValid -> {
                        // A valid resume opens the preview graph in edit mode with the picked
                        // document.
                        findSafeNavController().navigate(
                            SimplifiedApplicationFragmentDirections
                                .actionSimplifiedApplicationFragmentToResumePreviewOnlyGraph(
                                    isEdit = true,
                                    previewDocument = event.document
                                )
                        )
                    }
                    FileManagerEvent.PreviewErrorWrongFormat -> {
                        displayCVErrorMessage(
                            getString(R.string.update_resume_view_file_wrong_format_error_message)
                        )
                    }
                    FileManagerEvent.PreviewErrorTooBig -> {
                        displayCVErrorMessage(
                            getString(R.string.update_resume_view_file_too_big_error_message)
                        )
                    }
                    FileManagerEvent.PreviewError -> {
                        displayCVErrorMessage(getString(R.string.technical_error_message))
                    }
                    FileManagerEvent.PreviewErrorDocumentWithPassword -> {
                        displayCVErrorMessage(
                            Strings.error_when_adding_resume_with_password(requireContext())
                        )
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Maps the view model's current cover letter onto the document card: a document shows its file
     * name, and null shows the empty card with the cover-letter subtitle.
     * observeDocumentDownloadStatus writes to the same card, so whichever emits last wins.
     */
    private fun observeDocument() {
        simplifiedViewModel.documentLiveData.observe(viewLifecycleOwner) { document ->
            val state = document?.let {
                UploadResumeState.SuccessResumeUpload(document.fileName).apply {
                    title = R.string.cover_letter_preview_view_title
                }
            } ?: UploadResumeState.NoResume().apply {
                title = R.string.cover_letter_preview_view_title
                subtitle = R.string.simplified_job_application_cover_letter_card_subtitle
            }

            binding.uploadDocumentCardView.state = state
        }
    }

    /**
     * Turns a download event into a card state. An event that was already handled yields null and
     * returns early, leaving the card untouched.
     */
    private fun observeDocumentDownloadStatus() {
        simplifiedViewModel.downloadDocumentResult.observe(viewLifecycleOwner) {
            val event = it.getContentIfNotHandled()

            val state = when (event) {
                SimplifiedApplicationViewModel.DownloadEvent.FAILED -> {
                    UploadResumeState.NoResume().apply {
                        title = R.string.cover_letter_preview_view_title
                        subtitle = R.string.simplified_job_application_cover_letter_card_subtitle
                    }.also {
                        // On failure the card is reset to empty and the error text is shown under
                        // the document card.
                        displayDocumentErrorMessage(getString(R.string.technical_error_message))
                    }
                }
                SimplifiedApplicationViewModel.DownloadEvent.SUCCESS -> {
                    // Falls back to the cover-letter title as the displayed name when the view
                    // model holds no document at that moment.
                    UploadResumeState.SuccessResumeUpload(
                        simplifiedViewModel.getDocument()?.fileName
                            ?: getString(R.string.cover_letter_preview_view_title)
                    ).apply {
                        title = R.string.cover_letter_preview_view_title
                    }.also {
                        hideDocumentError()
                    }
                }
                // While loading, the card shows the empty state and any previous document error is
                // cleared.
                SimplifiedApplicationViewModel.DownloadEvent.LOADING -> {
                    UploadResumeState.NoResume().apply {
                        title = R.string.cover_letter_preview_view_title
                        subtitle = R.string.simplified_job_application_cover_letter_card_subtitle
                    }.also {
                        hideDocumentError()
                    }
                }
                else -> null
            }

            state ?: return@observe

            binding.uploadDocumentCardView.state = state
        }
    }

    private fun enableCVUploadCard(isEnabled: Boolean) {
        binding.uploadResumeCardView.isEnabled = isEnabled
    }

    /**
     * Tapping the existing resume previews it online using the profile's resume URL. That URL
     * becomes an empty string when there is no profile or no resume.
     */
    private fun setUploadCVButton() {
        binding.uploadResumeCardView.apply {

            setOnCurrentResumeClick {
                findSafeNavController().navigate(
                    SimplifiedApplicationFragmentDirections
                        .actionSimplifiedApplicationFragmentToResumePreviewOnlyGraph(
                            isEdit = false,
                            previewDocument = PreviewDocument.Online(
                                url = resumeViewModel.profile?.resume?.url?.toString().orEmpty(),
                                documentType = PreviewDocument.DocumentType.Resume(
                                    getString(com.zenterel.resume.R.string.resume_preview_view_title)
                                )
                            )
                        )
                )
            }

            // Starts the file picker. The picked file then flows through onPickFileSuccess, which
            // was set in initCVModule.
            setOnUploadResumeClick {
                uploadResumeViewHelper?.launchPickFileIntent()
            }
        }
    }

    private fun observeValidateButton() {
        // btnValidity is the only thing that enables or disables the confirm button here.
        simplifiedViewModel.btnValidity.observe(viewLifecycleOwner) {
            binding.confirmButton.empower(it)
        }
    }

    private fun initValidateButton() {
        binding.confirmButton.setOnClickListener {
            // The cover-letter requirement is taken from the navigation argument at click time and
            // passed to applyJob, whose progress comes back through applyJobLD.
            val isCoverLetterRequired = args.applyFormat == ApplyFormat.COVER_LETTER
            simplifiedViewModel.applyJob(isCoverLetterRequired, activity as FragmentActivity)
        }
    }

    /**
     * Only called when a cover letter is required, so uploadDocumentViewHelper is non-null here.
     */
    private fun setUploadDocumentButton() {
        binding.uploadDocumentCardView.apply {

            setOnCurrentResumeClick {
                // Tapping does nothing when the view model holds no document. Otherwise the stored
                // file is rebuilt as a PreviewDocument.File with the Motivation type and opened
                // read-only.
                simplifiedViewModel.getDocument()?.let {
                    findSafeNavController().navigate(
                        SimplifiedApplicationFragmentDirections
                            .actionSimplifiedApplicationFragmentToResumePreviewOnlyGraph(
                                isEdit = false,
                                previewDocument = PreviewDocument.File(
                                    fileUri = it.fileUri,
                                    fileName = it.fileName,
                                    fileSize = it.fileSize,
                                    documentType = PreviewDocument.DocumentType.Motivation(
                                        getString(R.string.cover_letter_preview_view_title)
                                    ),
                                    fileType = it.fileType
                                )
                            )
                    )
                }
            }

            setOnUploadResumeClick {
                // The tracking call runs before the picker launches, even if the picker then fails
                // to open.
                simplifiedViewModel.trackCoverLetterUploadClicked()
                uploadDocumentViewHelper?.launchPickFileIntent()
            }
        }
    }

    private fun initDocumentUpload() {
        val isCoverLetterRequired = args.applyFormat == ApplyFormat.COVER_LETTER
        // The cover-letter section is hidden for every format other than COVER_LETTER, and nothing
        // else in this method runs in that case.
        binding.documentLayout.visibility = if (isCoverLetterRequired) View.VISIBLE else View.GONE

        if (isCoverLetterRequired) {
            // Passes the document the view model already holds back into updateDocument, with true
            // as the second argument. On a first visit that document may be null.
            simplifiedViewModel.updateDocument(simplifiedViewModel.getDocument(), true)

            // Shares ResumeViewModel with the resume helper, but routes validity checks to
            // simplifiedViewModel. Its verdict therefore arrives in observeDocumentValidity, not
            // observeCVFileValidity.
            uploadDocumentViewHelper = UploadResumeViewHelper(
                viewModel = resumeViewModel,
                documentType = PreviewDocument.DocumentType.Motivation(
                    getString(R.string.cover_letter_preview_view_title)
                ),
                onPickFileSuccess = {
                    simplifiedViewModel.checkFileValidity(it)
                },
                onDisplayErrorMessage = {
                    displayDocumentErrorMessage(it)
                }
            ).apply {
                onFragmentViewCreated(this@SimplifiedApplicationFragment)
                setupChoiceResultListener(this@SimplifiedApplicationFragment)
            }
            setUploadDocumentButton()

            // The same key is also observed as a navigation result in observeDocumentPreview. A
            // previewed cover letter can arrive through either path, and both paths call
            // updateDocument.
            parentFragmentManager.setFragmentResultListener(
                "requestPreviewResumeApply",
                viewLifecycleOwner
            ) { _, result ->
                Timber.d("Document has been uploaded")
                val documentToUpload = result.getParcelable<PreviewDocument.File>(
                    "document_to_upload"
                )
                simplifiedViewModel.updateDocument(
                    doc = documentToUpload
                )
            }
        }
    }

    /**
     * The message field appears only for the TEXT format. Tapping it tracks whether the field is
     * still empty, then opens the message screen prefilled with the current text.
     */
    private fun initMessageView() {
        binding.run {
            writeMessageLayout.visibility =
                if (args.applyFormat == ApplyFormat.TEXT) View.VISIBLE else View.GONE

            writeMessageCv.setOnClickListener {
                simplifiedViewModel.trackMessageViewViewed(
                    writeMessageContent.text.isNullOrEmpty()
                )
                findSafeNavController().navigate(
                    SimplifiedApplicationFragmentDirections.actionSimplifiedApplicationFragmentToMessageFragment(
                        writeMessageContent.text.toString()
                    )
                )
            }

            // A null message is stored as an empty string, and the field is refilled from the view
            // model so that the view and the view model hold the same text.
            requireActivity().supportFragmentManager.setFragmentResultListener(
                "requestMessage",
                viewLifecycleOwner
            ) { _, result ->
                val message = result.getString("messageResult")
                simplifiedViewModel.messageToRecruiter = message.orEmpty()
                writeMessageContent.setText(simplifiedViewModel.messageToRecruiter)
            }
        }
    }

    /**
     * This error view is shared by resume problems and apply failures from observeApplyJob.
     */
    private fun displayCVErrorMessage(errorMessage: String) {
        binding.error.run {
            text = errorMessage
            visibility = View.VISIBLE
        }
    }

    private fun displayDocumentErrorMessage(errorMessage: String) {
        binding.errorDocument.run {
            text = errorMessage
            visibility = View.VISIBLE
        }
    }

    private fun hideCVError() {
        // Only called when an apply request starts loading. Resume errors otherwise stay visible
        // until new text replaces them.
        binding.error.visibility = View.GONE
    }

    private fun hideDocumentError() {
        binding.errorDocument.visibility = View.GONE
    }

    /**
     * While the apply request runs, both cards are disabled. Ending the loading state re-enables
     * both, whatever their earlier state was.
     */
    private fun showApplyButtonLoading(shouldShow: Boolean) {
        // Disable interactions
        binding.uploadResumeCardView.isEnabled = !shouldShow
        binding.uploadDocumentCardView.isEnabled = !shouldShow

        // Set button in loading state
        if (shouldShow) binding.confirmButton.showProgress() else binding.confirmButton.hideProgress()
    }

    /**
     * Error shows the technical message and stops the loading state. Loading clears the error and
     * starts it. Success leaves the screen. Any other Result value is ignored.
     */
    private fun observeApplyJob() {
        simplifiedViewModel.applyJobLD.observe(viewLifecycleOwner) {
            if (it is Result.Error) {
                displayCVErrorMessage(getString(R.string.technical_error_message))
                showApplyButtonLoading(false)
            } else if (it is Result.Loading) {
                hideCVError()
                showApplyButtonLoading(true)
            } else if (it is Result.Success) {
                redirectToSuccessBottomSheet()
            }
        }
    }

    /**
     * getNavigationResultLiveData can return null, in which case no navigation result is observed.
     * Each emitted PreviewDocument.File replaces the view model's document.
     */
    private fun observeDocumentPreview() {
        val resultLiveData = getNavigationResultLiveData<PreviewDocument.File>(
            "requestPreviewResumeApply"
        )
        resultLiveData?.observe(viewLifecycleOwner) { resumeUrl ->
            simplifiedViewModel.updateDocument(resumeUrl)
        }
    }

    /**
     * Handles the cover-letter file check in the same way as observeCVFileValidity, but shows
     * errors under the document card. A valid file opens the same preview graph in edit mode.
     */
    private fun observeDocumentValidity() {
        simplifiedViewModel.documentValidity.observe(viewLifecycleOwner) { fileManagerEvent ->
            fileManagerEvent.getContentIfNotHandled()?.let { event ->
                when (event) {
                    is FileManagerEvent.FileIsValid -> {
                        findSafeNavController().navigate(
                            SimplifiedApplicationFragmentDirections
                                .actionSimplifiedApplicationFragmentToResumePreviewOnlyGraph(
                                    isEdit = true,
                                    previewDocument = event.document
                                )
                        )
                    }
                    FileManagerEvent.PreviewErrorWrongFormat -> {
                        displayDocumentErrorMessage(
                            getString(R.string.update_resume_view_file_wrong_format_error_message)
                        )
                    }
                    FileManagerEvent.PreviewErrorTooBig -> {
                        displayDocumentErrorMessage(
                            getString(R.string.update_resume_view_file_too_big_error_message)
                        )
                    }
                    FileManagerEvent.PreviewError -> {
                        displayDocumentErrorMessage(getString(R.string.technical_error_message))
                    }
                    FileManagerEvent.PreviewErrorDocumentWithPassword -> {
                        displayDocumentErrorMessage(
                            Strings.error_when_adding_resume_with_password(requireContext())
                        )
                    }
                    else -> {}
                }
            }
        }
    }

    private fun redirectToSuccessBottomSheet() {
        // Only pops this destination. The success flag reaches the previous screen through the
        // fragment result posted in onDestroy.
        findNavController().navigateUp()
    }

    override fun onDestroyView() {
        // Clears the binding and both helpers so nothing keeps the destroyed view alive. The
        // binding getter throws after this point.
        _binding = null
        uploadResumeViewHelper = null
        uploadDocumentViewHelper = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        // didApplyWithSuccess is true only if applyJobLD's last value is Result.Success, so
        // leaving early or after an error reports false.
        parentFragmentManager.setFragmentResult(
            JobApplicationResumeUploadBottomsheet.REQUEST_JOB_APPLY,
            bundleOf("didApplyWithSuccess" to (simplifiedViewModel.applyJobLD.value is Result.Success))
        )
        // Posts an empty bundle under the preview key. The listener in listenToResumeUpload reads
        // every flag from it as false and takes no branch.
        parentFragmentManager.setFragmentResult(
            PreviewDocumentFragment.REQUEST_PREVIEW_DOCUMENT,
            bundleOf()
        )
        super.onDestroy()
    }

    companion object {
        const val encoding = "UTF-8"
        const val mimeType = "text/html"
    }
}
