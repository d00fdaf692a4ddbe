/*
 * Shows the home job feed: a paginated, swipeable list of job and shortlist cards with a skeleton
 * placeholder while loading, pull-to-refresh and error states. Feed data, the profile and detail
 * lookups come from the shared HomeViewModel as LiveData; the fragment only reacts to Loading,
 * Success and Error results and forwards user actions back to it. Deep-link arguments are read
 * once in onViewCreated, dispatched to one of several detail flows, and then stripped from the
 * arguments. The toolbar menu is attached in onStart and detached in onStop; it shows a saved-jobs
 * icon that reflects unseen jobs and an optional school logo that is downloaded, rounded and
 * cached in the view model.
 */
package com.zenterel.home

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.core.view.MenuProvider
import androidx.core.view.doOnPreDraw
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.faltenreich.skeletonlayout.Skeleton
import com.faltenreich.skeletonlayout.applySkeleton
import com.zenterel.core.RedirectionManager
import com.zenterel.core.SharedPrefsCore
import com.zenterel.core.entities.job.DetailedAdViewData
import com.zenterel.core.entities.job.DetailedAdViewData.Companion.toDetailedModel
import com.zenterel.core.entities.profile.hasExperiences
import com.zenterel.core.localizations.Strings
import com.zenterel.core.utils.Result
import com.zenterel.core.utils.extension.isNotNullNorEmpty
import com.zenterel.core.utils.navigation.BackStackIds
import com.zenterel.home.databinding.FragmentHomeBinding
import com.zenterel.home.job.SwipeCallBack
import com.zenterel.jobdetails.addetailed.DetailedAdItemFragment
import com.zenterel.network.repository.login.ErrorParsingUrl
import com.zenterel.network.repository.login.ErrorTechnical
import com.zenterel.search.SearchViewModel
import com.zenterel.sharedcomponents.AcceptNotificationsFragment
import com.zenterel.sharedcomponents.EnhancedAccountDialogFragment
import com.zenterel.sharedcomponents.InAppReviewManager
import com.zenterel.sharedcomponents.RankAppDialogFragment
import com.zenterel.sharedcomponents.SharedPrefsSharedComponents
import com.zenterel.uicommon.BottomNavigationActivity
import com.zenterel.uicommon.OnBackPressedDisabledCallBack
import com.zenterel.uicommon.PaginationListener
import com.zenterel.uicommon.customview.BottomSheetWebView
import com.zenterel.uicommon.customview.CustomSnackBar
import com.zenterel.uicommon.customview.ProgressDialog
import com.zenterel.uicommon.utils.getRoundedCornerBitmap
import com.zenterel.uicommon.utils.getBottomNav
import com.zenterel.uicommon.utils.getCurrentFragmentName
import com.zenterel.uicommon.utils.getNavigationResultLiveData
import com.zenterel.uicommon.utils.getThemeColor
import com.zenterel.uicommon.utils.gone
import com.zenterel.uicommon.utils.findSafeNavController
import com.zenterel.uicommon.utils.hideBackButton
import com.zenterel.uicommon.utils.PxDpUtils
import com.zenterel.uicommon.utils.removeNavigationResult
import com.zenterel.uicommon.utils.resetStatusBar
import com.zenterel.uicommon.utils.setActionBarTitle
import com.zenterel.uicommon.utils.showUpdateDialog
import com.zenterel.uicommon.utils.useBottomNavigation
import com.zenterel.userjobs.ErrorItem
import com.zenterel.userjobs.HomeFeed
import com.zenterel.userjobs.HomeFeedAdapter
import com.zenterel.userjobs.LockedFeedItem
import com.zenterel.userjobs.OnJobActionListener
import com.zenterel.userjobs.OnProfileActionListener
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import timber.log.Timber

class HomeFragment : Fragment(), OnJobActionListener, OnProfileActionListener {
    /**
     * Holds the view binding only between onCreateView and onDestroyView; it is reset to null
     * there so the fragment does not keep the old view hierarchy alive.
     */
    private var _binding: FragmentHomeBinding? = null
    /**
     * Throws if read while no view exists, so it must only be used from view-lifecycle callbacks
     * and observers bound to viewLifecycleOwner.
     */
    private val binding: FragmentHomeBinding get() = _binding!!

    private var jobAdapter: HomeFeedAdapter? = null
    private var rvSkeleton: Skeleton? = null
    private var schoolLogoMenuItem: MenuItem? = null
    private var savedItem: MenuItem? = null
    /**
     * Running vertical scroll offset in pixels, summed from onScrolled deltas. It is saved to the
     * view model in onStop and replayed after the next successful feed load.
     */
    private var scrollPosition: Int = 0
    private var overlayLoader: ProgressDialog? = null
    /**
     * Sent to the shortlistable screen and its tracking; set from the profile, or from the hasExp
     * argument when the profile lists no experiences.
     */
    private var hasExperience: Boolean = false
    /**
     * Kept so the shortlist error branch can still open the raw link in a bottom-sheet web view
     * after the lookup fails.
     */
    private var shortlistAnswerUrl: String? = null

