/*
 * Routes the user away from the splash screen once the view model publishes its start-up data,
 * which carries a version status and an optional profile result. On each resume the fragment
 * observes that data and picks one of four paths: a blocking update dialog, the landing screen, a
 * deep link, or signup validation or home. The splash status bar color is set in onCreate, and
 * resetStatusBar restores the normal color on every path except the update dialog. Before
 * navigating away, the redirection paths pop the splash from the back stack, so Back does not
 * return to it.
 */
package com.zenterel.zenterel.splash

import android.content.DialogInterface
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.zenterel.core.RedirectionManager
import com.zenterel.core.entities.VersionStatus
import com.zenterel.core.entities.profile.Profile
import com.zenterel.core.entities.profile.hasResume
import com.zenterel.core.utils.DeepLinkUtils
import com.zenterel.core.utils.RedirectionUtils
import com.zenterel.core.utils.Result
import com.zenterel.home.SharedPrefsHome
import com.zenterel.zenterel.R
import com.zenterel.network.repository.login.ErrorAccountNotValidated
import com.zenterel.sharedcomponents.SharedPrefsSharedComponents
import com.zenterel.uicommon.utils.findSafeNavController
import com.zenterel.uicommon.utils.getDeepLinkIntent
import com.zenterel.uicommon.utils.hideActionBar
import com.zenterel.uicommon.utils.navigateToDeepLink
import org.koin.androidx.viewmodel.ext.android.viewModel

class SplashFragment : Fragment() {

