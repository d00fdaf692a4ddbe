/*
 * Asks the user whether to opt in to job alerts, then routes them onward once the answer is
 * settled. The confirm and deny buttons call into JobAlertSubscriptionViewModel, which publishes a
 * Result<Boolean> through subscriptionStateLD. This fragment observes that value: Loading and
 * Error toggle the button progress and the error text, and Success navigates to a destination
 * chosen from the parent fragment manager's back stack. The Boolean in a Success says whether the
 * profile has language, resume and search criteria, and it only changes the route when the flow
 * started from onboarding.
 */
package com.zenterel.profile.criteria.jobalert

import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.zenterel.core.localizations.Strings
import com.zenterel.core.utils.Result
import com.zenterel.core.utils.extension.makeBoldSpan
import com.zenterel.core.utils.navigation.BackStackIds
import com.zenterel.profile.R
import com.zenterel.profile.utils.DeepLinkUtils
import com.zenterel.uicommon.OnBackPressedDisabledCallBack
import com.zenterel.uicommon.utils.findSafeNavController
import com.zenterel.uicommon.utils.hideActionBarTitle
import com.zenterel.uicommon.utils.hideBackButton
import kotlinx.android.synthetic.main.fragment_job_alert_subscription.*
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Fragment asking the user whether to subscribe to job alerts.
 */
class JobAlertSubscriptionFragment : Fragment() {

    private val viewModel: JobAlertSubscriptionViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_job_alert_subscription, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The callback is bound to viewLifecycleOwner, so it is removed when this view is
        // destroyed instead of staying on the activity's dispatcher.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            OnBackPressedDisabledCallBack()
        )
        hideActionBarTitle()
        hideBackButton()
        observeSubscription()
        initButtons()
        initSubtitle()
    }

    private fun initSubtitle() {
        fg_jobalert_subscription_tv_description.text = SpannableString(
            Strings.job_alert_subscription_description(
                fg_jobalert_subscription_tv_description.context
            )
        ).makeBoldSpan(
            listOf(
                Strings.job_alert_subscription_description_emphasized_text(
                    fg_jobalert_subscription_tv_description.context
                )
            )
        )
    }

    /**
     * Runs on every resume, not only on first creation, so coming back to this screen tracks
     * another screen view.
     */
    override fun onResume() {
        super.onResume()
        viewModel.onScreenViewed()
    }

    private fun observeSubscription() {
        viewModel.subscriptionStateLD.observe(
            viewLifecycleOwner,
            { state ->
                handleSubscriptionResult(state)
            }
        )
    }

    /**
     * Each check matches one Result subtype. Success navigates away, while Loading and Error set
     * progress and error text in opposite directions so the two never show together.
     */
    private fun handleSubscriptionResult(state: Result<Boolean>) {
        if (state is Result.Success) manageRedirection(state.data)
        if (state is Result.Error) {
            displayLoading(display = false)
            displayError(display = true)
        }
        if (state is Result.Loading) {
            displayLoading(display = true)
            displayError(display = false)
        }
    }

    private fun initButtons() {
        fg_jobalert_subscription_btn_confirm.setOnClickListener {
            viewModel.onOptInJobAlert()
        }

        fg_jobalert_subscription_btn_deny.setOnClickListener {
            viewModel.onOptOutJobAlert()
        }
    }

    private fun displayError(display: Boolean) {
        fg_jobalert_subscription_tv_error.visibility = if (display) View.VISIBLE else View.GONE
    }

    /**
     * While loading, the confirm button shows its progress and deny is disabled, so the user
     * cannot opt out while the opt-in request is in flight.
     */
    private fun displayLoading(display: Boolean) {
        if (display) {
            fg_jobalert_subscription_btn_confirm.showProgress()
        } else {
            fg_jobalert_subscription_btn_confirm.hideProgress()
        }
        fg_jobalert_subscription_btn_deny.isEnabled = !display
    }

    private fun manageRedirection(isUserInfoCompleted: Boolean) {
        // Each redirect returns Unit, which is non-null, so the first entry whose cleaned name
        // matches a known id ends the search; unknown ids yield null and the next lower entry is
        // tried. For example, with 3 entries the indexes 2, 1, 0 are checked in that order, and a
        // profileId at index 2 wins over a shortlistId at index 0.
        val fragmentManager: FragmentManager = parentFragmentManager
        // Walk the back stack from the top and redirect according to the first known origin
        val result = (fragmentManager.backStackEntryCount - 1 downTo 0).firstNotNullOfOrNull { backStackIndex ->
            when (BackStackIds.clearIndex(fragmentManager.getBackStackEntryAt(backStackIndex).name)) {
                BackStackIds.shortlistId -> {
                    redirectToShortList()
                }
                BackStackIds.profileId -> {
                    redirectToProfile()
                }
                BackStackIds.onBoardingProfileId -> {
                    manageOnBoardingProfileRedirection(isUserInfoCompleted)
                }
                else -> null
            }
        }

        // Null means no entry matched, including an empty back stack where the range from -1 down
        // to 0 is empty, so home is the fallback.
        if (result == null) {
            redirectToShortList()
        }
    }

    /**
     * From onboarding, an incomplete profile returns to onboarding; a complete one goes to the
     * home deep link built by DeepLinkUtils instead of the plain home string.
     */
    private fun manageOnBoardingProfileRedirection(isUserInfoCompleted: Boolean) {
        if (isUserInfoCompleted.not()) {
            redirectToOnBoardingProfile()
        } else {
            redirectToShortListWithShortlistable()
        }
    }

    private fun redirectToOnBoardingProfile() {
        findSafeNavController().navigate(
            JobAlertSubscriptionFragmentDirections.actionJobAlertSubscriptionFragmentToOnBoardingProfileFragment()
        )
    }

    private fun redirectToProfile() {
        findSafeNavController().navigate(
            JobAlertSubscriptionFragmentDirections.actionJobAlertSubscriptionFragmentToProfileFragment()
        )
    }

    /**
     * Home is reached through a deep link URI read from a string resource, not through a generated
     * direction.
     */
    private fun redirectToShortList() {
        findSafeNavController().navigate(
            Uri.parse(getString(R.string.deeplink_to_home))
        )
    }

    private fun redirectToShortListWithShortlistable() {
        findSafeNavController().navigate(
            Uri.parse(DeepLinkUtils.getShortlistableHomeDeepLink(this.requireContext()))
        )
    }
}
