/*
 * An open base fragment that connects an activity-scoped ResumeViewModel to an
 * UploadResumeViewHelper built in onViewCreated. The helper gets a resume document type and
 * callbacks that forward to the overridable displayErrorMessage and onPickFileSuccess hooks.
 * Subclasses call setupChoiceResultListener, launchUploadChoiceBottomSheet and onMethodSelected,
 * and the first and last of these go through the helper. Before onViewCreated and after
 * onDestroyView the helper field is null, so those two calls then do nothing.
 */
package com.zenterel.resume

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.zenterel.core.entities.documents.PreviewDocument
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

open class UploadResumeBaseFragment : Fragment() {

    /**
     * Koin's sharedViewModel resolves the instance from the host activity, so other fragments of
     * that activity, such as the bottom sheet, get the same ResumeViewModel.
     */
    protected val viewModel: ResumeViewModel by sharedViewModel()

    private var uploadResumeViewHelper: UploadResumeViewHelper? = null

    protected open fun displayErrorMessage(text: String) {}

    protected open fun onPickFileSuccess(previewDocument: PreviewDocument.File) {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val type =
            PreviewDocument.DocumentType.Resume(getString(R.string.resume_preview_view_title))
        UploadResumeViewHelper(
            viewModel,
            type,
            onPickFileSuccess = { onPickFileSuccess(it) },
            onDisplayErrorMessage = { displayErrorMessage(it) }
        ).let {
            this.uploadResumeViewHelper = it
            uploadResumeViewHelper?.onFragmentViewCreated(this)
        }
    }

    protected fun setupChoiceResultListener() {
        uploadResumeViewHelper?.setupChoiceResultListener(this)
    }

    /**
     * When viewModel.profile is null, the selection is dropped silently and never reaches the
     * helper.
     */
    internal fun onMethodSelected(choice: UploadResumeViewHelper.UploadResumeChoice) {
        viewModel.profile?.let {
            uploadResumeViewHelper?.onMethodSelected(this, choice, it)
        }
    }

    protected fun launchUploadChoiceBottomSheet() {
        BottomSheetUploadResume().show(
            requireActivity().supportFragmentManager,
            "BottomSheetUploadResume",
        )

        viewModel.trackBottomSheetUploadChoiceViewed()
    }

    override fun onDestroyView() {
        // Cleared before super so the helper, whose callbacks capture this fragment, does not
        // outlive the view.
        uploadResumeViewHelper = null
        super.onDestroyView()
    }
}
