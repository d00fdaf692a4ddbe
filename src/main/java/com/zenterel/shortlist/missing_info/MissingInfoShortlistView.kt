/*
 * Shows a vertical panel of three tappable cards (resume, languages, job criteria) and a message,
 * and shows only the cards for items the view model reports as missing. After setupView, each new
 * event from missingInfoLD hides all three cards, shows the ones matching the list, then rewrites
 * the message from the list's size. Card taps go to the listener, which must be assigned before
 * any card is tapped.
 */
package com.zenterel.shortlist.missing_info

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

import com.zenterel.core.entities.CompletedInfo
import com.zenterel.core.localizations.Strings
import com.zenterel.core.utils.Event
import com.zenterel.shortlist.R
import com.zenterel.shortlist.R.id.view_missing_info_shortlist_cv_resume
import com.zenterel.shortlist.R.id.view_missing_info_shortlist_job_criteria
import com.zenterel.shortlist.R.id.view_missing_info_shortlist_languages
import com.zenterel.shortlist.R.id.view_missing_info_shortlist_tv_message
import com.zenterel.shortlist.ShortlistSubViewData
import com.zenterel.shortlist.ShortlistViewModel

class MissingInfoShortlistView: LinearLayout {

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
    constructor(context: Context, attrs: AttributeSet?) : this(context,attrs,0)
    constructor(context: Context) : this(context, null)

    init {
        // Inflating with this as the root attaches the layout's children here, which is why the
        // findViewById calls below can find the cards.
        inflate(context, R.layout.view_missing_info_shortlist, this)
        layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        orientation = LinearLayout.VERTICAL
    }

    /**
     * Only read inside the click lambdas, so leaving it unset fails at the first tap with
     * UninitializedPropertyAccessException, not during setupView.
     */
    lateinit var listener: MissingInfoListener

    fun setupView(data: ShortlistSubViewData) {
        setupOnClickListeners()
        observeMissingInfo(data.viewModel, data.lifecycleOwner)
    }

    private fun setupOnClickListeners() {
        findViewById<CardView>(view_missing_info_shortlist_cv_resume)
            .setOnClickListener { listener.onClickedAddResume() }
        findViewById<CardView>(view_missing_info_shortlist_languages)
            .setOnClickListener { listener.onClickedAddLanguage() }
        findViewById<CardView>(view_missing_info_shortlist_job_criteria)
            .setOnClickListener { listener.onClickedAddJobCriteria() }
    }

    private fun observeMissingInfo(viewModel: ShortlistViewModel, lifecycleOwner: LifecycleOwner) {
        viewModel.missingInfoLD.observe(lifecycleOwner,
            Observer<Event<List<CompletedInfo<*>>>> {
                // A null result leaves the cards and message exactly as the previous event left
                // them.
                it.getContentIfNotHandled()?.let { missingInfo ->
                    findViewById<CardView>(view_missing_info_shortlist_cv_resume).visibility = View.GONE
                    findViewById<CardView>(view_missing_info_shortlist_languages).visibility = View.GONE
                    findViewById<CardView>(view_missing_info_shortlist_job_criteria).visibility = View.GONE
                    // Duplicates just set VISIBLE again, and subtypes without a card fall to the
                    // empty else branch.
                    missingInfo.forEach { completedInfo ->
                        when (completedInfo) {
                            is CompletedInfo.Resume -> findViewById<CardView>(view_missing_info_shortlist_cv_resume)
                                .visibility = View.VISIBLE
                            is CompletedInfo.Languages -> findViewById<CardView>(view_missing_info_shortlist_languages)
                                .visibility = View.VISIBLE
                            is CompletedInfo.JobCriteria -> findViewById<CardView>(view_missing_info_shortlist_job_criteria)
                                .visibility = View.VISIBLE
                            else -> {}
                        }
                    }
                    // The count is the whole list size, so [Resume, Resume] gives 2 with one card
                    // shown, and an empty list hides every card and passes 0.
                    setNumberOfMissingInfoMessage(missingInfo.size)
                }
            })
    }

    private fun setNumberOfMissingInfoMessage(number: Int) {
        findViewById<TextView>(view_missing_info_shortlist_tv_message)
            .text = Strings.shortlist_missing_info_warning_message(context, number)
    }

    /**
     * Each method matches one card's tap.
     */
    interface MissingInfoListener {
        fun onClickedAddResume()
        fun onClickedAddLanguage()
        fun onClickedAddJobCriteria()
    }
}
