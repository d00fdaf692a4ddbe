/*
 * A card that renders one UploadResumeState: assigning state stores it and rebuilds the title,
 * subtitle, icon, end section and click action. updateState maps each state to a ViewStateDetail,
 * and its end-section function shows exactly one of the loader, the redirection arrow or the
 * preview button. Click callbacks live in separate fields read at click time, so they can be set
 * before or after the state. The card starts as ResumeUploading, so the loader shows until a
 * caller sets another state.
 */
package com.zenterel.resume

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.zenterel.resume.databinding.ViewUploadResumeCardBinding

class UploadResumeCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var _binding: ViewUploadResumeCardBinding? = null
    /**
     * Throws if read while _binding is null; init inflates it before any state update reads it.
     */
    private val binding get() = _binding!!

    private var onUploadResumeClick: (() -> Unit)? = null
    private var onCurrentResumeClick: (() -> Unit)? = null

    /**
     * This NoResume is only the backing value: a property initializer skips the setter, and init
     * then replaces it with ResumeUploading.
     */
    private var currentState: UploadResumeState = UploadResumeState.NoResume()


    var state: UploadResumeState
        get() = currentState
        set(value) {
            currentState = value
            updateState(value)
        }

    init {
        _binding = ViewUploadResumeCardBinding.inflate(LayoutInflater.from(context), this, true)
        state = UploadResumeState.ResumeUploading
    }

    private fun updateState(state: UploadResumeState) {
        // Error and no-resume share one detail that shows the icon and calls onUploadResumeClick;
        // success calls onCurrentResumeClick instead; uploading has no click action at all.
        val viewDetail = when (state) {
            is UploadResumeState.SuccessResumeUpload -> ViewStateDetail(
                fileName = state.fileName,
                onClick = { onCurrentResumeClick?.invoke() },
                showImage = false,
                endSectionDisplay = { displayPreview() }
            )
            is UploadResumeState.ErrorResumeUpload,
            is UploadResumeState.NoResume -> ViewStateDetail(
                fileName = null,
                onClick = { onUploadResumeClick?.invoke() },
                showImage = true,
                endSectionDisplay = { displayRedirectionArrow() }
            )
            UploadResumeState.ResumeUploading -> ViewStateDetail(
                fileName = null,
                onClick = null,
                showImage = false,
                endSectionDisplay = { displayLoading() }
            )
        }

        binding.title.text = context.getString(state.title)
        // Only SuccessResumeUpload supplies a fileName, e.g. "cv.pdf" replaces the state's
        // subtitle text; other states show the subtitle resource.
        binding.subtitle.text = viewDetail.fileName ?: context.getString(state.subtitle)
        binding.icon.isVisible = viewDetail.showImage
        viewDetail.endSectionDisplay()

        // The listener is replaced on every state change, and the isEnabled check lets
        // setEnabled(false) block clicks without changing state.
        binding.root.setOnClickListener {
            if (isEnabled) {
                viewDetail.onClick?.invoke()
            }
        }
    }

    fun setOnUploadResumeClick(onUploadResumeClick: (() -> Unit)?) {
        this.onUploadResumeClick = onUploadResumeClick
    }

    fun setOnCurrentResumeClick(onCurrentResumeClick: (() -> Unit)?) {
        this.onCurrentResumeClick = onCurrentResumeClick
    }

    private fun displayLoading() {
        binding.loader.isVisible = true
        binding.redirectionArrow.isVisible = false
        binding.previewButton.isVisible = false
    }

    private fun displayRedirectionArrow() {
        binding.redirectionArrow.isVisible = true
        binding.loader.isVisible = false
        binding.previewButton.isVisible = false
    }

    private fun displayPreview() {
        binding.previewButton.isVisible = true
        binding.redirectionArrow.isVisible = false
        binding.loader.isVisible = false
    }

    /**
     * endSectionDisplay has no default, so every state branch must pick which end-section view to
     * show.
     */
    private data class ViewStateDetail(
        val fileName: String? = null,
        val onClick: (() -> Unit)? = null,
        val showImage: Boolean = true,
        val endSectionDisplay: () -> Unit,
    )
}