    private val searchViewModel: SearchViewModel by sharedViewModel()
    private val viewModel: HomeViewModel by sharedViewModel()
    /**
     * Rebuilt from the current arguments on every read, so once setDeepLinkRedirection replaces
     * the arguments, later reads no longer see the removed deep-link keys.
     */
    private val args: HomeFragmentArgs?
        get() = arguments?.let { HomeFragmentArgs.fromBundle(it) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates with the fragment's own layoutInflater and does not attach to the container;
        // the fragment manager adds the returned root.
        _binding = FragmentHomeBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Opening the home screen marks onboarding as skipped in shared preferences.
        SharedPrefsCore.setHasUserSkippedOnBoarding()

        arguments?.run {
            if (getBoolean("updateAvailable")) {
                requireActivity().showUpdateDialog()
            }
        }
        viewModel.trackScreenViewed()
        // The device clock format and the localized first picker label are pushed into the shared
        // search view model here so search screens can format times and show the label without
        // needing a Context.
        searchViewModel.is24Hour = DateFormat.is24HourFormat(requireContext())
        searchViewModel.asap = Strings.beginning_search_criteria_picker_first_item_text(requireContext())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Records this fragment's name as the shortlist back-stack id so other screens can pop
        // back to the feed.
        BackStackIds.shortlistId = getCurrentFragmentName()
        observeProfile()
        // Registered with viewLifecycleOwner, so the callback is removed together with the view
        // and is not added twice when the view is recreated.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            OnBackPressedDisabledCallBack()
        )
        with(binding) {
            fgSearchEtHeader.setOnClickListener { navigateToSearch() }
            // Clears any padding on the search header card.
            fgSearchCdHeader.setPadding(0, 0, 0, 0)
        }

        hideBackButton()

        val title =
            getString(com.zenterel.home.R.string.bottom_navigation_jobs_item_title)
        setActionBarTitle(title)

