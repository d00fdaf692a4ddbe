/*
 * Shows a card list of missing profile information with a message giving how many items are
 * missing. The view inflates its layout and stacks it vertically on creation, and does nothing
 * more until setupView is called. setupView stores the listener, wires each card's click to one
 * listener callback, and then rebuilds which cards are visible from the given list. Calling
 * setupView again refreshes both the cards and the message.
 */
package com.zenterel.home.shortlist

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.zenterel.core.entities.CompletedInfo
import com.zenterel.core.localizations.Strings
import com.zenterel.home.R

class MissingInfoShortlistView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Set only in setupView, so a click listener can reach it only after setupView has run.
     */
    private lateinit var listener: MissingInfoListener

    init {
        inflate(context, R.layout.view_missing_info_shortlist, this)
        // Full width, with height wrapping whichever cards end up visible.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        orientation = VERTICAL
    }

    /**
     * Safe to call more than once, because each call hides all cards before showing the ones in
     * data.
     */
    fun setupView(missingInfoListener: MissingInfoListener, data: List<CompletedInfo<*>>) {
        listener = missingInfoListener
        setupOnClickListeners()
        initMissingInfo(data)
    }

    private fun setupOnClickListeners() {
        findViewById<CardView>(R.id.view_missing_info_shortlist_cv_resume)
            .setOnClickListener { listener.onClickedAddResume() }
        findViewById<CardView>(R.id.view_missing_info_shortlist_languages)
            .setOnClickListener { listener.onClickedAddLanguage() }
        findViewById<CardView>(R.id.view_missing_info_shortlist_job_criteria)
            .setOnClickListener { listener.onClickedAddJobCriteria() }
    }

    private fun initMissingInfo(missingInfoList: List<CompletedInfo<*>>) {
        // Every card is hidden first, so a card shown by an earlier call goes away once filled in.
        findViewById<CardView>(R.id.view_missing_info_shortlist_cv_resume).visibility = View.GONE
        findViewById<CardView>(R.id.view_missing_info_shortlist_languages).visibility = View.GONE
        findViewById<CardView>(R.id.view_missing_info_shortlist_job_criteria).visibility = View.GONE
        // Each entry shows the card for its subtype, so repeated entries of the same kind show one
        // card, and an empty list leaves every card hidden.
        missingInfoList.forEach { info ->
            when (info) {
                is CompletedInfo.Resume -> {
                    findViewById<CardView>(R.id.view_missing_info_shortlist_cv_resume).visibility =
                        View.VISIBLE
                }
                is CompletedInfo.Languages -> {
                    findViewById<CardView>(R.id.view_missing_info_shortlist_languages).visibility =
                        View.VISIBLE
                }
                is CompletedInfo.JobCriteria -> {
                    findViewById<CardView>(R.id.view_missing_info_shortlist_job_criteria).visibility =
                        View.VISIBLE
                }
            }
        }
        // The count is the list's size rather than the number of visible cards, so two Resume
        // entries give 2 while only one card shows.
        setNumberOfMissingInfoMessage(missingInfoList.size)
    }

    private fun setNumberOfMissingInfoMessage(number: Int) {
        findViewById<TextView>(R.id.view_missing_info_shortlist_tv_message).text =
            Strings.shortlist_missing_info_warning_message(context, number)
    }

    interface MissingInfoListener {
        fun onClickedAddResume()
        fun onClickedAddLanguage()
        fun onClickedAddJobCriteria()
    }
}
