/*
 * Shows the disabled-shortlist screen and lets the user turn the shortlist back on with a switch.
 * When the view is created, it fills the shared header from the base fragment and inflates its own
 * content. It then wires the switch and two LiveData observers on the shared viewModel. Checking
 * the switch shows a progress bar and calls setTalentStatus. A technical error from talentStatusLV
 * undoes that, while profile-state events move the user to the enabled or missing-resume screen.
 */
package com.zenterel.shortlist.disabled

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.widget.ContentLoadingProgressBar
import androidx.lifecycle.Observer
import com.google.android.material.switchmaterial.SwitchMaterial
import com.zenterel.network.repository.login.ErrorTechnical
import com.zenterel.shortlist.ProfileState
import com.zenterel.shortlist.R
import com.zenterel.shortlist.ShortListFragment
import com.zenterel.uicommon.OnBackPressedDisabledCallBack
import com.zenterel.uicommon.findSafeNavController

class DisabledShortlistFragment : ShortListFragment() {

    companion object {
        private const val MARGIN_TOP = 36
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered with viewLifecycleOwner, so the callback is removed along with this view and
        // not stacked again on each recreation.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, OnBackPressedDisabledCallBack())
        setUpImage(R.drawable.image_warning)
        setUpTitle(R.string.shortlist_disabled_view_title)
        setUpBody(R.string.shortlist_disabled_view_body)
        // Runs before the content below is attached, so the more-info button has to be present in
        // the view already.
        showMoreInfo()
        layoutInflater.inflate(R.layout.fragment_disabled_shortlist, view as ViewGroup, false)
            .also { setUpContent(it, MARGIN_TOP) }

        // The switch and progress bar are looked up through requireView(), so these calls come
        // only after setUpContent.
        onSwitchChanged()
        observeLiveData()
        observeProfileState()
    }

    private fun onSwitchChanged() {
        requireView().findViewById<SwitchMaterial>(R.id.fg_disabled_shortlist_switch)
            .setOnCheckedChangeListener { compoundButton, isChecked ->
                if (isChecked) {
                    showProgressBar()
                    hideErrorMessage()
                    viewModel.setTalentStatus()
                }
            }
    }

    private fun showProgressBar() {
        requireView().findViewById<ContentLoadingProgressBar>(R.id.fg_disabled_shortlist_progress_bar).show()
        // The switch is removed from the layout while loading, so it cannot be toggled again
        // before a result arrives. ContentLoadingProgressBar may wait briefly before it actually
        // appears.
        requireView().findViewById<SwitchMaterial>(R.id.fg_disabled_shortlist_switch).visibility = View.GONE
    }

    private fun hideProgressBar() {
        requireView().findViewById<ContentLoadingProgressBar>(R.id.fg_disabled_shortlist_progress_bar).hide()
        requireView().findViewById<SwitchMaterial>(R.id.fg_disabled_shortlist_switch).visibility = View.VISIBLE
    }

    private fun showMoreInfo() {
        requireView().findViewById<Button>(R.id.fg_shortlist_bn_more_info).apply {
            visibility = View.VISIBLE
            setOnClickListener {
                findSafeNavController().navigate(
                    DisabledShortlistFragmentDirections.actionShortlistDisabledFragmentToOnBoardingShortListMoreInfoFragment()
                )
            }
        }
    }

    /**
     * Observer on the profile state
     */
    private fun observeProfileState() {
        viewModel.profileStateLV.observe(
            viewLifecycleOwner,
            Observer {
                // Get the content not already handled by the observer
                val content = it.contentIfNotHandled ?: return@Observer

                // Any other state, Disabled included, falls to else and is ignored here.
                when (content) {
                    ProfileState.Enabled -> {
                        findSafeNavController().navigate(
                            DisabledShortlistFragmentDirections.actionShortlistDisabledFragmentToEnabledShortlistFragment()
                        )
                    }
                    ProfileState.MissingResume -> {
                        findSafeNavController().navigate(
                            DisabledShortlistFragmentDirections.actionShortlistDisabledFragmentToMissingInfoShortlistFragment()
                        )
                    }
                    else -> {
                    }
                }
            }
        )
    }

    private fun observeLiveData() {
        viewModel.talentStatusLV.observe(
            viewLifecycleOwner,
            Observer {
                when (it) {
                    is ErrorTechnical -> {
                        requireView().findViewById<SwitchMaterial>(R.id.fg_disabled_shortlist_switch).isChecked = false
                        hideProgressBar()
                        showErrorMessage()
                    }
                    else -> {}
                }
            }
        )
    }
}