        (activity as? AppCompatActivity)?.supportActionBar?.elevation = 0f
        // Requests the profile before the deep-link handling and the list setup; observeProfile
        // was already attached above, so the result reaches its observer whenever it arrives.
        viewModel.getProfile()
        setDeepLinkRedirection()
        initFeedListView()
        observeJobList()
        observeShortlistableEvent()
        initShortlistableView()
    }

    override fun onResume() {
        super.onResume()
        (activity as? BottomNavigationActivity)?.updateProfile()
        // The icon is set from the current value first and then kept in sync through the callback
        // registered with the view model; onPause unregisters it, so updates only arrive while the
        // screen is resumed.
        setSavedIcon(viewModel.hasUnseenJobs)
        viewModel.registerToUnseenJobs(::setSavedIcon)
        // Runs on every resume so a result posted by the job detail screen is picked up on return;
        // initAdItemView itself avoids adding a second observer.
        initAdItemView()
        useBottomNavigation(true)
        // Forces onCreateMenu to run again so the saved icon and school logo match the current
        // state.
        requireActivity().invalidateOptionsMenu()
        initNotificationView()
    }

    private fun setSavedIcon(hasUnseenJobs: Boolean) {
        // Uses the nullable context and savedItem, so calls made before the menu exists or after
        // detach simply do nothing.
        context?.let { context ->
            savedItem?.icon = ContextCompat.getDrawable(
                context,
                if (hasUnseenJobs) com.zenterel.home.R.drawable.ic_new_job_saved
                else com.zenterel.home.R.drawable.ic_job_saved
            )
        }
    }

    override fun onPause() {
        // Unregistered before super.onPause so no icon update can arrive after the screen stops
        // being interactive.
        viewModel.unregisterToUnseenJobs()
        super.onPause()
    }

    override fun onStop() {
        // The provider is removed before super.onStop so this screen's items are gone before
        // another destination contributes its own menu.
        requireActivity().removeMenuProvider(menuProvider)
        super.onStop()
        hideOverlay()
        // Lets the view model drop items the user acted on, and the current scroll offset is
        // stored so handleJobListSuccess can restore it.
        viewModel.removeItemFromHomeFeedOnUserLeavingScreen()
        viewModel.scrollPosition = scrollPosition
    }

    override fun onStart() {
        super.onStart()
        requireActivity().addMenuProvider(menuProvider)
        resetStatusBar()
    }

    override fun onDestroyView() {
        // All view-bound references are cleared before super so nothing still points at the
        // destroyed views; menu items are looked up again in onCreateMenu.
        savedItem = null
        schoolLogoMenuItem = null
        _binding = null
        jobAdapter = null
        rvSkeleton = null
        super.onDestroyView()
    }

    /**
     * Builds the toolbar menu: a saved-jobs entry whose icon depends on unseen jobs, and a school
     * entry whose icon is whatever logo drawable the view model currently holds, with an empty
     * title so only the icon is shown.
     */
    private val menuProvider = object : MenuProvider {
        override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
            menuInflater.inflate(com.zenterel.search.R.menu.home_menu, menu)
            savedItem = menu.findItem(com.zenterel.search.R.id.action_navigate_saved)
            setSavedIcon(viewModel.hasUnseenJobs)
            schoolLogoMenuItem = menu.findItem(com.zenterel.home.R.id.action_cc_school)
            // Before the logo download finishes this passes the view model's current value;
            // setBorderAndSave invalidates the menu once a drawable is stored, which runs this
            // again with the logo.
            schoolLogoMenuItem?.setIcon(viewModel.getCCLogo())
            schoolLogoMenuItem?.title = ""
            schoolLogoMenuItem?.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
        }

        override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
            return when {
                // The partnership dialog opens only when the profile has loaded successfully, the
                // school logo URL is non-empty and a logo drawable is already cached; the click is
                // consumed either way.
                menuItem.itemId == com.zenterel.home.R.id.action_cc_school -> {
                    val profileResult =
                        viewModel.profileLV.value
                    profileResult?.run {
                        if (this is Result.Success) {
                            val logoUrl = data.school.logoUrl
                            if (logoUrl.isNotNullNorEmpty() && viewModel.getCCLogo() != null) {
                                setUpPartnershipDialog(
                                    data.school.name,
                                    logoUrl
                                )
                            }
                        }
                    }
                    true
                }

                menuItem.itemId == com.zenterel.home.R.id.action_navigate_saved -> {
                    navigateToSavedJobs()
                    true
                }

                else -> false
            }
        }

        override fun onMenuClosed(menu: Menu) {
            // Re-fetches both items after the menu closes so the stored references point at the
            // items of the menu that is actually shown.
            schoolLogoMenuItem = menu.findItem(com.zenterel.home.R.id.action_cc_school)
            savedItem = menu.findItem(com.zenterel.search.R.id.action_navigate_saved)
            super.onMenuClosed(menu)
        }
    }

    private fun navigateToSavedJobs() {
        findSafeNavController().navigate(
            HomeFragmentDirections.actionHomeFragmentToSavedFragment(
                FEED_REFERRER_NAME
            )
        )
    }

    /**
     * Reacts to each profile result. On success it refreshes the search profile, derives
     * hasExperience, may open the shortlistable flow, and starts the logo download when the view
     * model asks for it; on any result it rebuilds the menu.
     */
    private fun observeProfile() {
        if (context != null) {
            viewModel.profileLV.observe(viewLifecycleOwner) { profileResult ->
                if (profileResult is Result.Success) {
                    searchViewModel.getProfile()
                    // Example: a profile with no experiences and hasExp set to "true" gives true,
                    // while a missing argument gives false; any listed experience always gives
                    // true.
                    hasExperience = if (!profileResult.data.hasExperiences()) {
                        args?.hasExp?.toBoolean() ?: false
                    } else true

                    // Needs both the becameShortlistable argument set to "true" and the shared
                    // preference that still allows the shortlistable screen.
                    if ((args?.becameShortlistable?.toBoolean()
                            ?: false) && SharedPrefsSharedComponents.shouldDisplayShortlistableView()
                    ) {
                        showShortlistableDialog()
                    }
                    val logoUrl = profileResult.data.school.logoUrl
                    if (viewModel.shouldDownloadSchoolLogo(profileResult.data)) {
                        downloadCCLogo(logoUrl)
                    }
                }
                // Runs for every result, not just Success, so the school item always matches the
                // latest profile state.
                requireActivity().invalidateOptionsMenu()
            }
        }
    }

    private fun observeShortlistableEvent() {
        viewModel.displayShortlistableEvent.observe(viewLifecycleOwner) {
            // getContentIfNotHandled hands out each event only once, so returning to the screen
            // does not reopen the dialog for an old event.
            it.getContentIfNotHandled()?.run {
                if (this) {
                    if (SharedPrefsSharedComponents.shouldDisplayShortlistableView()) {
                        showShortlistableDialog()
                    }
                }
            }
        }
    }

    /**
     * Routes each feed result to the loading skeleton, the success handler or the error handler; a
     * value that is none of the three is ignored.
     */
    private fun observeJobList() {
        viewModel.homeFeedLD.observe(viewLifecycleOwner) { result ->
            if (result is Result.Loading) {
                showLoading()
            }
            if (result is Result.Success) {
                handleJobListSuccess(result)
            }
            if (result is Result.Error) {
                handleJobListError()
            }
        }
    }

    private fun handleJobListError() {
        hideLoading()
        binding.fgHomeSwipeRefreshLayout.isEnabled = true
        binding.fgHomeSwipeRefreshLayout.isRefreshing = false
        jobAdapter?.isLoading = false
        // With an empty list the error replaces the feed as an ErrorItem row, with an empty
        // next-page token. When cards are already shown they are kept and only the text message
        // under the list is displayed.
        if (jobAdapter != null && jobAdapter?.itemCount == 0) {
            jobAdapter?.updateData(listOf(ErrorItem), "")
        } else {
            displayJobRefreshErrorMessage(getString(com.zenterel.home.R.string.load_job_offers_error_message))
        }
    }

    private fun handleJobListSuccess(result: Result.Success<HomeFeed>) {
        hideLoading()
        // A feed containing LockedFeedItem cannot be refreshed, so pull-to-refresh stays disabled;
        // either way the spinner is stopped.
        val isLocked = result.data.homeItems.contains(LockedFeedItem)
        if (isLocked) {
            binding.fgHomeSwipeRefreshLayout.isEnabled = false
            binding.fgHomeSwipeRefreshLayout.isRefreshing = false
        } else {
            binding.fgHomeSwipeRefreshLayout.isEnabled = true
            binding.fgHomeSwipeRefreshLayout.isRefreshing = false
        }
        // The loading flag is cleared before the new items are applied, so PaginationListener can
        // ask for the next page again.
        jobAdapter?.isLoading = false
        jobAdapter?.updateData(result.data.homeItems, result.data.nextPageToken)
        // Restores the offset saved in onStop after the list lays out its new rows. Example: the
        // user scrolled down 1200 px and up 300 px, so scrollPosition is 900 and the list is
        // scrolled by 900 px; both stored values are then reset so the restore happens only once.
        viewModel.scrollPosition?.takeIf { it > 0 }?.let { position ->
            binding.fgHomeJobRv.doOnPreDraw { view ->
                viewModel.scrollPosition = null
                scrollPosition = 0
                view.scrollBy(0, position)
            }
        }
    }

    /**
     * Used for the openJobId deep link: on a successful lookup it opens the job detail graph with
     * the school logo URI and the "feedbox" context; other results are ignored.
     */
    private fun observeJobDetailed() {
        viewModel.jobAdDetailedLD.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.run {
                if (this is Result.Success) {
                    hideOverlay()
                    findSafeNavController().navigate(
                        HomeFragmentDirections.actionHomeFragmentToJobDetailNavGraph(
                            data?.toDetailedModel(),
                            schoolUri = viewModel.schoolLogoUri,
                            openedFromContext = "feedbox"
                        )
                    )
                    onJobAdDetailDisplayed()
                }
            }
        }
    }

    /**
     * Used for the jobUrl deep link. Loading shows the overlay spinner, a URL the app cannot parse
     * is handed to RedirectionManager as a universal link, a technical error only hides the
     * overlay, and success opens the job detail screen.
     */
    private fun observeParsedJobDetailed() {
        viewModel.jobAdDetailedLD.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.run {
                if (this is Result.Loading) {
                    initOverlayLoader()
                } else if (this is ErrorParsingUrl) {
                    hideOverlay()
                    RedirectionManager.manageUniversalLink(url, requireContext())
                } else if (this is ErrorTechnical) {
                    hideOverlay()
                } else if (this is Result.Success) {
                    hideOverlay()
                    findSafeNavController().navigate(
                        HomeFragmentDirections.actionHomeFragmentToJobDetailNavGraph(
                            data?.toDetailedModel(),
                            schoolUri = viewModel.schoolLogoUri,
                            openedFromContext = "feedbox"
                        )
                    )
                    onJobAdDetailDisplayed()
                }
            }
        }
    }

    /**
     * Opens the shortlist detail with the given answer status, which is NONE unless it was read
     * from a shortlist answer link. If the lookup fails and an answer URL is stored, that URL is
     * shown in a bottom-sheet web view.
     */
    private fun observeShortlistDetailed(shortlistAnswer: DetailedAdViewData.ShortlistAnswerStatus = DetailedAdViewData.ShortlistAnswerStatus.NONE) {
        viewModel.shortlistDetailedLD.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.run {
                if (this is Result.Success) {
                    findSafeNavController().navigate(
                        HomeFragmentDirections.actionHomeFragmentToJobDetailNavGraph(
                            data?.toDetailedModel(),
                            shortlistAnswer,
                            viewModel.schoolLogoUri,
                            "feedbox"
                        )
                    )
                    onJobAdDetailDisplayed()
                }
                if (this is Result.Error) {
                    val url = shortlistAnswerUrl
                    url?.let {
                        BottomSheetWebView(requireActivity(), it).show()
                    }
                }
            }
        }
    }

    private fun initAdItemView() {
        runCatching {
            // Listens for the result the detail screen posts on close. The hasObservers check
            // stops the repeated onResume calls from stacking observers, and runCatching discards
            // any failure while fetching or observing the result.
            getNavigationResultLiveData<DetailedAdItemFragment.AdItemCloseResult>(DetailedAdItemFragment.ON_AD_ITEM_DISMISSED_RESULT)?.let { liveData ->
                if (!liveData.hasObservers()) {
                    liveData.observe(
                        viewLifecycleOwner
                    ) { result ->
                        result ?: return@observe
                        // Accepted or rejected shortlist answers, applies and saves from the
                        // detail screen remove the card; plain dismissal and unsaving only show
                        // the review prompt; other events are ignored.
                        when (result.event) {
                            DetailedAdItemFragment.AdItemClosedEvent.ShortlistAnsweredAccepted, DetailedAdItemFragment.AdItemClosedEvent.ShortlistAnsweredRejected -> onShortlistAnswered(
                                result.id, result.event
                            )

                            DetailedAdItemFragment.AdItemClosedEvent.SavedFromDetails -> onJobAdSavedFromDetails(result.id)
                            DetailedAdItemFragment.AdItemClosedEvent.Dismissed -> onJobAdDismissed()
                            DetailedAdItemFragment.AdItemClosedEvent.Applied -> onApplied(result.id)
                            DetailedAdItemFragment.AdItemClosedEvent.UnSavedFromDetails -> onJobAdDismissed()
                            else -> {}
                        }
                        // The result is cleared after it is handled so it is not delivered again
                        // on the next resume.
                        removeNavigationResult<DetailedAdItemFragment.AdItemCloseResult>(DetailedAdItemFragment.ON_AD_ITEM_DISMISSED_RESULT)
                    }
                }
            }
        }
    }

    private fun initFeedListView() {
        val mutableList = viewModel.school
        // One adapter per view, with 8 items per page; it reports to this fragment through both
        // listener interfaces.
        val adapter = HomeFeedAdapter(
            jobActionListener = this,
            profileActionListener = this,
            nextPageToken = null,
            school = mutableList,
            canSaveJobs = true,
            pageSize = 8,
        )
        jobAdapter = adapter
        // Swipe gestures on cards go through SwipeCallBack, which also reports the touch state to
        // onItemTouchCallBack.
        val itemTouchHelper =
            ItemTouchHelper(SwipeCallBack(adapter, requireContext(), ::onItemTouchCallBack))
        with(binding.fgHomeJobRv) {
            this.adapter = adapter
            // The RecyclerView waits to restore its saved layout state until the adapter has
            // items, so a restore is not lost on an empty list.
            adapter.stateRestorationPolicy =
                RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
            layoutManager = LinearLayoutManager(requireActivity())
            // Asks for the next page near the end of the list, unless the adapter reports the last
            // page or a load in progress.
            addOnScrollListener(object : PaginationListener(layoutManager as LinearLayoutManager) {
                override fun isLastPage(): Boolean {
                    return adapter.isLastPage()
                }

                override fun isLoading(): Boolean {
                    return adapter.isLoading
                }

                override fun loadMoreItems() {
                    // The view model's return value becomes the loading flag, so a request it did
                    // not start leaves pagination free to try again.
                    adapter.isLoading = viewModel.getNextPageJobList()
                }
            })
            // Accumulates the vertical scroll distance; dy is negative when scrolling up, so the
            // sum tracks the net offset from the top.
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    scrollPosition += dy
                }
            })
            itemTouchHelper.attachToRecyclerView(binding.fgHomeJobRv)
        }
        binding.fgHomeJobErrorRetryBt.setOnClickListener {
            viewModel.getAdFeed()
        }
        binding.fgHomeSwipeRefreshLayout.apply {

            setProgressBackgroundColorSchemeColor(
                context.getThemeColor(com.zenterel.uicommon.R.attr.colorPrimary)
            )
            setColorSchemeColors(Color.WHITE)

            // A manual refresh is tracked before the feed is requested again.
            setOnRefreshListener {
                viewModel.trackPullToRefresh()
                viewModel.getAdFeed()
            }
        }
    }

    private fun initOverlayLoader() {
        // A new dialog is attached to the root container on every Loading event; hideOverlay hides
        // whichever one is currently referenced.
        overlayLoader = ProgressDialog(
            requireContext(),
        ).apply {
            addToConstraintLayout(binding.fgHomeClContainer)
            show()
        }
    }

    private fun hideOverlay() {
        // Safe to call repeatedly; it does nothing when no overlay is shown.
        overlayLoader?.hide()
        overlayLoader = null
    }

    private fun downloadCCLogo(logoUrl: String?) {
        // The bitmap is requested at 32 dp converted to pixels for the current screen density.
        val size = PxDpUtils.convertDpToPixel(CCLOGO_DP_SIZE, requireContext())

        Glide.with(requireContext())
            .asBitmap()
            .load(logoUrl)
            .into(object : CustomTarget<Bitmap?>(size, size) {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap?>?) {
                    setBorderAndSave(resource)
                }

                // When the logo cannot be loaded, the placeholder drawable is converted to a
                // bitmap and goes through the same rounding and storing step, so the menu still
                // gets an icon.
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    context?.let {
                        val fallbackBitmap = AppCompatResources
                            .getDrawable(
                                it, com.zenterel.home.R.drawable.ic_uni_placeholder
                            )
                            ?.toBitmap()

                        fallbackBitmap?.let {
                            setBorderAndSave(fallbackBitmap)
                        }
                    }
                }

                override fun onLoadCleared(placeholder: Drawable?) {}

                // Rounds the bitmap with the given theme attribute and the values 2 and 1, stores
                // the result in the view model, and rebuilds the menu so onCreateMenu shows it. It
                // does nothing if the fragment has left its activity, and any exception is logged
                // rather than thrown.
                fun setBorderAndSave(bitmap: Bitmap) {
                    try {
                        activity?.let {
                            val rounded = bitmap.getRoundedCornerBitmap(
                                com.zenterel.home.R.attr.stateColorInactive,
                                2,
                                1,
                                it.resources
                            )
                            viewModel.setCCLogo(
                                BitmapDrawable(resources, rounded)
                            )
                            it.invalidateOptionsMenu()
                        }
                    } catch (e: Exception) {
                        Timber.e("Impossible to download CC logo : %s", e.message)
                    }
                }
            })
    }

    private fun showLoading() {
        // The skeleton is applied only once per loading phase; repeated Loading results reuse it,
        // and hideLoading resets the field so the next load applies a new one.
        if (rvSkeleton == null) {
            // Each fresh load starts at the top, so any earlier scroll offset is dropped.
            scrollPosition = 0

            rvSkeleton = binding.fgHomeJobRv.applySkeleton(
                com.zenterel.home.R.layout.view_card_job_item,
                FAKE_ITEMS_COUNT
            )
            rvSkeleton?.apply {
                maskCornerRadius = resources.getDimension(com.zenterel.home.R.dimen.card_corner_radius)
                context?.let { maskColor = it.getThemeColor(com.zenterel.home.R.attr.stateColorInactive) }
                showSkeleton()
            }

        }
        // Error views are hidden and pull-to-refresh is disabled while loading; the success and
        // error handlers turn refresh back on.
        binding.fgHomeJobErrorLayout.gone()
        binding.fgHomeJobTvErrorMsg.gone()
        binding.fgHomeSwipeRefreshLayout.isEnabled = false
    }

    private fun hideLoading() {
        rvSkeleton?.showOriginal()
        rvSkeleton = null
    }

    private fun onJobAdDetailDisplayed() {
        hideOverlay()
    }

    private fun displayJobRefreshErrorMessage(errorMsg: String) {
        binding.fgHomeJobTvErrorMsg.text = errorMsg
        binding.fgHomeJobTvErrorMsg.visibility = View.VISIBLE
    }

    private fun setDeepLinkRedirection() {
        // A copy of the arguments without the deep-link keys is built first, so these links act
        // once and are not replayed when the view is recreated.
        val deepLinkArguments = args?.toBundle()
        deepLinkArguments?.run {
            remove("openJobId")
            remove("jobUrl")
            remove("shortlistAnswerUrl")
            remove("openShortlistId")
            remove("redirect_to_search")
        }
        // A search redirect takes priority over every other deep link.
        if (args?.redirectToSearch?.toBoolean() == true) {
            navigateToSearch()
        } else {
            // takeIf turns a false or empty check into null so the elvis falls through to the next
            // candidate, in the order shortlist id, job id, shortlist answer URL and job URL.
            args?.openShortlistId?.isNotNullNorEmpty()?.takeIf { it }?.run {
                observeShortlistDetailed()
                viewModel.getShortlistDetailed(args?.openShortlistId!!)
            } ?: args?.openJobId?.isNotNullNorEmpty()?.takeIf { it }?.run {
                observeJobDetailed()
                viewModel.getJobAdDetailed(args?.openJobId!!)
            } ?: args?.shortlistAnswerUrl?.isNotNullNorEmpty()?.takeIf { it }?.run {
                shortlistAnswerUrl = args?.shortlistAnswerUrl!!
                // The answer link carries the shortlist id in its token parameter, an empty string
                // when absent, and the answer status in its status parameter, which the view model
                // maps to an answer status.
                val parse = Uri.parse(shortlistAnswerUrl)
                val shortListId = parse.getQueryParameter(DEEPLINK_PARAM_TOKEN) ?: ""
                observeShortlistDetailed(viewModel.getShortlistAnswerStatus(parse.getQueryParameter(DEEPLINK_PARAM_STATUS)))
                viewModel.getShortlistDetailed(shortListId)
            } ?: args?.jobUrl?.isNotNullNorEmpty()?.takeIf { it }?.run {
                observeParsedJobDetailed()
                viewModel.getJobAdDetailedFromUrl(args?.jobUrl!!)
            }
        }
        // The arguments are replaced with the stripped copy only after every branch above has read
        // them.
        arguments?.clear()
        arguments = deepLinkArguments
    }

    private fun navigateToSearch() {

        // The search container is shared under the "search_section" transition name, so it
        // animates into the search screen.
        val extra = FragmentNavigatorExtras(
            binding.searchContainer to "search_section"
        )

        // The view model's flag chooses between the Algolia-based search screen and the default
        // one.
        val action = if (viewModel.isAlgoliaSearchEnabled) {
            HomeFragmentDirections.actionHomeFragmentToAlgoliaSearchFragment()
        } else {
            HomeFragmentDirections.actionHomeFragmentToSearchFragment()
        }
        findSafeNavController().navigate(action, extra)
    }

    private fun setUpPartnershipDialog(schoolName: String, logoUri: String) {
        EnhancedAccountDialogFragment(schoolName, logoUri).show(
            requireActivity().supportFragmentManager,
            "BottomSheetPartnershipDialogFragment"
        )
    }

    private fun showShortlistableDialog() {
        // Tracking is sent with the same hasExperience value that is passed to the shortlistable
        // graph.
        viewModel.trackShortlistableScreenViewed(hasExperience)
        findSafeNavController().navigate(
            HomeFragmentDirections.actionHomeFragmentToShortlistableNavGraph(
                hasExperience
            )
        )
    }

    // Pull-to-refresh is disabled while a card is being swiped
    private fun onItemTouchCallBack(actionState: Int) {
        // Any other state, such as idle or drag, turns pull-to-refresh back on.
        val isScrollingEnabled =
            actionState != ItemTouchHelper.ACTION_STATE_SWIPE
        binding.fgHomeSwipeRefreshLayout.isEnabled = isScrollingEnabled
    }

    private fun onJobAdSavedFromDetails(jobAdId: String) {
        // Saving from the detail screen prompts for a review, then removes the card from the
        // adapter and the view model's list.
        val dialog = RankAppDialogFragment(InAppReviewManager.Event.OFFER_SAVED)
        dialog.show(requireActivity().supportFragmentManager, "RankDialog")
        jobAdapter?.removeJobFromList(jobAdId)
        viewModel.removeJobFromListAfterAction(jobAdId)
    }

    private fun onApplied(jobAdId: String) {
        jobAdapter?.removeJobFromList(jobAdId)
        viewModel.removeJobFromListAfterAction(jobAdId)
    }

    private fun onShortlistAnswered(
        adId: String,
        event: DetailedAdItemFragment.AdItemClosedEvent,
    ) {
        jobAdapter?.removeJobFromList(adId)
        viewModel.removeShortlistFromListAfterAction(adId)
        // Both answers remove the shortlist card, but only an accepted answer shows the review
        // prompt.
        if (event == DetailedAdItemFragment.AdItemClosedEvent.ShortlistAnsweredAccepted) {
            val dialog = RankAppDialogFragment(InAppReviewManager.Event.SHORTLIST_ACCEPTED)
            dialog.show(requireActivity().supportFragmentManager, "RankDialog")
        }
    }

    private fun onJobAdDismissed() {
        val dialog = RankAppDialogFragment(InAppReviewManager.Event.OFFER_VIEWED)
        dialog.show(requireActivity().supportFragmentManager, "RankDialog")
    }

    override fun onJobItemDisplayed(position: Int, itemView: View) {
        // do nothing
    }

    override fun onJobDismissed(selectedJobId: String) {
        viewModel.dismissJobAd(selectedJobId)
        // The onboarding snackbar appears only while the shared preference allows it and is
        // anchored above the bottom navigation; its icon closes it.
        if (SharedPrefsHome.shouldDisplaySwipeDeleteSnackBar()) {
            CustomSnackBar.make(
                view = binding.fgHomeClContainer,
                message = getString(com.zenterel.home.R.string.home_delete_job_offer_onboarding_title),
                duration = CustomSnackBar.DURATION_5_SEC,
                anchorView = getBottomNav(),
                icon = com.zenterel.home.R.drawable.ic_cancel_cross_white,
                iconAction = {
                    it.dismiss()
                }
            )?.show()
        }
    }

    override fun onJobUnSavedFromCard(selectedJobId: String) {

    }

    override fun onJobSavedFromCard(selectedJobId: String) {
        // Saving from the card's button passes false to saveJobAd and removes the card
        // immediately, whereas a save by swipe passes true and does not remove it here.
        viewModel.saveJobAd(selectedJobId, false)
        jobAdapter?.removeJobFromList(selectedJobId)
        viewModel.removeJobFromListAfterAction(selectedJobId)
        val dialog = RankAppDialogFragment(InAppReviewManager.Event.OFFER_SAVED)
        dialog.show(requireActivity().supportFragmentManager, "RankDialog")
    }

    override fun onJobSaved(selectedJobId: String) {
        viewModel.saveJobAd(selectedJobId, true)
        if (SharedPrefsHome.shouldDisplaySwipeSaveSnackBar()) {
            CustomSnackBar.make(
                view = binding.fgHomeClContainer,
                message = getString(com.zenterel.home.R.string.home_save_job_offer_onboarding_title),
                duration = CustomSnackBar.DURATION_5_SEC,
                anchorView = getBottomNav(),
                color = com.zenterel.home.R.attr.colorErrorContainer,
                icon = com.zenterel.home.R.drawable.ic_heart_white
            )?.show()
        }
        val dialog = RankAppDialogFragment(InAppReviewManager.Event.OFFER_SAVED)
        dialog.show(requireActivity().supportFragmentManager, "RankDialog")
    }

    override fun onItemClicked(selectedAdId: String) {
        // Both lookups use the same id; a job ad wins over a shortlist ad, and when neither is
        // found the click does nothing.
        val jobAd = viewModel.getJobAdFromId(selectedAdId)
        val shortListAd = viewModel.getShortlistAdFromId(selectedAdId)
        val detailedAdViewData: DetailedAdViewData? = when {
            jobAd != null -> jobAd.toDetailedModel()
            shortListAd != null -> shortListAd.toDetailedModel()
            else -> null
        }

        detailedAdViewData?.run {
            findSafeNavController().navigate(
                HomeFragmentDirections.actionHomeFragmentToJobDetailNavGraph(
                    detailItemVD = this,
                    schoolUri = viewModel.schoolLogoUri,
                    openedFromContext = "feedbox"
                )
            )
            onJobAdDetailDisplayed()
            // Only job ads are tracked as clicked; shortlist ads open without tracking.
            jobAd?.run {
                viewModel.trackJobAdClicked(this)
            }
        }

    }

    override fun onJobSeen(seenJobId: String) {
        viewModel.trackJobItemSeen(seenJobId)
    }

    override fun onEmptyList() {
        // An emptied list triggers a full feed reload.
        viewModel.getAdFeed()
    }

    override fun onReload() {
        viewModel.getProfile()
    }

    override fun onCardSeen(id: String) {
        viewModel.trackProfileCardItemSeen(id)
    }

    override fun redirectToAddJobCriteria() {
        viewModel.trackingLockedFeedClicked()

        // Fills the screen-origin placeholder in the deep link with "feed_locked", so
        // "{screenOrigin}" in the resource string becomes "feed_locked" before the URI is parsed
        // and navigated to.
        val nextDest = resources.getString(com.zenterel.home.R.string.deeplink_to_job_criteria)
            .replace(
                oldValue = TRACKING_CRITERIA_ORIGIN_KEY,
                newValue = TRACKING_CRITERIA_ORIGIN_VALUE
            )
        findSafeNavController().navigate(Uri.parse(nextDest))
    }

    override fun redirectToAddLanguage() {
        val nextDest = resources.getString(com.zenterel.home.R.string.deeplink_to_language_list)
        findSafeNavController().navigate(Uri.parse(nextDest))
    }

    override fun redirectToMoreInfo() {
        findSafeNavController().navigate(
            HomeFragmentDirections.actionHomeFragmentToOnBoardingShortListMoreInfoFragment()
        )
    }

    private fun initShortlistableView() {
        // Listens for the shortlistable click result from the parent fragment manager while the
        // view exists, and opens the shortcut experience graph only when the result flag is true.
        parentFragmentManager.setFragmentResultListener(
            "SHORTLISTABLE_CLICK_KEY",
            viewLifecycleOwner
        ) { _, bundle ->
            if (bundle.getBoolean("SHORTLISTABLE_CLICK_RESULT")) {
                findSafeNavController().navigate(
                    HomeFragmentDirections.actionHomeFragmentToShortcutExperienceNavGraph(true)
                )
            }
        }
    }

    override fun onShortlistableStateCardSeen(state: String) {
        viewModel.trackShortlistableCardStateDisplayed(state)
    }

    private fun initNotificationView() {
        // Runs on every resume; the notification screen opens only when both the permission check
        // and the view model allow it.
        if (AcceptNotificationsFragment.shouldAskPermission(requireActivity())
            && viewModel.shouldRequestPushNotificationOnHomeFeed()
        ) {
            presentAcceptNotificationFragment()
        }
    }

    private fun presentAcceptNotificationFragment() {
        findSafeNavController().navigate(
            HomeFragmentDirections.actionHomeFragmentToAcceptNotificationsFragment()
        )
    }

    companion object {
        /**
         * Placeholder inside the job-criteria deep link, replaced with the value below.
         */
        private const val TRACKING_CRITERIA_ORIGIN_KEY = "{screenOrigin}"
        private const val TRACKING_CRITERIA_ORIGIN_VALUE = "feed_locked"
        private const val TOOLBAR_TITLE_MARGIN = 16
        private const val TOOLBAR_TITLE_OFFSET = 48
        private const val DEFAULT_TITLE_MARGIN_END = 60
        private const val FEED_REFERRER_NAME = "feed"
        private const val DEEPLINK_PARAM_STATUS = "status"
        private const val DEEPLINK_PARAM_TOKEN = "token"

        /**
         * Size in dp of the downloaded school logo; downloadCCLogo converts it to pixels.
         */
        private const val CCLOGO_DP_SIZE = 32
        /**
         * Number of placeholder rows the skeleton draws while the feed loads.
         */
        private const val FAKE_ITEMS_COUNT = 6
    }
}
