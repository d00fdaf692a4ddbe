/*
 * Shows the user's current resume as a card with its file name, with actions to preview it, upload
 * a replacement or delete it, and an inline error text. Data comes from LiveData on the inherited
 * viewModel: the profile observer either fills the card or redirects to the add screen when the
 * resume is empty. The upload observer swaps the controls for a loading layout, and the
 * file-validity observer either opens the preview or shows an error. The profile is fetched again
 * in every onResume, and the navigation args are acted on just once, on the first view creation.
 */
package com.zenterel.profile.cv

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.navigation.fragment.navArgs
import com.google.android.material.card.MaterialCardView
import com.zenterel.core.entities.profile.Resume
import com.zenterel.core.entities.profile.isEmpty
import com.zenterel.core.localizations.Strings
import com.zenterel.core.utils.file.FileManagerEvent
import com.zenterel.profile.R
import com.zenterel.uicommon.utils.displayBackButton
import com.zenterel.uicommon.utils.findSafeNavController
import com.zenterel.uicommon.utils.setActionBarTitle

class CurrentResumeFragment : UploadResumeBaseFragment() {

    /**
     * Set only by the profile observer; it becomes null when the profile or its resume is null.
     */
    private var currentResume: Resume? = null
    /**
     * A fragment returning from the back stack gets a null savedInstanceState in onViewCreated, so
     * this field is what stops the args from firing a second time. After process recreation the
     * field resets to false, but savedInstanceState is then non-null.
     */
    private var argsHandled = false
    private val args: CurrentResumeFragmentArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate rather than onViewCreated, so it runs once per fragment instance and
        // not on each view recreation.
        viewModel.trackCurrentResumeView()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_current_cv, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setActionBarTitle(getString(R.string.resume_preview_view_title))
        displayBackButton()

        manageBackRedirection()

        observeResume()
        observePreviewFile()
        observeUploading()

        // A failed preview takes precedence: when both flags are set, no upload starts.
        // The args are acted on only once per fragment, not on each view recreation.
        if (savedInstanceState == null && !argsHandled) {
            argsHandled = true
            if (args.previewFailed) {
                viewModel.errorTriggeredFromPdfViewer(args.resumeWithPassword)
            } else if (args.shouldUploadResume) {
                viewModel.uploadResume()
            }
        }

        view.findViewById<TextView>(R.id.view_card_current_cv_item_see_bt).setOnClickListener {
            // Passes false positionally, whereas the FileReady path below names fromCurrent =
            // true.
            findSafeNavController().navigate(
                CurrentResumeFragmentDirections.actionCurrentCVFragmentToPreviewCVFragment(false)
            )
        }

        view.findViewById<Button>(R.id.fg_current_cv_upload_bt).setOnClickListener {
            launchUploadChoiceBottomSheet()
        }

        view.findViewById<TextView>(R.id.fg_current_cv_delete_cv_bt).setOnClickListener {
            viewModel.deleteResume()
        }

        setupChoiceResultListener()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the screen, so the card and the empty-resume redirect reflect
        // changes made elsewhere.
        viewModel.getProfile()
    }

    private fun observeResume() {
        viewModel.profileLiveData.observe(viewLifecycleOwner) {
            // A null profile leaves the screen unchanged, because the let block below is skipped.
            currentResume = it?.resume
            currentResume?.let { resume ->
                if (resume.isEmpty()) {
                    // Both add-screen flags are false. An empty resume never shows the card here.
                    findSafeNavController().navigate(
                        CurrentResumeFragmentDirections.actionCurrentCVFragmentToAddCVFragment(false, false)
                    )
                } else {
                    requireView().findViewById<TextView>(R.id.view_card_current_cv_item_name).text =
                        resume.fileName
                    // The card is redrawn after its name changes; the safe call tolerates a layout
                    // without that card.
                    requireView().findViewById<MaterialCardView>(R.id.view_card_current_cv_item_layout)
                        ?.invalidate()
                }
            }
        }
    }

    private fun observeUploading() {
        viewModel.uploadResult.observe(viewLifecycleOwner) { event ->
            event.contentIfNotHandled?.let { uploadEvent ->
                when (uploadEvent) {
                    // LOADING hides the card and buttons and shows the spinner layout; SUCCESS and
                    // FAILED restore them, and any other value is ignored.
                    ResumeViewModel.UploadEvent.LOADING -> displayUploadingState(true)
                    ResumeViewModel.UploadEvent.SUCCESS -> displayUploadingState(false)
                    ResumeViewModel.UploadEvent.FAILED -> {
                        displayUploadingState(false)
                        // The controls are restored before the error is shown, so the user can
                        // retry the upload.
                        displayErrorMessage(getString(R.string.technical_error_message))
                    }
                    else -> {
                    }
                }
            }
        }
    }

    private fun observePreviewFile() {
        viewModel.fileValidity.observe(viewLifecycleOwner) { eventFile ->
            eventFile.contentIfNotHandled?.let { fileEvent ->
                requireView().findViewById<View>(R.id.fg_current_cv_error).visibility = View.GONE
                when (fileEvent) {
                    is FileManagerEvent.FileReady -> {
                        findSafeNavController().navigate(
                            CurrentResumeFragmentDirections.actionCurrentCVFragmentToPreviewCVFragment(
                                fromCurrent = true
                            )
                        )
                    }
                    is FileManagerEvent.PreviewErrorWrongFormat -> {
                        displayErrorMessage(getString(R.string.update_resume_view_file_wrong_format_error_message))
                    }
                    is FileManagerEvent.PreviewErrorTooBig -> {
                        displayErrorMessage(getString(R.string.update_resume_view_file_too_big_error_message))
                    }
                    is FileManagerEvent.PreviewError -> {
                        displayErrorMessage(getString(R.string.technical_error_message))
                    }
                    is FileManagerEvent.PreviewErrorResumeWithPassword -> {
                        // This message comes from the localized Strings helper with a context, not
                        // from a string resource.
                        displayErrorMessage(Strings.error_when_adding_resume_with_password(requireContext()))
                    }
                    is FileManagerEvent.BitmapGenerated -> {
                        // do nothing
                    }
                }
            }
        }
    }

    /**
     * Overridden so that errors raised through the base class appear in this screen's inline error
     * view.
     */
    override fun displayErrorMessage(text: String) {
        val errorView = requireView().findViewById<TextView>(R.id.fg_current_cv_error)
        errorView.text = text
        errorView.visibility = View.VISIBLE
    }

    private fun displayUploadingState(isUploading: Boolean) {
        // Both the item layout and the loading layout are toggled from the single flag, so exactly
        // one of them is visible; e.g. true hides the card and both buttons.
        requireView().findViewById<View>(R.id.fg_current_cv_item_layout)?.isVisible = !isUploading
        requireView().findViewById<View>(R.id.fg_current_cv_upload_bt).isVisible = !isUploading
        requireView().findViewById<View>(R.id.fg_current_cv_delete_cv_bt).isVisible = !isUploading
        requireView().findViewById<View>(R.id.fg_current_cv_loading_layout).isVisible = isUploading
    }
}
