/*
 * Shows the communication settings screen, where a switch subscribes the user to job alerts or
 * unsubscribes them. The fragment holds only view state. It observes two LiveData streams from
 * SettingsCommunicationsViewModel and forwards switch clicks back to that view model. The profile
 * stream sets the switch's checked state and the error view. The subscription stream sets the
 * error view and whether the job alert block is shown.
 */
package com.zenterel.profile.parameters

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.zenterel.core.localizations.Strings
import com.zenterel.core.utils.Result
import com.zenterel.profile.databinding.FragmentCommunicationsSettingsBinding
import com.zenterel.uicommon.utils.displayBackButton
import com.zenterel.uicommon.utils.hideBackButton
import com.zenterel.uicommon.utils.setActionBarTitle
import com.zenterel.uicommon.utils.useBottomNavigation
import org.koin.androidx.viewmodel.ext.android.viewModel

class SettingsCommunicationsFragment :
    Fragment() {
    /**
     * This is non-null only between onCreateView and onDestroyView, so accessing binding outside
     * that window throws.
     */
    private var _binding: FragmentCommunicationsSettingsBinding? = null
    private val binding get() = _binding!!

    private val viewModel: SettingsCommunicationsViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The single-argument inflate does not attach the view to container; the fragment adds the
        // returned root itself.
        _binding = FragmentCommunicationsSettingsBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.trackView()

        hideBackButton()
        displayBackButton()

        setActionBarTitle(Strings.settings_communications_screen_title(requireContext()))
        useBottomNavigation(false)

        // Observing with viewLifecycleOwner stops callbacks once the view is destroyed, so they
        // never touch the nulled binding. If the view model already loaded the profile, that value
        // is delivered as soon as observation starts.
        observeProfile()
        observeSubscriptionResult()
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    private fun observeProfile() {
        viewModel.profileStateLD.observe(viewLifecycleOwner) { result ->
            if (result is Result.Success) {
                displayErrorView(false)
                initSwitch()
            }

            if (result is Result.Error) {
                displayErrorView(true)
            }
        }
    }

    private fun observeSubscriptionResult() {
        viewModel.subscriptionJobAlertStateLD.observe(viewLifecycleOwner) { result ->
            if (result is Result.Success) {
                displayErrorView(false)
                binding.jobAlertLayout.root.visibility = View.VISIBLE
            }
            if (result is Result.Error) {
                displayErrorView(true)
                binding.jobAlertLayout.root.visibility = View.GONE
            }
        }
    }

    /**
     * This runs on every successful profile post, including the one sent after a subscription
     * change. Each run re-syncs the switch to the profile the view model holds and replaces the
     * click listener.
     */
    private fun initSwitch() {
        binding.jobAlertLayout.textViewJobAlertSwitchTitle.text =
            Strings.settings_communications_job_alert_title(
                requireContext()
            )
        binding.jobAlertLayout.textViewJobAlertSwitchDescription.text =
            Strings.settings_communications_job_alert_description(
                requireContext()
            )

        binding.jobAlertLayout.fgSwitchSubscription.isChecked = viewModel.isJobAlertOptin()
        binding.jobAlertLayout.fgSwitchSubscription.setOnClickListener {
            // A switch toggles itself before its click listener runs, so isChecked here is the new
            // state the user asked for.
            viewModel.onJobAlertSwitched(binding.jobAlertLayout.fgSwitchSubscription.isChecked)
        }
    }

    private fun displayErrorView(toDisplay: Boolean) {
        binding.errorView.visibility = if (toDisplay) View.VISIBLE else View.GONE
    }
}
