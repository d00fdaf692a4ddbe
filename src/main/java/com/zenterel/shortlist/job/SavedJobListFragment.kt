/*
 * Shows the user's saved job ads in a paginated list driven by SavedJobsViewModel. onCreate
 * records the name of the top back-stack entry and turns on the options menu. onViewCreated then
 * starts the first load, sets up the adapter, scroll pagination and retry button, and subscribes
 * to the job list and profile name. Each Result from jobSavedListLD switches the loader, empty,
 * error and info-card views and passes the data and its token to JobAdAdapter. Tapping an item
 * opens a bottom sheet for the matching saved ad, while back and the menu lead home or to the
 * profile deep link.
 */
package com.zenterel.shortlist.job

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.material.card.MaterialCardView
import com.zenterel.core.entities.job.JobAd
import com.zenterel.core.localizations.Strings
import com.zenterel.core.utils.Result
import com.zenterel.core.utils.navigation.BackStackIds
import com.zenterel.shortlist.R
import com.zenterel.shortlist.SavedJobsViewModel
import com.zenterel.shortlist.SharedPrefsShortlist
import com.zenterel.uicommon.findSafeNavController
import com.zenterel.uicommon.gone
import com.zenterel.uicommon.goToHome
import com.zenterel.uicommon.PaginationListener
import com.zenterel.uicommon.hideBackButton
import com.zenterel.uicommon.loading.NextLoadingButton
import com.zenterel.uicommon.setActionBarTitle
import com.zenterel.uicommon.useBottomNavigation
import com.zenterel.uicommon.visible

import org.koin.androidx.viewmodel.ext.android.viewModel

class SavedJobListFragment : Fragment(), OnJobActionListener {

