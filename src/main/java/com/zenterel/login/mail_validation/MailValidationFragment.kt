/*
 * Screen that asks the user to confirm their email address, prefilled from SharedPrefsLogin, with
 * three buttons: resend the confirmation mail, open a mail app, or sign out to use another
 * address. The profile is refetched on every resume. The view model's two LiveData streams,
 * validateMailResult and sendMailResult, feed one shared loading state that hides the buttons and
 * shows a progress dialog. A successful validation navigates by deep link to job criteria or home,
 * depending on args.fromSignup. The dialog and snackbar are released in onStop and the binding in
 * onDestroyView.
 */
package com.zenterel.login.mail_validation

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import com.zenterel.core.LogOutActivity
import com.zenterel.core.entities.IntentExtraKeys
import com.zenterel.core.localizations.Strings
import com.zenterel.core.utils.Result
import com.zenterel.core.utils.extension.isNotNullNorEmpty
import com.zenterel.login.R
import com.zenterel.login.SharedPrefsLogin
import com.zenterel.login.databinding.FragmentEmailValidationBinding
import com.zenterel.network.repository.login.ErrorTooManyRequest
import com.zenterel.uicommon.customview.CustomSnackBar
import com.zenterel.uicommon.customview.ProgressDialog
import com.zenterel.uicommon.utils.findSafeNavController
import com.zenterel.uicommon.utils.gone
import com.zenterel.uicommon.utils.hideBackButton
import com.zenterel.uicommon.utils.savePushToken
import com.zenterel.uicommon.utils.visible
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class MailValidationFragment : Fragment() {

    private var _binding: FragmentEmailValidationBinding? = null
    /**
     * Throws IllegalStateException outside the window between onCreateView and onDestroyView,
     * because _binding is null there.
     */
    private val binding get() = checkNotNull(_binding)

    private var progressDialog: ProgressDialog? = null
    private var snackBar: CustomSnackBar? = null

    private val viewModel: MailValidationViewModel by viewModel()

    private val args: MailValidationFragmentArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate, so the view is tracked once per fragment instance, not on each view
        // recreation.
        viewModel.trackView()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without the container and without attaching; the fragment manager adds the
        // returned root itself.
        _binding = FragmentEmailValidationBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        hideBackButton()
        binding.fgMailValidationEtMail.setText(SharedPrefsLogin.getEmailAddress())
        setupButtons()
        observeMailValidation()
        observeMailSending()
    }

    override fun onResume() {
        super.onResume()
        // Runs on each resume, including when the user comes back after leaving through the
        // open-mail button.
        viewModel.getProfile()
    }

    override fun onDestroyView() {
        // Cleared before super so the destroyed view is not kept alive; any later access through
        // binding throws.
        _binding = null
        super.onDestroyView()
    }

    private fun setupButtons() = binding.run {
        fgMailValidationSendBt.setOnClickListener {
            viewModel.trackSendMail()
            viewModel.sendConfirmationMail()
        }
        fgMailValidationOpenBt.setOnClickListener {
            viewModel.trackOpenMailApp()
            openEmailApp()
        }
        fgMailValidationWrongMailBt.setOnClickListener {
            // Read before flushLoginInfos, so the URL is computed from the login state as it was
            // before the flush. With a URL, LogOutActivity runs first and landing follows from
            // onActivityResult; with null, landing is opened at once.
            val disconnectUrl = viewModel.computeDisconnectUrl()
            viewModel.flushLoginInfos()
            disconnectUrl?.let {
                val intent = Intent(requireContext(), LogOutActivity::class.java)
                intent.putExtra(IntentExtraKeys.DISCONNECTION_URL_KEY, it.toString())
                startActivityForResult(intent, REQUEST_CODE)
            } ?: run {
                redirectToLanding()
            }
        }
    }

    private fun openEmailApp() {
        // ACTION_MAIN with CATEGORY_APP_EMAIL opens an email app's main screen rather than a
        // compose screen. If no app matches, ActivityNotFoundException shows the inline technical
        // error.
        val intent = Intent(Intent.ACTION_MAIN).apply {
            addCategory(Intent.CATEGORY_APP_EMAIL)
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Timber.w(e)
            displayErrorMessage(getString(R.string.technical_error_message))
        }
    }

    private fun redirectToLanding() {
        // Dismissed first so a confirmation snackbar from a resend is not left showing over the
        // landing screen.
        snackBar?.dismiss()
        findSafeNavController().navigate(
            MailValidationFragmentDirections
                .actionMailValidationFragmentToLandingFragment()
        )
    }

    private fun initProgressDialog() {
        progressDialog = ProgressDialog(requireContext()).apply {
            // Attached inside the screen's constraint layout rather than shown as a window; a new
            // dialog is built on each Loading event.
            addToConstraintLayout(binding.fgMailValidationContainer)
            show()
        }
    }

    private fun observeMailValidation() {
        // Only the content that contentIfNotHandled returns is acted on; a null event or null
        // content does nothing.
        viewModel.validateMailResult.observe(viewLifecycleOwner) { event ->
            event?.contentIfNotHandled?.let { result ->
                when (result) {
                    is Result.Loading -> {
                        triggerLoading(true)
                    }
                    is Result.Error -> {
                        triggerLoading(false)
                    }
                    is Result.Success -> {
                        // The push token is saved before either navigation, once the email counts
                        // as validated.
                        savePushToken()
                        triggerLoading(false)
                        if (args.fromSignup) {
                            redirectToCriterias()
                        } else {
                            redirectToHome()
                        }
                    }
                }
            }
        }
    }

    private fun observeMailSending() {
        viewModel.sendMailResult.observe(viewLifecycleOwner) { event ->
            event.contentIfNotHandled?.let { result ->
                when (result) {
                    is Result.Loading -> {
                        triggerLoading(true)
                    }
                    is Result.Error -> {
                        triggerLoading(false)
                        // A too-many-requests error stops the loading state but shows no inline
                        // message; every other error shows the technical error text.
                        if (result !is ErrorTooManyRequest) {
                            displayErrorMessage(getString(R.string.technical_error_message))
                        }
                    }
                    is Result.Success -> {
                        triggerLoading(false)
                        displaySnackBar()
                    }
                }
            }
        }
    }

    private fun triggerLoading(isLoading: Boolean) {
        if (isLoading) {
            // Loading hides the buttons and any earlier error. Finishing restores the buttons but
            // leaves the error text as displayErrorMessage last set it.
            binding.fgMailValidationBtLayout.gone()
            binding.fgMailValidationErrorTv.gone()
            initProgressDialog()
        } else {
            binding.fgMailValidationBtLayout.visible()
            progressDialog?.hide()
        }
    }

    private fun displayErrorMessage(message: String) {
        binding.fgMailValidationErrorTv.apply {
            text = message
            visibility = View.VISIBLE
        }
    }

    private fun displaySnackBar() {
        // Anchored to the button layout so it appears above the buttons, and shown for five
        // seconds.
        snackBar = CustomSnackBar.make(
            view = binding.fgMailValidationContainer,
            message = Strings.mail_validation_view_snackbar_title(requireContext()),
            duration = CustomSnackBar.DURATION_5_SEC,
            anchorView = binding.fgMailValidationBtLayout,
            color = R.attr.colorBlack,
            icon = R.drawable.ic_mail_filled_black
        )
        snackBar?.show()
    }

    private fun redirectToHome() {
        findSafeNavController()
            .navigate(
                Uri.parse(
                    resources.getString(
                        R.string.deeplink_to_home

                    )
                )
            )
    }

    private fun redirectToCriterias() {
        findSafeNavController()
            .navigate(
                Uri.parse(
                    resources.getString(R.string.deeplink_to_job_criteria)
                        .replace(
                            TRACKING_CRITERIA_ORIGIN_KEY,
                            args.origin.takeIf { it.isNotNullNorEmpty() } ?: "email_validation_needed"
                        )
                )
            )
    }

    override fun onStop() {
        // Both references are dropped on stop; a later Loading event builds a new dialog, and the
        // next successful send builds a new snackbar.
        progressDialog?.hide()
        progressDialog = null
        snackBar?.dismiss()
        snackBar = null
        super.onStop()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result from the LogOutActivity request leads to landing. Any other result
        // leaves the user here, with login info already flushed by the wrong-mail button.
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            redirectToLanding()
        }
    }

    companion object {
        /**
         * Placeholder text searched for in the job-criteria deep link string.
         */
        private const val TRACKING_CRITERIA_ORIGIN_KEY = "{screenOrigin}"
        const val REQUEST_CODE = 1
    }
}
