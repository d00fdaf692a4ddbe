/*
 * Shows the user's saved job ads as a paged list. onViewCreated asks the view model for the first
 * page and observes jobSavedPageLD, which drives three outcomes: Loading shows a skeleton, Success
 * fills the adapter and maybe the empty view, and Error shows the error layout. Scrolling asks for
 * further pages through PaginationListener, and the adapter's isLoading flag stops a second
 * request while one is pending. An ad unsaved from its card, or from the details screen through a
 * navigation result, is dropped from both the view model and the adapter. The binding exists only
 * between onCreateView and onDestroyView.
 */
package com.zenterel.userjobs.saved

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.faltenreich.skeletonlayout.Skeleton
import com.faltenreich.skeletonlayout.applySkeleton
import com.zenterel.core.entities.job.DetailedAdViewData.Companion.toDetailedModel
import com.zenterel.core.entities.job.JobAdPage
import com.zenterel.core.localizations.Strings
import com.zenterel.core.utils.Result
import com.zenterel.jobdetails.addetailed.DetailedAdItemFragment
import com.zenterel.uicommon.PaginationListener
import com.zenterel.uicommon.utils.getThemeColor
import com.zenterel.uicommon.utils.findSafeNavController
import com.zenterel.uicommon.utils.getNavigationResultLiveData
import com.zenterel.uicommon.utils.removeNavigationResult
import com.zenterel.uicommon.utils.gone
import com.zenterel.uicommon.utils.visible
import com.zenterel.userjobs.HomeFeedAdapter
import com.zenterel.userjobs.OnJobActionListener
import com.zenterel.userjobs.R
import com.zenterel.userjobs.databinding.FragmentSavedJobsBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class SavedJobsFragment : Fragment(), OnJobActionListener {
    /**
     * The referrer comes from the arguments written by getInstance, so it is null if the fragment
     * is created any other way.
     */
    val viewModel: SavedJobsViewModel by viewModel {
        parametersOf(arguments?.getString(REFERRER_ARG))
    }
    var jobAdapter: HomeFeedAdapter? = null

    private var rvSkeleton: Skeleton? = null

    private var _binding: FragmentSavedJobsBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroyView, so only view-lifecycle code may
     * touch it.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSavedJobsBinding.inflate(
            inflater,
            container,
            false
        )
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view hierarchy, because the fragment can outlive its view.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The request starts before the observer is attached; LiveData hands the latest value to a
        // new observer, so the first result is not lost.
        viewModel.getSavedJobAdList()
        binding.fgSavedJobsLayout.isEnabled = false
        initJobListView()
        observeJobList()
        initAdItemView()
    }

    override fun onResume() {
        requireActivity().invalidateOptionsMenu()
        // trackView also runs from shouldDisplayEmptyView each time a page comes back empty.
        viewModel.savedJobsSeen()
        super.onResume()
        viewModel.trackView()
    }

    private fun initAdItemView() {
        getNavigationResultLiveData<DetailedAdItemFragment.AdItemCloseResult>(
            DetailedAdItemFragment.ON_AD_ITEM_DISMISSED_RESULT
        )?.observe(viewLifecycleOwner) {
            // Only UnSavedFromDetails acts on the list; any other close event is only cleared.
            if (it != null && it.event == DetailedAdItemFragment.AdItemClosedEvent.UnSavedFromDetails)
                onJobAdUnsavedFromDetails(it.id)
            // Clearing the result after every delivery stops the same event being handled again
            // when a new view re-observes it.
            removeNavigationResult<DetailedAdItemFragment.AdItemCloseResult>(DetailedAdItemFragment.ON_AD_ITEM_DISMISSED_RESULT)
        }
    }

    private fun initJobListView() {
        jobAdapter = HomeFeedAdapter(
            this,
            null,
            null,
            viewModel.school,
            false,
        )
        binding.fgSavedJobsRv.apply {
            adapter = jobAdapter
            layoutManager = LinearLayoutManager(requireActivity())
            // If the adapter is null, isLastPage reports true and isLoading reports false, so no
            // page is ever asked for.
            addOnScrollListener(object : PaginationListener(this.layoutManager as LinearLayoutManager) {
                override fun isLastPage(): Boolean {
                    return this@SavedJobsFragment.jobAdapter?.isLastPage() ?: true
                }

                override fun isLoading(): Boolean {
                    return this@SavedJobsFragment.jobAdapter?.isLoading ?: false
                }

                override fun loadMoreItems() {
                    // The Boolean returned by the view model becomes the in-flight flag. The
                    // observer resets it to false on Success or Error.
                    jobAdapter?.isLoading = viewModel.getNextPageSaveJobList()
                }
            })
        }

        binding.fgSavedJobsErrorRetryBt.setOnClickListener {
            viewModel.getSavedJobAdList()
        }
    }

    private fun observeJobList() {
        viewModel.jobSavedPageLD.observe(viewLifecycleOwner) {
            // Loading hides any earlier error or empty state, so none of them shows over the
            // skeleton.
            if (it is Result.Loading) {
                showLoading()
                binding.fgSavedJobsErrorLayout.gone()
                binding.fgSavedJobsEmptyTvErrorMsg.gone()
                binding.fgSavedJobsEmptyListLayout.gone()
            }
            if (it is Result.Success) handleSuccess(it)
            if (it is Result.Error) {
                jobAdapter?.isLoading = false
                displayJobErrorMessage(
                    Strings.load_job_offers_error_message(requireContext())
                )
                hideLoading()
            }
        }
    }

    private fun handleSuccess(result: Result.Success<JobAdPage>) {
        jobAdapter?.isLoading = false
        // Emptiness is judged from this page's jobList alone, not from the adapter's total.
        val jobIsEmpty = result.data.jobList.isEmpty()

        jobAdapter?.updateData(
            viewModel.getHomeItemModelList(result.data),
            result.data.token
        )

        // This call only ever shows the empty layout. Hiding it is left to the Loading branch.
        shouldDisplayEmptyView(viewModel.emptyView, jobIsEmpty)

        hideLoading()
    }

    /**
     * With a CTA, the button tracks the tap and opens the job-criteria deep link with
     * {screenOrigin} replaced by "saved". Without one, the click listener and the CTA are both
     * cleared so the view keeps no earlier state.
     */
    private fun shouldDisplayEmptyView(emptyView: SavedJobsViewModel.EmptyView, jobListEmpty: Boolean) {
        if (jobListEmpty) {
            binding.fgSavedJobsEmptyListLayout.visibility = View.VISIBLE
            if (emptyView.shouldDisplayCTA) {
                with(binding.emptyView) {
                    setMainCta(
                        Strings.saved_jobs_view_empty_without_criteria_button_title(context),
                        true
                    )
                    setMainCtaClickListener {
                        viewModel.trackingCompleteProfile(emptyView.tracking)
                        val deeplink = resources.getString(R.string.deeplink_to_job_criteria).replace(
                            TRACKING_CRITERIA_ORIGIN_KEY, TRACKING_CRITERIA_ORIGIN_VALUE
                        )
                        findSafeNavController().navigate(Uri.parse(deeplink))
                    }
                }
            } else {
                with(binding.emptyView) {
                    setMainCtaClickListener(null)
                    setMainCta(null, false)
                }
            }
            viewModel.trackView()
        }
    }

    private fun displayJobErrorMessage(text: String) {
        with(binding) {
            fgSavedJobsErrorLayout.visible()
            fgSavedJobsEmptyTvErrorMsg.text = text
            fgSavedJobsEmptyTvErrorMsg.visible()
        }
    }

    private fun showLoading() {
        // The skeleton is applied only once: repeated Loading events while it shows do nothing,
        // and because hideLoading nulls it, the next Loading builds a new one.
        if (rvSkeleton == null) {
            rvSkeleton = binding.fgSavedJobsRv.applySkeleton(
                R.layout.view_card_job_item,
                FAKE_ITEMS_COUNT
            )
            // The mask colour is set only when a context exists and the theme attribute resolves.
            context?.getThemeColor(R.attr.stateColorInactive)?.let { rvSkeleton?.maskColor = it }
            rvSkeleton?.showSkeleton()
        }
    }

    private fun hideLoading() {
        rvSkeleton?.showOriginal()
        rvSkeleton = null
    }

    override fun onItemClicked(selectedAdId: String) {
        // An id the view model can't find gives null, and the click is ignored.
        viewModel.getSavedJobAdFromId(selectedAdId)?.let { job ->
            viewModel.trackJobAdClicked(job)
            // The details screen gets the school logo, the origin "saved" and the ad converted to
            // its detailed model.
            findSafeNavController().navigate(
                R.id.job_detail_nav_graph,
                bundleOf(
                    "schoolUri" to viewModel.schoolLogoUri,
                    "openedFromContext" to TRACKING_CRITERIA_ORIGIN_VALUE,
                    "detailItemVD" to job.toDetailedModel()
                )
            )
        }
    }

    private fun onJobAdUnsavedFromDetails(jobAdId: String) {
        // This path calls removeJobAd, while a card unsave calls unSaveJobAd; both then drop the
        // item from the adapter by id.
        viewModel.removeJobAd(jobAdId)

        jobAdapter?.removeJobFromList(jobAdId)
    }

    override fun onJobUnSavedFromCard(selectedJobId: String) {
        viewModel.unSaveJobAd(selectedJobId)

        jobAdapter?.removeJobFromList(selectedJobId)
    }

    /**
     * The remaining listener callbacks are deliberately no-ops on this screen.
     */
    override fun onEmptyList() = Unit

    override fun onReload() = Unit

    override fun onJobSavedFromCard(selectedJobId: String) = Unit

    override fun onJobDismissed(selectedJobId: String) = Unit

    override fun onJobItemDisplayed(position: Int, itemView: View) = Unit

    override fun onJobSeen(seenJobId: String) = Unit

    override fun onJobSaved(selectedJobId: String) = Unit

    override fun onShortlistableStateCardSeen(state: String) = Unit

    companion object {
        private const val REFERRER_ARG = "referrer"
        private const val FAKE_ITEMS_COUNT = 6
        /**
         * Placeholder text inside the deep-link string resource, swapped for the origin value
         * before navigating.
         */
        private const val TRACKING_CRITERIA_ORIGIN_KEY = "{screenOrigin}"
        private const val TRACKING_CRITERIA_ORIGIN_VALUE = "saved"
        /**
         * Stores the referrer under REFERRER_ARG, the key the viewModel delegate reads.
         */
        fun getInstance(referrer: String):  SavedJobsFragment {
            val instance = SavedJobsFragment()
            instance.arguments = bundleOf(
                REFERRER_ARG to referrer
            )
            return instance
        }
    }
}
