/*
 * Shows the user's saved job ads in a paged list, with skeleton loading, empty, error and
 * info-card states, a cookie consent banner and a toolbar menu. onViewCreated sets everything up:
 * it asks SavedJobsViewModel for the first page, installs the adapter with a scroll listener that
 * requests further pages, and observes jobSavedPageLD, whose Loading, Success and Error results
 * drive the skeleton, the adapter data and the overlay views. A job can be unsaved from its list
 * card or from the details screen, which reports back through a navigation result. Both paths
 * update the view model and then remove the item from the adapter.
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
import androidx.appcompat.widget.Toolbar
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.faltenreich.skeletonlayout.Skeleton
import com.faltenreich.skeletonlayout.applySkeleton
import com.google.android.material.snackbar.Snackbar
import com.zenterel.core.SharedPrefsCore
import com.zenterel.core.entities.job.JobAd
import com.zenterel.core.entities.job.JobAdPage
import com.zenterel.core.entities.profile.Profile
import com.zenterel.core.entities.profile.isShortlistable
import com.zenterel.core.localizations.Strings
import com.zenterel.core.utils.JTBuildVariant
import com.zenterel.core.utils.Result
import com.zenterel.core.utils.extension.isNotNullNorEmpty
import com.zenterel.core.utils.navigation.BackStackIds
import com.zenterel.home.BuildConfig
import com.zenterel.home.EnhancedAccountDialogFragment
import com.zenterel.home.R
import com.zenterel.home.SharedPrefsHome
import com.zenterel.home.ShortlistableStateItem
import com.zenterel.home.databinding.FragmentSavedJobsBinding
import com.zenterel.home.feed.HomeFeedAdapter
import com.zenterel.home.feed.OnJobActionListener
import com.zenterel.jobdetails.addetailed.DetailedAdItemFragment
import com.zenterel.jobdetails.addetailed.DetailedAdViewData
import com.zenterel.uicommon.PaginationListener
import com.zenterel.uicommon.customview.CustomSnackBarCookie
import com.zenterel.uicommon.utils.PxDpUtils
import com.zenterel.uicommon.utils.findSafeNavController
import com.zenterel.uicommon.utils.getBottomNav
import com.zenterel.uicommon.utils.getNavigationResultLiveData
import com.zenterel.uicommon.utils.goToHome
import com.zenterel.uicommon.utils.gone
import com.zenterel.uicommon.utils.hideActionBar
import com.zenterel.uicommon.utils.removeNavigationResult
import com.zenterel.uicommon.utils.resetStatusBar
import com.zenterel.uicommon.utils.useBottomNavigation
import com.zenterel.uicommon.utils.visible
import org.koin.androidx.viewmodel.ext.android.viewModel

class SavedJobsFragment : Fragment(), OnJobActionListener {

    private var _binding: FragmentSavedJobsBinding? = null
    /**
     * checkNotNull throws IllegalStateException whenever _binding is null, so this may only be
     * read between onCreateView and onDestroyView.
     */
    private val binding get() = checkNotNull(_binding)
    /**
     * Non-null only while the skeleton overlay is applied; showLoading treats null as "not
     * applied", so repeated Loading results never stack skeletons.
     */
    private var rvSkeleton: Skeleton? = null
    private var consentSnackBar: CustomSnackBarCookie? = null
    /**
     * Assigned in onPrepareOptionsMenu; until then setProfileIcon does nothing through its safe
     * calls.
     */
    private var profileMenuItem: MenuItem? = null

    val viewModel: SavedJobsViewModel by viewModel()

    /**
     * Created in initJobListView; every use goes through a safe call, so a null adapter falls back
     * to defaults instead of throwing.
     */
    var jobAdapter: HomeFeedAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentSavedJobsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        hideActionBar()
        setHasOptionsMenu(true)
    }

    override fun onStart() {
        super.onStart()
        resetStatusBar()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, reading binding throws, so nothing may touch views once the view is
        // destroyed.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Requires at least one entry on the parent back stack; with a single entry lastPosition
        // is 0 and that entry's name is stored.
        val lastPosition = parentFragmentManager.backStackEntryCount - 1
        BackStackIds.savedJobAdId = parentFragmentManager.getBackStackEntryAt(lastPosition).name
        // Back press goes home rather than popping this screen; the callback is bound to
        // viewLifecycleOwner, so it is removed with the view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            goToHome()
        }
        hideActionBar()
        viewModel.trackView()
        viewModel.getSavedJobAdList()
        initToolbar()
        // Nothing in this class enables the layout again.
        binding.fgSavedJobsLayout.isEnabled = false
        // Runs before observeJobList so the adapter exists when results arrive; otherwise the safe
        // calls in handleSuccess would drop the page silently.
        initJobListView()
        initCardView()
        observeJobList()
        observeProfileName()
        useBottomNavigation(true)
        setupConsentSnackBar()
        initAdItemView()
    }

    private fun initToolbar() {
        with(binding.collapsingToolbarLayout) {
            // TOOLBAR_TITLE_MARGIN of 16 dp is converted to pixels and used for both the start and
            // top margins of the expanded title.
            expandedTitleMarginStart = PxDpUtils.convertDpToPixel(TOOLBAR_TITLE_MARGIN, requireContext())
            expandedTitleMarginTop = PxDpUtils.convertDpToPixel(TOOLBAR_TITLE_MARGIN, requireContext())
            setExpandedTitleTextAppearance(R.style.ZenteRel_Heading_Big_Extra_Bold)
            title = getString(R.string.bottom_navigation_saved_item_title)
            setContentScrimColor(ResourcesCompat.getColor(resources, R.color.white, null))
        }
    }

    private fun initAdItemView() {
        val navigationDataLiveData =
            getNavigationResultLiveData<DetailedAdItemFragment.AdItemCloseResult>(DetailedAdItemFragment.ON_AD_ITEM_DISMISSED_RESULT)
        // Only UnSavedFromDetails changes the list; every other close event is just cleared below.
        navigationDataLiveData?.observe(viewLifecycleOwner) { result ->
            if (result.event == DetailedAdItemFragment.AdItemClosedEvent.UnSavedFromDetails) {
                onJobAdUnsavedFromDetails(result.id)
            }
            // This call allows to remove the key from Navigation Result so the observer is not holding multiple events
            removeNavigationResult(DetailedAdItemFragment.ON_AD_ITEM_DISMISSED_RESULT)
        }
    }

    private fun setupConsentSnackBar() {
        // Shown only while consent has not been completed, and never in E2E builds.
        if (!SharedPrefsCore.hasConsentDoneClicked() && BuildConfig.BUILD_TYPE != JTBuildVariant.E2E.type) {
            val contextualMessage = resources.getString(R.string.cookie_detail_policy_textview)
            // LENGTH_INDEFINITE keeps the banner up until one of its three actions or the profile
            // menu item dismisses it. Settings passes true to enableShareThirdParty, refuse passes
            // false, and customize opens the consent settings deep link.
            consentSnackBar = CustomSnackBarCookie.make(
                parentLayout = binding.fgSavedJobsClContainer,
                message = Strings.third_party_consent_banner_message_android(requireContext(), contextualMessage),
                duration = Snackbar.LENGTH_INDEFINITE,
                onSettingsClicked = {
                    viewModel.enableShareThirdParty(true)
                    consentSnackBar?.dismiss()
                },
                onRefuseClicked = {
                    viewModel.enableShareThirdParty(false)
                    consentSnackBar?.dismiss()
                },
                onCustomizeClicked = {
                    findSafeNavController()
                        .navigate(Uri.parse(resources.getString(R.string.deeplink_to_settings_consent)))
                    consentSnackBar?.dismiss()
                },
                contextualData = Pair(
                    contextualMessage,
                    getString(R.string.zenterel_cookie_policy_url)
                ),
                marginAnchor = getBottomNav()
            )
            consentSnackBar?.show()
        }
    }

    private fun initJobListView() {
        jobAdapter = HomeFeedAdapter(
            this@SavedJobsFragment,
            null,
            null,
            viewModel.schoolLogoUri,
            false
        )
        binding.fgSavedJobsRv.apply {
            adapter = jobAdapter
            layoutManager = LinearLayoutManager(requireActivity())

            addOnScrollListener(
                object : PaginationListener(layoutManager as LinearLayoutManager) {
                    override fun isLastPage(): Boolean {
                        return jobAdapter?.isLastPage() ?: true
                    }

                    override fun isLoading(): Boolean {
                        return jobAdapter?.isLoading() ?: false
                    }

                    override fun loadMoreItems() {
                        // The Boolean returned by getNextPageSaveJobList becomes the adapter's
                        // loading flag; handleSuccess and the Error branch reset it to false.
                        jobAdapter?.setLoading(viewModel.getNextPageSaveJobList())
                    }
                }
            )
        }
        // Retry requests the first page again, which passes through Loading and hides the error
        // views.
        binding.fgSavedJobsErrorRetryBt.setOnClickListener { viewModel.getSavedJobAdList() }
    }

    private fun observeProfileName() {
        viewModel.profileLV.observe(viewLifecycleOwner) { profile ->
            setProfileIcon(profile)
        }
    }

    private fun observeJobList() {
        // Loading shows the skeleton and hides the error and empty overlays. Success and Error
        // both clear the adapter's loading flag and remove the skeleton.
        viewModel.jobSavedPageLD.observe(viewLifecycleOwner) { result ->
            if (result is Result.Loading) {
                showLoading()
                binding.fgSavedJobsErrorLayout.gone()
                binding.fgSavedJobsEmptyTvErrorMsg.gone()
                binding.fgSavedJobsEmptyListLayout.gone()
            }
            if (result is Result.Success) {
                handleSuccess(result)
            }
            if (result is Result.Error) {
                jobAdapter?.setLoading(false)
                displayJobErrorMessage(Strings.load_job_offers_error_message(requireContext()))
                hideLoading()
            }
        }
    }

    private fun handleSuccess(success: Result.Success<JobAdPage>) {
        jobAdapter?.setLoading(false)
        // Emptiness is judged on this page's jobList alone, not on the adapter's total item count.
        val listEmpty = success.data.jobList.isEmpty()
        jobAdapter?.updateData(
            homeItemModelList = viewModel.getHomeItemModelList(success.data),
            lastId = success.data.token
        )
        shouldDisplayEmptyView(emptyView = viewModel.emptyView, listEmpty)
        shouldDisplayCardView(list = success.data.jobList)
        hideLoading()
    }

    private fun shouldDisplayEmptyView(emptyView: SavedJobsViewModel.EmptyView, listEmpty: Boolean) {
        // A non-empty page changes nothing here; the empty layout was already hidden when Loading
        // arrived.
        if (listEmpty) {
            binding.fgSavedJobsEmptyListLayout.visibility = View.VISIBLE
            binding.fgSavedJobsEmptyListCta.visibility =
                if (emptyView.shouldDisplayCTA) View.VISIBLE else View.GONE
            binding.fgSavedJobsEmptyListDesc2Tv.text = emptyView.subtitle
            // setOnClickListener replaces the previous listener, so repeated empty results do not
            // add listeners.
            binding.fgSavedJobsEmptyListCta.setOnClickListener {
                viewModel.trackingCompleteProfile()
                // Fills the deep link's placeholder: "{screenOrigin}" becomes "saved", so the
                // criteria screen receives this origin.
                val deeplink = resources.getString(R.string.deeplink_to_job_criteria)
                    .replace(TRACKING_CRITERIA_ORIGIN_KEY, TRACKING_CRITERIA_ORIGIN_VALUE)
                findSafeNavController().navigate(Uri.parse(deeplink))
            }
            viewModel.trackView(emptyView.tracking)
        }
    }

    private fun initCardView() {
        binding.fgSavedJobsCardviewCloseBt.setOnClickListener {
            binding.fgSavedJobsCardview.gone()
            // Records the dismissal in SharedPrefsHome; shouldDisplayInfoSavedJobs then governs
            // whether the card appears on later pages.
            SharedPrefsHome.infoSavedJobsHasBeenClicked()
        }
    }

    private fun shouldDisplayCardView(list: List<JobAd>) {
        // Requires both a non-empty page and the preference flag. For example, a page of 3 jobs
        // with the flag set shows the card, and because 3 < PAGE_NUMBER (10) it also calls
        // trackView; a page of 10 shows the card without tracking.
        val displayCardview = list.isNotEmpty() && SharedPrefsHome.shouldDisplayInfoSavedJobs
        binding.fgSavedJobsCardview.visibility = if (displayCardview) View.VISIBLE else View.GONE
        if (displayCardview && list.size < PAGE_NUMBER) viewModel.trackView()
    }

    private fun displayJobErrorMessage(message: String) {
        binding.fgSavedJobsErrorLayout.visible()
        binding.fgSavedJobsEmptyTvErrorMsg.text = message
        binding.fgSavedJobsEmptyTvErrorMsg.visible()
    }

    private fun showLoading() {
        // Masks the list with FAKE_ITEMS_COUNT (6) placeholder rows built from the job card
        // layout; the null check makes repeated calls no-ops.
        if (rvSkeleton == null) {
            rvSkeleton =
                binding.fgSavedJobsRv.applySkeleton(R.layout.view_card_job_item, FAKE_ITEMS_COUNT)
                    .apply {
                        maskColor = resources.getColor(R.color.mischka, null)
                        showSkeleton()
                    }
        }
    }

    private fun hideLoading() {
        // Restores the real list; clearing the field lets the next Loading result apply a fresh
        // skeleton.
        rvSkeleton?.showOriginal()
        rvSkeleton = null
    }

    override fun onItemClicked(selectedAdId: String) {
        // If the view model cannot resolve the id, the click is ignored and nothing is tracked or
        // navigated.
        viewModel.getSavedJobAdFromId(selectedAdId)?.let { jobAd ->
            viewModel.trackJobAdClicked(jobAd = jobAd)
            findSafeNavController().navigate(
                SavedJobsFragmentDirections.actionSavedJobListFragmentToJobDetailGraph(
                    schoolUrl = viewModel.schoolLogoUri,
                    origin = TRACKING_CRITERIA_ORIGIN_VALUE,
                    adDetailsToDisplay = DetailedAdViewData.toDetailedModel(jobAd)
                )
            )
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // Reads the menu from the Toolbar in this fragment's own layout rather than the menu
        // parameter, and captures the profile item so profileLV updates can change its icon.
        val actionBarMenu = requireView().findViewById<Toolbar>(R.id.toolbar).menu
        profileMenuItem = actionBarMenu.findItem(R.id.action_go_to_profile)
        // The observer may have fired before the menu item existed, so the current profile is
        // applied here as well.
        viewModel.profileLV.value?.let { setProfileIcon(it) }
        actionBarMenu.findItem(R.id.action_cc_school).also { item ->
            item.icon = viewModel.getCCLogo()
            item.title = ""
        }
        // Routes toolbar clicks to onOptionsItemSelected, since the menu belongs to the fragment's
        // Toolbar.
        requireView().findViewById<Toolbar>(R.id.toolbar).setOnMenuItemClickListener(this::onOptionsItemSelected)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_go_to_profile -> {
                // The consent banner is dismissed before leaving for the profile screen.
                consentSnackBar?.dismiss()
                findSafeNavController().navigate(Uri.parse(resources.getString(R.string.deeplink_to_profile)))
                true
            }
            R.id.action_cc_school -> {
                val logoUrl = viewModel.profileLV.value?.school?.logoUrl
                // The partnership dialog opens only when the school logo URL is non-null and
                // non-empty; otherwise the click is still consumed with no effect.
                if (logoUrl.isNotNullNorEmpty()) {
                    setUpPartnershipDialog(viewModel.profileLV.value?.school?.name!!, logoUrl!!)
                }
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    private fun setProfileIcon(profile: Profile) {
        // A shortlistable profile shows the regular avatar, and any other profile shows the
        // incomplete avatar.
        if (profile.isShortlistable()) {
            profileMenuItem?.setIcon(R.drawable.ic_avatar)
        } else {
            profileMenuItem?.setIcon(R.drawable.ic_avatar_uncomplete)
        }
    }

    private fun setUpPartnershipDialog(schoolName: String, logoUri: String) {
        EnhancedAccountDialogFragment(schoolName, logoUri).show(requireActivity().supportFragmentManager,
            "BottomSheetPartnershipDialogFragment"
        )
    }

    override fun onResume() {
        // Asks the activity to rebuild its options menu, which leads back to onPrepareOptionsMenu
        // and refreshes the profile and school icons each time the screen resumes.
        requireActivity().invalidateOptionsMenu()
        viewModel.savedJobsSeen()
        super.onResume()
    }

// ---------------------------------
//         FROM ITEM VIEW
// ---------------------------------
    private fun onJobAdUnsavedFromDetails(jobAdId: String) {
        // The view model is updated first, then the same id is removed from the adapter so the
        // list matches without reloading.
        viewModel.removeJobAd(jobAdId)
        jobAdapter?.removeJobFromList(jobAdId)
    }

    /**
     * The remaining adapter callbacks up to onShortlistableStateCardSeen take no action on this
     * screen.
     */
    override fun onJobSeen(seenJobId: String) {}

    override fun onJobDismissed(selectedJobId: String) {}

    override fun onJobItemDisplayed(position: Int, itemView: View) {}

    override fun onJobSaved(selectedJobId: String) {}

    override fun onJobSavedFromCard(selectedJobId: String) {}

    override fun onReload() {}

    override fun onShortlistableCardClicked(shortlistableState: ShortlistableStateItem) {}

    override fun onEmptyList() {}

    override fun onShortlistableStateCardSeen(state: String) {}

    override fun onJobUnSavedFromCard(selectedJobId: String) {
        // Unsaving from a card uses unSaveJobAd, while the details path uses removeJobAd; in both
        // cases the adapter drops the item right away.
        viewModel.unSaveJobAd(selectedJobId)
        jobAdapter?.removeJobFromList(selectedJobId)
    }

    companion object {
        private const val FAKE_ITEMS_COUNT = 6
        /**
         * Compared against a page's size in shouldDisplayCardView; it is not a page index.
         */
        private const val PAGE_NUMBER = 10
        private const val TOOLBAR_TITLE_MARGIN = 16
        /**
         * Placeholder replaced inside the job criteria deep link; the value "saved" is also passed
         * as origin when opening job details.
         */
        private const val TRACKING_CRITERIA_ORIGIN_KEY = "{screenOrigin}"
        private const val TRACKING_CRITERIA_ORIGIN_VALUE = "saved"
    }
}
