/*
 * Signs a user in from tokens passed as fragment arguments while a looping Lottie animation plays,
 * then routes them based on the outcome. onStart hands either a web view token or an
 * access/refresh pair to the view model, and handleLoginEvent reacts to the view model's
 * loginResult events. Success leads to home, sign-up info or sign-up validation. Errors lead to
 * mail validation, sign-up info, or a logout activity whose result in onActivityResult sends the
 * user to school choice or sign-in. shouldRedirectToLogOut is shared between onActivityResult and
 * onStart, so a completed logout stops the web view login from running again.
 */
package com.zenterel.login

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.airbnb.lottie.LottieDrawable
import com.zenterel.core.LogOutActivity
import com.zenterel.core.entities.ConnectUserInfo
import com.zenterel.core.entities.IntentExtraKeys
import com.zenterel.core.utils.JTBuildVariant
import com.zenterel.core.utils.Result
import com.zenterel.login.databinding.FragmentLoadingCredentialsBinding
import com.zenterel.network.repository.login.ErrorAccountNotValidated
import com.zenterel.network.repository.login.ErrorNullOrEmptySignUpData
import com.zenterel.sharedcomponents.changeLayersColor
import com.zenterel.uicommon.utils.findSafeNavController
import com.zenterel.uicommon.utils.hideActionBarTitle
import com.zenterel.uicommon.utils.resetStatusBar
import com.zenterel.uicommon.utils.savePushToken

import org.koin.androidx.viewmodel.ext.android.viewModel

import timber.log.Timber

class LoadingCredentialsFragment : Fragment() {

