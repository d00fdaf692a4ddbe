/*
 * Shows the user's applied items in a RecyclerView, backed by a view model that receives the
 * referrer string from the fragment arguments. On view creation it builds the adapter and scroll
 * listener, then observes the view model's LiveData and asks for the first posts. Each emitted
 * list goes to the adapter. Reaching the end of the list, or tapping reload on an error card,
 * requests posts again. Tapping a post opens the job detail graph.
 */
package com.zenterel.userjobs.applied

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenterel.core.entities.job.AppliedItem
import com.zenterel.core.entities.job.DetailedAdViewData.Companion.toDetailedModel
import com.zenterel.core.entities.job.JobStatus
import com.zenterel.uicommon.utils.findSafeNavController
import com.zenterel.userjobs.R
import com.zenterel.userjobs.databinding.FragmentAppliedJobBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * A fragment representing a list of Items.
 */
internal class AppliedJobFragment : Fragment() {

    private var _binding: FragmentAppliedJobBinding? = null
    private var appliedAdapter: AppliedJobAdapter? = null

    /**
     * Koin builds the view model lazily on first access; without arguments the referrer parameter
     * is null.
     */
    private val viewModel: AppliedJobViewModel by viewModel {
        parametersOf(arguments?.getString(REFERRER_ARG))
    }

    /**
     * Throws if read before onCreateView or after onDestroyView, since _binding is only set in
     * between.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAppliedJobBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initPostList()
        observeAppliedPost()
    }

    private fun initPostList() {
        with(binding.rv) {
            appliedAdapter = AppliedJobAdapter(
                    onErrorCardReloadClicked = {
                        viewModel.getAppliedPosts()
                    },
                    onPostClicked = onPostClicked
            )

            adapter = appliedAdapter
            layoutManager = LinearLayoutManager(requireContext())
            // Reacts only to scroll state changes, not to every scrolled pixel.
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)

                    // Loads more posts once the last item is visible
                    (layoutManager as? LinearLayoutManager)?.let {
                        val lastVisiblePosition = it.findLastVisibleItemPosition()
                        // Positions are zero-based, so with 20 items the check passes once
                        // position 19 is visible. It passes again on every later state change
                        // while the end stays visible.
                        if (it.itemCount == lastVisiblePosition + 1) {
                            viewModel.getAppliedPosts()
                        }
                    }
                }
            })
        }
    }

    private fun observeAppliedPost() {
        // Tied to viewLifecycleOwner, so updates stop when the view is destroyed. The observer is
        // registered before the request so the result is delivered.
        viewModel.getAppliedItemLD().observe(viewLifecycleOwner, Observer(::handleAppliedPostDisplay))
        viewModel.getAppliedPosts()
    }

    private fun handleAppliedPostDisplay(posts: List<AppliedItem>) {
        appliedAdapter?.submitList(posts)
    }

    override fun onDestroyView() {
        // Detaching the adapter before clearing the fields lets the view drop its reference to the
        // adapter.
        binding.rv.adapter = null
        appliedAdapter = null
        _binding = null
        super.onDestroyView()
    }

    /**
     * A property initializer runs at construction, so this lambda already exists when initPostList
     * passes it to the adapter.
     */
    private val onPostClicked = { item: AppliedItem.PostItem ->
        val (detailItemVD, logoUrl: String?) = when (item) {
            is AppliedItem.PostItem.JobItem -> {
                // Both branches force the applied status, whatever the source item held, and pair
                // it with a school logo that may be null.
                item.jobDetail
                        .toDetailedModel()
                        .copy(status = JobStatus.STATUS_APPLIED) to item.school?.logoUrl
            }
            is AppliedItem.PostItem.ShortListItem -> {
                item.shortList
                        .toDetailedModel()
                        .copy(status = JobStatus.STATUS_APPLIED) to item.school?.logoUrl
            }
        }

        findSafeNavController().navigate(
                R.id.job_detail_nav_graph,
                bundleOf(
                        "schoolUri" to logoUrl,
                        "openedFromContext" to "saved",
                        "detailItemVD" to detailItemVD
                )
        )
    }

    companion object {
        private const val REFERRER_ARG = "referrer"

        fun getInstance(referrer: String): AppliedJobFragment {
            return AppliedJobFragment().apply {
                // The referrer stored here is what the view model receives.
                arguments = bundleOf(REFERRER_ARG to referrer)
            }
        }
    }
}
