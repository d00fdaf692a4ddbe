/*
 * Binds one work-experience entry into a list-item layout. setupView copies the title, company,
 * location and position directly. It builds a start–end duration line only when the start date can
 * be formatted, using a localized "current" label when the end date is blank or unformattable. It
 * loads the company logo with Glide only when a URL is present.
 */
package com.zenterel.uicommon.customview

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.zenterel.core.localizations.Strings
import com.zenterel.core.utils.DateUtils
import com.zenterel.core.utils.extension.isNotNullNorEmpty
import com.zenterel.uicommon.R
import com.zenterel.uicommon.databinding.ViewRecapExperienceListItemBinding

class RecapExperienceListItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * All fields are non-null strings; a blank date or logoUrl carries the "absent" meaning
     * handled in setupView.
     */
    data class ViewData(
        val title: String,
        val company: String,
        val position: String,
        val startDate: String,
        val endDate: String,
        val location: String,
        val logoUrl: String
    )

    /**
     * Inflated and attached at construction, and public, so callers can reach the child views
     * directly.
     */
    val binding: ViewRecapExperienceListItemBinding =
        ViewRecapExperienceListItemBinding.inflate(LayoutInflater.from(context), this, true)

    fun setupView(viewData: ViewData) {
        binding.apply {

            experienceTitle.text = viewData.title
            experienceCompanyTv.text = viewData.company
            experienceLocation.text = viewData.location
            experiencePositionTv.text = viewData.position

            // A null result hides the whole duration line, even when the end date would have
            // formatted.
            val startDateFormatted = DateUtils.getDateWithShortMonthName(viewData.startDate)
            if (startDateFormatted != null) {
                experienceDuration.visibility = View.VISIBLE
                // A missing or unparsable end date means the experience is ongoing
                val endDate = viewData.endDate
                    .takeIf { it.isNotNullNorEmpty() }
                    ?.let {
                    DateUtils.getDateWithShortMonthName(it)
                } ?: Strings.experiences_current_date_exp(experienceDuration.context)
                // Both dates go through a localized format string rather than being joined here,
                // so word order and separators follow the locale.
                experienceDuration.text = Strings.experiences_start_end_date_formatting(
                    experienceDuration.context,
                    startDateFormatted,
                    endDate
                )
            } else {
                experienceDuration.visibility = View.GONE
            }

            // When the URL is empty, no request is made and the image view keeps whatever it
            // already shows.
            if (viewData.logoUrl.isNotNullNorEmpty()) {
                // centerInside scales the image down to fit without cropping. The placeholder
                // shows until loading finishes.
                Glide.with(experienceLogoIv.context)
                    .load(Uri.parse(viewData.logoUrl))
                    .centerInside()
                    .placeholder(R.drawable.ic_empty_company_logo)
                    .into(experienceLogoIv)
            }
        }
    }
}
