/*
 * Shows the user's current resume card, and lets them open it, replace it with a picked file or
 * delete it, while reflecting upload and file-check progress. Profile data is refreshed in
 * onResume and arrives through profileLiveData, which sets the card's visibility and
 * currentResume. A picked file goes through checkFileValidity and comes back on fileValidity,
 * where it either leads to the preview screen or shows an error. Navigation arguments can trigger
 * a password error or an upload when the view is created, and a back press reports through a
 * fragment result whether the resume changed.
 */
package com.zenterel.resume

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.core.os.bundleOf
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.findNavController
import com.zenterel.core.entities.documents.PreviewDocument
import com.zenterel.core.entities.profile.Resume
import com.zenterel.core.entities.profile.isEmptyOrNull
import com.zenterel.core.localizations.Strings
import com.zenterel.core.utils.DeepLinkUtils
import com.zenterel.core.utils.sendEmail
import com.zenterel.core.utils.file.FileManagerEvent
import com.zenterel.resume.databinding.FragmentCurrentCvBinding
import com.zenterel.uicommon.utils.displayBackButton
import com.zenterel.uicommon.utils.findSafeNavController
import com.zenterel.uicommon.utils.setActionBarTitle

class CurrentResumeFragment : UploadResumeBaseFragment() {


    private var _binding: FragmentCurrentCvBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding: FragmentCurrentCvBinding get() = _binding!!

