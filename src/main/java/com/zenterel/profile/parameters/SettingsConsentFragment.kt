/*
 * Shows a settings screen whose toggle reflects the stored third-party sharing consent and saves
 * it through the Done menu action. The toggle is seeded from SharedPrefsCore when the view is
 * created. Tapping Done hands the toggle state to the view model for tracking, writes it to
 * SharedPrefsCore, then navigates up. The explanatory text with its cookie-policy link is rebuilt
 * on every resume.
 */
package com.zenterel.profile.parameters

import android.os.Bundle
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.google.android.material.color.MaterialColors
import com.zenterel.core.SharedPrefsCore
import com.zenterel.core.utils.extension.addBrowsableSpans
import com.zenterel.core.utils.extension.setColor
import com.zenterel.profile.R
import com.zenterel.profile.databinding.FragmentConsentSettingsBinding
import com.zenterel.uicommon.utils.addDoneMenu
import com.zenterel.uicommon.utils.hideActionBarTitle
import com.zenterel.uicommon.utils.hideBackButton
import com.zenterel.uicommon.utils.useBottomNavigation
import org.koin.androidx.viewmodel.ext.android.viewModel

class SettingsConsentFragment : Fragment() {

    /**
     * Holds the binding only between onCreateView and onDestroyView; reading binding outside that
     * window throws.
     */
    private var _binding: FragmentConsentSettingsBinding? = null
    private val binding get() = _binding!!

    private val viewModel: SettingsConsentViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentConsentSettingsBinding
            .inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        hideBackButton()
        hideActionBarTitle()

        // Needed so the framework calls onCreateOptionsMenu and onOptionsItemSelected for the Done
        // action.
        setHasOptionsMenu(true)
        useBottomNavigation(false)

        // Reads the stored consent only when the view is created, so a toggle change not yet
        // confirmed survives a pause and resume.
        initToggleStatus()
    }

    override fun onResume() {
        super.onResume()
        // Placed in onResume rather than onViewCreated, so the message text is rebuilt each time
        // the screen comes back to the foreground.
        addCookiesPolicyRedirection()
    }

    override fun onDestroyView() {
        // Drops the view reference so the fragment does not keep a destroyed view alive.
        _binding = null
        super.onDestroyView()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        addDoneMenu(menu, inflater)
    }

    private fun addCookiesPolicyRedirection() {
        with(binding.fgCosentSettingsTvDetail) {
            val spannable =
                SpannableString(
                    this@SettingsConsentFragment.resources
                        .getString(R.string.third_party_consent_view_message)
                )
            // Maps the cookie button title, as it appears inside the message text, to the cookie
            // policy URL.
            spannable.addBrowsableSpans(
                requireActivity(),
                mapOf(
                    getString(R.string.third_party_consent_view_cookie_button_title) to
                        getString(R.string.zenterel_cookie_policy_url)
                )
            )
            // "colorNotFound" is the error message MaterialColors reports if the theme lacks
            // colorPrimary.
            spannable
                .setColor(
                    getString(R.string.third_party_consent_view_cookie_button_title),
                    MaterialColors.getColor(
                        this@SettingsConsentFragment.context,
                        com.zenterel.uicommon.R.attr.colorPrimary,
                        "colorNotFound"
                    )
                )
            text = spannable
            // Without LinkMovementMethod, clickable spans in the text would not respond to taps.
            movementMethod = LinkMovementMethod.getInstance()
        }
    }

    private fun initToggleStatus() {
        binding.fgConsentSettingsToggle.isChecked = SharedPrefsCore.hasConsentToThirdPartySharing()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_done -> {
                // Both calls read the toggle at the moment Done is tapped, so the tracked value
                // and the saved value match.
                viewModel.enableShareThirdParty(binding.fgConsentSettingsToggle.isChecked)
                SharedPrefsCore.setConsentThirdPartySharing(binding.fgConsentSettingsToggle.isChecked)
                findNavController().navigateUp()

                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
