/*
 * Shows the user's professional experiences in a list and opens the experience form to add or edit
 * one. On creation the fragment records its back-stack id and asks the view model for the profile.
 * Once the view exists, it either jumps straight to the form, when the arguments say the list is
 * empty, or observes the profile and feeds its professional experiences to the adapter. The
 * profile is fetched again on every resume. Back presses are intercepted and resolved by scanning
 * the fragment back stack for a known origin, with home deep links as the fallback.
 */
package com.zenterel.experience.list

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenterel.analytics.legacy.AnalyticsType
import com.zenterel.analytics.legacy.events.LifecycleEvents
import com.zenterel.core.entities.profile.Experience
import com.zenterel.core.entities.profile.getProfessionalXPs
import com.zenterel.core.utils.DeepLinkUtils
import com.zenterel.core.utils.navigation.BackStackIds
import com.zenterel.experience.R
import com.zenterel.experience.databinding.FragmentExperienceListBinding
import com.zenterel.sharedcomponents.SharedPrefsSharedComponents
import com.zenterel.uicommon.utils.displayBackButton
import com.zenterel.uicommon.utils.findSafeNavController
import com.zenterel.uicommon.utils.getCurrentFragmentName
import com.zenterel.uicommon.utils.hideActionBarTitle
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named

class ExperiencesListFragment : Fragment(), ExperiencesListAdapter.OnItemClickListener {

    private var _binding: FragmentExperienceListBinding? = null
    /**
     * Only valid between onCreateView and onDestroyView; outside that window _binding is null and
     * this accessor throws.
     */
    private val binding get() = _binding!!
    private val args: ExperiencesListFragmentArgs by navArgs()

    private lateinit var experienceAdapter: ExperiencesListAdapter

    private val analytics: AnalyticsType by inject(named("analytics"))

    val viewModel: ExperiencesListViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BackStackIds.experienceListId = getCurrentFragmentName()
        // onResume also calls getProfile, so the first display of the screen requests the profile
        // twice.
        viewModel.getProfile()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentExperienceListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        analytics.track(LifecycleEvents.ScreenViewed(EXPERIENCE_LIST))
        displayBackButton()
        hideActionBarTitle()
        initExperiencesRecyclerView()
        initAddExperiencesButton()
        setupOnBackPressedCallback()

        // An empty list opens the form straight away with no selected experience, and in that case
        // no profile observer is attached for this view.
        if (args.isListEmpty) redirectToExperienceDetails(null)
        else observeProfile()
    }

    override fun onResume() {
        super.onResume()
        // Refetching on each resume lets the observer refresh the rows after the user comes back
        // from the form.
        viewModel.getProfile()
        viewModel.trackView()
    }

    private fun setupOnBackPressedCallback() {
        // Tying the callback to the view lifecycle removes it when the view is destroyed, so a
        // recreated view does not stack a second callback.
        requireActivity().onBackPressedDispatcher.addCallback(
            this.viewLifecycleOwner
        ) {
            manageRedirection()
        }
    }

    private fun initExperiencesRecyclerView() {
        experienceAdapter = ExperiencesListAdapter(this)
        with(binding.fgExperienceListRv) {
            adapter = experienceAdapter
            layoutManager = LinearLayoutManager(requireContext())
        }
    }

    private fun initAddExperiencesButton() {
        with(binding.fgExperienceListBtnAdd) {
            setOnClickListener {
                redirectToExperienceDetails(null)
            }
        }
    }

    private fun observeProfile() {
        viewModel.profileLiveData.observe(viewLifecycleOwner) {
            // A null profile is ignored and the current rows stay; only the experiences kept by
            // getProfessionalXPs reach the adapter.
            if (it != null) experienceAdapter.updateData(it.experiences.getProfessionalXPs())
        }
    }

    private fun redirectToExperienceDetails(expSelected: Experience?) {
        val action =
            ExperiencesListFragmentDirections.actionExperiencesListFragmentToExperienceFormFragment(
                expSelected
            )
        findSafeNavController().navigate(action)
    }

    private fun manageRedirection() {
        // Walks the back stack from the top and navigates for the first known origin screen
        val lastEntryNameSuffixClear = with(parentFragmentManager) {
            (backStackEntryCount - 1 downTo 0)
                .asSequence()
                .map { BackStackIds.clearIndex(getBackStackEntryAt(it).name) }
                .firstNotNullOfOrNull { entryName ->
                    when (entryName) {
                        // navigateToHome and navigateToProfile return Unit, which is non-null, so
                        // firstNotNullOfOrNull stops at the first shortlist or profile entry while
                        // every other entry yields null and the scan goes on. For a stack with
                        // shortlist on top of profile, only the home navigation runs.
                        BackStackIds.shortlistId -> navigateToHome()
                        BackStackIds.profileId -> navigateToProfile()
                        BackStackIds.savedJobAdId -> null
                        BackStackIds.jobAlertId -> null
                        else -> null
                    }
                }
        }

        // Reached when the back stack is empty or holds neither a shortlist nor a profile entry.
        if (lastEntryNameSuffixClear == null) navigateBackWhenFromOnBoardingProfile()
    }

    private fun navigateBackWhenFromOnBoardingProfile() {
        if (viewModel.isShortlistable) {
            navigateToHomeWithShortlistableAndEvents()
        } else {
            navigateToHome()
        }
    }

    private fun navigateToHomeWithShortlistableAndEvents() {
        findSafeNavController().navigate(
            Uri.parse(
                DeepLinkUtils.getShortlistableHomeDeepLinkWithExp(requireContext())
            )
        )
    }

    private fun navigateToHome() {
        // Coming from the congrats view resets the shared-preferences flag before opening the
        // shortlistable home; otherwise the home deep link from string resources is used.
        if (args.comeFromCongratsView) {
            SharedPrefsSharedComponents.resetShouldDisplayShortlistableView()
            navigateToHomeWithShortlistableAndEvents()
        } else {
            findSafeNavController().navigate(
                Uri.parse(
                    getString(R.string.deeplink_to_home)
                )
            )
        }
    }

    private fun navigateToProfile() {
        // Same split as navigateToHome: the congrats origin takes the shortlistable profile link
        // and resets the flag there.
        if (args.comeFromCongratsView) {
            goToProfileWithCongrats()
        } else {
            findSafeNavController().navigate(
                Uri.parse(
                    DeepLinkUtils.getProfileDeepLink(requireContext())
                )
            )
        }
    }

    private fun goToProfileWithCongrats() {
        SharedPrefsSharedComponents.resetShouldDisplayShortlistableView()
        findSafeNavController().navigate(
            Uri.parse(
                DeepLinkUtils.getShortlistableProfileDeepLink(requireContext())
            )
        )
    }

    override fun onItemClicked(experienceSelected: Experience) {
        redirectToExperienceDetails(experienceSelected)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment does not keep the destroyed view hierarchy alive.
        _binding = null
    }

    companion object {
        private const val EXPERIENCE_LIST = "experience_list"
    }
}