    /**
     * Koin supplies the view model lazily, on first access.
     */
    private val viewModel by viewModel<SplashViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_splash, container, false)
    }

    /**
     * Runs the window setup before super.onCreate, so the splash color is applied before any
     * fragment state is restored.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        hideActionBar()
        activity?.window?.setFlags(
            WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS,
            WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
        )
        activity?.window?.apply {
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set just above because statusBarColor only
            // takes effect while that flag is set.
            statusBarColor = ContextCompat.getColor(context, R.color.greanity)
        }

        // Resets the once-per-session home flag, so the next home visit counts as the first in
        // this session.
        SharedPrefsHome.clearIsItFirstTimeHomeInSession()
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // Clears the complete-profile banner flag on every resume, not just the first one.
        SharedPrefsSharedComponents.setDisplayCompleteProfileView(false)
        observeAppInitMandatoryData()
    }

    private fun observeAppInitMandatoryData() {
        // onResume can run many times on the same view, so earlier observers are removed first to
        // avoid duplicate navigations.
        viewModel.appInitMandatoryDataLD.removeObservers(viewLifecycleOwner)
        viewModel.appInitMandatoryDataLD.observe(viewLifecycleOwner) { appInitMandatoryData ->
            if (appInitMandatoryData.status == VersionStatus.UPDATE_REQUIRED || appInitMandatoryData.profile == null) {
                if (appInitMandatoryData.status == VersionStatus.UPDATE_REQUIRED) {
                    showUpdateAlert()
                } else if (appInitMandatoryData.status == VersionStatus.UPDATE_AVAILABLE) {
                    navigateToLanding(true)
                    resetStatusBar()
                } else {
                    navigateToLanding(false)
                    resetStatusBar()
                }
            } else {
                handleByPassLanding(appInitMandatoryData)
            }
        }
    }

    private fun handleByPassLanding(appInitMandatoryData: SplashViewModel.AppInitMandatoryData) {
        // This returns early, so the deep-link handling below does not run after landing is
        // opened.
        if (appInitMandatoryData.profile is ErrorAccountNotValidated) {
            val withUpdate = appInitMandatoryData.status == VersionStatus.UPDATE_AVAILABLE
            navigateToLanding(withUpdate, true)
            resetStatusBar()
            return
        }
        // When the intent payload is usable, the splash is popped first. The intent is then opened
        // directly, or, if getDeepLinkIntent now returns null, the profile decides the
        // destination.
        if (RedirectionManager.isPayloadUsable(getDeepLinkIntent())) {
            findNavController().popBackStack(R.id.SplashFragment, true)
            getDeepLinkIntent()?.run {
                navigateToDeepLink(this)
            } ?: run {
                navigateToShortlist(
                    appInitMandatoryData.status == VersionStatus.UPDATE_AVAILABLE,
                    appInitMandatoryData.profile
                )
            }
        } else {
            // The resume check only applies to a successful profile. An error result counts as
            // having no resume.
            val hasResume =
                appInitMandatoryData.profile is Result.Success &&
                        appInitMandatoryData.profile.data.hasResume()
            // The view model maps the intent and the resume flag to a string resource id, which
            // byPassLandingRedirection turns into a destination.
            byPassLandingRedirection(
                viewModel.provideDeepLinkRedirection(
                    getDeepLinkIntent(),
                    hasResume
                )
            )
        }
        resetStatusBar()
    }

    private fun byPassLandingRedirection(
        @StringRes deeplinkSpecificContent: Int
    ) {
        // The splash is popped inclusively before any branch, including the branch that finishes
        // the activity.
        findNavController().popBackStack(R.id.SplashFragment, true)
        when (deeplinkSpecificContent) {
            R.string.deeplink_explicit_to_search -> {
                findSafeNavController().navigate(
                    Uri.parse(
                        DeepLinkUtils.getSearchDeeplink(
                            requireContext()
                        )
                    )
                )
            }
            // This branch and the next two build their destinations from the deep-link intent and
            // need it to be non-null.
            R.string.deeplink_to_parse_job_url -> {
                findSafeNavController().navigate(
                    RedirectionManager.getFormattedJobAdRedirection(
                        requireContext(),
                        getDeepLinkIntent()!!
                    )
                )
            }
            R.string.deeplink_to_parse_event_url -> {
                findSafeNavController().navigate(
                    RedirectionManager.getFormattedEventRedirection(
                        requireContext(),
                        getDeepLinkIntent()!!
                    )
                )
            }
            R.string.deeplink_to_parse_shortlist_answer -> {
                findSafeNavController().navigate(
                    RedirectionManager.getFormattedShortlistAnswerRedirection(
                        requireContext(),
                        getDeepLinkIntent()!!
                    )
                )
            }
            // No in-app destination: hand the link over and close the app
            0 -> {
                RedirectionManager.manageUniversalLink(getDeepLinkIntent(), requireContext())
                requireActivity().finishAfterTransition()
            }
            else -> {
                // Any other id is read as a string resource that holds a deep-link URI, and the
                // controller navigates to that URI.
                findSafeNavController().navigate(Uri.parse(resources.getString(deeplinkSpecificContent)))
            }
        }
    }

    private fun resetStatusBar() {
        // Does nothing when the fragment is detached, because activity is then null.
        activity?.also {
            it.window.statusBarColor = ContextCompat.getColor(it, R.color.status_bar_color)
        }
    }

    /**
     * This is the only button of the required-update dialog, and it sends the user to the Play
     * Store.
     */
    inner class OnClickListenerUpgrade : DialogInterface.OnClickListener {

        override fun onClick(dialog: DialogInterface?, which: Int) {
            RedirectionUtils.redirectToPlayStore(activity)
        }
    }

    /**
     * Used only for UPDATE_REQUIRED. It neither navigates nor resets the status bar, so the splash
     * stays behind the dialog.
     */
    private fun showUpdateAlert() {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(resources.getString(R.string.update_required_title))
            .setMessage(
                resources.getString(R.string.update_required_message)
            )
            .setPositiveButton(
                resources.getString(R.string.button_update_now_title),
                OnClickListenerUpgrade()
            )
            .show()
    }

    /**
     * The bundle keys are the argument names the landing destination receives.
     * errorInAccountValidation is true only on the unvalidated-account path.
     */
    private fun navigateToLanding(updateAvailable: Boolean, errorInAccountValidation: Boolean = false) {
        findSafeNavController()
            .navigate(
                R.id.action_splashFragment_landing,
                bundleOf(
                    "updateAvailable" to updateAvailable,
                    "errorValidationAccount" to errorInAccountValidation
                )
            )
    }

    /**
     * A null profile does nothing. A success that is not fully signed up opens signup validation,
     * a fully signed-up one goes home with the update flag, and an error falls back to landing.
     */
    private fun navigateToShortlist(updateAvailable: Boolean, profile: Result<Profile>?) {
        profile?.let {
            if (it is Result.Success) {
                if (!it.data.isFullySignedUp) {
                    findSafeNavController()
                        .navigate(
                            Uri.parse(
                                resources.getString(R.string.deeplink_to_signup_validation)
                            )
                        )
                } else {
                    findSafeNavController()
                        .navigate(
                            R.id.action_splashFragment_home,
                            bundleOf("updateAvailable" to updateAvailable)
                        )
                }
            }
            if (it is Result.Error) {
                navigateToLanding(updateAvailable)
            }
        }
    }
}