    /**
     * Null when the fragment has no arguments bundle, so every read below uses safe calls.
     */
    private val args: CurrentResumeFragmentArgs?
        get() = arguments?.let { CurrentResumeFragmentArgs.fromBundle(it) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate, so the view is tracked once per fragment instance and not again each
        // time the view is recreated.
        viewModel.trackCurrentResumeView()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentCurrentCvBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Kept in a field so that the same instance added in onViewCreated is the one removed in
     * onDestroyView.
     */
    private val menuProvider = object : MenuProvider {
        override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
            menuInflater.inflate(R.menu.help_menu, menu)
        }

        override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
            return when (menuItem.itemId) {
                R.id.action_need_help -> {
                    // Returning true marks the help item as consumed, and any other item returns
                    // false so other menu providers can handle it.
                    sendEmail(
                        requireActivity(),
                        subject = getString(com.zenterel.core.R.string.support_mail_subject),
                        origin = "Add/Edit Resume"
                    )
                    true
                }

                else -> false
            }
        }
    }

    override fun onDestroyView() {
        (requireActivity() as MenuHost).removeMenuProvider(menuProvider)
        // Dropping the binding here keeps the fragment from holding the destroyed view hierarchy.
        _binding = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        // The upload is cancelled in onDestroy rather than onDestroyView, so it keeps running
        // while only the view is torn down.
        viewModel.cancelUpload()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requireActivity() as MenuHost).addMenuProvider(menuProvider)
        setActionBarTitle(getString(R.string.resume_preview_view_title))
        displayBackButton()
        manageBackNav()
        // The observers are attached before the argument-driven calls below, which post the error
        // or upload events they react to.
        observeResume()
        observePreviewFile()
        observeUploading()

        val previewErrorResumeWithPassword = args?.resumeWithPassword

        // The error path needs both previewFailed set and a resumeWithPassword value; when either
        // is missing, the upload branch is checked instead.
        if (args?.previewFailed == true && previewErrorResumeWithPassword != null) {
            viewModel.errorTriggeredFromPdfViewer(previewErrorResumeWithPassword)
            // Handled once: a recreated view does not post the same error again.
            arguments?.clear()
        } else {
            if (args?.shouldUploadResume == true) {
                (args?.resumeToUpload as? PreviewDocument.File)?.let {
                    viewModel.uploadResume(it, activity as FragmentActivity)
                }
            }
        }

        initButtons()
        setupChoiceResultListener()
    }

    private fun initButtons() {
        binding.fgCurrentCvItemLayout.viewCardCurrentCvItemSeeBt.setOnClickListener {
            findSafeNavController().navigate(
                CurrentResumeFragmentDirections.actionCurrentCVFragmentToPreviewDocumentFragment(
                    isEdit = false,
                    PreviewDocument.Online(
                        url = viewModel.profile?.resume?.url ?: "",
                        documentType = PreviewDocument.DocumentType.Resume(getString(R.string.resume_preview_view_title))
                    )
                )
            )
        }
        binding.fgCurrentCvUploadBt.setOnClickListener {
            findSafeNavController().navigate(
                CurrentResumeFragmentDirections.actionCurrentCVFragmentToResumeSelectMethodFragment()
            )
        }
        binding.fgCurrentCvDeleteCvBt.setOnClickListener {
            viewModel.deleteResume()
        }
    }

    // Goes to home when there is nothing to pop, otherwise reports whether the resume changed
    private fun manageBackNav() {
        // Bound to viewLifecycleOwner, so the callback is removed along with the view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            // popBackStack returns false when there is no entry left to pop, and the app then
            // opens the home deep link. The update result is sent only when the pop succeeds.
            if (!findNavController().popBackStack()) findSafeNavController().navigate(
                Uri.parse(DeepLinkUtils.getHomeDeeplink(requireContext()))
            ) else {
                requireActivity().supportFragmentManager.setFragmentResult(
                    REQUEST_RESUME_UPDATE,
                    bundleOf(RESUME_UPDATE_RESULT to viewModel.hasBeenUpdated())
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Refetches on every resume, so returning from the preview or pick screens refreshes the
        // card.
        viewModel.fetchProfile()
    }

    /**
     * Remembered so that displayUploadingState knows whether a card exists to show once uploading
     * stops.
     */
    private var currentResume: Resume? = null

    private fun observeResume() {
        viewModel.profileLiveData.observe(viewLifecycleOwner) { profile ->
            // update current resume data
            when {
                // When the profile or its resume is null, the safe call yields null and neither
                // branch matches, so the views stay as they are.
                profile?.resume?.isEmptyOrNull() == true -> {
                    currentResume = null
                    binding.fgCurrentCvItemLayout.root.visibility = View.GONE
                    binding.fgCurrentCvDeleteCvBt.visibility = View.GONE
                }

                profile?.resume?.isEmptyOrNull() == false -> {
                    val resume = profile.resume
                    currentResume = resume
                    // Only a smart-cast guard, since the branch above already established that the
                    // resume is non-null.
                    if (resume != null) {
                        binding.fgCurrentCvItemLayout.root.visibility = View.VISIBLE
                        binding.fgCurrentCvDeleteCvBt.visibility = View.VISIBLE
                        binding.fgCurrentCvItemLayout.viewCardCurrentCvItemName.text =
                            resume.fileName
                        binding.fgCurrentCvItemLayout.viewCardCurrentCvItemLayout.invalidate()
                    }
                }
            }
        }
    }

    private fun observeUploading() {
        viewModel.uploadResult.observe(viewLifecycleOwner) { uploadEvent ->
            uploadEvent.getContentIfNotHandled()?.let { event ->
                when (event) {
                    ResumeViewModel.UploadEvent.SUCCESS -> {
                        // Clearing the arguments drops shouldUploadResume, so a recreated view
                        // does not start the same upload again.
                        arguments?.clear()
                        displayUploadingState(false)
                    }

                    ResumeViewModel.UploadEvent.FAILED -> {
                        displayUploadingState(false)
                        displayErrorMessage(getString(R.string.technical_error_message))
                    }

                    ResumeViewModel.UploadEvent.LOADING -> displayUploadingState(true)
                    else -> {}
                }
            }
        }
    }

    private fun observePreviewFile() {
        viewModel.fileValidity.observe(viewLifecycleOwner) {
            it.getContentIfNotHandled()?.let { fileManagerEvent ->
                binding.fgCurrentCvError.visibility = View.GONE
                when (fileManagerEvent) {
                    is FileManagerEvent.FileIsValid -> {
                        // A valid picked file opens the preview with isEdit true, while the see
                        // button opens the stored resume with isEdit false.
                        findSafeNavController().navigate(
                            CurrentResumeFragmentDirections.actionCurrentCVFragmentToPreviewDocumentFragment(
                                isEdit = true,
                                fileManagerEvent.document
                            )
                        )
                    }

                    FileManagerEvent.PreviewErrorWrongFormat -> {
                        displayErrorMessage(getString(R.string.update_resume_view_file_wrong_format_error_message))
                    }

                    FileManagerEvent.PreviewErrorTooBig -> {
                        displayErrorMessage(getString(R.string.update_resume_view_file_too_big_error_message))
                    }

                    FileManagerEvent.PreviewError -> displayErrorMessage(getString(R.string.technical_error_message))

                    FileManagerEvent.PreviewErrorDocumentWithPassword -> {
                        displayErrorMessage(Strings.error_when_adding_resume_with_password(requireContext()))
                    }

                    else -> Unit
                }
            }
        }
    }

    /**
     * Overrides the base fragment's hook, so errors it reports appear in this screen's error text.
     */
    override fun displayErrorMessage(text: String) {
        binding.fgCurrentCvError.text = text
        binding.fgCurrentCvError.visibility = View.VISIBLE
    }

    private fun displayUploadingState(isUploading: Boolean) {
        // For example, with isUploading false and currentResume null, the card and delete button
        // stay hidden, the upload button shows and the loader hides.
        binding.fgCurrentCvItemLayout.root.visibility =
            if (isUploading || currentResume == null) View.GONE else View.VISIBLE
        binding.fgCurrentCvUploadBt.visibility = if (isUploading) View.GONE else View.VISIBLE
        binding.fgCurrentCvDeleteCvBt.visibility =
            if (isUploading || currentResume == null) View.GONE else View.VISIBLE
        binding.fgCurrentCvLoadingLayout.visibility =
            if (isUploading) View.VISIBLE else View.GONE
    }

    override fun onPickFileSuccess(previewDocument: PreviewDocument.File) {
        // The outcome arrives asynchronously on fileValidity and is handled in observePreviewFile.
        viewModel.checkFileValidity(previewDocument)
    }

    companion object {
        /**
         * Key under which the back-press handler sets the result; a listener must use the same key
         * to receive it.
         */
        const val REQUEST_RESUME_UPDATE = "requestResumeUpdate"
        /**
         * Bundle key for the boolean from hasBeenUpdated.
         */
        const val RESUME_UPDATE_RESULT = "resumeUpdateResult"
    }
}
