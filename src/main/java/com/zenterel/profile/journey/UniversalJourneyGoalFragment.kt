/*
 * Shows a list of journey goals, lets the user pick exactly one, and after confirmation waits for
 * the view model's save status before leaving. The navigation arguments supply a context, a screen
 * origin and an optional preselected goal. The context decides both the back-button behaviour and
 * where a successful save leads. Goals flow from goalsLD into the adapter and the confirm button.
 * Adapter selections and the confirm click go back to the view model, whose setStatusLD drives the
 * loading, error and navigation steps.
 */
package com.zenterel.profile.journey

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenterel.analytics.events.ProfileActionEvents
import com.zenterel.core.utils.Event
import com.zenterel.core.utils.Result
import com.zenterel.core.utils.extension.toPx
import com.zenterel.profile.databinding.FragmentUniversalJourneyGoalListBinding
import com.zenterel.sharedcomponents.SpacesItemDecoration
import com.zenterel.uicommon.OnBackPressedDisabledCallBack
import com.zenterel.uicommon.utils.displayBackButton
import com.zenterel.uicommon.utils.findSafeNavController
import com.zenterel.uicommon.utils.hideActionBarTitle
import com.zenterel.uicommon.utils.hideBackButton
import com.zenterel.uicommon.utils.resetStatusBar
import com.zenterel.uicommon.utils.showActionBar
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class UniversalJourneyGoalFragment : Fragment() {

    private var _binding: FragmentUniversalJourneyGoalListBinding? = null
    private val binding get() = _binding!!

    private var goalAdapter: UniversalJourneyListAdapter? = null

    /**
     * Parsed from arguments again on every read, so it reflects the bundle swapped in by
     * handleFromSimulator; it is null when the fragment has no arguments.
     */
    private val args: UniversalJourneyGoalFragmentArgs? get() = arguments?.let { UniversalJourneyGoalFragmentArgs.fromBundle(it) }

    /**
     * Only the view model falls back to ONBOARDING; goToNextScreen and initToolbar do nothing when
     * the context is missing.
     */
    private val viewModel: UniversalJourneyViewModel by viewModel {
        parametersOf(args?.context ?: ProfileActionEvents.UniversalJourneyChoice.Context.ONBOARDING)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Reports the screen view only when an origin was passed, and again each time the view is
        // recreated.
        args?.screenOrigin?.let(viewModel::onScreenViewed)
        _binding = FragmentUniversalJourneyGoalListBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.goalsLD.observe(viewLifecycleOwner, ::handleGoals)
        viewModel.setStatusLD.observe(viewLifecycleOwner, ::handleStatus)
        setView()
    }

    /**
     * A null status is ignored. Loading hides the error before showing progress, and Error stops
     * progress before showing the error view.
     */
    private fun handleStatus(status: Result<Event<Boolean>>?) = status?.let {
        when (it) {
            is Result.Success -> goToNextScreen(it)
            is Result.Error -> {
                displayLoading(false)
                displayError(true)
            }
            is Result.Loading -> {
                displayError(false)
                displayLoading(true)
            }
        }
    }

    private fun displayLoading(display: Boolean) = with(binding.goalListConfirm) {
        if (display) showProgress() else hideProgress()
    }

    private fun displayError(displayed: Boolean) = with(binding.goalListError) {
        visibility = if (displayed) View.VISIBLE else View.GONE
    }

    private fun goToNextScreen(status: Result.Success<Event<Boolean>>) {
        // When getContentIfNotHandled yields null, the success is ignored and the loading and
        // error views stay as they were.
        status.data.getContentIfNotHandled() ?: return
        displayError(false)
        displayLoading(false)
        // With no context in the arguments nothing navigates, although loading and error have
        // already been cleared.
        args?.context?.let { context ->
            when (context) {
                ProfileActionEvents.UniversalJourneyChoice.Context.ONBOARDING -> {
                    findSafeNavController().navigate(
                        UniversalJourneyGoalFragmentDirections.actionUniversalJourneyGoalFragmentToSearchCriteriaNavigation(args?.screenOrigin)
                    )
                }
                ProfileActionEvents.UniversalJourneyChoice.Context.PROFILE -> {
                    findNavController().navigateUp()
                }
            }
        }
    }

    private fun setView() {
        initToolbar()
        goalAdapter = UniversalJourneyListAdapter(viewModel::setSelectedGoal).apply {
            // RecyclerView only allows stable ids to be set before the adapter has observers, so
            // this must run before the adapter is attached.
            setHasStableIds(true)
        }
        with(binding.goalListRv) {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = goalAdapter
            // Converts 16 dp to pixels; the predicate returns true for every call, so the spacing
            // applies everywhere.
            addItemDecoration(SpacesItemDecoration(16.toPx.toInt()) { _, _ -> true })
            itemAnimator = null
        }
        binding.goalListConfirm.setOnClickListener(::onConfirmGoal)

        handleFromSimulator()
    }

    // Applies a preselected goal once, then drops it from the arguments
    private fun handleFromSimulator() = args?.goal?.let { goal ->
        args?.let {
            // With "goal" removed, a later view recreation reads a null goal and cannot override a
            // choice the user made since.
            val newArgs = it.toBundle().apply {
                remove("goal")
            }
            arguments?.clear()
            arguments = newArgs
        }
        viewModel.setSelectedGoal(goal)
    }

    private fun initToolbar() {
        resetStatusBar()
        hideActionBarTitle()
        args?.context?.let { context ->
            when (context) {
                ProfileActionEvents.UniversalJourneyChoice.Context.PROFILE -> {
                    displayBackButton()
                    // Tied to viewLifecycleOwner, so each recreated view registers its own
                    // callback, and the callback is removed along with that view.
                    requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
                        findNavController().navigateUp()
                    }
                }
                ProfileActionEvents.UniversalJourneyChoice.Context.ONBOARDING -> {
                    hideBackButton()
                    requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, OnBackPressedDisabledCallBack())
                }
            }
        }
        showActionBar()
    }

    private fun onConfirmGoal(view: View) {
        viewModel.confirmSelectedGoal()
    }

    private fun handleGoals(goals: List<UniversalJourneyItem>?) {
        goalAdapter?.submitList(goals)
        // Non-GoalItem entries are ignored. Exactly one selected goal gives true, while two gives
        // 2 ≠ 1 and false. A null list gives a null count, which also compares false.
        binding.goalListConfirm.empower(goals?.filterIsInstance<GoalItem>()?.count { it.isSelected } == 1)
    }

    override fun onDestroyView() {
        // After this the binding getter throws, so no code may touch binding once the view is
        // destroyed.
        _binding = null
        super.onDestroyView()
    }
}
