/*
 * Connects a fragment to resume upload: once the view model's profile is non-null, a
 * fragment-result listener receives the user's upload choice. The phone choice opens a system file
 * picker through a launcher that onFragmentViewCreated registers, and the email choice shares the
 * profile's upload link. A picked content URI becomes a PreviewDocument.File carrying its MIME
 * type, its size in kilobytes and a name forced to end in .pdf, which is passed to
 * onPickFileSuccess. onFragmentViewCreated must run before launchPickFileIntent. IO and security
 * failures while reading the file are reported through onDisplayErrorMessage.
 */
package com.zenterel.resume

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ContentResolver
import android.content.Intent
import android.net.Uri
import android.provider.OpenableColumns
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.zenterel.core.entities.documents.PreviewDocument
import com.zenterel.core.entities.profile.Profile
import com.zenterel.core.localizations.Strings
import com.zenterel.core.utils.ShareProvider
import java.io.IOException
import java.io.Serializable
import timber.log.Timber

internal class UploadResumeViewHelper(
    private val viewModel: ResumeViewModel,
    private val documentType: PreviewDocument.DocumentType,
    private val onPickFileSuccess: (PreviewDocument.File) -> Unit,
    private val onDisplayErrorMessage: (message: String) -> Unit
) {
    /**
     * Stays null until onFragmentViewCreated registers it, and launchPickFileIntent does nothing
     * while it is null.
     */
    private var resultLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * Sent under RESULT_FOR_UPLOAD, and onMethodSelected compares the received Serializable
     * against these values.
     */
    enum class UploadResumeChoice {
        PHONE,
        EMAIL
    }

    companion object {
        /**
         * Request and result keys used with the activity's supportFragmentManager, so any fragment
         * in that activity can post the choice.
         */
        const val REQUEST_FOR_UPLOAD =
            "com.zenterel.resume.UploadResumeBaseFragment::requestUploadResume"
        const val RESULT_FOR_UPLOAD =
            "com.zenterel.resume.UploadResumeBaseFragment::resultUploadResume"

        /**
         * Used as an integer divisor by toKB, so the result truncates: 1500 bytes becomes 1, and
         * 1023 bytes becomes 0.
         */
        const val KB = 1024
        /**
         * A display name that is only the extension gets DEFAULT_FILE_NAME instead of a bare
         * ".pdf".
         */
        const val EMPTY_FILE_NAME = ".pdf"
        const val DEFAULT_FILE_NAME = "CV.pdf"
    }

    fun onFragmentViewCreated(fragment: Fragment) {
        resultLauncher =
            fragment.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    onPickFileResult(fragment, result, onPickFileSuccess)
                }
            }
    }

    fun setupChoiceResultListener(fragment: Fragment) {
        // Each non-null profile emission registers the listener again under the same key, which
        // replaces the earlier one, so the latest profile is the one used.
        viewModel.profileLiveData.observe(fragment.viewLifecycleOwner) { profile ->
            if (profile != null) {
                fragment.requireActivity().supportFragmentManager.setFragmentResultListener(
                    REQUEST_FOR_UPLOAD,
                    fragment.viewLifecycleOwner
                ) { _, result ->
                    onMethodSelected(
                        fragment,
                        result.getSerializable(RESULT_FOR_UPLOAD),
                        profile
                    )
                }
            }
        }
    }

    fun onMethodSelected(
        fragment: Fragment,
        choice: Serializable?,
        profile: Profile
    ) {
        // Null, or any value other than the two enum constants, is ignored.
        when (choice) {
            UploadResumeChoice.PHONE -> {
                viewModel.trackUploadButtonChoicePhoneClicked()
                launchPickFileIntent()
            }

            UploadResumeChoice.EMAIL -> {
                viewModel.trackUploadButtonChoiceMailClicked()
                ShareProvider(
                    actualSquircleId = com.zenterel.sharedcomponents.R.drawable.squircle,
                    context = fragment.requireContext(),
                    scope = fragment.lifecycleScope
                ).share(
                    viewModel.getUploadLink(profile),
                    Strings.upload_resume_mail_share_title(fragment.requireContext())
                )
            }

            else -> Unit
        }
    }

    fun launchPickFileIntent() {
        val intent = Intent(Intent.ACTION_GET_CONTENT).also {
            // The picker shows only the MIME type that the view model accepts.
            it.type = viewModel.acceptedFormat
        }
        resultLauncher?.launch(
            Intent.createChooser(
                intent,
                "Choose a file"
            )
        )
    }

    private fun onPickFileResult(
        fragment: Fragment,
        result: ActivityResult,
        onPickFileSuccess: (PreviewDocument.File) -> Unit
    ) {
        val uri = result.data?.data
        // A picker result with no data URI is dropped without any callback or error.
        if (result.resultCode == Activity.RESULT_OK && uri != null) {
            try {
                // If the fragment is detached, activity is null and the result is dropped
                // silently.
                fragment.activity?.let { activity ->
                    val type = activity.contentResolver.getType(uri)
                    val fileName = getFileName(activity, uri)
                    // Throws IOException when the provider has no SIZE column or returns no row,
                    // which the catch below turns into an error message. A null cursor yields 0.
                    val fileSize = getFileSize(activity.contentResolver, uri)
                    val file = PreviewDocument.File(
                        uri.toString(),
                        type.orEmpty(),
                        fileSize,
                        fileName,
                        documentType
                    )
                    onPickFileSuccess(file)
                }
            } catch (e: IOException) {
                Timber.w("Impossible to get resume from ACTION_GET_INTENT: $e")
                onDisplayErrorMessage(fragment.getString(R.string.technical_error_message))
            } catch (e: SecurityException) {
                Timber.w("Impossible to get resume from ACTION_GET_INTENT: $e")
                onDisplayErrorMessage(fragment.getString(R.string.technical_error_message))
            }
        }
    }

    @SuppressLint("Range")
    private fun getFileName(context: Activity, selectedFileUri: Uri): String {
        return try {
            // A null cursor falls back to DEFAULT_FILE_NAME. Any exception, including a missing
            // DISPLAY_NAME column or an empty cursor, also ends in DEFAULT_FILE_NAME.
            context.contentResolver.query(selectedFileUri, null, null, null, null)?.use {
                val nameIndex = it.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)
                it.moveToFirst()
                val name = it.getString(nameIndex)
                when {
                    name == EMPTY_FILE_NAME -> DEFAULT_FILE_NAME
                    // The check is case-sensitive: "resume.docx" becomes "resume.docx.pdf",
                    // "CV.PDF" becomes "CV.PDF.pdf", and "cv.pdf" stays unchanged.
                    !name.endsWith(".pdf") -> "$name.pdf"
                    else -> name
                }
            } ?: DEFAULT_FILE_NAME
        } catch (e: IllegalStateException) {
            Timber.w("impossible to retrieve Resume Name, setting a default one : $e")
            DEFAULT_FILE_NAME
        } catch (e: Exception) {
            Timber.w("An unknown error has occurred trying to get Resume Name: $e")
            DEFAULT_FILE_NAME
        }
    }

    private fun Long.toKB(): Long = this / KB

    @SuppressLint("Range")
    private fun getFileSize(contentResolver: ContentResolver, selectedFileUri: Uri): Long =
        contentResolver.query(
            selectedFileUri,
            null,
            null,
            null,
            null
        )?.use {
            val sizeIndex = it.getColumnIndex(OpenableColumns.SIZE)
            // A negative index means the provider exposes no SIZE column.
            if (sizeIndex < 0 || !it.moveToFirst()) throw IOException("File size unavailable")
            it.getLong(sizeIndex).toKB()
        } ?: 0L

}
