/*
 * Lets the user turn the job alert and shortlist subscriptions on or off, then routes them onward
 * when they confirm. The view model's LiveData drives the screen. A successful profile load shows
 * and wires both switches. The job alert switch reports changes through a debounced flow collected
 * in the fragment's lifecycleScope, while the shortlist switch reports only on click. Error
 * results flip the affected switch back without re-reporting the change. Confirm either opens the
 * complete-profile screen or picks a destination by scanning the parent back stack.
 */
package com.zenterel.profile.criteria.jobalert

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.google.android.material.switchmaterial.SwitchMaterial
import com.zenterel.core.entities.profile.isMissingInfo
import com.zenterel.core.localizations.Strings
import com.zenterel.core.utils.DeepLinkUtils
import com.zenterel.core.utils.Result
import com.zenterel.core.utils.navigation.BackStackIds
import com.zenterel.network.repository.login.ShortlistLocked
import com.zenterel.profile.R
import com.zenterel.profile.databinding.FragmentJobAlertSubscriptionBinding
import com.zenterel.profile.databinding.ViewJobAlertSwitchBinding
import com.zenterel.profile.onboarding.CompleteProfileFragment
import com.zenterel.sharedcomponents.SharedPrefsSharedComponents
import com.zenterel.uicommon.OnBackPressedDisabledCallBack
import com.zenterel.uicommon.utils.debounceChange
import com.zenterel.uicommon.utils.findSafeNavController
import com.zenterel.uicommon.utils.getCurrentFragmentName
import com.zenterel.uicommon.utils.hideActionBarTitle
import com.zenterel.uicommon.utils.hideBackButton
import com.zenterel.uicommon.utils.showShorlistDisabledDialog
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel

class JobAlertShortlistSubscriptionFragment : Fragment() {

    companion object {
        /**
         * Passed to debounceChange as the debounce time for job alert switch changes.
         */
        private const val DEBOUNCE_TIME = 500L
    }

    /**
     * The debounce flows are launched in the fragment's lifecycleScope rather than the view's, so
     * these handles are kept so the collections can be cancelled by hand when the view goes away.
     */
    private var switchShortlistSubscribeJob: Job? = null
    private var switchJobAlertSubscribeJob: Job? = null

    private val viewModel: JobAlertShortlistSubscriptionViewModel by viewModel()

    private var _binding: FragmentJobAlertSubscriptionBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding get() = _binding!!
    private val confirm
        get() = binding.fgJobAlertBtnConfirm

    private val switchJobAlert
        get() = binding.fgJobalertShortlistSubscriptionSwitchMatchCriteria

