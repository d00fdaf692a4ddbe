/*
 * Binds one company-insights row from a CompanyInsightsItem. The title shows only when the item
 * has no company page, and the separator shows only when it has one. The localized description is
 * written with everything before its emphasized suffix in bold. The button passes the item's
 * insights URL and total count to the caller's callback. Instances come from build, which inflates
 * the layout without attaching it to the parent.
 */
package com.zenterel.jobdetails.addetailed.viewholder

import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zenterel.core.localizations.Strings
import com.zenterel.core.utils.extension.makeBoldSpan
import com.zenterel.jobdetails.addetailed.CompanyInsightsItem
import com.zenterel.jobdetails.databinding.ViewJobDetailsCompanyInsightBinding

internal class JobDetailCompanyInsightsViewHolder(
    val binding: ViewJobDetailsCompanyInsightBinding
) : JobDetailItemViewHolder(binding) {

    fun onBind(item: CompanyInsightsItem, onInsightsClicked: (String, Int) -> Unit) {
        val context = binding.root.context

        // The title and the separator are always set to opposite states, so exactly one of them is
        // visible after each bind.
        binding.title.visibility = when (!item.hasCompanyPage) {
            true -> View.VISIBLE
            false -> View.GONE
        }

        binding.separator.visibility = when (!item.hasCompanyPage) {
            true -> View.GONE
            false -> View.VISIBLE
        }

        val descriptionText =
            Strings.job_details_company_insights_description(context, item.totalInsights)
        val descriptionEmphasizeText =
            Strings.job_details_company_insights_description_emphasize(context)

        with(binding.description) {
            // Everything before the emphasized suffix is rendered in bold
            val textWithBoldPart = descriptionText.removeSuffix(descriptionEmphasizeText)
            // If the description does not end with the emphasized text, removeSuffix returns it
            // unchanged and the whole description is bolded.
            text = SpannableString(descriptionText).apply {
                makeBoldSpan(listOf(textWithBoldPart))
            }
        }

        binding.insightsButton.setOnClickListener {
            // Setting a new listener replaces the previous one, so a rebound holder reports only
            // the latest item's URL and count.
            onInsightsClicked(item.insightsUrl, item.totalInsights)
        }
    }

    companion object {
        fun build(layoutInflater: LayoutInflater, parent: ViewGroup): JobDetailCompanyInsightsViewHolder {
            val binding = ViewJobDetailsCompanyInsightBinding.inflate(layoutInflater, parent, false)
            return JobDetailCompanyInsightsViewHolder(binding)
        }
    }
}