    val viewModel: SavedJobsViewModel by viewModel()
    private lateinit var jobAdapter: JobAdAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_saved_jobs, container, false)
    }

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reads the entry at index backStackEntryCount - 1, so with three entries it takes entry
        // 2; at least one entry must exist for the index to be valid.
        BackStackIds.savedJobAdId = parentFragmentManager.getBackStackEntryAt(parentFragmentManager.backStackEntryCount - 1).name
        setHasOptionsMenu(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        /**
         * When clicking back on Android native.
         */
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            // Tied to viewLifecycleOwner, so the callback is dropped when the view is destroyed
            // and re-added when a new view is created.
            goToHome()
        }

        viewModel.trackView()
        // Runs before the observers are attached; LiveData hands its latest value to
        // observeJobList when it subscribes, so the result reaches the adapter anyway.
        viewModel.getSavedJobAdList()

        hideBackButton()
        // The swipe gesture is switched off, so new loads come only from the retry button or from
        // pagination.
        requireView().findViewById<SwipeRefreshLayout>(R.id.fg_saved_jobs_layout).isEnabled = false

        initJobListView()
        initCardView()

        observeJobList()
        observeProfileName()

        useBottomNavigation(true)
    }

    private fun initJobListView() {
        jobAdapter = JobAdAdapter(requireActivity(), this, null)
        requireView().findViewById<RecyclerView>(R.id.fg_saved_jobs_rv).apply {
            adapter = jobAdapter
            layoutManager = LinearLayoutManager(requireActivity())
            // Requests the next page of saved jobs when scrolling near the end of the list
            addOnScrollListener(object : PaginationListener(layoutManager as LinearLayoutManager) {
                override fun loadMoreItems() {
                    // The Boolean returned for the next-page request becomes the loading flag,
                    // which keeps the listener from asking again until a Success or Error resets
                    // it to false.
                    jobAdapter.isLoading = viewModel.getNextPageSaveJobList()
                }

                override fun isLastPage(): Boolean {
                    // The adapter decides when paging ends, using the token it receives in
                    // updateData.
                    return jobAdapter.isLastPage()
                }

                override fun isLoading(): Boolean {
                    return jobAdapter.isLoading
                }
            })
        }

        requireView().findViewById<NextLoadingButton>(R.id.fg_saved_jobs_error_retry_bt).setOnClickListener {
            // Retry makes the same first-page request as view creation.
            viewModel.getSavedJobAdList()
        }
    }

    private fun observeProfileName() {
        viewModel.profileNameLV.observe(viewLifecycleOwner, {
            // The title is rebuilt each time the profile name changes.
            setActionBarTitle(Strings.shortlist_view_title(requireContext(), it))
        })
    }

    private fun observeJobList() {
        viewModel.jobSavedListLD.observe(viewLifecycleOwner, { res ->
            (res as? Result.Success)?.let { result ->
                jobAdapter.apply {
                    // Clearing the flag lets PaginationListener ask for the next page again.
                    isLoading = false
                    // The converted item models and the page token come from the same Result, so
                    // the list and the paging state stay in step.
                    updateData(
                        viewModel.getHomeItemModelList(result.data),
                        result.data.token
                    )
                }

                // The info card shows only when the list has jobs and the shortlist preference
                // still allows it.
                shouldDisplayCardView(result.data.jobList)
                enableJobLoader(false)
                // A null jobList counts as empty and shows the empty layout.
                requireView().findViewById<LinearLayout>(R.id.fg_saved_jobs_empty_list_layout)
                    .setVisibility(if (result.data.jobList.isNullOrEmpty()) View.VISIBLE else View.GONE)
            }

            (res as? Result.Loading)?.let {
                requireView().findViewById<LinearLayout>(R.id.fg_saved_jobs_error_layout).gone()
                requireView().findViewById<TextView>(R.id.fg_saved_jobs_empty_tv_error_msg).gone()
                requireView().findViewById<LinearLayout>(R.id.fg_saved_jobs_empty_list_layout).gone() // hide empty liste view during loading

                // The full-screen loader appears only while the adapter holds no items, as on the
                // first load; a next-page load leaves it hidden.
                if (jobAdapter.itemCount == 0) {
                    enableJobLoader(true)
                }
            }

            (res as? Result.Error)?.let {
                // Resetting the flag allows a later scroll to ask for the page again.
                jobAdapter.isLoading = false
                enableJobLoader(false)
                displayJobErrorMessage(Strings.load_job_offers_error_message(requireContext()))
            }
        })
    }

    private fun initCardView() {
        requireView().findViewById<ImageView>(R.id.fg_saved_jobs_cardview_close_bt).setOnClickListener {
            requireView().findViewById<MaterialCardView>(R.id.fg_saved_jobs_cardview).gone()
            // The close is stored in SharedPrefsShortlist, the same object whose
            // shouldDisplayInfoSavedJobs shouldDisplayCardView reads.
            SharedPrefsShortlist.infoSavedJobsHasBeenClicked()
        }
    }

    private fun shouldDisplayCardView(list: List<JobAd>) {
        val isVisibleCardView =
            !list.isNullOrEmpty() && SharedPrefsShortlist.shouldDisplayInfoSavedJobs
        requireView().findViewById<MaterialCardView>(R.id.fg_saved_jobs_cardview)
            .setVisibility(if (isVisibleCardView) View.VISIBLE else View.GONE)
    }

    private fun enableJobLoader(enable: Boolean) {
        requireView().findViewById<ProgressBar>(R.id.fg_saved_jobs_pb).let {
            it.visibility = if (enable) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }

    private fun displayJobErrorMessage(message: String) {
        requireView().findViewById<LinearLayout>(R.id.fg_saved_jobs_error_layout).visible()
        requireView().findViewById<TextView>(R.id.fg_saved_jobs_empty_tv_error_msg).apply {
            text = message
            visible()
        }
    }

    override fun onItemClicked(selectedJobId: String) {
        // When the id matches no saved ad, nothing opens and no click is tracked.
        viewModel.getSavedJobAdFromId(selectedJobId)?.let {
            // jobSaved is set before show so the sheet starts in the saved state.
            BottomSheetJobDetailedOfferFragment(it).apply { jobSaved = true }
                .show(requireActivity().supportFragmentManager, "BottomSheetJobDetailsOfferFragment")
            viewModel.trackJobAdClicked()
        }
    }

    /**
     * This screen takes no action on the list callbacks below.
     */
    override fun onEmptyList() {
        // empty
    }

    override fun onJobSaved(selectedJobId: String) {
        // empty
    }

    override fun onJobDismissed(selectedJobId: String) {
        // empty
    }

    override fun onSwipeTutoSwiped() {
        // empty
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.shortlist_menu, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_go_to_profile -> {
                // The profile screen is reached through a deep link string resource, not a
                // destination id.
                val destinationDeeplink = Uri.parse(resources.getString(R.string.deeplink_to_profile))
                findSafeNavController().navigate(destinationDeeplink)
                true
            }
            else ->
                super.onOptionsItemSelected(item)
        }
    }
}
