/*
 * Shows the user's languages in a list and decides where the user goes next. On view creation it
 * wires the adapter, the add and confirm buttons and a back-press callback. If the navigation args
 * say the list is empty, it jumps once to the add-language screen; otherwise it observes the view
 * model's profile, which onResume refreshes through getProfile. Item taps and the add button both
 * go through redirectToLanguageDetails, while back press and confirm both go through
 * manageRedirection, which picks a destination by scanning the parent fragment manager's back
 * stack.
 */
package com.zenterel.profile.languages

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenterel.core.entities.profile.Language
import com.zenterel.core.entities.profile.LanguageLevel
import com.zenterel.core.entities.profile.hasLanguage
import com.zenterel.core.utils.DeepLinkUtils
import com.zenterel.core.utils.navigation.BackStackIds
import com.zenterel.profile.R
import com.zenterel.profile.databinding.FragmentLanguageListBinding
import com.zenterel.uicommon.utils.displayBackButton
import com.zenterel.uicommon.utils.findSafeNavController
import com.zenterel.uicommon.utils.hideActionBarTitle
import com.zenterel.uicommon.utils.useBottomNavigation
import org.koin.androidx.viewmodel.ext.android.viewModel

class LanguageListFragment : Fragment(), UserLanguageListAdapter.OnItemClickListener {

    private var _binding: FragmentLanguageListBinding? = null
    private lateinit var languageAdapter: UserLanguageListAdapter

    val viewModel: LanguageViewModel by viewModel()
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because of the non-null assertion.
     */
    private val binding get() = _binding!!
    private val args: LanguageListFragmentArgs by navArgs()
    /**
     * Lives on the fragment instance rather than the view, so when the user returns and the view
     * is recreated, the automatic jump to the add screen is not repeated.
     */
    private var stampRedirect: Boolean = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentLanguageListBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        displayBackButton()
        hideActionBarTitle()
        initLanguageRecyclerView()
        initAddLanguageButton()
        initConfirmButton()
        setupOnBackPressedCallback()
        // On the auto-redirect path the profile is not observed in this pass; it is observed when
        // the view is created again on return.
        if (args.isLanguageListEmpty && stampRedirect) {
            stampRedirect = false
            redirectToLanguageDetails(null)
        } else {
            observeProfile()
        }
        useBottomNavigation(false)
    }

    override fun onResume() {
        super.onResume()
        viewModel.getProfile()
    }

    override fun onDestroyView() {
        // Drops the reference so the destroyed view hierarchy is not kept alive by the fragment.
        _binding = null
        super.onDestroyView()
    }

    private fun setupOnBackPressedCallback() {
        val callback = requireActivity().onBackPressedDispatcher
        // Bound to the view lifecycle so it is removed with the view; while active it replaces the
        // default back behaviour with manageRedirection.
        callback.addCallback(viewLifecycleOwner) {
            manageRedirection()
        }
    }

    private fun initLanguageRecyclerView() {
        languageAdapter = UserLanguageListAdapter(this)
        with(binding.fgLanguageListRv) {
            adapter = languageAdapter
            layoutManager = LinearLayoutManager(requireContext())
        }
    }

    private fun initAddLanguageButton() {
        binding.fgLanguageListBtnAdd.setOnClickListener {
            redirectToLanguageDetails(null)
        }
    }

    private fun initConfirmButton() {
        if (args.shouldDisplayConfirmBtn) {
            binding.fgLanguageListBtnConfirm.setOnClickListener {
                manageRedirection()
            }
        } else {
            // When hidden, no click listener is attached.
            binding.fgLanguageListBtnConfirm.visibility = View.GONE
        }
    }

    private fun observeProfile() {
        viewModel.profileLiveData.observe(viewLifecycleOwner) { profile ->
            profile?.let {
                languageAdapter.updateData(it.languages)
                // Recomputed on every profile emission from whether the profile has any language
                // and whether the args ask for the confirm button.
                binding.fgLanguageListBtnConfirm.empower(it.hasLanguage() && args.shouldDisplayConfirmBtn)
            }
        }
    }

    /**
     * A null selection opens the screen for a new language with no code and NATIVE preselected; a
     * non-null one passes its code and level for editing.
     */
    private fun redirectToLanguageDetails(languageSelected: Language?) {
        languageSelected?.let {
            findSafeNavController().navigate(
                LanguageListFragmentDirections.actionLanguageListFragmentToAddLanguageFragment(
                    it.code,
                    it.level
                )
            )
        } ?: run {
            findSafeNavController().navigate(
                LanguageListFragmentDirections.actionLanguageListFragmentToAddLanguageFragment(
                    null,
                    LanguageLevel.NATIVE
                )
            )
        }
    }

    private fun manageRedirection() {
        // Acts as a flag: stays null until one back-stack entry has triggered a navigation.
        var isMatching: Any? = null
        parentFragmentManager.run {
            // Walks from the newest entry to the oldest. For a stack of [profile, jobAlert], i=1
            // matches jobAlert, opens complete-profile and stops. Saved-job-ad entries and unknown
            // ids leave the flag null, so the scan continues.
            for (i in (backStackEntryCount - 1).downTo(0)) {
                when (val backStackEntryId = BackStackIds.clearIndex(getBackStackEntryAt(i).name)) {
                    BackStackIds.shortlistId -> {
                        navigateToShortList()
                        isMatching = Unit
                    }

                    BackStackIds.profileId -> {
                        navigateToProfile()
                        isMatching = Unit
                    }

                    BackStackIds.savedJobAdId -> {
                        // Nothing to do
                    }

                    BackStackIds.jobAlertId -> {
                        navigateToCompleteProfile()
                        isMatching = Unit
                    }
                }

                if (isMatching != null) {
                    break
                }
            }
        }
        // Reached when no entry matched, including an empty back stack.
        if (isMatching == null) {
            navigateBackWhenFromOnBoardingProfile()
        }
    }

    private fun navigateBackWhenFromOnBoardingProfile() {
        // The view model's shortlistable state picks which home deep link is used.
        if (viewModel.isShortlistable()) {
            navigateToShortListWithShortlistable()
        } else {
            navigateToShortList()
        }
    }

    private fun navigateToShortListWithShortlistable() {
        findSafeNavController().navigate(
            Uri.parse(
                DeepLinkUtils.getShortlistableHomeDeepLink(requireContext())
            )
        )
    }

    private fun navigateToCompleteProfile() {
        findSafeNavController().navigate(
            Uri.parse(
                getString(R.string.deeplink_to_complete_profile)
            )
        )
    }

    private fun navigateToShortList() {
        findSafeNavController().navigate(
            Uri.parse(
                getString(R.string.deeplink_to_home)
            )
        )
    }

    private fun navigateToProfile() {
        findSafeNavController().navigate(
            LanguageListFragmentDirections.actionLanguageListFragmentToProfileFragment()
        )
    }

    /**
     * Adapter callback; editing an existing language reuses the same route as adding one.
     */
    override fun onItemClicked(languageSelected: Language) {
        redirectToLanguageDetails(languageSelected)
    }
}
