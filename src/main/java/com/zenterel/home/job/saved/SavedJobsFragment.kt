/*
 * Shows the user's saved job ads as a paginated list backed by SavedJobsViewModel. It swaps
 * between a skeleton placeholder, the list, an empty view and an error panel according to the
 * Result states that jobSavedPageLD emits. onViewCreated requests the first page before wiring the
 * adapter and observers, and scrolling asks the view model for further pages through
 * PaginationListener. Card callbacks from HomeFeedAdapter open the detail graph or unsave an ad,
 * and an unsave made on the detail screen returns as a navigation result that removes the same ad
 * here.
 */
package com.zenterel.home.job.saved

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.faltenreich.skeletonlayout.Skeleton
import com.faltenreich.skeletonlayout.applySkeleton
import com.zenterel.core.entities.job.DetailedAdViewData
import com.zenterel.core.entities.job.JobAdPage
import com.zenterel.core.localizations.Strings
import com.zenterel.core.utils.Result
import com.zenterel.home.R
import com.zenterel.home.databinding.FragmentSavedJobsBinding
import com.zenterel.home.feed.HomeFeedAdapter
import com.zenterel.home.feed.OnJobActionListener
import com.zenterel.jobdetails.addetailed.DetailedAdItemFragment
import com.zenterel.uicommon.PaginationListener
import com.zenterel.uicommon.utils.findSafeNavController
import com.zenterel.uicommon.utils.getNavigationResultLiveData
import com.zenterel.uicommon.utils.gone
import com.zenterel.uicommon.utils.removeNavigationResult
import com.zenterel.uicommon.utils.visible
import org.koin.androidx.viewmodel.ext.android.viewModel

class SavedJobsFragment : Fragment(), OnJobActionListener {

    private var _binding: FragmentSavedJobsBinding? = null
    private var jobAdapter: HomeFeedAdapter? = null
    val viewModel: SavedJobsViewModel by viewModel()
    private var rvSkeleton: Skeleton? = null

    /**
     * Throws if read outside the window from onCreateView to onDestroyView, because _binding is
     * null there.
     */
    private val binding get() = _binding!!

    companion object {
        private const val FAKE_ITEMS_COUNT: Int = 6
        /**
         * Placeholder substituted inside the R.string.deeplink_to_job_criteria string before
         * navigating.
         */
        private const val TRACKING_CRITERIA_ORIGIN_KEY = "{screenOrigin}"
        private const val TRACKING_CRITERIA_ORIGIN_VALUE = "saved"
        fun getInstance() = SavedJobsFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSavedJobsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is dropped here to release the
        // destroyed view hierarchy.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The request goes out before the observer is attached; the LiveData still hands its
        // latest value to that observer once it is registered.
        viewModel.getSavedJobAdList()
        binding.fgSavedJobsLayout.isEnabled = false
        initJobListView()
        observeJobList()
        initAdItemView()
    }

    override fun onResume() {
        // Runs on every resume, so returning to this screen rebuilds the activity menu and marks
        // the saved jobs as seen again before the view is tracked.
        requireActivity().invalidateOptionsMenu()
        viewModel.savedJobsSeen()
        super.onResume()
        viewModel.trackView()
    }

    private fun initAdItemView() {
        val navigateBackLiveData =
            getNavigationResultLiveData<DetailedAdItemFragment.AdItemCloseResult>(
                DetailedAdItemFragment.ON_AD_ITEM_DISMISSED_RESULT
            )
        // The result is removed after each delivery so a later re-observation does not process the
        // same close event twice; events other than UnSavedFromDetails are cleared without any
        // action.
        navigateBackLiveData?.observe(viewLifecycleOwner) {
            if (it.event == DetailedAdItemFragment.AdItemClosedEvent.UnSavedFromDetails) {
                onJobAdUnsavedFromDetails(it.id)
            }
            removeNavigationResult(DetailedAdItemFragment.ON_AD_ITEM_DISMISSED_RESULT)
        }
    }

    private fun initJobListView() {
        jobAdapter = HomeFeedAdapter(
            this,
            null,
            null,
            viewModel.getSchool(),
            false
        )
        binding.fgSavedJobsRv.run {
            adapter = jobAdapter
            layoutManager = LinearLayoutManager(requireActivity())
            // With no adapter, isLastPage reports true and isLoading false, so no page request
            // starts.
            addOnScrollListener(object : PaginationListener(layoutManager as LinearLayoutManager) {
                override fun isLastPage(): Boolean {
                    return jobAdapter?.isLastPage() ?: true
                }

                override fun isLoading(): Boolean {
                    return jobAdapter?.isLoading() ?: false
                }

                override fun loadMoreItems() {
                    // The Boolean returned by getNextPageSaveJobList becomes the adapter's loading
                    // flag.
                    jobAdapter?.setLoading(viewModel.getNextPageSaveJobList())
                }

            })
        }
        // Retry reloads from the first page rather than the next one.
        binding.fgSavedJobsErrorRetryBt.setOnClickListener {
            viewModel.getSavedJobAdList()
        }
    }

