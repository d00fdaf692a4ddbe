/*
 * Shows saved and applied job lists as two pages of a pager under a collapsing toolbar, with a tab
 * strip, a profile icon that reflects the profile's state and, when needed, a third-party consent
 * banner. onViewCreated sets these up in a fixed order, and the pager gets its adapter before the
 * tab mediator is built, because the mediator reads that adapter when attached. The selected tab
 * index sits in a companion field: the tab listener writes it and the pager reads it when rebuilt.
 * The binding is usable only between onCreateView and onDestroyView.
 */
package com.zenterel.home.job

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.zenterel.core.SharedPrefsCore
import com.zenterel.core.entities.profile.Profile
import com.zenterel.core.entities.profile.isShortlistable
import com.zenterel.core.localizations.Strings
import com.zenterel.core.utils.JTBuildVariant
import com.zenterel.core.utils.extension.isNotNullNorEmpty
import com.zenterel.core.utils.navigation.BackStackIds
import com.zenterel.home.BuildConfig
import com.zenterel.home.R
import com.zenterel.home.databinding.FragmentSavedAppliedTabsBinding
import com.zenterel.home.job.applied.AppliedJobFragment
import com.zenterel.home.job.saved.SavedJobsFragment
import com.zenterel.home.job.saved.SavedJobsViewModel
import com.zenterel.sharedcomponents.EnhancedAccountDialogFragment
import com.zenterel.uicommon.customview.CustomSnackBarCookie
import com.zenterel.uicommon.utils.getBottomNav
import com.zenterel.uicommon.utils.getCurrentFragmentName
import com.zenterel.uicommon.utils.goToHome
import com.zenterel.uicommon.utils.hideActionBar
import com.zenterel.uicommon.utils.findSafeNavController
import com.zenterel.uicommon.utils.useBottomNavigation
import com.zenterel.uicommon.utils.PxDpUtils
import org.koin.androidx.viewmodel.ext.android.viewModel

class SavedAppliedTabsFragment : Fragment() {
    private var _binding: FragmentSavedAppliedTabsBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView has cleared the backing field.
     */
    private val binding get() = _binding!!

    val viewModel: SavedJobsViewModel by viewModel()

