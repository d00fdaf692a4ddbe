/*
 * Shows job search results from the activity-scoped SearchViewModel in a RecyclerView and turns
 * list, menu and search-box actions into view model calls or navigation. Paged hits from the view
 * model's paginator are mapped to adapter items and given a size header. A separate searcher
 * response callback either sets the adapter's totals or replaces the list with a single empty-list
 * item. Each profile emission updates the view model's filters and then connects the search view.
 * Registrations are paired with lifecycle callbacks: the menu between onStart and onStop, the
 * unseen-jobs listener between onResume and onPause, and the search connection and hits
 * subscription until onDestroyView.
 */
package com.zenterel.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.paging.PagingData
import androidx.paging.TerminalSeparatorType
import androidx.paging.insertHeaderItem
import androidx.paging.map
import androidx.recyclerview.widget.LinearLayoutManager

import com.algolia.instantsearch.android.paging3.liveData
import com.algolia.instantsearch.android.searchbox.SearchBoxViewAppCompat
import com.algolia.instantsearch.core.connection.ConnectionHandler
import com.algolia.instantsearch.searchbox.connectView
import com.algolia.search.model.response.ResponseSearch
import com.zenterel.core.entities.job.DetailedAdViewData
import com.zenterel.core.utils.Result
import com.zenterel.search.adapter.EmptyListSearchItem
import com.zenterel.search.adapter.JobSearchItemAlgolia
import com.zenterel.search.adapter.OnProfileActionListener
import com.zenterel.search.adapter.OnSearchFeedItemAction
import com.zenterel.search.adapter.SearchItem
import com.zenterel.search.adapter.SizeSearchItem
import com.zenterel.search.adapter.toJobSearchItem
import com.zenterel.search.databinding.AlgoliaSearchBinding
import com.zenterel.search.filter.sort.toSortItem
import com.zenterel.sharedcomponents.InAppReviewManager
import com.zenterel.sharedcomponents.RankAppDialogFragment
import com.zenterel.uicommon.utils.displayBackButton
import com.zenterel.uicommon.utils.findSafeNavController
import com.zenterel.uicommon.utils.hideKeyboard
import com.zenterel.uicommon.utils.setActionBarTitle
import com.zenterel.uicommon.utils.showActionBar
import com.zenterel.uicommon.utils.useBottomNavigation

import kotlin.LazyThreadSafetyMode

import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel

class AlgoliaSearchFragment : Fragment(), OnSearchFeedItemAction, OnProfileActionListener {

