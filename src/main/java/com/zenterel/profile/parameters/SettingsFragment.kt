/*
 * Runs the settings screen: it inflates a view binding, wires each button to an external link, an
 * email intent, a dialog, the consent popup or a navigation action, and reacts to two LiveData
 * streams from SettingsViewModel. Logout is a chain: the log-out button asks the view model to
 * start logout, the observer on getLogoutSSOLD either launches LogOutActivity through an activity
 * result launcher or goes straight to the landing deep link, and the launcher callback finishes
 * the flow. Account deletion follows the same pattern through deleteProfileResult, showing a
 * progress dialog while loading. The snackbar and progress dialog references are released in
 * onStop, and the binding is valid only between onCreateView and onDestroyView.
 */
package com.zenterel.profile.parameters

import android.app.Activity.RESULT_OK
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.zenterel.consent.ConsentManager
import com.zenterel.core.LogOutActivity
import com.zenterel.core.entities.IntentExtraKeys
import com.zenterel.core.localizations.Strings
import com.zenterel.core.utils.Result
import com.zenterel.core.utils.pdf.privacyPolicyURL
import com.zenterel.core.utils.pdf.termsAndConditionsURL
import com.zenterel.profile.R
import com.zenterel.profile.databinding.FragmentSettingsBinding
import com.zenterel.uicommon.BottomNavigationActivity
import com.zenterel.uicommon.customview.CustomSnackBar
import com.zenterel.uicommon.customview.ProgressDialog
import com.zenterel.uicommon.utils.displayBackButton
import com.zenterel.uicommon.utils.findSafeNavController
import com.zenterel.uicommon.utils.setActionBarTitle
import com.zenterel.uicommon.utils.OnClickListenerDismiss
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class SettingsFragment : Fragment() {

    /**
     * Backing field for the view binding, set in onCreateView and cleared in onDestroyView so the
     * fragment keeps no reference to a destroyed view hierarchy.
     */
    private var _binding: FragmentSettingsBinding? = null

    /**
     * Non-null accessor that throws if read before onCreateView or after onDestroyView.
     */
    private val binding
        get() = _binding!!

    private val viewModel: SettingsViewModel by viewModel()

    // region Snackbar properties

    private var snackBar: CustomSnackBar? = null

    // endregion


    // region Dialog Properties

    private var progressDialog: ProgressDialog? = null

    // endregion

    private var logoutResultLauncher: ActivityResultLauncher<Intent>? = null

    // region LifeCycle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Tracked in onCreate rather than onViewCreated, so it is recorded once per fragment
        // instance and not again each time the view is recreated, for example on return from the
        // back stack.
        viewModel.trackView()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without the container; the fragment manager attaches the returned root itself.
        _binding = FragmentSettingsBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Receives the result of the LogOutActivity launched from observeLogoutSSO; only RESULT_OK
        // continues the flow, and any other result leaves the user on this screen.
        logoutResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == RESULT_OK) {
                // User have been disconnected
                viewModel.getURLLogOutSSO()?.let { url ->
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(url)
                        )
                    )
                }
                // The landing deep link is followed after the optional browser launch, whether or
                // not the view model returned an SSO logout URL.
                findSafeNavController().navigate(Uri.parse(resources.getString(R.string.deeplink_to_landing)))
            }
        }

        // region ActionBar Customisation



        val title = getString(R.string.settings_view_title)
        setActionBarTitle(title)

        displayBackButton()

        // endregion

        observeLogoutSSO()
        // Each observer uses viewLifecycleOwner, so it is attached once per view and removed
        // automatically when the view is destroyed.
        observeDeleteProfile()
        setupCookieSettingsButton()
        setUpTermsButton()
        setUpConfidentialityButton()
        setUpContactButton()
        setUpLogOutButton()
        setupDeleteAccountButton()
        setupCommunicationsButton()
    }

    /**
     * Drops any visible snackbar and spinner when the screen stops, so neither is still showing
     * when the user comes back; a new one is created on the next error or Loading result.
     */
    override fun onStop() {
        snackBar?.dismiss()
        snackBar = null

        progressDialog?.hide()
        progressDialog = null
        super.onStop()
    }

    override fun onDestroyView() {
        _binding = null

        super.onDestroyView()
    }

    // endregion

    // region Private methods

    private fun observeLogoutSSO() {
        // A non-null URL sends the user through LogOutActivity with that URL; null skips it and
        // goes straight to the landing deep link.
        viewModel.getLogoutSSOLD().observe(viewLifecycleOwner) { logOutURL ->
            viewModelStore.clear()
            if (logOutURL != null) {
                // SSO logout, go to LogOutActivity

                val logOutIntent = Intent(requireContext(), LogOutActivity::class.java).apply {
                    // The URL is passed in its string form under DISCONNECTION_URL_KEY, and the
                    // activity's result returns to the launcher registered in onViewCreated.
                    putExtra(IntentExtraKeys.DISCONNECTION_URL_KEY, logOutURL.toString())
                }

                // The launcher is assigned earlier in onViewCreated, before this observer is
                // attached, so it is already set when the LiveData delivers a value.
                logoutResultLauncher?.launch(logOutIntent)
            } else {
                // Logout without SSO
                findSafeNavController().navigate(Uri.parse(resources.getString(R.string.deeplink_to_landing)))
            }
        }
    }

    private fun observeDeleteProfile() {
        // Loading shows the progress dialog, while Success and Error both hide it before acting.
        viewModel.deleteProfileResult.observe(viewLifecycleOwner) { result ->
            when (result) {
                is Result.Success -> {
                    progressDialog?.hide()
                    // On success the session is logged out and the host activity's profile is
                    // refreshed before leaving for the landing screen.
                    viewModel.logOut()
                    viewModelStore.clear()
                    (activity as? BottomNavigationActivity)?.updateProfile()
                    findSafeNavController().navigate(Uri.parse(resources.getString(R.string.deeplink_to_landing)))
                }
                is Result.Error -> {
                    progressDialog?.hide()
                    Timber.e("Delete Account FAILED")
                    // The failure is logged and the user sees a technical error snackbar while
                    // staying on this screen.
                    displayErrorSnackBar()
                }
                is Result.Loading -> {
                    displayProgressDialog()
                }
            }
        }
    }

    private fun setUpTermsButton() {
        binding.fgSettingsTermsBt.setOnClickListener {
            // Opens the terms URL, after it passes through ConsentManager.computeExternalUrl, in
            // whichever app handles ACTION_VIEW for that URI.
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(ConsentManager.computeExternalUrl(termsAndConditionsURL))
                )
            )
        }
    }

    private fun setUpConfidentialityButton() {
        binding.fgSettingsConfidentialityBt.setOnClickListener {
            // Same pattern as the terms button, using the privacy policy URL.
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(ConsentManager.computeExternalUrl(privacyPolicyURL))
                )
            )
        }
    }

    private fun setUpContactButton() {
        binding.fgSettingsContactBt.setOnClickListener {
            // ACTION_SENDTO with a mailto URI restricts the matching apps to email clients.
            val intentEmail = Intent(Intent.ACTION_SENDTO).apply {
                data = Uri.parse("mailto:support@contact.example")
            }

            try {
                startActivity(intentEmail)
            } catch (e: ActivityNotFoundException) {
                Timber.w(e)
                showContactDialog()
            }
        }
    }

    private fun setupDeleteAccountButton() {
        binding.fgSettingsBtDeleteAccount.setOnClickListener {
            // Tracking fires on the tap, before the user confirms or cancels.
            viewModel.trackDeleteAccount()

            // Deletion starts only from the positive button; its progress and outcome arrive
            // through observeDeleteProfile.
            MaterialAlertDialogBuilder(requireContext())
                .setTitle(Strings.delete_account_confirmation_pop_up_title(requireContext()))
                .setMessage(Strings.delete_account_confirmation_pop_up_body(requireContext()))
                .setPositiveButton(Strings.delete_account_confirmation_pop_up_delete_button_title(requireContext())) { dialog, _ ->
                    viewModel.deleteProfile()
                    dialog.dismiss()
                }
                .setNegativeButton(Strings.button_cancel_title(requireContext()), OnClickListenerDismiss())
                .show()
        }
    }

    private fun setupCommunicationsButton() {
        binding.fgSettingsCommunicationsBt.setOnClickListener {
            findSafeNavController().navigate(
                SettingsFragmentDirections.actionParametersFragmentToCommunicationsSettingsFragment()
            )
        }
    }

    // region Cookie settings

    private fun setupCookieSettingsButton() {
        binding.fgSettingsBtCookieSettings.setOnClickListener {
            // The consent popup is shown over the host activity, not as a navigation destination.
            ConsentManager.displayPopup(requireActivity())
        }
    }

    // endregion

    // region Dialog

    private fun showContactDialog() {
        // The dialog has a title and message but no buttons, so the user closes it with back or an
        // outside tap.
        val dialog = MaterialAlertDialogBuilder(requireContext())
            .setTitle(resources.getString(R.string.settings_contact_us_title))
        dialog.setMessage(
            Strings.settings_email_not_configured_error_message(
                requireActivity(),
                "support@contact.example"
            )
        ).show()
    }
    // endregion

    // region LogOut

    private fun setUpLogOutButton() {
        binding.fgSettingsLogOutBt.setOnClickListener {
            // Only starts logout; the outcome comes back through getLogoutSSOLD and is handled in
            // observeLogoutSSO.
            viewModel.logOutFromSSO()
        }
    }

    // endregion

    // region Snackbar

    private fun displayErrorSnackBar() {
        // Stored so that onStop can dismiss it if the screen stops while it is showing.
        snackBar = CustomSnackBar.make(
            view = binding.fgSettingsContainer,
            message = Strings.technical_error_message(requireContext()),
            duration = CustomSnackBar.DURATION_5_SEC,
            color = R.attr.colorError,
            icon = R.drawable.ic_alert
        )
        snackBar?.show()
    }

    // endregion

    private fun displayProgressDialog() {
        // Each Loading result builds a new dialog inside the settings constraint layout, and the
        // reference is kept so that Success, Error and onStop can hide it.
        val dialog = ProgressDialog(requireContext())
        dialog.addToConstraintLayout(binding.fgSettingsConstraint)
        dialog.show()
        progressDialog = dialog
    }

    // endregion
}