    private fun observeJobList() {
        viewModel.jobSavedPageLD.observe(viewLifecycleOwner, Observer {
            // Exactly one of these three checks matches a given emission; Loading clears every
            // error and empty panel before the skeleton appears.
            if (it is Result.Loading) {
                showLoading()
                binding.fgSavedJobsErrorLayout.gone()
                binding.fgSavedJobsEmptyTvErrorMsg.gone()
                binding.fgSavedJobsEmptyListLayout.gone()
            }
            if (it is Result.Success) {
                handleSuccess(it)
            }
            if (it is Result.Error) {
                // Resetting the loading flag lets the pagination listener request again on a later
                // scroll.
                jobAdapter?.setLoading(false)
                displayJobErrorMessage(Strings.load_job_offers_error_message(requireContext()))
                hideLoading()
            }
        })
    }

    private fun handleSuccess(it: Result.Success<JobAdPage>) {
        jobAdapter?.setLoading(false)
        // Emptiness is judged on the page's raw jobList, before getHomeItemModelList maps it into
        // adapter items.
        val isListEmpty = it.data.jobList.isEmpty()
        jobAdapter?.updateData(
            jobList = viewModel.getHomeItemModelList(it.data),
            token = it.data.token
        )
        // A non-empty page leaves the empty layout as the Loading branch left it.
        shouldDisplayEmptyView(viewModel.getEmptyView(), isListEmpty)
        hideLoading()
    }

    private fun shouldDisplayEmptyView(emptyView: SavedJobsViewModel.EmptyView, isListEmpty: Boolean) {
        if (isListEmpty) {
            binding.fgSavedJobsEmptyListLayout.isVisible = true
            if (emptyView.shouldDisplayCTA) {
                binding.emptyView.apply {
                    setMainCta(Strings.saved_jobs_view_empty_without_criteria_button_title(context), true)
                    // The placeholder swap turns a string containing "origin={screenOrigin}" into
                    // "origin=saved" before the URI is parsed.
                    setMainCtaClickListener {
                        viewModel.trackingCompleteProfile(emptyView.tracking)
                        val deeplink =
                            resources.getString(R.string.deeplink_to_job_criteria)
                                .replace(
                                    oldValue = TRACKING_CRITERIA_ORIGIN_KEY,
                                    newValue = TRACKING_CRITERIA_ORIGIN_VALUE
                                )

                        findSafeNavController().navigate(Uri.parse(deeplink))
                    }
                }
            } else {
                // The CTA text and listener are cleared so a button set up for an earlier empty
                // page does not remain.
                binding.emptyView.apply {
                    setMainCtaClickListener(null)
                    setMainCta(null, false)
                }
            }
            // The empty state is tracked each time an empty page arrives, separately from the
            // screen view tracked in onResume.
            viewModel.trackView(emptyView.tracking)
        }
    }

    private fun displayJobErrorMessage(msg: String) {
        binding.fgSavedJobsErrorLayout.visible()
        binding.fgSavedJobsEmptyTvErrorMsg.text = msg
        binding.fgSavedJobsEmptyTvErrorMsg.visible()
    }

    private fun showLoading() {
        // The skeleton is applied only while none exists, so repeated Loading emissions do not
        // stack masks; it shows six placeholder rows of view_card_job_item.
        if (rvSkeleton == null) {
            rvSkeleton = binding.fgSavedJobsRv.applySkeleton(
                R.layout.view_card_job_item,
                SavedJobsFragment.FAKE_ITEMS_COUNT
            )
            rvSkeleton?.maskColor = resources.getColor(R.color.mischka, null)
            rvSkeleton?.showSkeleton()
        }
    }

    private fun hideLoading() {
        rvSkeleton?.showOriginal()
        // Nulling the reference lets the next Loading emission build a fresh skeleton.
        rvSkeleton = null
    }

    override fun onItemClicked(selectedAdId: String) {
        // An id the view model cannot resolve makes the click do nothing; the bundle keys must
        // match what the detail graph reads.
        viewModel.getSavedJobAdFromId(selectedAdId)?.let { jobAd ->
            viewModel.trackJobAdClicked(jobAd)
            findSafeNavController().navigate(
                R.id.job_detail_nav_graph,
                bundleOf(
                    "schoolUri" to viewModel.getSchoolLogoUri(),
                    "openedFromContext" to "saved",
                    "detailItemVD" to jobAd.let { ad ->
                        DetailedAdViewData.toDetailedModel(
                            ad
                        )
                    }
                )
            )
        }
    }

    override fun onJobSavedFromCard(selectedJobId: String) {
    }

    override fun onJobUnSavedFromCard(selectedJobId: String) {
        // The card is dropped from the adapter at once, without waiting for a reload.
        viewModel.unSaveJobAd(selectedJobId)
        jobAdapter?.removeJobFromList(selectedJobId)
    }

    private fun onJobAdUnsavedFromDetails(jobAdId: String) {
        // Called with the id carried by the detail screen's close result, and it uses removeJobAd
        // rather than unSaveJobAd.
        viewModel.removeJobAd(jobAdId)
        jobAdapter?.removeJobFromList(jobAdId)
    }

    /**
     * This and the other empty overrides satisfy OnJobActionListener; the saved list takes no
     * action for these events.
     */
    override fun onJobSeen(seenJobId: String) {
    }

    override fun onJobDismissed(selectedJobId: String) {
    }

    override fun onReload() {
    }

    override fun onShortlistableStateCardSeen(state: String) {
    }

    override fun onEmptyList() {
    }

    override fun onJobItemDisplayed(position: Int, itemView: View) {
    }

    override fun onJobSaved(selectedJobId: String) {
    }
}
