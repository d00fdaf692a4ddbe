/*
 * Shows saved and applied job lists as two pages of a ViewPager2 under a TabLayout, with swiping
 * turned off so that only tab taps switch pages. The pager adapter and the TabLayoutMediator both
 * map position 0 to saved and 1 to applied, and both page fragments receive the navigation
 * referrer. The selected tab is kept in a companion field, so it outlives this fragment's view and
 * instance and is restored when the pager is next built. The binding and the mediator exist only
 * between onCreateView and onDestroyView.
 */
package com.zenterel.userjobs.saved

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.color.MaterialColors
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.zenterel.core.utils.navigation.BackStackIds
import com.zenterel.uicommon.utils.displayBackButton
import com.zenterel.uicommon.utils.getCurrentFragmentName
import com.zenterel.uicommon.utils.resetStatusBar
import com.zenterel.uicommon.utils.setActionBarTitle
import com.zenterel.uicommon.utils.showActionBar
import com.zenterel.uicommon.utils.useBottomNavigation
import com.zenterel.userjobs.R
import com.zenterel.userjobs.applied.AppliedJobFragment
import com.zenterel.userjobs.databinding.FragmentSavedAppliedTabsBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class SavedAppliedTabsFragment : Fragment() {
    private var _binding: FragmentSavedAppliedTabsBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, while the backing field is null.
     */
    private val binding get() = _binding!!

    val viewModel: SavedJobsViewModel by viewModel()
    private val args: SavedAppliedTabsFragmentArgs by navArgs()

    private var tabLayoutMediator: TabLayoutMediator? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BackStackIds.savedJobAdId = getCurrentFragmentName()
        resetStatusBar()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = FragmentSavedAppliedTabsBinding.inflate(layoutInflater, container, false)
        .apply { _binding = this }
        .root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Tied to the view lifecycle, so the callback is removed along with the view; any
        // exception from finding the controller or popping the back stack is discarded.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            runCatching { findNavController().popBackStack() }
        }

        // The pager gets its adapter and current page first because the mediator attached in
        // setTabLayout builds its tabs from the adapter and selects the pager's current page.
        setupViewPager()
        setTabLayout()
    }

    private fun setupViewPager() {
        binding.viewpager.adapter =
            object : FragmentStateAdapter(this@SavedAppliedTabsFragment) {
                // The fixed count must match the two titles set in the mediator callback.
                override fun getItemCount(): Int = 2

                override fun createFragment(position: Int): Fragment =
                    if (position == 0) SavedJobsFragment.getInstance(args.referrer)
                    else AppliedJobFragment.getInstance(args.referrer)
            }

        binding.viewpager.isUserInputEnabled = false
        // Opens the last selected tab without animation. For example, leaving on Applied stores 1,
        // so the next view starts on page 1.
        binding.viewpager.setCurrentItem(currentTabIndex, false)
    }

    override fun onResume() {
        super.onResume()
        useBottomNavigation(true)
        setToolbar()
        requireActivity().invalidateOptionsMenu()
    }

    private fun setToolbar() {
        showActionBar()
        displayBackButton()

        val title = getString(R.string.bottom_navigation_saved_item_title)

        setActionBarTitle(title)
        (activity as? AppCompatActivity)?.supportActionBar?.elevation = 0f
    }

    override fun onDestroyView() {
        // Detached before the binding is cleared, so the mediator no longer refers to the
        // destroyed tab layout and pager.
        tabLayoutMediator?.detach()
        tabLayoutMediator = null
        _binding = null

        super.onDestroyView()
    }

    private fun setTabLayout() {
        binding.tablayout.apply {
            val tint = MaterialColors.getColor(this, R.attr.colorOnSurface)
            // Resolves colorPrimary from the shared UI module. If that attribute is missing, the
            // call throws with "colorNotFound" in its message.
            val selectedTint =
                MaterialColors.getColor(requireContext(), com.zenterel.uicommon.R.attr.colorPrimary, "colorNotFound")
            setSelectedTabIndicatorColor(selectedTint)
            // Registered before the mediator attaches, so the selection made while attaching also
            // updates the stored index; a null tab stores 0.
            addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    currentTabIndex = tab?.position ?: 0
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {}

                override fun onTabUnselected(tab: TabLayout.Tab?) {}
            })

            // Selected and unselected text share one color, leaving the indicator as the only mark
            // of the chosen tab.
            setTabTextColors(tint, tint)
        }

        tabLayoutMediator =
            TabLayoutMediator(binding.tablayout, binding.viewpager) { tab, position ->
                if (position == 0) {
                    tab.text = getString(R.string.my_jobs_container_saved_segment_title)
                } else {
                    tab.text = getString(R.string.my_jobs_container_applied_segment_title)
                }
            }.also { tabLayoutMediator -> tabLayoutMediator.attach() }
    }

    companion object {
        /**
         * Shared by every instance for the life of the process.
         */
        private var currentTabIndex = 0
    }
}
