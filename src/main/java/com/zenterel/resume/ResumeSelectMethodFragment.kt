/*
 * Lets the user pick how to supply a resume, either by sending a link by email or by uploading a
 * file from the phone, and checks any picked file before it moves on. The button choices go to
 * onMethodSelected from UploadResumeBaseFragment. A picked file arrives in onPickFileSuccess and
 * is passed to the shared viewModel. The viewModel's fileValidity result comes back through
 * observeFileValidity, which either navigates to the document preview or shows an error. The
 * binding and the help menu both exist only from view creation until onDestroyView.
 */
package com.zenterel.resume

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.core.view.MenuProvider
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import com.zenterel.core.entities.documents.PreviewDocument
import com.zenterel.core.localizations.Strings
import com.zenterel.core.utils.file.FileManagerEvent
import com.zenterel.core.utils.sendEmail
import com.zenterel.resume.databinding.BottomSheetUploadResumeBinding
import com.zenterel.uicommon.utils.displayBackButton
import com.zenterel.uicommon.utils.findSafeNavController
import com.zenterel.uicommon.utils.setActionBarTitle

internal class ResumeSelectMethodFragment : UploadResumeBaseFragment() {

    private var _binding: BottomSheetUploadResumeBinding? = null

    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null outside
     * that window.
     */
    private val binding get() = _binding!!

    /**
     * Kept in a field so that onDestroyView can remove the same instance it added.
     */
    private val menuProvider = object : MenuProvider {
        override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
            menuInflater.inflate(R.menu.help_menu, menu)
        }

        // Returning true marks the help item as handled; any other item returns false so other
        // providers can handle it.
        override fun onMenuItemSelected(menuItem: MenuItem): Boolean = when (menuItem.itemId) {
            R.id.action_need_help -> {
                sendEmail(
                    requireActivity(),
                    subject = getString(com.zenterel.core.R.string.support_mail_subject),
                    origin = "Select Resume upload method"
                )
                true
            }
            else -> { false }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without the container, so the root is not attached to a parent here; the
        // fragment attaches the returned view itself.
        _binding = BottomSheetUploadResumeBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Added without a lifecycle owner, so it stays until removed by hand in onDestroyView;
        // without that, each new view would add another help item.
        requireActivity().addMenuProvider(menuProvider)
        setActionBarTitle(getString(R.string.resume_preview_view_title))
        displayBackButton()
        observeFileValidity()
        initView()

        // Tied to viewLifecycleOwner, so the callback is dropped with the view and does not stack
        // up when the view is recreated.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            findNavController().navigateUp()
        }
    }

    /**
     * The check runs asynchronously through the viewModel, and its outcome is handled in
     * observeFileValidity.
     */
    override fun onPickFileSuccess(previewDocument: PreviewDocument.File) {
        viewModel.checkFileValidity(previewDocument)
    }

    private fun initView() {
        with(binding) {
            fgBsResumeSendLinkBt.setOnClickListener {
                onMethodSelected(UploadResumeViewHelper.UploadResumeChoice.EMAIL)
            }
            fgBsResumeUploadBt.setOnClickListener {
                onMethodSelected(UploadResumeViewHelper.UploadResumeChoice.PHONE)
            }
        }
    }

    override fun onDestroyView() {
        // The provider is removed before the binding is cleared, so a menu callback cannot reach a
        // view that is being torn down.
        requireActivity().removeMenuProvider(menuProvider)
        _binding = null
        super.onDestroyView()
    }

    override fun displayErrorMessage(message: String) {
        with(binding.errorTv) {
            text = message
            isVisible = true
        }
    }

    private fun observeFileValidity() {
        // Each event is consumed once through getContentIfNotHandled; a later delivery of the same
        // wrapper yields null and is skipped, so re-observing does not navigate or show the error
        // again.
        viewModel.fileValidity.observe(viewLifecycleOwner) { fileEvent ->
            fileEvent.getContentIfNotHandled()?.let { event ->
                when (event) {
                    is FileManagerEvent.FileIsValid -> {
                        // isEdit is true, and the document passed is the validated one carried by
                        // the event, not the one that was picked.
                        findSafeNavController().navigate(
                            ResumeSelectMethodFragmentDirections.actionResumeSelectMethodFragmentToPreviewDocumentFragment(
                                isEdit = true,
                                previewDocument = event.document
                            )
                        )
                    }
                    FileManagerEvent.PreviewErrorWrongFormat -> {
                        displayErrorMessage(getString(R.string.update_resume_view_file_wrong_format_error_message))
                    }
                    FileManagerEvent.PreviewErrorTooBig -> {
                        displayErrorMessage(getString(R.string.update_resume_view_file_too_big_error_message))
                    }
                    FileManagerEvent.PreviewError -> {
                        displayErrorMessage(getString(R.string.technical_error_message))
                    }
                    FileManagerEvent.PreviewErrorDocumentWithPassword -> {
                        // Unlike the other errors, this text comes from the Strings helper with a
                        // context rather than from a string resource id.
                        displayErrorMessage(Strings.error_when_adding_resume_with_password(requireContext()))
                    }
                    else -> { }
                }
            }
        }
    }
}
