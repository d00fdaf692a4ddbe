/*
 * Shows a switch that asks the view model to set the talent status, plus a more-info link, and
 * reports outcomes through a host-supplied listener. The host assigns listener, then calls
 * setupView with the view model and lifecycle owner. Turning the switch on swaps it for a progress
 * bar and calls setTalentStatus. The observed talentStatusLV restores the switch only on
 * ErrorTechnical, unchecking it and asking the host to show an error.
 */
package com.zenterel.shortlist.disabled

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.ContentLoadingProgressBar
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.google.android.material.switchmaterial.SwitchMaterial
import com.zenterel.core.utils.Result
import com.zenterel.network.repository.login.ErrorTechnical
import com.zenterel.shortlist.R
import com.zenterel.shortlist.ShortlistSubViewData
import com.zenterel.shortlist.ShortlistViewModel
import kotlinx.android.synthetic.main.view_disabled_shortlist.view.*

internal class DisabledShortlistView
@JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    interface DisabledListener {
        fun navigateToMoreInfo()
        fun showErrorMessage()
        fun hideErrorMessage()
    }

    init {
        View.inflate(context, R.layout.view_disabled_shortlist, this)
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
    }

    // Must be assigned before any click, switch change or error result arrives, or the lateinit
    // access throws.
    lateinit var listener: DisabledListener

    fun setupView(data: ShortlistSubViewData){
        initMoreInfo()
        initSwitchChanged(data.viewModel)
        observeLiveData(data.lifecycleOwner, data.viewModel)
    }

    private fun initSwitchChanged(viewModel: ShortlistViewModel){
        view_disabled_shortlist_switch.setOnCheckedChangeListener { _, isChecked ->
            if(isChecked){
                showProgressBar()
                listener.hideErrorMessage()
                viewModel.setTalentStatus()
            }
        }
    }

    private fun showProgressBar(){
        view_disabled_shortlist_progress_bar.show()
        // Hiding the switch stops it from being toggled again while a request is in flight.
        view_disabled_shortlist_switch.visibility = View.GONE
    }

    private fun hideProgressBar(){
        view_disabled_shortlist_progress_bar.hide()
        view_disabled_shortlist_switch.visibility = View.VISIBLE
    }

    private fun initMoreInfo(){
        view_disabled_shortlist_tv_more_info.setOnClickListener {
            listener.navigateToMoreInfo()
        }
    }

    private fun observeLiveData(lifecycleOwner: LifecycleOwner, viewModel: ShortlistViewModel){
        viewModel.talentStatusLV.observe(lifecycleOwner, Observer<Result<Boolean>> {
            // Results other than ErrorTechnical leave the progress bar showing and the switch
            // hidden.
            when(it){
                is ErrorTechnical -> {
                    view_disabled_shortlist_switch.isChecked = false
                    hideProgressBar()
                    listener.showErrorMessage()
                }
                else -> {}
            }
        })
    }
}
