/*
 * Shows which profile items are still unfilled and leads the user either to edit them or on to the
 * profile or home screen. When the view is created, it logs a screen view, sets the shared
 * "display complete profile" flag, registers the back-press callback and wires the adapter and
 * observers. Each onResume asks the view model for the profile. The resulting missingInfoLD value
 * fills the list and subtitle and then triggers a shortlist opt-in request. That request's result,
 * from subscriptionShortListStateLD, drives the close button's progress indicator and a deep-link
 * navigation, which always clears the flag first.
 */
package com.zenterel.profile.onboarding

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenterel.core.localizations.Strings
import com.zenterel.core.utils.DeepLinkUtils
import com.zenterel.core.utils.FragmentOrigin
import com.zenterel.core.utils.Result
import com.zenterel.core.utils.navigation.BackStackIds
import com.zenterel.profile.databinding.DialogCompleteProfileBinding
import com.zenterel.sharedcomponents.SharedPrefsSharedComponents
import com.zenterel.uicommon.OnBackPressedDisabledCallBack
import com.zenterel.uicommon.utils.findSafeNavController
import com.zenterel.uicommon.utils.hideActionBarTitle
import com.zenterel.uicommon.utils.hideBackButton
import org.koin.androidx.viewmodel.ext.android.viewModel

class CompleteProfileFragment : Fragment(), CompleteProfileAdapter.OnItemClickListener {

    companion object {
        const val CONTEXT_KEY = "CONTEXT_KEY"
        /**
         * Lives in the companion, so one value is shared by every instance of this fragment.
         * observeProfile requests the opt-in only while this is true.
         */
        var optinResp = false
    }

    private lateinit var completeProfileAdapter: CompleteProfileAdapter

    private val viewModel: CompleteProfileViewModel by viewModel()

    private var _binding: DialogCompleteProfileBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView. Reading it outside that window throws,
     * because _binding is null then.
     */
    private val binding: DialogCompleteProfileBinding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogCompleteProfileBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(
            view,
            savedInstanceState
        )
        // The argument "profile" is logged as "profile_search_criteria". Any other value is logged
        // unchanged, and no view is logged when the argument is missing.
        arguments?.getString(CONTEXT_KEY)?.let { it ->
            if (it == "profile") {
                viewModel.onScreenViewed("profile_search_criteria")
            } else {
                viewModel.onScreenViewed(it)
            }
        }

        // Set to true on each view creation; every navigateTo helper below resets it to false
        // before leaving.
        SharedPrefsSharedComponents.setDisplayCompleteProfileView(true)

