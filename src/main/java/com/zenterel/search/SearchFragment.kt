/*
 * Runs a job-search screen with a search field, a paged list of results from a shared view model,
 * and a filter button whose badge counts the filters that are set. Typed text is debounced and
 * sent to the view model, and the view model's live data drives the list, the skeleton
 * placeholders and the error views. The binding, adapter and skeleton live only between view
 * creation and destruction, while the view model keeps the keyword, scroll offset and saved items
 * across screens. onResume starts the text listener and the unseen-jobs callback, and onPause
 * stops them and stores the keyword and scroll offset, so the two must stay paired.
 */
package com.zenterel.search

import android.net.Uri
import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.core.view.OneShotPreDrawListener
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.Transition
import androidx.transition.TransitionInflater
import com.faltenreich.skeletonlayout.Skeleton
import com.faltenreich.skeletonlayout.applySkeleton
import com.google.android.material.textfield.TextInputEditText
import com.zenterel.core.entities.filter.numberOfFiltersSet
import com.zenterel.core.entities.job.DetailedAdViewData
import com.zenterel.core.localizations.Strings
import com.zenterel.core.utils.DeepLinkUtils
import com.zenterel.core.utils.extension.isNotNullNorEmpty
import com.zenterel.jobdetails.addetailed.DetailedAdItemFragment
import com.zenterel.search.adapter.OnProfileActionListener
import com.zenterel.search.adapter.OnSearchFeedItemAction
import com.zenterel.search.adapter.SearchFeedAdapter
import com.zenterel.search.databinding.FragmentSearchBinding
import com.zenterel.sharedcomponents.InAppReviewManager
import com.zenterel.sharedcomponents.RankAppDialogFragment
import com.zenterel.uicommon.PaginationListener
import com.zenterel.uicommon.utils.afterTextChanges
import com.zenterel.uicommon.utils.displayBackButton
import com.zenterel.uicommon.utils.findSafeNavController
import com.zenterel.uicommon.utils.gone
import com.zenterel.uicommon.utils.getNavigationResultLiveData
import com.zenterel.uicommon.utils.getThemeColor
import com.zenterel.uicommon.utils.hideKeyboard
import com.zenterel.uicommon.utils.removeNavigationResult
import com.zenterel.uicommon.utils.resetStatusBar
import com.zenterel.uicommon.utils.setActionBarTitle
import com.zenterel.uicommon.utils.showActionBar
import com.zenterel.uicommon.utils.useBottomNavigation
import com.zenterel.uicommon.utils.visible
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class SearchFragment : Fragment(), OnSearchFeedItemAction, OnProfileActionListener {

    companion object {
        /**
         * Debounce window in milliseconds: changes made less than 300 ms apart produce one search,
         * using the last text.
         */
        private const val AUTO_COMPLETE_DELAY = 300L
        /**
         * Number of placeholder cards the skeleton draws over the list while results load.
         */
        private const val FAKE_ITEMS_COUNT = 6
        /**
         * Referrer name passed to the saved-jobs and job-detail destinations.
         */
        private const val SEARCH_REFERRER_NAME = "search"
    }

    /**
     * Debounced text listener, created in each onResume and cancelled in onPause, so only one runs
     * while the fragment is resumed.
     */
    private var listenToKeyBoardJob: Job? = null
    /**
     * Non-null only while placeholders are showing; showLoading applies the skeleton only when
     * this is null, and hideLoading clears it.
     */
    private var rvSkeleton: Skeleton? = null
    private var _binding: FragmentSearchBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, which is why late callbacks such
     * as showFilterIcon read _binding instead.
     */
    internal val binding get() = _binding!!
    /**
     * Shared with the host activity's scope, so its state outlives this fragment's view.
     */
    internal val viewModel: SearchViewModel by sharedViewModel()
    /**
     * The saved-jobs menu entry, kept so its icon can switch between the new-job and normal
     * drawables.
     */
    private var savedItem: MenuItem? = null
    internal var searchAdapter: SearchFeedAdapter? = null

    /**
     * Vertical pixel offset summed from onScrolled deltas, not an adapter position; onPause copies
     * it to the view model and onResume reads it back.
     */
    internal var scrollPosition = 0

    override fun onStart() {
        super.onStart()
        // Read on every start so the view model formats times by the current system setting.
        viewModel.is24Hour = DateFormat.is24HourFormat(requireContext())
        // The menu provider is added after this and removed in onStop, so the saved-jobs entry
        // exists only while this fragment is started.
        resetStatusBar()
        (requireActivity() as MenuHost)
            .addMenuProvider(menuProvider)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The platform move transition animates the shared element, and animationListener hides
        // the filter icon while it runs.
        sharedElementEnterTransition =
            TransitionInflater.from(requireContext())
                .inflateTransition(android.R.transition.move)
                .addListener(animationListener)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Bound to the view lifecycle, so the callback is dropped together with the view and does
        // not pile up across view recreations.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner
        ) { onBackPressed() }
        _binding = FragmentSearchBinding.inflate(inflater)
        return binding.root
    }

    private fun onBackPressed() {
        // popBackStack returns false when nothing is left to pop, and then the home deep link
        // opens instead of the screen closing.
        if (!findNavController().popBackStack()) {
            findSafeNavController().navigate(
                Uri.parse(
                    DeepLinkUtils.getHomeDeeplink(requireContext())
                )
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.asap =
            Strings.beginning_search_criteria_picker_first_item_text(
                requireContext()
            )
        setToolbar()

        // The sort sheet returns its choice under "sortTypeResult"; a bundle without that string
        // changes nothing.
        setFragmentResultListener(
            requestKey = "requestSortType"
        ) { _, bundle ->
            bundle.getString("sortTypeResult")?.let(viewModel::sortBy)
        }

        // The adapter must exist before the observers start, because they write through
        // searchAdapter?. and would silently drop early emissions.
        setupSearchItems()
        observeSearchItems()
        observeSearchKeyword()
        observeFilters()
        observeSavedJobs()
        observeSaveSearchCriteria()
        setupRetryButton()
        initAdItemView()
    }

    /**
     * Hides the filter icon and badge while the shared element moves; both the end and cancel
     * callbacks restore them through showFilterIcon.
     */
    private val animationListener = object : Transition.TransitionListener {
        override fun onTransitionStart(transition: Transition) {
            binding.fgSearchIvSearchFilterBadge.visibility = View.GONE
            binding.fgSearchIvSearchFilter.visibility = View.GONE
        }

        override fun onTransitionEnd(transition: Transition) {
            showFilterIcon()
        }

        override fun onTransitionCancel(transition: Transition) {
            showFilterIcon()
        }

        override fun onTransitionPause(transition: Transition) {}

        override fun onTransitionResume(transition: Transition) {}
    }

    override fun onStop() {
        (requireActivity() as MenuHost).removeMenuProvider(menuProvider)
        super.onStop()
    }

    override fun onDestroyView() {
        // Drops every reference tied to the view, since the fragment instance can outlive its view
        // and reuse these fields when the view is recreated.
        rvSkeleton = null
        searchAdapter = null
        _binding = null
        super.onDestroyView()
    }

    override fun onPause() {
        // The unseen-jobs callback is unregistered here to match its registration in onResume.
        viewModel.unregisterToUnseenJobs()
        viewModel.scrollPosition = scrollPosition
        listenToKeyBoardJob?.cancel()
        listenToKeyBoardJob = null
        // Saving the field text lets observeSearchKeyword put it back when the view returns.
        viewModel.updateSearchKeyword(binding.fgSearchEtHeader.text.toString())
        (sharedElementEnterTransition as? Transition)?.removeListener(animationListener)
        showFilterIcon()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        useBottomNavigation(true)
        setupSearchEditBehaviour()
        // The view model's offset wins when set; after a Success emission restores it, the value
        // is null and the local offset is kept.
        scrollPosition = viewModel.scrollPosition ?: scrollPosition
        viewModel.getProfile()
        viewModel.computeCache()
        viewModel.checkForNewSavedItems()
        setSavedIcon(viewModel.hasUnseenJobs)
        // The icon is set from the current state first, so it is correct before the first callback
        // arrives.
        viewModel.registerToUnseenJobs { hasUnseenJobs -> setSavedIcon(hasUnseenJobs) }
    }

    private fun setSavedIcon(hasUnseenJobs: Boolean) {
        // Does nothing when the fragment is detached (no context) or before the menu has been
        // created (no saved item).
        context?.let { savedItem?.icon = ContextCompat.getDrawable(it, if (hasUnseenJobs) R.drawable.ic_new_job_saved else R.drawable.ic_job_saved) }
    }

    private val menuProvider = object : MenuProvider {
        override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
            menuInflater.inflate(R.menu.home_menu, menu)
            savedItem = menu.findItem(R.id.action_navigate_saved)
            setSavedIcon(viewModel.hasUnseenJobs)
        }

        override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
            // Returning false leaves every other item to the other menu providers.
            return if (menuItem.itemId == R.id.action_navigate_saved) {
                navigateToSavedJobs()
                true
            } else false
        }

        override fun onMenuClosed(menu: Menu) {
            // The item is cleared and the menu is rebuilt, which finds the item again.
            savedItem = null
            (activity as? MenuHost)?.invalidateMenu()
            super.onMenuClosed(menu)
        }
    }

    private fun navigateToSavedJobs() {
        findSafeNavController().navigate(
            SearchFragmentDirections.actionSearchFragmentToSavedFragment(SEARCH_REFERRER_NAME)
        )
    }

    private fun setToolbar() {
        // Padding is cleared on the container when the toolbar is set up.
        binding.fgSearchClContainer.setPadding(0, 0, 0, 0)
        showActionBar()
        displayBackButton()
        this.setActionBarTitle(
            getString(
                R.string.bottom_navigation_search_item_title
            )
        )
        (activity as? AppCompatActivity)?.supportActionBar?.elevation = 0F
    }

    private fun initAdItemView() {
        getNavigationResultLiveData<DetailedAdItemFragment.AdItemCloseResult>(
            DetailedAdItemFragment.ON_AD_ITEM_DISMISSED_RESULT
        )?.observe(viewLifecycleOwner) { result ->
            if (result == null) return@observe
            // A close caused by saving from the details screen offers the rating dialog for a
            // saved offer; every other close offers it for a viewed offer.
            if (result.event == DetailedAdItemFragment.AdItemClosedEvent.SavedFromDetails) {
                RankAppDialogFragment(InAppReviewManager.Event.OFFER_SAVED).show(
                    requireActivity().supportFragmentManager,
                    "RankDialog"
                )
            } else {
                onJobAdDismissed()
            }
            // The result is removed once handled, so observing again after the view is recreated
            // does not replay the dialog.
            removeNavigationResult<DetailedAdItemFragment.AdItemCloseResult>(
                DetailedAdItemFragment.ON_AD_ITEM_DISMISSED_RESULT
            )
        }
    }

    private fun setupSearchEditBehaviour() {
        binding.fgSearchEtHeader.apply {
            // A new collector is started on each resume; the previous one was cancelled in
            // onPause.
            listenToKeyBoardJob = listenToSearch()
            setOnFocusChangeListener { _, hasFocus ->
                handleFocus(hasFocus)
            }
        }
        binding.fgSearchIvSearchFilter.setOnClickListener {
            hideKeyboard()
            navigateToFilter()
        }
    }

    private fun searchOnError() {
        // With no earlier search, the retry button and message replace the list; otherwise the old
        // results stay visible under the error message.
        if (searchAdapter?.hasNoPreviousSearch() == true) {
            binding.fgSearchErrorRetryBt.visible()
            binding.fgSearchTvError.visible()
        } else {
            binding.fgSearchRv.visible()
            binding.fgSearchTvError.visible()
        }
        hideLoading()
    }

    private fun hideErrors() {
        binding.fgSearchErrorRetryBt.gone()
        binding.fgSearchTvError.gone()
    }

    private fun setupRetryButton() {
        binding.fgSearchErrorRetryBt.setOnClickListener {
            // Retrying repeats the search of the keyword in the field.
            viewModel.updateSearchAdList(binding.fgSearchEtHeader.text.toString())
            it.gone()
            binding.fgSearchTvError.gone()
        }
    }

    private fun showLoading() {
        // Repeated Loading emissions are ignored while a skeleton is already showing, so
        // placeholders never stack.
        if (rvSkeleton == null) {
            rvSkeleton = binding.fgSearchRv
                .applySkeleton(
                    R.layout.view_card_job_item,
                    FAKE_ITEMS_COUNT
                )
                .apply {
                    maskCornerRadius =
                        resources.getDimension(R.dimen.card_corner_radius)
                    context?.let {
                        maskColor = it.getThemeColor(R.attr.stateColorInactive)
                    }
                    scrollPosition = 0
                    showSkeleton()
                }
        }
    }

    private fun hideLoading() {
        // Puts the real list back; clearing the field lets the next Loading apply a fresh
        // skeleton.
        rvSkeleton?.showOriginal()
        rvSkeleton = null
    }

    private fun setupSearchItems() {
        searchAdapter = SearchFeedAdapter(this, this)
        binding.fgSearchRv.apply {
            adapter = searchAdapter
            // Without an item animator, data updates redraw the rows without change animations.
            itemAnimator = null
            // Scroll state restored by the system is held back until the adapter has items, so it
            // is not applied to an empty list.
            searchAdapter?.setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY)
            layoutManager = LinearLayoutManager(requireActivity())
            // Touching the list clears the field's focus, which makes handleFocus hide the
            // keyboard and store the keyword; returning false lets the list still scroll.
            setOnTouchListener { _, _ ->
                binding.fgSearchEtHeader.clearFocus()
                false
            }
            setScrollListeners(this)
        }
    }

    private fun setScrollListeners(scrollListenersRv: RecyclerView) {
        scrollListenersRv.addOnScrollListener(object :
            PaginationListener(scrollListenersRv.layoutManager as LinearLayoutManager) {
            // A missing adapter counts as the last page, so no further pages are requested.
            override fun isLastPage(): Boolean {
                return searchAdapter?.isLastPage() ?: true
            }

            override fun isLoading(): Boolean {
                return searchAdapter?.isLoading ?: false
            }

            override fun loadMoreItems() {
                // The Boolean returned by getNextPageSearchAd becomes the loading flag, and
                // observeSearchItems resets it on each emission.
                searchAdapter?.isLoading = viewModel.getNextPageSearchAd()
            }
        })

        scrollListenersRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Deltas are summed: scrolling 120 px down and then 40 px up leaves 80.
                scrollPosition += dy
            }
        })
    }

    /**
     * With focus, the start icon becomes a back arrow that hides the keyboard and clears focus;
     * losing focus restores the magnifier icon and stores the field text as the keyword.
     */
    private fun handleFocus(hasFocus: Boolean) {
        if (hasFocus) {
            binding.fgSearchTilHeader.startIconDrawable =
                AppCompatResources.getDrawable(
                    binding.fgSearchTilHeader.context,
                    R.drawable.ic_arrow_back_green
                )
            binding.fgSearchTilHeader.setStartIconOnClickListener {
                hideKeyboard()
                binding.fgSearchEtHeader.clearFocus()
            }
        } else {
            binding.fgSearchTilHeader.startIconDrawable =
                AppCompatResources.getDrawable(
                    binding.fgSearchTilHeader.context,
                    R.drawable.ic_glass_green
                )
            hideKeyboard()
            viewModel.updateSearchKeyword(binding.fgSearchEtHeader.text.toString())
        }
    }

    private fun TextInputEditText.listenToSearch(): Job {
        // Runs in its own Main-dispatcher scope rather than a lifecycle scope, so only the
        // cancellation in onPause stops it.
        return afterTextChanges()
            .debounce(AUTO_COMPLETE_DELAY)
            .onEach {
                viewModel.updateSearchAdList(it)
            }
            .launchIn(CoroutineScope(Dispatchers.Main + Job()))
    }

    private fun onJobAdDismissed() {
        RankAppDialogFragment(InAppReviewManager.Event.OFFER_VIEWED).show(
            requireActivity().supportFragmentManager,
            "RankDialog"
        )
    }

    private fun navigateToFilter() {
        findSafeNavController().navigate(
            SearchFragmentDirections.actionSearchFragmentToFilterFragment()
        )
    }

    private fun observeSearchKeyword() {
        viewModel.searchKeywordLD.observe(viewLifecycleOwner) {
            binding.fgSearchEtHeader.apply {
                // The text is replaced only when it differs and is not empty, so the same keyword
                // does not reset the cursor or retrigger the text listener, and an empty keyword
                // never clears the field.
                if (text.toString() != it && it.isNotNullNorEmpty()) {
                    setText(it)
                }
            }
        }
    }

    private fun observeSavedJobs() {
        viewModel.savedItemsList.observe(viewLifecycleOwner) {
            searchAdapter?.updateSavedList(it)
        }
    }

    /** Shows the filter icon again, and its badge when a filter is set. */
    private fun showFilterIcon() {
        // May run from a transition callback after the view is gone; then it returns without
        // touching any view.
        val binding = _binding ?: return
        binding.fgSearchIvSearchFilter.visibility = View.VISIBLE
        binding.fgSearchIvSearchFilterBadge.isVisible =
            (viewModel.selectedFilters.value?.numberOfFiltersSet ?: 0) > 0
    }

    private fun observeFilters() {
        viewModel.selectedFilters.observe(viewLifecycleOwner) {
            val filtersSetCount = it.numberOfFiltersSet
            binding.fgSearchIvSearchFilterBadge.text = "$filtersSetCount"
            binding.fgSearchIvSearchFilterBadge.isVisible = filtersSetCount > 0
        }
    }

    private fun observeSearchItems() {
        viewModel.searchItemsLD.observe(viewLifecycleOwner) {
            // Each emission clears the loading flag, so pagination can request again after a
            // success or an error.
            searchAdapter?.isLoading = false
            if (it is com.zenterel.core.utils.Result.Success) {
                hideLoading()
                hideErrors()
                searchAdapter?.updateData(it.data)

                // A null or negative stored offset means nothing needs restoring; otherwise the
                // restore waits until the list is about to draw the new rows.
                viewModel.scrollPosition?.takeIf { it >= 0 }?.let { scrollPos ->
                    binding.fgSearchRv.apply {
                        OneShotPreDrawListener.add(
                            this
                        ) {
                            layoutManager?.let {
                                if (scrollPos == 0) {
                                    it.scrollToPosition(scrollPos)
                                } else {
                                    scrollBy(0, -scrollPos)
                                    scrollBy(0, scrollPos)
                                }
                                // The local counter takes over the restored offset, and the view
                                // model's copy is cleared so later emissions do not scroll again.
                                scrollPosition = scrollPos
                                viewModel.scrollPosition = null
                            }
                        }
                    }
                }
            }
            // Loading shows the placeholders and hides any earlier error views.
            if (it is com.zenterel.core.utils.Result.Loading) {
                showLoading()
                hideErrors()
            }
            if (it is com.zenterel.core.utils.Result.Error) {
                searchOnError()
            }
        }
    }

    private fun observeSaveSearchCriteria() {
        viewModel.searchCriteriaCardLD.observe(viewLifecycleOwner) {
            searchAdapter?.updateSaveSearchCriteriaCard(it)
        }
    }

    override fun onItemClicked(selectedAdId: String) {
        // An id the view model cannot resolve leaves the screen unchanged.
        val selectedJobAd = viewModel.getSearchJobAdFromId(selectedAdId) ?: return
        viewModel.trackJobClicked(selectedJobAd)
        findSafeNavController().navigate(
            SearchFragmentDirections.actionSearchFragmentToJobDetailNavGraph(
                with(DetailedAdViewData) { selectedJobAd.toDetailedModel() },
                viewModel.schoolLogoUri,
                SEARCH_REFERRER_NAME
            )
        )
    }

    override fun onItemSaveClicked(selectedAdId: String) {
        viewModel.onSaveItemClicked(selectedAdId)
        // The rating dialog follows every save made from the list, without checking the outcome of
        // the save.
        RankAppDialogFragment(InAppReviewManager.Event.OFFER_SAVED).show(
            requireActivity().supportFragmentManager,
            "RankDialog"
        )
    }

    override fun onSortFilterClicked() {
        // The current sort id is passed so the sheet opens with that sort already chosen.
        findSafeNavController().navigate(
            SearchFragmentDirections.actionSearchFragmentToJobSortBottomSheet(
                viewModel.currentSortId
            )
        )
    }

    override fun onEmptyList() {
        // NO-OPS
    }

    override fun onJobSeen(jobId: String) {
        viewModel.trackJobSeen(jobId)
    }

    override fun onCriteriaSaved() {
        viewModel.saveSearchCriteria()
    }

    override fun onSaveCriteraCardSeen() {
        viewModel.onSaveSearchCriteriaCardSeen()
    }
}