    private var tabLayoutMediator: TabLayoutMediator? = null
    private var profileMenuItem: MenuItem? = null
    private var consentSnackBar: CustomSnackBarCookie? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Records this fragment's name under BackStackIds.savedJobAdId.
        BackStackIds.savedJobAdId = getCurrentFragmentName()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSavedAppliedTabsBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Registered with the view's lifecycle owner so the callback goes away with the view; back
        // sends the user home instead of popping this screen.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            goToHome()
        }
        hideActionBar()
        // Needed for onPrepareOptionsMenu to be called, which wires up the toolbar menu.
        setHasOptionsMenu(true)
        observeProfileName()
        setupConsentSnackBar()
        initToolbar()
        setupViewPager()
        setTabLayout()
    }

    private fun setupViewPager() {
        binding.viewpager.apply {
            // The adapter is built from this fragment, so the page fragments belong to its child
            // fragment manager.
            adapter = object : FragmentStateAdapter(this@SavedAppliedTabsFragment) {
                // Page count is fixed at two: position 0 is saved jobs and any other position is
                // applied jobs.
                override fun getItemCount(): Int = 2

                override fun createFragment(position: Int): Fragment {
                    return when (position) {
                        0 -> SavedJobsFragment.getInstance()
                        else -> AppliedJobFragment.getInstance()
                    }
                }
            }
            // Swiping is off, so pages change only through the tabs.
            isUserInputEnabled = false
            // Restores the last chosen tab without animation, e.g. an index of 1 reopens the
            // applied page when the view is recreated.
            setCurrentItem(currentTabIndex, false)
        }
    }

    override fun onResume() {
        super.onResume()
        useBottomNavigation(true)
        // Forces onPrepareOptionsMenu to run again so the profile and school icons are refreshed
        // on each resume.
        requireActivity().invalidateOptionsMenu()
    }

    override fun onDestroyView() {
        // The mediator holds the tab layout and pager; detaching it before the binding is cleared
        // drops those links.
        tabLayoutMediator?.detach()
        tabLayoutMediator = null
        _binding = null
        super.onDestroyView()
    }

    private fun observeProfileName() {
        // Updates on every profile emission; until onPrepareOptionsMenu has found the menu item
        // the safe call skips the icon, and onPrepareOptionsMenu then applies the latest value.
        viewModel.profileLV.observe(viewLifecycleOwner) { profile ->
            setProfileIcon(profile)
        }
    }

    private fun setupConsentSnackBar() {
        // The banner appears only while consent has not been clicked and the build type is not the
        // E2E one.
        if (!SharedPrefsCore.hasConsentDoneClicked() && BuildConfig.BUILD_TYPE != JTBuildVariant.E2E.type) {
            val cookieLink = resources.getString(R.string.cookie_detail_policy_textview)
            val cookieMessage = Strings.third_party_consent_banner_message_android(
                requireContext(),
                cookieLink
            )

            // Shown until an action is taken: accept and refuse pass true and false to
            // enableShareThirdParty, setup opens the consent settings deeplink, and each one
            // dismisses the banner. The link text is bolded and paired with the cookie policy URL,
            // and the banner is anchored to the bottom navigation.
            consentSnackBar = CustomSnackBarCookie.make(
                binding.root,
                cookieMessage,
                Snackbar.LENGTH_INDEFINITE,
                onClickAccept = {
                    viewModel.enableShareThirdParty(true)
                    consentSnackBar?.dismiss()
                },
                onClickRefuse = {
                    viewModel.enableShareThirdParty(false)
                    consentSnackBar?.dismiss()
                },
                onClickSetup = {
                    findSafeNavController().navigate(
                        Uri.parse(resources.getString(R.string.deeplink_to_settings_consent))
                    )
                    consentSnackBar?.dismiss()
                },
                boldedPart = Pair(
                    cookieLink,
                    getString(R.string.zenterel_cookie_policy_url)
                ),
                anchorView = getBottomNav()
            )
            consentSnackBar?.show()
        }
    }

    private fun initToolbar() {
        val colorBlack = ContextCompat.getColor(requireContext(), R.color.black)

        binding.collapsingToolbarLayout.apply {
            // TOOLBAR_TITLE_MARGIN is in dp and is converted to pixels for both start and top
            // margins.
            setExpandedTitleMarginStart(PxDpUtils.convertDpToPixel(TOOLBAR_TITLE_MARGIN, requireContext()))
            setExpandedTitleMarginTop(PxDpUtils.convertDpToPixel(TOOLBAR_TITLE_MARGIN, requireContext()))
            setExpandedTitleTextAppearance(R.style.ZenteRel_Heading_Big_Extra_Bold)
            title = getString(R.string.bottom_navigation_saved_item_title)
            setContentScrimColor(
                ResourcesCompat.getColor(
                    resources,
                    R.color.white,
                    null
                )
            )
            setExpandedTitleColor(colorBlack)
            // A transparent collapsed title means the title is visible only while the toolbar is
            // expanded.
            setCollapsedTitleTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    android.R.color.transparent
                )
            )
        }
    }

    private fun setTabLayout() {
        binding.tablayout.apply {
            val colorBlack = ContextCompat.getColor(requireContext(), R.color.black)
            setSelectedTabIndicatorColor(ContextCompat.getColor(requireContext(), R.color.greanity))

            addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    // A null tab falls back to index 0, the saved page.
                    currentTabIndex = tab?.position ?: 0
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) = Unit

                override fun onTabReselected(tab: TabLayout.Tab?) = Unit
            })

            // Selected and unselected text share one color, so only the indicator marks the chosen
            // tab.
            setTabTextColors(colorBlack, colorBlack)
            // Titles follow the same position rule as the adapter: 0 is saved, anything else is
            // applied.
            tabLayoutMediator = TabLayoutMediator(this, binding.viewpager) { tab, position ->
                tab.text = if (position == 0) {
                    getString(R.string.my_jobs_container_saved_segment_title)
                } else {
                    getString(R.string.my_jobs_container_applied_segment_title)
                }
            }
            tabLayoutMediator?.attach()
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)

        // Items are looked up in the binding's toolbar menu, not in the menu passed in.
        val toolbarMenu = binding.toolbar.menu
        profileMenuItem = toolbarMenu.findItem(R.id.action_go_to_profile)
        // The item was just looked up again, so the current profile's icon is applied to it here.
        viewModel.profileLV.value?.let { setProfileIcon(it) }

        val actionCouncille = toolbarMenu.findItem(R.id.action_cc_school)
        actionCouncille.icon = viewModel.getCCLogo()
        // Cleared so the item shows only the logo from getCCLogo.
        actionCouncille.title = ""
        // Toolbar clicks are sent to onOptionsItemSelected, which handles both menu actions.
        binding.toolbar.setOnMenuItemClickListener { item ->
            onOptionsItemSelected(item)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_go_to_profile -> {
                // The consent banner is dismissed before leaving for the profile screen.
                consentSnackBar?.dismiss()
                findSafeNavController().navigate(
                    Uri.parse(resources.getString(R.string.deeplink_to_profile))
                )
                true
            }
            R.id.action_cc_school -> {
                val logoUrl = viewModel.profileLV.value?.school?.logoUrl
                // The partnership dialog opens only for a non-empty school logo URL; the click is
                // reported as handled either way.
                if (logoUrl.isNotNullNorEmpty()) {
                    setUpPartnershipDialog(
                        viewModel.profileLV.value?.school?.name!!,
                        logoUrl!!
                    )
                }
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun setProfileIcon(profile: Profile) {
        // A shortlistable profile gets the full avatar icon, any other profile the incomplete one.
        if (profile.isShortlistable())
            profileMenuItem?.setIcon(R.drawable.ic_avatar)
        else
            profileMenuItem?.setIcon(R.drawable.ic_avatar_uncomplete)
    }

    private fun setUpPartnershipDialog(schoolName: String, logoUri: String) {
        // Shown on the activity's fragment manager, not this fragment's child manager.
        val bottomSheetDialog = EnhancedAccountDialogFragment(schoolName, logoUri)
        bottomSheetDialog.show(
            requireActivity().supportFragmentManager,
            "BottomSheetPartnershipDialogFragment"
        )
    }

    /**
     * Because these fields are static, every instance of the fragment shares the tab index, and it
     * is lost only when the process ends.
     */
    companion object {
        // Selected tab, kept across view recreations
        private var currentTabIndex: Int = 0

        /**
         * Value is in dp.
         */
        private const val TOOLBAR_TITLE_MARGIN = 16
    }
}