        // Bound to viewLifecycleOwner, so the dispatcher drops the callback when this view is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            OnBackPressedDisabledCallBack()
        )

        // initAdapter must run before observeProfile, because that observer uses the lateinit
        // completeProfileAdapter.
        initAdapter()
        initUI()
        observeProfile()
        observeShortlistOptIn()
    }

    override fun onResume() {
        super.onResume()
        hideActionBarTitle()
        hideBackButton()

        // Called on every resume, so returning from the language or CV screens refreshes the list.
        viewModel.getProfile()
    }

    private fun initAdapter() {
        activity?.let {
            completeProfileAdapter = CompleteProfileAdapter(this)
            binding.dgCompleteProfileTvRv.adapter = completeProfileAdapter
            binding.dgCompleteProfileTvRv.layoutManager = LinearLayoutManager(it)
        }
    }

    private fun initUI() {
        binding.dgCompleteProfileBtClose.setOnClickListener {
            val profileOptin = FragmentOrigin.Profile {
                navigateToProfile()
            }
            // Back stack entry ids, from the most recent to the oldest
            val backStackIds = (parentFragmentManager.backStackEntryCount - 1 downTo 0).map {
                // The back stack is walked from the most recent entry to the oldest. For example,
                // with 3 entries the indices visited are 2, 1, 0.
                BackStackIds.clearIndex(parentFragmentManager.getBackStackEntryAt(it).name)
            }
            // Profile is the only candidate origin; it matches when its id appears anywhere in the
            // cleaned back-stack ids.
            val fragmentOrigin = listOf(profileOptin).firstOrNull { it.id in backStackIds }
            // Goes home when no origin matched or when the matched origin has no callback.
            fragmentOrigin?.onFragmentFound?.invoke() ?: navigateToHome()
        }
    }

    private fun observeProfile() {
        viewModel.missingInfoLD.observe(viewLifecycleOwner) { result ->
            if (result is Result.Success) {
                completeProfileAdapter.updateData(result.data)
                // For example, with 5 items of which 2 are filled, 3 is passed to the subtitle
                // message.
                val unfilledItems = result.data.filter { !it.filled }
                binding.dgCompleteProfileTvSubtitle.text =
                    Strings.shortlist_missing_info_warning_message(
                        requireContext(),
                        unfilledItems.size
                    )

                // Passes true only when optinResp is set and nothing is unfilled. A single
                // unfilled item makes the argument false.
                viewModel.optInShortlist(optinResp && unfilledItems.isEmpty())
            }
        }
    }

    private fun observeShortlistOptIn() {
        viewModel.subscriptionShortListStateLD.observe(viewLifecycleOwner) { result ->
            if (result is Result.Success) {
                binding.dgCompleteProfileBtClose.hideProgress()

                // When data is true, the user goes to the congratulation profile link. When it is
                // false and the profile is complete, they go to the plain profile link. When it is
                // false and the profile is incomplete, no navigation happens and the user stays
                // here.
                val profileOptin = FragmentOrigin.Profile {
                    if (result.data) {
                        navigateToProfileWithCongrats()
                    } else if (!result.data && viewModel.profileCompleted) {
                        navigateToProfile()
                    }
                }
                // Back stack entry ids, from the most recent to the oldest
                val backStackIds = (parentFragmentManager.backStackEntryCount - 1 downTo 0).map {
                    BackStackIds.clearIndex(parentFragmentManager.getBackStackEntryAt(it).name)
                }
                val fragmentOrigin = listOf(profileOptin).firstOrNull { it.id in backStackIds }
                // The same three-way choice is applied with home links when Profile is not on the
                // back stack.
                fragmentOrigin?.onFragmentFound?.invoke() ?: run {
                    if (result.data)
                        navigateToHomeWithCongrats()
                    else if (!result.data && viewModel.profileCompleted)
                        navigateToHome()
                }
            }
            // Loading shows progress on the close button, and both Success and Error hide it
            // again.
            if (result is Result.Loading) {
                binding.dgCompleteProfileBtClose.showProgress()
            }
            if (result is Result.Error) {
                binding.dgCompleteProfileBtClose.hideProgress()
            }
        }
    }

    override fun onItemClicked(itemSelected: CompleteProfileAdapter.CompleteProfileItem.CompleteProfileItemType) {
        // Only LANGUAGES and CV lead anywhere; taps on any other item type are ignored.
        when (itemSelected) {
            CompleteProfileAdapter.CompleteProfileItem.CompleteProfileItemType.LANGUAGES -> navigateToLanguages()
            CompleteProfileAdapter.CompleteProfileItem.CompleteProfileItemType.CV -> navigateToResume()
            else -> Unit
        }
    }

    private fun navigateToLanguages() {
        findSafeNavController().navigate(
            CompleteProfileFragmentDirections.actionCompleteProfileFragmentToLanguageListFragment()
        )
    }

    private fun navigateToResume() {
        findSafeNavController().navigate(
            CompleteProfileFragmentDirections.actionCompleteProfileFragmentToAddCVFragment()
        )
    }

    fun navigateToProfile() {
        // The flag is cleared before navigating by parsing a deep-link URI from DeepLinkUtils; the
        // other three navigate helpers follow the same pattern.
        SharedPrefsSharedComponents.setDisplayCompleteProfileView(false)
        findSafeNavController().navigate(
            Uri.parse(DeepLinkUtils.getProfileDeepLink(requireContext()))
        )
    }

    fun navigateToProfileWithCongrats() {
        SharedPrefsSharedComponents.setDisplayCompleteProfileView(false)
        findSafeNavController().navigate(
            Uri.parse(DeepLinkUtils.getShortlistableProfileDeepLink(requireContext()))
        )
    }

    private fun navigateToHome() {
        SharedPrefsSharedComponents.setDisplayCompleteProfileView(false)
        findSafeNavController().navigate(
            Uri.parse(DeepLinkUtils.getHomeDeeplink(requireContext()))
        )
    }

    private fun navigateToHomeWithCongrats() {
        SharedPrefsSharedComponents.setDisplayCompleteProfileView(false)
        findSafeNavController().navigate(
            Uri.parse(DeepLinkUtils.getShortlistableHomeDeepLink(requireContext()))
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view hierarchy held by the binding, since the fragment instance can outlive
        // its view.
        _binding = null
    }
}
