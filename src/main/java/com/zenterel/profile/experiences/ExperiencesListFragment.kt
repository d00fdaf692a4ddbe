/*
 * Shows a list of the profile's experiences, as returned by getProfessionalXPs, and sends the user
 * to a form to add or edit one. onCreate asks the activity-shared ProfileViewModel for the
 * profile, and onResume asks again, so returning to this screen refreshes it. onViewCreated sets
 * up the list, the add button and a back handler. When the isListEmpty argument is true, the
 * screen goes straight to the form instead of observing profileLiveData. The add button passes a
 * null experience to the form, while an item click passes the chosen one. Back presses do not pop
 * normally but go through manageRedirection, which picks a destination from the fragment back
 * stack.
 */
package com.zenterel.profile.experiences

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenterel.analytics.AnalyticsType
import com.zenterel.analytics.events.LifecycleEvents
import com.zenterel.core.entities.profile.Experience
import com.zenterel.core.entities.profile.getProfessionalXPs
import com.zenterel.core.utils.DeepLinkUtils
import com.zenterel.core.utils.navigation.BackStackIds
import com.zenterel.profile.R
import com.zenterel.profile.databinding.FragmentExperienceListBinding
import com.zenterel.profile.main.ProfileViewModel
import com.zenterel.uicommon.utils.displayBackButton
import com.zenterel.uicommon.utils.findSafeNavController
import com.zenterel.uicommon.utils.hideActionBarTitle
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.qualifier.named

class ExperiencesListFragment : Fragment(), ExperiencesListAdapter.OnItemClickListener {

    companion object {
        private const val EXPERIENCE_LIST = "experience_list"
    }

    private val analytics: AnalyticsType by inject(named("analytics"))

    // Injecting the same VM as the activity to obtain the same instance (and thus the fetched data)
    val viewModel: ProfileViewModel by sharedViewModel(owner = {
        ViewModelOwner.from(requireActivity(), requireActivity())
    })

    // safe args injection [empty boolean]
    private val args: ExperiencesListFragmentArgs by navArgs()

    // Binding and Adapter
    private var _binding: FragmentExperienceListBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!
    private lateinit var experienceAdapter: ExperiencesListAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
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
        // With isListEmpty true, which is also its default, the form opens at once with no
        // experience and this view never subscribes to profileLiveData.
        if (args.isListEmpty) redirectToExperienceDetails(null) else observeProfile()
    }

    override fun onResume() {
        super.onResume()
        // refresh profile
        viewModel.getProfile()
    }

    private fun setupOnBackPressedCallback() {
        // Tied to the view lifecycle, so the handler goes away with the view; while it is active,
        // it replaces the default back action with manageRedirection.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            manageRedirection()
        }
    }

    //region - list
    private fun initExperiencesRecyclerView() {
        experienceAdapter = ExperiencesListAdapter(this)
        binding.fgExperienceListRv.apply {
            adapter = experienceAdapter
            layoutManager = LinearLayoutManager(requireContext())
        }
    }

    //endregion

    //region - add button
    private fun initAddExperiencesButton() {
        binding.fgExperienceListBtnAdd.setOnClickListener {
            redirectToExperienceDetails(null)
        }
    }
    //endregion

    //region - Live Data Observers
    private fun observeProfile() {
        // A null profile is skipped, so the adapter keeps its last data until a non-null profile
        // arrives.
        viewModel.profileLiveData.observe(viewLifecycleOwner) { profile ->
            profile?.let { experienceAdapter.updateData(it.experiences.getProfessionalXPs()) }
        }
    }

    //endregion

    // navigate to experience details
    private fun redirectToExperienceDetails(expSelected: Experience?) =
        findSafeNavController()
            .navigate(ExperiencesListFragmentDirections
                .actionExperiencesListFragmentToExperienceFormFragment(
                    experience = expSelected
                )
            )

    private fun manageRedirection() {
        var result: Unit? = null
        // Walks the back stack from the top entry down, and the first shortlist or profile entry
        // found decides the destination. Example: with profile at index 0 and jobAlert at index 1,
        // index 1 leaves result null, then index 0 navigates to the profile.
        for (index in parentFragmentManager.backStackEntryCount - 1 downTo 0) {
            when (BackStackIds.clearIndex(parentFragmentManager.getBackStackEntryAt(index).name)) {
                BackStackIds.shortlistId -> {
                    navigateToShortList()
                    result = Unit
                }
                BackStackIds.profileId -> {
                    navigateToProfile()
                    result = Unit
                }
                // These ids, like any unmatched name, keep the scan going rather than stopping it.
                BackStackIds.jobAlertId,
                BackStackIds.savedJobAdId -> {
                    result = null
                }
            }
            if (result != null) break
        }
        // Reached when the stack is empty or holds no shortlist or profile entry.
        if (result == null) {
            navigateBackWhenFromOnBoardingProfile()
        }
    }

    private fun navigateBackWhenFromOnBoardingProfile() {
        if(viewModel.isShortlistable()) {
            navigateToShortListWithShortlistable()
        } else {
            navigateToShortList()
        }
    }

    private fun navigateToShortListWithShortlistable() {
        findSafeNavController().navigate(Uri.parse(DeepLinkUtils.getShortlistableHomeDeepLink(requireContext())))
    }

    private fun navigateToShortList() {
        findSafeNavController().navigate(Uri.parse(getString(R.string.deeplink_to_home)))
    }

    private fun navigateToProfile(){
        findSafeNavController()
            .navigate( ExperiencesListFragmentDirections.actionExperiencesListFragmentToProfileFragment())
    }

    //region - ExperiencesListAdapter.OnItemClickListener
    override fun onItemClicked(experienceSelected: Experience) =
        redirectToExperienceDetails(experienceSelected)

    //endregion

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not held while the fragment
        // instance lives on.
        _binding = null
    }
}