    private val viewModel: LoadingCredentialsViewModel by viewModel()
    private var _binding: FragmentLoadingCredentialsBinding? = null
    /**
     * Throws if read outside the window from onCreateView to onDestroyView, because _binding is
     * null there.
     */
    private val binding get() = _binding!!
    /**
     * Cleared only after the logout activity returns RESULT_OK, so later onStart calls skip the
     * web view login.
     */
    private var shouldRedirectToLogOut = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        resetStatusBar()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Assigned before binding is read, since the getter unwraps _binding with !!.
        _binding = FragmentLoadingCredentialsBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Dropping the binding lets the view hierarchy be released while the fragment itself stays
        // alive.
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        hideActionBarTitle()
        observeLoginResult()
        initAnimation()
    }

    override fun onStart() {
        super.onStart()
        resetStatusBar()
        // A web view token takes precedence; otherwise fall back to an access/refresh token pair
        arguments?.getString(TOKEN_KEY)
            ?.let { if (shouldRedirectToLogOut) viewModel.performLoginFromWebView(it) }
            ?: arguments?.getString(ACCESS_TOKEN_KEY)?.let { accessToken ->
                arguments?.getString(REFRESH_TOKEN_KEY)
                    ?.let { viewModel.byPassLogin(accessToken, it) }
            }
    }

    private fun initAnimation() {
        with(binding.fgLoadingCredentialsAnimation) {
            // Compares the literal "staging" with the E2E variant type; only a match takes the
            // first branch.
            when ("staging") {
                JTBuildVariant.E2E.type -> {
                    // With both bounds at 1f the animation is pinned to its last frame instead of
                    // moving.
                    setMinAndMaxProgress(1f, MAX_ANIM_PROGRESS)
                }
                else -> {
                    // Each list is a key path into the Lottie composition; strokes matching these
                    // paths are recoloured black.
                    changeLayersColor(
                        R.color.black,
                        listOf("Hat stroke 1", "Group 6", "Stroke 1"),
                        listOf("Hat stroke 2", "Group 3", "Stroke 1"),
                        listOf("Hat stroke 2", "Group 4", "Stroke 1"),
                        listOf("Ball stroke", "Stroke 1"),
                        listOf("String", "Stroke 1"),
                        listOf("Hat", "Stroke 1"),
                    )
                    // Fill layers on these paths become white, while the stroke colours set above
                    // are left in place.
                    changeLayersColor(
                        R.color.white,
                        listOf("Hat stroke 1", "Group 6", "Fill 1"),
                        listOf("Ball bg white"),
                        listOf("Hat", "Fill 1"),
                    )
                }
            }
            repeatCount = LottieDrawable.INFINITE
            playAnimation()
        }
    }

    private fun observeLoginResult() {
        // Tied to viewLifecycleOwner so the observer stops when the view is destroyed; events
        // whose content comes back null are ignored, so one result is not handled twice.
        viewModel.loginResult.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { handleLoginEvent(it) }
        }
    }

    private fun handleLoginEvent(result: Result<LoadingCredentialsViewModel.UserInfo>) {
        // The when checks specific Result.Error subtypes; any other error goes to the logout path.
        if (result is Result.Error) {
            when (result) {
                is ErrorAccountNotValidated -> redirectToMailValidation()
                is ErrorNullOrEmptySignUpData -> completeUserInfo(null)
                else -> disconnectWhenError(result)
            }
        }
        if (result is Result.Success) {
            savePushToken()
            computeNavigation(result.data)
        }
    }

    /**
     * Arguments are positional: email (empty when null), an empty string, the view model's
     * selectedSchool, true, the web view token, then given and family names. With null input, only
     * the school and the token may be non-empty.
     */
    private fun completeUserInfo(userInfo: ConnectUserInfo?) {
        findSafeNavController().navigate(
            LoadingCredentialsFragmentDirections
                .actionLoadingCredentialsFragmentToSignUpInfoFragment(
                    userInfo?.email.orEmpty(),
                    "",
                    viewModel.selectedSchool,
                    true,
                    arguments?.getString(
                        TOKEN_KEY
                    ),
                    userInfo?.givenName,
                    userInfo?.familyName,
                )
        )
    }

    private fun disconnectWhenError(result: Result<LoadingCredentialsViewModel.UserInfo>) {
        // Nothing happens when there is no token argument, so an error after byPassLogin leaves
        // the user on this screen.
        if (result is Result.Error)
            arguments?.getString(TOKEN_KEY)?.also {
                val url = viewModel.computeDisconnectUrl(it)
                Timber.d(url.toString())
                // The matching result arrives in onActivityResult under REQUEST_CODE.
                startActivityForResult(
                    Intent(requireContext(), LogOutActivity::class.java)
                        .apply {
                            putExtra(IntentExtraKeys.DISCONNECTION_URL_KEY, url.toString())
                        },
                    REQUEST_CODE
                )
            }
    }

    private fun computeNavigation(userInfo: LoadingCredentialsViewModel.UserInfo) {
        // ConnectInfo goes to sign-up completion with the connect data, while ProfileInfo depends
        // on the view model's redirection choice.
        when (userInfo) {
            is LoadingCredentialsViewModel.UserInfo.ConnectInfo -> {
                completeUserInfo(userInfo.connectUserInfo)
            }
            is LoadingCredentialsViewModel.UserInfo.ProfileInfo -> {
                val profile = userInfo.profile
                val redirection = viewModel.computeSignInRedirection(profile)
                // Any other redirection value leaves the user on the loading screen with the
                // animation still running.
                when (redirection) {
                    LoadingCredentialsViewModel.SignInRedirection.REDIRECT_TO_HOME -> {
                        findSafeNavController().navigate(
                            Uri.parse(resources.getString(R.string.deeplink_to_home))
                        )
                    }
                    LoadingCredentialsViewModel.SignInRedirection.REDIRECT_TO_VALIDATE_SIGNUP -> {
                        // Only email, an empty string and school are passed, so later arguments of
                        // this action keep their defaults.
                        findSafeNavController().navigate(
                            LoadingCredentialsFragmentDirections
                                .actionLoadingCredentialsFragmentToSignUpInfoFragment(
                                    profile.email,
                                    "",
                                    profile.school
                                )
                        )
                    }
                    else -> Unit
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed logouts are ignored, which leaves shouldRedirectToLogOut set.
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            shouldRedirectToLogOut = false
            // Users who came from sign-up restart at school choice; everyone else returns to
            // sign-in with the error flag set.
            if (viewModel.isUserFromSignUp()) {
                findSafeNavController().navigate(LoadingCredentialsFragmentDirections.actionLoadingCredentialsFragmentToSchoolChoiceFragment(true))
            } else {
                findSafeNavController().navigate(
                    LoadingCredentialsFragmentDirections.actionLoadingCredentialsFragmentToSignInFragment(
                        hasErrorOccurred = true
                    )
                )
            }
        }
    }

    private fun redirectToMailValidation() {
        findSafeNavController().navigate(
            LoadingCredentialsFragmentDirections.actionLoadingCredentialsFragmentToMailValidationFragment()
        )
    }

    companion object {
        /**
         * Used as both bounds of the E2E progress range.
         */
        private const val MAX_ANIM_PROGRESS = 1f
        private const val TOKEN_KEY = "token"
        private const val ACCESS_TOKEN_KEY = "accessToken"
        private const val REFRESH_TOKEN_KEY = "refreshToken"
        /**
         * Public, unlike the argument keys; used here to match the logout activity's result.
         */
        const val REQUEST_CODE = 1
    }
}
