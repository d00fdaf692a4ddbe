/*
 * Shows a document preview one page at a time as a bitmap and sends the user's choice back to the
 * screen that opened it. Once the image view has a size, that size goes to the view model, which
 * publishes pages through previewPage as Result values. The observer then toggles the loader,
 * draws the bitmap and sets up the page buttons. The confirm menu item, a preview error and the
 * back button all lead to navigateToUploadDocument or handleNavigation, which either post a
 * fragment result for a job detail screen in the back stack or navigate somewhere else.
 */
package com.zenterel.resume.preview

import android.graphics.Bitmap
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.core.os.bundleOf
import androidx.core.view.doOnPreDraw
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.zenterel.core.entities.documents.PreviewDocument
import com.zenterel.core.utils.Event
import com.zenterel.core.utils.FragmentOrigin
import com.zenterel.core.utils.Result
import com.zenterel.core.utils.navigation.BackStackIds
import com.zenterel.resume.R
import com.zenterel.resume.databinding.FragmentCvPreviewBinding
import com.zenterel.resume.preview.PreviewDocumentViewModel.Page
import com.zenterel.uicommon.utils.displayBackButton
import com.zenterel.uicommon.utils.findSafeNavController
import com.zenterel.uicommon.utils.getThemeColor
import com.zenterel.uicommon.utils.setActionBarTitle
import com.zenterel.uicommon.utils.setNavigationResult
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import timber.log.Timber

class PreviewDocumentFragment : Fragment() {

    /**
     * Set only by initPdfButtons when page 0 arrives, so it stays 0 until then and the last-page
     * check cannot match yet. With 3 pages it becomes 3, and position 2 is then treated as the
     * last page.
     */
    private var pageCount: Int = 0

    /**
     * The view model is built with the navigation argument; args is a lazy delegate, so declaring
     * it below this line still works.
     */
    private val viewModel by viewModel<PreviewDocumentViewModel> { parametersOf(args.previewDocument) }

    private val args: PreviewDocumentFragmentArgs by navArgs()

    /**
     * Becomes true only when confirm is tapped, so the job detail result can tell a confirmation
     * apart from a back press or an error.
     */
    private var shouldUploadDocument = false

    private var _binding: FragmentCvPreviewBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentCvPreviewBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setActionBarTitle(args.previewDocument.documentType.name)