    private var _binding: AlgoliaSearchBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is only non-null
     * between them.
     */
    private val binding get() = _binding!!
    /**
     * Koin resolves the view model with the activity as owner, so fragments that ask for it the
     * same way share one instance and its state. NONE skips locking, so it should be first read on
     * the main thread.
     */
    private val viewModel: SearchViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getSharedViewModel(owner = { ViewModelOwner.from(requireActivity(), requireActivity()) })
    }
    private var adapter: AlgoliaSearchAdapter? = null
    /**
     * Gathers search-box connections so onDestroyView can dispose of all of them in one clear().
     */
    private val connection = ConnectionHandler()
    private var savedItem: MenuItem? = null
    /**
     * Keeps the exact lambda that was subscribed, because unsubscribe needs that same instance.
     */
    private var hitsSubscription: ((ResponseSearch?) -> Unit)? = null

    /**
     * Handles the "requestSortType" fragment result. A bundle with no "sortTypeResult" string
     * changes nothing. The trailing Unit makes the lambda's return type match the listener
     * signature.
     */
    private val requestSortTypeListener = { _: String, bundle: Bundle ->
        bundle.getString("sortTypeResult")?.let { sortId ->
            viewModel.updateSortById(sortId)
            adapter?.sortItem = sortId.toSortItem()
        }
        Unit
    }
    private val menuProvider = object : MenuProvider {
        override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
            menuInflater.inflate(R.menu.home_menu, menu)
            // Stays null until the menu is inflated, so setSavedIcon calls made before then have
            // no effect.
            savedItem = menu.findItem(R.id.action_navigate_saved)
            setSavedIcon(viewModel.hasUnseenJobs)
        }

        // Returns false for other items so that other menu handlers can still consume them.
        override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
            return when (menuItem.itemId) {
                R.id.action_navigate_saved -> {
                    navigateToSavedJobs()
                    true
                }
                else -> false
            }
        }

        override fun onMenuClosed(menu: Menu) {
            super.onMenuClosed(menu)
        }
    }

    companion object {
        private const val SEARCH_REFERRER_NAME = "search"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = AlgoliaSearchBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setFragmentResultListener(
            "requestSortType",
            requestSortTypeListener
        )

        setToolbar()
        // The adapter is created before the observers start, so callbacks that use adapter? find
        // it in place.
        initAdapter()
        observeProfile()
        observeHits()
        observeSavedJobs()
        observeJobDetailed()
    }

    private fun initAdapter() {
        adapter = AlgoliaSearchAdapter(this, this)
        // Each emission is mapped with the profile value current at that moment. The
        // SizeSearchItem header is added only once the start of the list is fully loaded.
        viewModel.paginator.liveData.observe(viewLifecycleOwner) {
            adapter?.submitData(
                lifecycle,
                it.map<JobSearchItemAlgolia, SearchItem> { jobItem ->
                    jobItem.toJobSearchItem(viewModel.profileSuccess.value)
                }
                    .insertHeaderItem(
                        terminalSeparatorType = TerminalSeparatorType.FULLY_COMPLETE,
                        item = SizeSearchItem(
                            size = 0
                        )
                    )
            )
        }
        binding.fgSearchRv.apply {
            adapter = this@AlgoliaSearchFragment.adapter
            layoutManager = LinearLayoutManager(requireActivity())
        }
    }

    /**
     * Runs on every profileSuccess emission, and each run adds another connection to the handler.
     * onDestroyView disposes of all of them together.
     */
    private fun initAlgoliaComponents() {
        val searchBox =
            SearchBoxViewAppCompat(binding.searchView)

        connection += viewModel.searchBox.connectView(searchBox)
        // Hides the keyboard when the search field loses focus.
        binding.searchView.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                hideKeyboard()
            }
        }
    }

    private fun observeProfile() {
        viewModel.profileSuccess.observe(viewLifecycleOwner) { profile ->
            viewModel.updateAlgoliaCCFilters(profile)
            // Filters are updated from the profile before the search box is connected.
            initAlgoliaComponents()
        }
    }

    private fun navigateToSavedJobs() {
        findSafeNavController().navigate(
            AlgoliaSearchFragmentDirections
                .actionAlgoliaSearchFragmentToSavedFragment(SEARCH_REFERRER_NAME)
        )
    }

    private fun observeHits() {
        // With hits (for example nbHits = 42), sort becomes active only if the query text is
        // non-empty, and totalItems becomes 42. With a null response or nbHits = 0, the paged list
        // is replaced by one EmptyListSearchItem.
        val callback: (ResponseSearch?) -> Unit = { response ->
            if (response != null && response.nbHits > 0) {
                adapter?.isSortActivated = binding.searchView.query.isNotEmpty()
                adapter?.totalItems = response.nbHits
            } else {
                adapter?.submitData(
                    lifecycle,
                    PagingData.from(listOf(EmptyListSearchItem))
                )
            }
        }
        hitsSubscription = callback
        // This subscription is not lifecycle-aware like LiveData, so onDestroyView removes it by
        // hand.
        viewModel.searcher.response.subscribe(callback)
    }

    private fun observeJobDetailed() {
        viewModel.jobAdDetailedLD.observe(viewLifecycleOwner) { jobAdDetailedResult ->
            (jobAdDetailedResult.getContentIfNotHandled() as? Result.Success)
                ?.run {
                    findSafeNavController().navigate(
                        AlgoliaSearchFragmentDirections
                            .actionAlgoliaSearchFragmentToJobDetailNavGraph(
                                with(DetailedAdViewData) { data.toDetailedModel() },
                                viewModel.schoolLogoUri,
                                SEARCH_REFERRER_NAME
                            )
                    )
                }
        }
    }

    private fun observeSavedJobs() {
        viewModel.savedItemsList.observe(viewLifecycleOwner) { savedSearchList ->
            adapter?.updateSavedList(savedSearchList)
        }
    }

    private fun setSavedIcon(hasUnseenJobs: Boolean) {
        // Does nothing when the fragment is detached or when no menu item is held.
        context?.let {
            savedItem?.icon = ContextCompat.getDrawable(
                it,
                if (hasUnseenJobs) R.drawable.ic_new_job_saved else R.drawable.ic_job_saved
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The hits callback reads binding.searchView, so it is unsubscribed before _binding is
        // cleared. Otherwise a late response would hit the non-null assertion.
        connection.clear()
        hitsSubscription?.let { viewModel.searcher.response.unsubscribe(it) }
        hitsSubscription = null
        adapter = null
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        (requireActivity() as MenuHost).addMenuProvider(menuProvider)
    }

    /**
     * Clearing savedItem keeps icon updates from touching a menu item that belongs to a removed
     * provider.
     */
    override fun onStop() {
        (requireActivity() as MenuHost).removeMenuProvider(menuProvider)
        // setSavedIcon does nothing until the menu is created again.
        savedItem = null
        super.onStop()
    }

    override fun onPause() {
        // Pairs with registerToUnseenJobs in onResume, so icon updates arrive only while the
        // fragment is resumed.
        viewModel.unregisterToUnseenJobs()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        useBottomNavigation(true)
        viewModel.getProfile()
        viewModel.computeCache()
        viewModel.checkForNewSavedItems()
        // Sets the icon at once from the cached flag, then registers for later changes.
        setSavedIcon(viewModel.hasUnseenJobs)
        viewModel.registerToUnseenJobs { hasUnseenJobs -> setSavedIcon(hasUnseenJobs) }
    }

    private fun setToolbar() {
        showActionBar()
        displayBackButton()
        val actionBarTitle = getString(R.string.bottom_navigation_search_item_title)
        setActionBarTitle(actionBarTitle)
    }

    override fun onItemClicked(selectedAdId: String) {
        viewModel.getJobAdDetailed(selectedAdId)
    }

    override fun onItemSaveClicked(selectedAdId: String) {
        viewModel.onSaveItemClicked(selectedAdId)
        // A rating dialog is shown after every save click.
        RankAppDialogFragment(event = InAppReviewManager.Event.OFFER_SAVED).show(
            requireActivity().supportFragmentManager,
            "RankDialog"
        )
    }

    /**
     * Passes the current sort id. The chosen sort comes back through the "requestSortType" result
     * listener.
     */
    override fun onSortFilterClicked() {
        findSafeNavController().navigate(
            AlgoliaSearchFragmentDirections
                .actionAlgoliaSearchFragmentToJobSortBottomSheet(viewModel.currentSortId)
        )
    }

    override fun onJobSeen(jobId: String) {
        viewModel.trackJobSeen(jobId)
    }

    override fun onEmptyList() {
        // Unused
    }

    override fun onCriteriaSaved() {
        viewModel.saveSearchCriteria()
    }

    override fun onSaveCriteraCardSeen() {
        viewModel.onSaveSearchCriteriaCardSeen()
    }
}
