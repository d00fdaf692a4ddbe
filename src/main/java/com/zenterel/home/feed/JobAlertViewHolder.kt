/*
 * Shows the job alert card in one of two states. build inflates the card layout, and the
 * constructor caches its icon, title, description and button views. bind fills those views with
 * localized text from Strings and an icon, choosing them by which JobAlertItem object it gets.
 */
package com.zenterel.home.feed

import android.view.LayoutInflater
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zenterel.core.localizations.Strings
import com.zenterel.home.JobAlertItem
import com.zenterel.home.R
import com.zenterel.home.databinding.ItemCardJobAlertBinding

class JobAlertViewHolder(binding: ItemCardJobAlertBinding) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Views are read once from the binding, so every later bind of this recycled holder reuses the
     * same references.
     */
    private var jobAlertIconIv: ImageView = binding.viewCardJobAlertIv
    private var jobAlertTitleTextView: TextView = binding.viewCardJobAlertTitle
    private var jobAlertDescriptionTextView: TextView = binding.viewCardJobAlertDescription
    private var jobAlertBtTextView: TextView = binding.viewCardJobAlertBt

    companion object {
        fun build(parent: ViewGroup): JobAlertViewHolder = JobAlertViewHolder(
            ItemCardJobAlertBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    fun bind(jobAlert: JobAlertItem, profileActionListener: OnProfileActionListener?) {
        // Both branches set every cached view, so a recycled holder never keeps the other state's
        // text, icon or button visibility.
        when (jobAlert) {
            JobAlertItem.JobAlertNotRegister -> {
                // The button shows only while not registered. GONE in the other branch also
                // removes the space it takes in the layout.
                jobAlertBtTextView.visibility = VISIBLE
                jobAlertTitleTextView.text =
                        Strings.subscribe_to_jobalert_disabled_card_title(jobAlertTitleTextView.context)
                jobAlertDescriptionTextView.text =
                        Strings.subscribe_to_jobalert_disabled_card_subtitle(jobAlertDescriptionTextView.context)
                jobAlertIconIv.setImageResource(R.drawable.ic_job_alert)
            }
            JobAlertItem.JobAlertRegistered -> {
                jobAlertBtTextView.visibility = GONE
                jobAlertTitleTextView.text =
                        Strings.subscribe_to_jobalert_enabled_title(jobAlertTitleTextView.context)
                jobAlertDescriptionTextView.text =
                        Strings.subscribe_to_jobalert_enabled_subtitle(jobAlertDescriptionTextView.context)
                jobAlertIconIv.setImageResource(R.drawable.ic_mail_verify)
            }
        }
        // The handler is the same in both states and is set on the whole card, so tapping it while
        // registered still calls onSetJobAlert.
        itemView.setOnClickListener {
            profileActionListener?.onSetJobAlert()
        }
    }
}
