/*
 * Shows the latest job ads in a bottom sheet, filled from the view model's latestJobLD and drawn
 * by LatestJobAdapter. onViewCreated sets the back icon and back handling, builds the list, and
 * listens for the result the job detail screen sends when it closes, then reloads saved jobs.
 * Adapter callbacks go either to the view model (save, dismiss, reload) or to navigation (search
 * deep link, job detail). The binding and adapter exist only between onCreateView and
 * onDestroyView.
 */
package com.zenterel.home.job.latest

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zenterel.core.entities.job.DetailedAdViewData.Companion.toDetailedModel
import com.zenterel.core.localizations.Strings
import com.zenterel.core.utils.DeepLinkUtils
import com.zenterel.home.R
import com.zenterel.home.databinding.FragmentLatestJobsBinding
import com.zenterel.jobdetails.addetailed.DetailedAdItemFragment
import com.zenterel.uicommon.utils.changeBackButtonIcon
import com.zenterel.uicommon.utils.findSafeNavController
import com.zenterel.uicommon.utils.getNavigationResultLiveData
import com.zenterel.uicommon.utils.removeNavigationResult
import com.zenterel.uicommon.utils.setActionBarTitle
import com.zenterel.uicommon.utils.useBottomNavigation
import com.zenterel.userjobs.OnJobActionListener
import org.koin.androidx.viewmodel.ext.android.viewModel

class LatestJobsFragment : BottomSheetDialogFragment(), OnJobActionListener {

    private val latestJobsViewModel: LatestJobsViewModel by viewModel()
    private var latestJobAdapter: LatestJobAdapter? = null

    private var _binding: FragmentLatestJobsBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, since _binding is null then.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentLatestJobsBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        changeBackButtonIcon(R.drawable.ic_cancel_cross)
        manageBackNav()
        initList()
        // Clearing the result after handling it keeps a stored value from calling getSavedJobs
        // again when observation restarts.
        getNavigationResultLiveData<DetailedAdItemFragment.AdItemCloseResult>(DetailedAdItemFragment.ON_AD_ITEM_DISMISSED_RESULT)?.apply {
            observe(viewLifecycleOwner) {
                latestJobsViewModel.getSavedJobs()
                removeNavigationResult<DetailedAdItemFragment.AdItemCloseResult>(DetailedAdItemFragment.ON_AD_ITEM_DISMISSED_RESULT)
            }
        }
    }

    private fun manageBackNav() {
        // Tied to viewLifecycleOwner, so the callback is removed with the view and is not stacked
        // again on each view recreation.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            // Nothing left to pop: fall back to the home screen
            if (!findNavController().popBackStack()) {
                findSafeNavController().navigate(
                    Uri.parse(DeepLinkUtils.getHomeDeeplink(requireContext()))
                )
            }
        }
    }

    /**
     * Runs on every return to this screen, so the view is tracked again, bottom navigation is
     * hidden again and the title is set again.
     */
    override fun onResume() {
        super.onResume()
        latestJobsViewModel.trackScreenViewed()
        useBottomNavigation(false)
        setActionBarTitle(Strings.latest_jobs_screen_title(binding.root.context))
    }

    private fun initList() {
        binding.rv.apply {
            // The four lambdas in brackets handle search, opening a job, saving and dismissing;
            // the trailing lambda asks the view model for the latest jobs again.
            latestJobAdapter = LatestJobAdapter(
                { navigateToSearch() },
                { onJobClicked(it) },
                { latestJobsViewModel.saveJobAd(it) },
                { latestJobsViewModel.dismissJobAd(it) }
            ) {
                latestJobsViewModel.getLatestJobs()
            }
            // Must come before the adapter is attached below, because RecyclerView rejects a
            // change to stable ids once the adapter has observers.
            latestJobAdapter?.setHasStableIds(true)

            layoutManager = LinearLayoutManager(requireContext())
            adapter = latestJobAdapter
        }

        latestJobsViewModel.latestJobLD.observe(viewLifecycleOwner) {
            handleList(it)
        }
    }

    private fun onJobClicked(selectedAdId: String) {
        // If no ad matches the id, the lookup gives null and nothing happens; the detail screen is
        // always told it was opened from "job_alert".
        latestJobsViewModel.getJobAdFromId(selectedAdId)?.let { jobAd ->
            findSafeNavController().navigate(
                LatestJobsFragmentDirections.actionLatestJobsFragmentToJobDetailNavGraph(
                    jobAd.toDetailedModel(),
                    schoolUri = latestJobsViewModel.currentSchool?.logoUrl,
                    openedFromContext = "job_alert",
                )
            )
        }
    }

    private fun handleList(list: List<LatestJobListItem>?) {
        // A null list is sent as an empty list, which clears every row.
        latestJobAdapter?.submitList(list.orEmpty())
    }

    private fun navigateToSearch() {
        // The sheet closes first, then the search deep link opens.
        dismiss()
        findSafeNavController().navigate(Uri.parse(DeepLinkUtils.getSearchDeeplink(requireContext())))
    }

    override fun onDestroyView() {
        // Both references are dropped so nothing keeps the destroyed view alive.
        latestJobAdapter = null
        _binding = null
        super.onDestroyView()
    }

    /**
     * Of these listener callbacks, only the two card save actions do anything; the rest do
     * nothing.
     */
    override fun onEmptyList() = Unit
    override fun onReload() = Unit
    override fun onItemClicked(selectedAdId: String) = Unit
    override fun onJobDismissed(selectedJobId: String) = Unit
    /**
     * Unsaving from a card is handled as a dismissal of that ad.
     */
    override fun onJobUnSavedFromCard(selectedJobId: String) {
        latestJobsViewModel.dismissJobAd(selectedJobId)
    }
    override fun onJobSaved(selectedJobId: String) = Unit
    override fun onJobSeen(seenJobId: String) = Unit
    override fun onJobItemDisplayed(position: Int, itemView: View) = Unit
    override fun onJobSavedFromCard(selectedJobId: String) {
        latestJobsViewModel.saveJobAd(selectedJobId)
    }
    override fun onShortlistableStateCardSeen(state: String) = Unit
}
