/*
 * Self-inflating card with an on switch, a progress bar and a more-info link that reports user
 * actions through a DisabledListener. setupView attaches the handlers and stores the listener.
 * Checking the switch hides it behind the progress bar and calls the listener. hideProgressBar
 * later brings back the switch in the unchecked state.
 */
package com.zenterel.home.shortlist

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.ContentLoadingProgressBar
import com.google.android.material.switchmaterial.SwitchMaterial
import com.zenterel.home.R

class DisabledShortlistView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Assigned in setupView after the handlers are attached, which causes no problem because
     * handlers read it only when they fire.
     */
    lateinit var listener: DisabledListener

    init {
        View.inflate(context, R.layout.view_disabled_shortlist, this)
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
    }

    fun setupView(disabledListener: DisabledListener) {
        initMoreInfo()
        initSwitchChanged()
        listener = disabledListener
    }

    private fun initSwitchChanged() {
        val switchShortlist = findViewById<SwitchMaterial>(R.id.view_disabled_shortlist_switch)
        // Only the unchecked-to-checked change acts, so the false set by hideProgressBar triggers
        // no callback.
        switchShortlist.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                // The switch goes away while the request runs, so it cannot be toggled a second
                // time.
                showProgressBar()
                listener.hideErrorMessage()
                listener.setTalentStatus()
            }
        }
    }

    fun showProgressBar() {
        val progressBar = findViewById<ContentLoadingProgressBar>(R.id.view_disabled_shortlist_progress_bar)
        progressBar.show()
        findViewById<SwitchMaterial>(R.id.view_disabled_shortlist_switch).visibility = GONE
    }

    fun hideProgressBar() {
        val progressBar = findViewById<ContentLoadingProgressBar>(R.id.view_disabled_shortlist_progress_bar)
        progressBar.hide()
        val switchShortlist = findViewById<SwitchMaterial>(R.id.view_disabled_shortlist_switch)
        // Resetting to unchecked lets the next check fire setTalentStatus again.
        switchShortlist.isChecked = false
        switchShortlist.visibility = VISIBLE
    }

    private fun initMoreInfo() {
        val textMoreInfo = findViewById<TextView>(R.id.view_disabled_shortlist_tv_more_info)
        textMoreInfo.setOnClickListener { listener.navigateToMoreInfo() }
    }

    interface DisabledListener {
        fun navigateToMoreInfo()
        fun setTalentStatus()
        fun hideErrorMessage()
        fun showErrorMessage()
    }
}
