/*
 * Drives a sign-in screen: each keystroke in the email and password fields is pushed into
 * SignInViewModel LiveData, and the view model's outputs control the field errors, the password
 * field, the recovery button and the login button. Tapping login starts an email check whose
 * result comes back as a one-shot event; handleEmail either opens a computed URL in a Custom Tab
 * or shows a message through setError. A separate token-pair LiveData skips the browser and
 * navigates to an in-app deep link. The binding exists only between onCreateView and
 * onDestroyView, so every view observer is tied to viewLifecycleOwner.
 */
package com.zenterel.login.signin

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import com.zenterel.core.entities.ConnectInfo
import com.zenterel.core.localizations.Strings
import com.zenterel.core.utils.Result
import com.zenterel.core.utils.extension.isNotNullNorEmpty
import com.zenterel.core.utils.sendEmail
import com.zenterel.login.R
import com.zenterel.login.SharedPrefsLogin
import com.zenterel.login.databinding.FragmentSignInBinding
import com.zenterel.network.repository.login.ErrorEmailNotFound
import com.zenterel.network.repository.login.ErrorLoginCredentials
import com.zenterel.uicommon.customview.ProgressDialog
import com.zenterel.uicommon.utils.displayBackButton
import com.zenterel.uicommon.utils.findSafeNavController
import com.zenterel.uicommon.utils.hideActionBarTitle
import com.zenterel.uicommon.utils.hideKeyboard
import com.zenterel.uicommon.utils.resetStatusBar
import com.zenterel.uicommon.utils.triggerErrorFormat
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class SignInFragment : Fragment() {

    private var _binding: FragmentSignInBinding? = null
    /**
     * Throws when read outside the onCreateView to onDestroyView window, because _binding is null
     * there.
     */
    private val binding: FragmentSignInBinding get() = _binding!!

    private var progressDialog: ProgressDialog? = null

    private val loginViewModel: SignInViewModel by viewModel()
    /**
     * Starts true and is cleared only by onActivityResult on an OK result for REQUEST_CODE.
     */
    private var shouldRedirectToLogOut: Boolean = true
    private val args: SignInFragmentArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        resetStatusBar()
        loginViewModel.trackView()
        // Without this, onCreateOptionsMenu is not called and the help item never appears.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflates with the fragment's own layoutInflater and no parent, so the root is not
        // attached here.
        _binding = FragmentSignInBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        displayBackButton()
        hideActionBarTitle()
        observeLoginValues()
        observeEmailResult()
        initUIComponents()

        // The TextWatcher from setupETUserName is already registered, so restoring the saved email
        // also refreshes the view model's username value.
        if (args.hasErrorOccurred) {
            // Restore entered info.
            binding.fgSignInEtUsername.setText(SharedPrefsLogin.getEmailAddress())

            // Show an error message.
            setError {
                binding.fgSignInTvErrorCredential.text = getString(R.string.technical_error_message)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        displayBackButton()
        resetStatusBar()
    }

    override fun onResume() {
        super.onResume()
        // Reset button's progress when going back to the screen.
        if (!loginViewModel.callApiRunning) {
            // While a request is still running, the spinner is kept; otherwise a button left
            // spinning from before is reset.
            binding.fgSignInBtnLogin.hideProgress()
        }
    }

    override fun onDestroyView() {
        // Cleared before super so later binding access fails instead of touching a destroyed view.
        _binding = null
        super.onDestroyView()
    }

    private fun initUIComponents() {
        displayBackButton()
        initProgressDialog()

        binding.fgSignInContainer.setOnClickListener {
            hideKeyboard()
        }

        setupETUserName()
        setupETPassword()

        // Click on connect button
        binding.fgSignInBtnLogin.setOnClickListener {
            // The outcome arrives through the checkEmail LiveData observed in observeEmailResult.
            loginViewModel.checkEmail()
        }

        // Bypass web view observer.
        loginViewModel.byPassWebViewLD.observe(viewLifecycleOwner) { tokens ->
            tokens?.let {
                // The pair's first value goes in as access_token and the second as refresh_token,
                // inserted into the query without encoding; a null emission is skipped.
                findSafeNavController().navigate(
                    Uri.parse(
                        "zenterel://connect_signin?access_token=${tokens.first}&refresh_token=${tokens.second}"
                    )
                )
            }
        }
    }

    /**
     * Format [CharSequence]s to [LiveData].
     * Set focus on and of typing.
     */
    private fun setupETUserName() {
        binding.fgSignInEtUsername.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
                    // Do nothing
                }

                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                    // Every change overwrites the whole username value; validation is not run
                    // here.
                    loginViewModel.usernameLiveData.value = text.toString()
                }

                override fun afterTextChanged(s: Editable?) {
                    // Do nothing
                }
            }
        )

        binding.fgSignInEtUsername.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                hideKeyboard()
                // Format validation runs only when the field loses focus, and its result returns
                // through userNameValidationLiveData.
                loginViewModel.checkIfEmailFormatIsValid()
            }
        }
    }

    private fun setupETPassword() {
        // Each emission re-evaluates the recovery button and replaces its click listener, so
        // repeated emissions do not stack listeners.
        loginViewModel.shouldDisplayPasswordLD.observe(viewLifecycleOwner) { shouldBeDisplayed ->
            binding.fgSignInTilPassword.isVisible = shouldBeDisplayed

            binding.fgSignInBtnLogin.hideProgress()

            // Shown only when orgaDomain is neither null nor empty, since that value forms the
            // subdomain of the recovery URL.
            binding.fgSignInPasswordRecoveryButton.isVisible = loginViewModel.orgaDomain.isNotNullNorEmpty()
            binding.fgSignInPasswordRecoveryButton.setOnClickListener {
                // Any exception from startActivity, such as no app handling the view intent, is
                // swallowed and the tap does nothing.
                runCatching {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://${loginViewModel.orgaDomain}.zenterel.com/en/users/password/new")
                        )
                    )
                }
            }

            loginViewModel.trackByPassView()
        }

        binding.fgSignInEtPassword.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
                    // Do nothing
                }

                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                    // Same pattern as the username field: the full text replaces the password
                    // value on every change.
                    loginViewModel.passwordLiveData.value = text.toString()
                }

                override fun afterTextChanged(s: Editable?) {
                    // Do nothing
                }
            }
        )

        binding.fgSignInEtPassword.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                hideKeyboard()
            }
        }
    }

    private fun initProgressDialog() {
        progressDialog = ProgressDialog(requireContext()).apply {
            // The dialog is placed inside the screen's own container layout rather than shown as a
            // separate window.
            this.addToConstraintLayout(binding.fgSignInContainer)
        }
    }

    /**
     * Validate UI components (combination of all inputs) and display CTA button.
     */
    private fun observeLoginValues() {
        // The [observe] method is used to notify the [TextInputLayout] when error state changes.
        loginViewModel.userNameValidationLiveData.observe(viewLifecycleOwner) { isValid ->
            binding.fgSignInTilUsername.triggerErrorFormat(!isValid)
        }

        // Each combined login state from the mediator is handed straight to the button.
        loginViewModel.loginMediator.observe(viewLifecycleOwner) { loginResult ->
            binding.fgSignInBtnLogin.empower(loginResult)
        }
    }

    private fun observeEmailResult() {
        // getContentIfNotHandled yields the content only once, so a re-created view does not
        // replay an old result.
        loginViewModel.checkEmail.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { handleEmail(it) }
        }
    }

    private fun handleEmail(result: Result<ConnectInfo>) {
        with(binding) {
            if (result is Result.Success<ConnectInfo>) {
                // A null URL leaves the screen as it is, with no message.
                loginViewModel.computeWebViewUrl(result.data)?.let { webViewUrl ->
                    runCatching {
                        // A launch failure becomes the technical error message and is logged.
                        CustomTabsIntent.Builder().build().launchUrl(requireContext(), webViewUrl)
                    }.exceptionOrNull()?.let {
                        // Something went wrong, display an error.
                        setError {
                            fgSignInTvErrorCredential.text = getString(R.string.technical_error_message)
                        }
                        Timber.e(it)
                    }
                }
            } else if (result is Result.Loading) {
                // Show a progress button while we get email result.
                fgSignInBtnLogin.showProgress()
                // Hides a message from an earlier attempt while the new request runs.
                fgSignInTvErrorCredential.visibility = View.GONE
            } else if (result is ErrorLoginCredentials) {
                // Wrong credentials and an unknown email each get their own message; any other
                // result type falls through to the technical message.
                setError {
                    fgSignInTvErrorCredential.text = Strings.signin_invalid_password_error_message(requireContext())
                }
            } else if (result is ErrorEmailNotFound) {
                setError {
                    fgSignInTvErrorCredential.text = Strings.sign_in_invalid_email_error(requireContext())
                }
            } else {
                setError {
                    fgSignInTvErrorCredential.text = getString(R.string.technical_error_message)
                }
            }
        }
    }

    /**
     * Display an error message on the login input.
     *
     * @param setText: To change the [TextView] text.
     */
    private fun setError(
        setText: () -> Unit
    ) {
        with(binding) {
            // The spinner is stopped first, then the text is set before the view is made visible,
            // so the old message is never shown again.
            fgSignInBtnLogin.hideProgress()
            setText.invoke()
            fgSignInTvErrorCredential.visibility = View.VISIBLE
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other request code, or a cancelled result, leaves the flag unchanged.
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            shouldRedirectToLogOut = false
        }
    }

    companion object {
        const val REQUEST_CODE = 1
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.signup_menu, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_need_help -> {
                // Sends a support email tagged with the "sign-in" origin, tracks it and returns
                // true to consume the tap; other items go to the default handling.
                sendEmail(
                    requireActivity(),
                    subject = getString(com.zenterel.core.R.string.support_mail_subject),
                    origin = "sign-in"
                )
                loginViewModel.trackHelp()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