        displayBackButton()
        // Bound to the view lifecycle, so the callback is removed with the view; back presses go
        // through handleNavigation with both flags false.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            onBackPressed()
        }
        // Waiting for pre-draw ensures the view is measured, so the view model gets the real width
        // and height to render the page at.
        binding.fgCvPreviewIv.doOnPreDraw {
            viewModel.displayDocument(
                activity as FragmentActivity,
                binding.fgCvPreviewIv.width to binding.fgCvPreviewIv.height
            )
        }

        observePreviewPage()
    }

    private fun onBackPressed() {
        handleNavigation(false, false) {
            findNavController().navigateUp()
        }
    }

    private fun observePreviewPage() {
        viewModel.previewPage.observe(viewLifecycleOwner) { pageEvent ->
            if (pageEvent is Result.Success<*>) {
                displayLoader(false)
                (pageEvent.data as Event<Page>).getContentIfNotHandled()?.let { page ->
                    val (bitmap, position, pageCount) = page
                    showPage(bitmap)

                    // The last-page branch is checked before position 0. For a one-page document,
                    // page 0 first arrives while the field is still 0, so it reaches the second
                    // branch, and initPdfButtons(1) hides the whole button row.
                    when {
                        position == this.pageCount - 1 -> {
                            binding.fgCvPreviewBtNext.isGone = true
                            binding.fgCvPreviewBtPrevious.isVisible = true
                        }
                        position == 0 -> {
                            initPdfButtons(pageCount)
                            binding.fgCvPreviewBtPrevious.isGone = true
                            binding.fgCvPreviewBtNext.isVisible = true
                        }
                        else -> {
                            binding.fgCvPreviewBtNext.isVisible = true
                            binding.fgCvPreviewBtPrevious.isVisible = true
                        }
                    }
                }
            }
            if (pageEvent is Result.Loading) {
                displayLoader(true)
            }
            if (pageEvent is Result.Error) {
                displayLoader(false)
                // A SecurityException is passed on as the password-protected flag; any other error
                // only marks the preview as failed.
                navigateToUploadDocument(true, pageEvent.throwable is SecurityException)
            }
        }
    }

    private fun displayLoader(display: Boolean) {
        if (display) {
            binding.fgCvPreviewPb.show()
        } else {
            binding.fgCvPreviewPb.hide()
        }
    }

    private fun showPage(bitmap: Bitmap) {
        // A failure while setting the bitmap is logged instead of crashing the screen.
        runCatching {
            binding.fgCvPreviewIv.setImageBitmap(bitmap)
        }.recover { t ->
            Timber.e(t)
        }
    }

    private fun initPdfButtons(pageCount: Int) {
        // Stores the total that the observer uses to spot the last page.
        this.pageCount = pageCount
        // Listeners are only attached when there is more than one page; true asks for the next
        // page and false for the previous one.
        if (pageCount > 1) {
            binding.fgCvPreviewBtLayout.isVisible = true
            binding.fgCvPreviewBtNext.isVisible = true
            binding.fgCvPreviewBtNext.setOnClickListener {
                viewModel.previewButtonTriggered(true)
            }
            binding.fgCvPreviewBtPrevious.setOnClickListener {
                viewModel.previewButtonTriggered(false)
            }
        } else {
            binding.fgCvPreviewBtLayout.isGone = true
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // The menu is inflated only in edit mode. Its first item, which the code assumes is the
        // confirm action, is restyled bold in the theme's primary color.
        if (args.isEdit) {
            inflater.inflate(R.menu.profile_menu, menu)

            if (activity != null) {
                val s = SpannableString(menu.getItem(0).title)
                val color = requireContext().getThemeColor(com.zenterel.uicommon.R.attr.colorPrimary)
                s.setSpan(ForegroundColorSpan(color), 0, s.length, 0)
                s.setSpan(StyleSpan(Typeface.BOLD), 0, s.length, 0)
                menu.getItem(0).title = s
            }
        }
        // Runs in every mode, hiding the params item if some menu holds it.
        menu.findItem(R.id.action_go_to_params)?.apply { isVisible = false }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.action_confirm) {
            // Must be set before navigating, because handleNavigation reads it into the result
            // bundle.
            shouldUploadDocument = true
            navigateToUploadDocument(false, false)
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    private fun navigateToUploadDocument(previewFailed: Boolean, errorDocumentWithPassword: Boolean) {
        // The document type picks the route: Other does nothing, Motivation returns the document
        // (or null when the preview failed) to the previous screen, and Resume goes through the
        // profile flow.
        when (args.previewDocument.documentType) {
            is PreviewDocument.DocumentType.Other -> return
            is PreviewDocument.DocumentType.Motivation -> {
                setNavigationResult(
                    result = if (previewFailed) null else args.previewDocument,
                    key = REQUEST_PREVIEW_DOCUMENT_APPLY
                )
                findNavController().navigateUp()
            }
            is PreviewDocument.DocumentType.Resume -> {
                navigateToUploadResume(previewFailed, errorDocumentWithPassword)
            }
        }
    }

    private fun navigateToUploadResume(previewFailed: Boolean, errorDocumentWithPassword: Boolean) {
        // When the view model has no profile, no navigation happens at all.
        viewModel.profile?.let {
            handleNavigation(previewFailed, errorDocumentWithPassword) {
                val action = PreviewDocumentFragmentDirections.actionPreviewDocumentFragmentToCurrentCVFragment(
                    shouldUploadResume = true,
                    resumeToUpload = args.previewDocument,
                    previewFailed = previewFailed,
                    resumeWithPassword = errorDocumentWithPassword
                )
                findSafeNavController().navigate(action)
            }
        }
    }

    // Hands the result back to the job detail screen when it is in the back stack, otherwise runs the fallback.
    private fun handleNavigation(isPreviewFailed: Boolean, isPasswordProtected: Boolean, onOtherOriginThanJobDetail: () -> Unit) {
        val originsWithJobDetailAsOneOfThem = listOf(
            FragmentOrigin.JobDetail {
                requireActivity().supportFragmentManager.setFragmentResult(
                    REQUEST_PREVIEW_DOCUMENT,
                    bundleOf(
                        DOCUMENT_PREVIEW_FAILED to isPreviewFailed,
                        PASSWORD_PROTECTED_DOCUMENT to isPasswordProtected,
                        SHOULD_UPLOAD_DOCUMENT to shouldUploadDocument,
                        DOCUMENT_TO_UPLOAD to args.previewDocument
                    )
                )
                findNavController().navigateUp()
            }
        )
        // Collects back stack entry names from the top down, with indices removed by
        // BackStackIds.clearIndex, so they can be compared with origin ids.
        val previousFragmentIds = (parentFragmentManager.backStackEntryCount - 1 downTo 0).map { index ->
            BackStackIds.clearIndex(parentFragmentManager.getBackStackEntryAt(index).name)
        }
        // Runs the callback of the first origin found in the back stack; if none is found, the
        // fallback runs instead.
        originsWithJobDetailAsOneOfThem.find { it.id in previousFragmentIds }?.onFragmentFound?.invoke() ?: onOtherOriginThanJobDetail()
    }

    /**
     * These keys are shared with the screens that read the fragment and navigation results, so
     * both sides must use the same strings.
     */
    companion object {
        const val REQUEST_PREVIEW_DOCUMENT = "requestPreviewResume"
        const val DOCUMENT_PREVIEW_FAILED = "documentPreviewFailed"
        const val PASSWORD_PROTECTED_DOCUMENT = "passwordProtectedDocument"
        const val DOCUMENT_TO_UPLOAD = "document_to_upload"
        const val SHOULD_UPLOAD_DOCUMENT = "shouldUploadResume"

        const val REQUEST_PREVIEW_DOCUMENT_APPLY = "requestPreviewResumeApply"
    }
}