    private val switchShortlist
        get() = binding.fgJobalertShortlistSubscriptionSwitchShortlisted
    private val viewError
        get() = binding.fgJobalertShortlistSubscriptionTvError

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentJobAlertSubscriptionBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Records this fragment's name as jobAlertId, the tag that manageRedirection skips when it
        // meets this screen's own back stack entry.
        BackStackIds.jobAlertId = getCurrentFragmentName()
        // Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed and
        // re-added when it is recreated.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            OnBackPressedDisabledCallBack(),
        )
        hideActionBarTitle()
        hideBackButton()
        observeProfile()
        observeSubscription()
    }

    override fun onResume() {
        super.onResume()
        // Called on every resume, not only the first, so returning to this screen reports another
        // view.
        viewModel.onScreenViewed()
    }

    override fun onDestroyView() {
        // Cancelled before the binding is cleared: a debounced emission arriving later would
        // otherwise run against a null binding.
        switchJobAlertSubscribeJob?.cancel()
        switchJobAlertSubscribeJob = null
        switchShortlistSubscribeJob?.cancel()
        switchShortlistSubscribeJob = null
        _binding = null
        super.onDestroyView()
    }

    private fun observeProfile() {
        // The switches stay hidden and unwired until a Success arrives. Each Success re-runs
        // initButtons, which cancels the previous job alert flow before starting a new one. The
        // shared flag is cleared before navigating, so later emissions don't open the
        // complete-profile screen again.
        viewModel.profileStateLD.observe(viewLifecycleOwner) { profileState ->
            when (profileState) {
                is Result.Success -> {
                    switchShortlist.root.visibility = View.VISIBLE
                    switchJobAlert.root.visibility = View.VISIBLE
                    initButtons()
                    if (SharedPrefsSharedComponents.shouldDisplayCompleteProfileView() && !profileState.data.isMissingInfo) {
                        SharedPrefsSharedComponents.setDisplayCompleteProfileView(false)
                        navigateToCompleteProfile()
                    }
                }

                is Result.Error -> displayError(true)
                else -> Unit
            }
        }
    }

    private fun observeSubscription() {
        viewModel.subscriptionJobAlertStateLD.observe(viewLifecycleOwner) { state ->
            when (state) {
                is Result.Error -> {
                    displayError(true)
                    // Stops the flow and drops the listener before the programmatic flip, so the
                    // reverted state is not reported back as a new user change. A fresh flow is
                    // then started on the reverted switch.
                    switchJobAlertSubscribeJob?.cancel()
                    switchJobAlert.fgSwitchSubscription.setOnCheckedChangeListener(null)
                    // revert the switch to its previous state
                    switchJobAlert.fgSwitchSubscription.isChecked =
                        !switchJobAlert.fgSwitchSubscription.isChecked
                    switchJobAlertSubscribeJob =
                        subscribeCheckChangeListener(switchJobAlert.fgSwitchSubscription) {
                            viewModel.onJobAlertSwitched(it)
                        }
                }

                is Result.Success -> displayError(false)
                else -> Unit
            }
        }
        // The Boolean state toggles the confirm button's progress indicator. A null value is
        // ignored.
        viewModel.subscriptionState.observe(viewLifecycleOwner) { state ->
            when (state) {
                true -> confirm.showProgress()
                false -> confirm.hideProgress()
                else -> Unit
            }
        }
        observeShortlistSubscription()
    }

    private fun observeShortlistSubscription() {
        viewModel.subscriptionShortListStateLD.observe(viewLifecycleOwner) { state ->
            when (state) {
                is Result.Error -> {
                    // ShortlistLocked is a Result.Error case that gets a dialog instead of the
                    // inline error text. Screen tracking is sent from the dialog's callback.
                    if (state is ShortlistLocked) {
                        val activity = requireActivity()
                        activity.showShorlistDisabledDialog {
                            viewModel.trackShortlistLockedScreenView()
                        }
                    } else {
                        displayError(true)
                    }

                    // when we switch it back, a change listener would trigger again, we want
                    // a real uncheck here, so make sure no change listener is registered
                    switchShortlist.fgSwitchSubscription.setOnCheckedChangeListener(null)
                    switchShortlist.fgSwitchSubscription.isChecked =
                        !switchShortlist.fgSwitchSubscription.isChecked
                    // The shortlist switch keeps reacting to clicks only, so no change flow is
                    // started here.
                }

                is Result.Success -> displayError(false)
                else -> Unit
            }
        }
    }

    /**
     * The shortlist switch is wired through clicks only, while the job alert switch gets a
     * replaceable debounced flow whose Job is stored for cancellation.
     */
    private fun initButtons() {
        fillSwitchShortlist(
            switchShortlist,
            Strings.shortlist_subscription_switch_title(switchShortlist.root.context),
            Strings.shortlist_subscription_switch_description(switchShortlist.root.context),
            viewModel.isShortlistOptin(),
        ) { viewModel.onShortlistSwitched(it) }

        switchJobAlertSubscribeJob?.cancel()
        switchJobAlertSubscribeJob = fillSwitch(
            switchJobAlert,
            Strings.job_alert_subscription_switch_title(switchJobAlert.root.context),
            Strings.job_alert_subscription_switch_description(switchJobAlert.root.context),
            viewModel.isJobAlertOptin(),
        ) { viewModel.onJobAlertSwitched(it) }

        confirm.setOnClickListener {
            // Complete-profile takes priority only when the view model asks for it and the
            // shortlist switch is currently on. Otherwise the destination comes from the back
            // stack scan.
            if (viewModel.shouldTriggerShortlistCompleteProfile() && switchShortlist.fgSwitchSubscription.isChecked) {
                navigateToCompleteProfile()
            } else {
                manageRedirection(viewModel.isUserInfoComplete())
            }
        }
    }

    /**
     * The initial isChecked is set before the flow is subscribed, so loading the stored opt-in is
     * not reported as a switch. A click shows confirm's progress right away, before the debounced
     * value reaches the view model.
     */
    private fun fillSwitch(
        view: ViewJobAlertSwitchBinding,
        title: String,
        description: String,
        isOptin: Boolean,
        onSwitch: (Boolean) -> Unit,
    ): Job = view.run {
        textViewJobAlertSwitchTitle.text = title
        textViewJobAlertSwitchDescription.text = description
        fgSwitchSubscription.isChecked = isOptin
        fgSwitchSubscription.setOnClickListener {
            confirm.showProgress()
        }
        subscribeCheckChangeListener(fgSwitchSubscription, onSwitch)
    }

    /**
     * Uses a click listener, so programmatic isChecked changes, such as the revert in
     * observeShortlistSubscription, never call onSwitch.
     */
    private fun fillSwitchShortlist(
        view: ViewJobAlertSwitchBinding,
        title: String,
        description: String,
        isOptin: Boolean,
        onSwitch: (Boolean) -> Unit,
    ) {
        view.apply {
            textViewJobAlertSwitchTitle.text = title
            textViewJobAlertSwitchDescription.text = description
            fgSwitchSubscription.isChecked = isOptin
            fgSwitchSubscription.setOnClickListener {
                // Reads switchShortlist rather than the passed view; both are the same binding at
                // the only call site.
                onSwitch.invoke(switchShortlist.fgSwitchSubscription.isChecked)
            }
        }
    }

    /**
     * Returns the collecting Job. Because it lives in the fragment's lifecycleScope, callers must
     * keep and cancel it themselves.
     */
    private fun subscribeCheckChangeListener(
        switchSubscribe: SwitchMaterial,
        onSwitch: (Boolean) -> Unit,
    ) =
        switchSubscribe.debounceChange(DEBOUNCE_TIME)
            .onEach { onSwitch.invoke(it) }
            .launchIn(lifecycleScope)

    private fun displayError(display: Boolean) {
        viewError.isVisible = display
    }

    /**
     * The back stack is walked from the newest entry to the oldest, and the first entry whose
     * cleaned tag matches shortlistId, profileId or savedJobAdId decides the route. jobAlertId and
     * unknown tags are skipped. Example: entries [profile, jobAlert] skip jobAlert at index 1,
     * then match profile at index 0, giving redirectToProfile.
     */
    private fun manageRedirection(isUserInfoCompleted: Boolean) {
        var redirection: (() -> Unit)? = null
        val redirectToOnboardingProfile: () -> Unit = {
            manageOnBoardingProfileRedirection()
        }

        parentFragmentManager.run {
            for (entryIndex in this.backStackEntryCount - 1 downTo 0) {
                // get every backstack entry tags in reverse order
                val entryTag = BackStackIds.clearIndex(this.getBackStackEntryAt(entryIndex).name)
                when {
                    entryTag == BackStackIds.shortlistId -> {
                        redirection = { manageOnBoardingProfileRedirection() }
                    }

                    entryTag == BackStackIds.profileId -> {
                        redirection = { redirectToProfile(isUserInfoCompleted) }
                    }

                    entryTag == BackStackIds.savedJobAdId -> {
                        redirection = redirectToOnboardingProfile
                    }

                    entryTag == BackStackIds.jobAlertId -> {
                        // do nothing
                    }
                }
                if (redirection != null) {
                    // exit the for loop when we find a matched tag
                    break
                }
            }
        }

        // invoke returns Unit, which is non-null, so the run block only executes when no entry
        // matched.
        redirection?.invoke() ?: run {
            // no matching back stack entry
            manageOnBoardingProfileRedirection()
        }
    }

    private fun manageOnBoardingProfileRedirection() {
        // Shortlistable users get the deep link built by DeepLinkUtils; others get the plain home
        // deep link from resources.
        if (viewModel.isShortlistable()) {
            redirectToShortListWithShortlistable()
        } else {
            redirectToShortList()
        }
    }

    private fun redirectToProfile(isUserInfoCompleted: Boolean) {
        // The profile destination's argument is true only when user info is complete and the user
        // is also shortlistable.
        findSafeNavController().navigate(
            JobAlertShortlistSubscriptionFragmentDirections
                .actionJobAlertShortlistSubscriptionFragmentToProfileFragment(
                    isUserInfoCompleted && viewModel.isShortlistable(),
                ),
        )
    }

    private fun redirectToShortList() {
        // The target URI comes from a string resource, so navigation is resolved by deep link
        // rather than by a generated action.
        findSafeNavController().navigate(Uri.parse(getString(R.string.deeplink_to_home)))
    }

    private fun redirectToShortListWithShortlistable() {
        findSafeNavController().navigate(
            Uri.parse(
                DeepLinkUtils.getShortlistableHomeDeepLink(requireContext()),
            ),
        )
    }

    private fun navigateToCompleteProfile() {
        // Counts as opted in if the stored opt-in or the current switch position is on. It is
        // written to CompleteProfileFragment's shared field before navigating.
        val isOptin = viewModel.isShortlistOptin() || switchShortlist.fgSwitchSubscription.isChecked
        CompleteProfileFragment.optinResp = isOptin
        findSafeNavController().navigate(
            JobAlertShortlistSubscriptionFragmentDirections
                .actionJobAlertShortlistSubscriptionFragmentToCompleteProfileFragment(),
        )
    }
}
