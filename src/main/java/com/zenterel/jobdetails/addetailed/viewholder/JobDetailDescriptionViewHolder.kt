/*
 * Shows the job description HTML in a web view that folds to a capped height, or shows an error
 * with a retry button when the section is a DescriptionError. onBind chooses a branch from the
 * section's runtime type. The description branch configures the web view and loads the HTML. It
 * also registers a global layout listener, which calls resizeDescription after each layout pass.
 * The per-holder folded flag is shared by onFoldClick and resizeDescription. Toggling the flag and
 * requesting layout triggers the listener, which caps or releases the web view's height.
 */
package com.zenterel.jobdetails.addetailed.viewholder

import android.content.res.Configuration
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.webkit.WebSettings
import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewFeature
import com.zenterel.core.entities.job.CriterionField
import com.zenterel.core.localizations.Strings
import com.zenterel.core.utils.extension.toPx
import com.zenterel.jobdetails.R
import com.zenterel.jobdetails.addetailed.Description
import com.zenterel.jobdetails.addetailed.DescriptionError
import com.zenterel.jobdetails.addetailed.DescriptionSection
import com.zenterel.jobdetails.databinding.ViewJobDetailsDescriptionBinding

internal class JobDetailDescriptionViewHolder(val binding: ViewJobDetailsDescriptionBinding) :
    JobDetailItemViewHolder(binding) {

    /**
     * True while the description is capped at maxHeight. It starts true and is changed only by
     * onFoldClick.
     */
    private var folded = true

    /**
     * A single stored instance lets setDescription remove the listener before re-adding it, so
     * rebinding never registers it twice.
     */
    private val layoutListener =
        ViewTreeObserver.OnGlobalLayoutListener { resizeDescription(binding) }

    fun onBind(
        description: DescriptionSection,
        onDescriptionReload: (jobId: String, criteria: List<CriterionField>) -> Unit,
        onFoldClicked: (isFolded: Boolean) -> Unit
    ) {
        // Any other DescriptionSection subtype leaves the views exactly as they were.
        if (description is Description) {
            setDescription(description, onFoldClicked)
        } else if (description is DescriptionError) {
            setError(description, onDescriptionReload)
        }
    }

    private fun setError(
        description: DescriptionError,
        onDescriptionReload: (jobId: String, criteria: List<CriterionField>) -> Unit
    ) {
        showError(true)

        binding.dialogDetailedAdItemFgTvErrorRetryBt.setOnClickListener {
            // Retry sends back the job id and matched criteria captured from this error item.
            onDescriptionReload(description.jobId, description.matchedCriteria)
        }
    }

    /**
     * Passing true hides the web view and shows the message and retry button; passing false does
     * the reverse.
     */
    private fun showError(show: Boolean) {
        binding.dialogDetailedAdItemFgTvJobDescriptionBodyWv.visibility =
            if (!show) View.VISIBLE else View.GONE
        binding.dialogDetailedAdItemFgTvErrorMsg.visibility =
            if (show) View.VISIBLE else View.GONE
        binding.dialogDetailedAdItemFgTvErrorRetryBt.visibility =
            if (!show) View.GONE else View.VISIBLE
    }

    private fun setDescription(description: Description, onFoldClicked: (Boolean) -> Unit) {
        val resources = binding.root.context.resources

        showError(false)

        binding.dialogDetailedAdItemFgTvJobDescriptionBodyWv.settings.javaScriptEnabled = true
        binding.dialogDetailedAdItemFgTvJobDescriptionBodyWv.setBackgroundColor(
            resources.getColor(android.R.color.transparent, null)
        )
        // In night mode, web content is forced dark. API 29 (Q) and above use the platform
        // setting. Older versions use the AndroidX compat call, but only when the installed
        // WebView supports the feature; otherwise nothing changes.
        if (isDarkMode()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                binding.dialogDetailedAdItemFgTvJobDescriptionBodyWv.settings.forceDark =
                    WebSettings.FORCE_DARK_ON
            } else {
                if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
                    WebSettingsCompat.setForceDark(
                        binding.dialogDetailedAdItemFgTvJobDescriptionBodyWv.settings,
                        WebSettingsCompat.FORCE_DARK_ON
                    )
                }
            }
        }

        // Removing the listener first keeps exactly one registration across repeated binds of this
        // holder.
        binding.dialogDetailedAdItemFgTvJobDescriptionBodyWv.viewTreeObserver
            .removeOnGlobalLayoutListener(layoutListener)
        binding.dialogDetailedAdItemFgTvJobDescriptionBodyWv.viewTreeObserver
            .addOnGlobalLayoutListener(layoutListener)

        binding.foldButton.setOnClickListener {
            onFoldClick(binding, onFoldClicked)
        }
        loadWebView(binding, description)
    }

    private fun onFoldClick(
        viewBinding: ViewJobDetailsDescriptionBinding,
        onFoldClicked: (Boolean) -> Unit
    ) {
        // The callback receives the state before the toggle, so true means the user is unfolding.
        onFoldClicked(folded)
        folded = !folded
        viewBinding.foldButton.context.also {
            viewBinding.foldButton.apply {
                if (folded) {
                    setBackgroundResource(R.drawable.bg_white_gradient)
                    text = Strings.job_details_description_unfold_button_title(it)
                } else {
                    setBackgroundResource(android.R.color.transparent)
                    text = Strings.job_details_description_fold_button_title(it)
                }
            }
        }
        // The new layout pass fires layoutListener, so resizeDescription applies the new folded
        // state.
        viewBinding.dialogDetailedAdItemFgTvJobDescriptionBodyWv.requestLayout()
    }


    // Caps the web view at maxHeight while folded, lets it wrap its content when unfolded
    private fun resizeDescription(viewBinding: ViewJobDetailsDescriptionBinding) {
        val webView = binding.dialogDetailedAdItemFgTvJobDescriptionBodyWv
        val maxHeightPx = maxHeight.toPx

        // Example: with maxHeightPx at 1380 and a folded web view measuring 2000 px, the fold
        // button becomes visible and the height is fixed to 1380.
        if (webView.height > maxHeightPx && folded) {
            val foldButtonWrapper = viewBinding.foldButton
            foldButtonWrapper.visibility = View.VISIBLE
            webView.layoutParams.height = maxHeightPx.toInt()
            webView.requestLayout()
        } else if (!folded && webView.layoutParams.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
            webView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            webView.requestLayout()
        } else if (webView.height <= maxHeightPx) {
            binding.linearLayout.setPadding(0, 0, 0, 20.toPx.toInt())
        }
    }

    private fun loadWebView(
        viewBinding: ViewJobDetailsDescriptionBinding,
        description: Description
    ) {
        // HTML is loaded with no base URL and no history URL, decoded as UTF-8.
        viewBinding.dialogDetailedAdItemFgTvJobDescriptionBodyWv.loadDataWithBaseURL(
            null,
            description.description,
            "text/html",
            "UTF-8",
            null
        )
    }

    private fun isDarkMode(): Boolean {
        // Only the night bits of uiMode are compared, so night mode "undefined" counts as not
        // dark.
        return when (binding.root.context.resources.configuration.uiMode and
                Configuration.UI_MODE_NIGHT_MASK) {
            Configuration.UI_MODE_NIGHT_YES -> true
            else -> false
        }
    }

    companion object {
        /**
         * Folded height cap, before conversion with toPx.
         */
        private const val maxHeight = 460

        fun build(layoutInflater: LayoutInflater, parent: ViewGroup): JobDetailDescriptionViewHolder {
            val binding =
                ViewJobDetailsDescriptionBinding.inflate(layoutInflater, parent, false)
            return JobDetailDescriptionViewHolder(binding)
        }
    }
}
