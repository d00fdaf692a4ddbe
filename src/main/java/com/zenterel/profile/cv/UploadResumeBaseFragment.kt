/*
 * Lets the user upload a resume by picking a file from the phone, or by sharing an upload link by
 * mail, with the choice made in a bottom sheet. onCreate registers the file-picker launcher, and a
 * subclass then calls setupChoiceResultListener and launchUploadChoiceBottomSheet once its view
 * exists. A PHONE choice opens the picker. The picked file flows through onPickFileResult and
 * getFileName into the activity-scoped ResumeViewModel, which holds the upload state.
 * manageBackRedirection makes system back cancel that upload.
 */
package com.zenterel.profile.cv

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.OpenableColumns
import androidx.activity.addCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.zenterel.core.localizations.Strings
import com.zenterel.core.utils.ShareProvider
import com.zenterel.profile.R
import com.zenterel.uicommon.utils.findSafeNavController
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import timber.log.Timber
import java.io.IOException

@Suppress("DEPRECATION")
open class UploadResumeBaseFragment : Fragment() {

    companion object {
        const val DEFAULT_FILE_NAME = "CV.pdf"
        /**
         * A display name equal to this value has no base name, so getFileName replaces it with
         * DEFAULT_FILE_NAME.
         */
        const val EMPTY_FILE_NAME = ".pdf"
        const val REQUEST_CV_CODE = 201
        const val REQUEST_FOR_UPLOAD = "com.zenterel.profile.cv.UploadResumeBaseFragment::requestUploadResume"
        const val RESULT_FOR_UPLOAD = "com.zenterel.profile.cv.UploadResumeBaseFragment::resultUploadResume"
    }

    internal enum class UploadResumeChoice {
        PHONE,
        EMAIL
    }

    /**
     * Scoped to the activity, so every fragment of that activity that uses the same owner sees one
     * ResumeViewModel instance and its state.
     */
    protected val viewModel: ResumeViewModel by sharedViewModel(owner = { ViewModelOwner.from(requireActivity(), requireActivity()) })

    private lateinit var resultLauncher: ActivityResultLauncher<Intent>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The launcher has to be registered here, before the fragment is started, or registration
        // throws. Only RESULT_OK results reach onPickFileResult, so a cancelled picker does
        // nothing.
        resultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                onPickFileResult(result)
            }
        }
    }

    /**
     * Reads viewLifecycleOwner, so call it only while the view exists. The listener is added only
     * after a non-null profile arrives. Each later profile emission registers it again under the
     * same key, which replaces the earlier listener. It sits on the activity's fragment manager,
     * the same one the bottom sheet is shown on.
     */
    protected fun setupChoiceResultListener() {
        viewModel.profileLiveData.observe(viewLifecycleOwner) { user ->
            user?.let {
                requireActivity().supportFragmentManager.setFragmentResultListener(REQUEST_FOR_UPLOAD, viewLifecycleOwner) { _, bundle ->

                    if (bundle.getSerializable(RESULT_FOR_UPLOAD) == UploadResumeChoice.EMAIL) {
                        viewModel.trackUploadButtonChoiceMailClicked()

                        ShareProvider(
                            com.zenterel.sharedcomponents.R.drawable.squircle,
                            requireContext(),
                            lifecycleScope
                        ).share(
                            viewModel.getUploadLink(user),
                            Strings.upload_resume_mail_share_title(requireContext())
                        )
                    } else if (bundle.getSerializable(RESULT_FOR_UPLOAD) == UploadResumeChoice.PHONE) {
                        viewModel.trackUploadButtonChoicePhoneClicked()

                        launchPickFileIntent()
                    }
                }
            }
        }
    }

    protected fun launchPickFileIntent() {
        var chooseFile = Intent(Intent.ACTION_GET_CONTENT)
        chooseFile.type = viewModel.acceptedFormat
        // Wraps the typed GET_CONTENT intent in a system chooser, which filters files by
        // viewModel.acceptedFormat.
        chooseFile = Intent.createChooser(chooseFile, "Choose a file")

        resultLauncher.launch(chooseFile)
    }

    protected fun launchUploadChoiceBottomSheet() {
        BottomSheetUploadResume().show(
            requireActivity().supportFragmentManager,
            "BottomSheetUploadResume",
        )

        viewModel.trackBottomSheetUploadChoiceViewed()
    }

    protected fun manageBackRedirection() {
        // More than one back-stack entry means there is an earlier screen to return to. Otherwise
        // back goes to the home deep link instead.
        if (parentFragmentManager.backStackEntryCount > 1) {
            // Added enabled, so system back cancels the upload and returns to the previous
            // screen.
            requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, true) {
                viewModel.cancelUpload()
                findNavController().navigateUp()
            }
        } else {
            requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, true) {
                viewModel.cancelUpload()
                findSafeNavController().navigate(
                    Uri.parse(resources.getString(R.string.deeplink_explicit_to_home))
                )
            }
        }
    }

    protected open fun displayErrorMessage(text: String) {
        // No-op by default; subclasses may override to show the error
    }

    private fun onPickFileResult(result: ActivityResult) {
        val resultCode = result.resultCode
        val intentData = result.data
        var uri = intentData?.data

        if (resultCode == Activity.RESULT_OK && uri != null) {
            try {
                // If the fragment is detached, activity is null and the picked file is dropped
                // without an error.
                activity?.let { activity ->
                    val contentType = activity.contentResolver.getType(uri)
                    val contentName = getFileName(activity, uri)
                    val cacheDir = activity.cacheDir
                    val inputStream = activity.contentResolver.openInputStream(uri)

                    // contentType and inputStream may be null. The stream is opened here but not
                    // closed here.
                    viewModel.setSelectedFile(cacheDir, contentName, contentType, inputStream)
                }
            } catch (e: IOException) {
                // Both exception branches log the failure and show the same technical error
                // through displayErrorMessage.
                Timber.w("Impossible to get resume from ACTION_GET_INTENT: $e")
                val errorMessage: String = getString(R.string.technical_error_message)
                displayErrorMessage(errorMessage)
            } catch (e: SecurityException) {
                Timber.w("Impossible to get resume from ACTION_GET_INTENT: $e")
                val errorMessage: String = getString(R.string.technical_error_message)
                displayErrorMessage(errorMessage)
            }
        }
    }

    private fun getFileName(activity: Activity, uri: Uri): String {
        return try {
            val returnCursor = activity.contentResolver.query(uri, null, null, null, null)
            // A null cursor falls through to DEFAULT_FILE_NAME.
            return returnCursor?.use { cursor ->
                val nameIndex: Int = cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)
                // The moveToFirst result is not checked. On an empty cursor, getString throws and
                // the generic catch returns DEFAULT_FILE_NAME. A missing DISPLAY_NAME column ends
                // the same way.
                cursor.moveToFirst()
                val name: String = cursor.getString(nameIndex)
                // For example, "resume.pdf" is kept as is, while ".pdf" becomes "CV.pdf".
                if (name == EMPTY_FILE_NAME) DEFAULT_FILE_NAME else name
            } ?: DEFAULT_FILE_NAME
        } catch (e: IllegalStateException) {
            Timber.w("impossible to retrieve Resume Name, setting a default one : $e")
            DEFAULT_FILE_NAME
        } catch (e: Exception) {
            Timber.w("An unknown error has occurred trying to get Resume Name: $e")
            DEFAULT_FILE_NAME
        }
    }
}
