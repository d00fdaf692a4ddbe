/*
 * Shows the enabled-shortlist screen: the shared header from the base fragment, plus its own
 * content with a paged carousel of three localized sentences and a dot indicator. It watches the
 * shared profile state and leaves for the disabled or missing-resume screen when that state
 * changes. Unlike the disabled screen, it passes raw action ids to navigate rather than using its
 * directions factories.
 */
package com.zenterel.shortlist.enabled

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.viewpager2.widget.ViewPager2
import com.zenterel.core.localizations.Strings
import com.zenterel.shortlist.ProfileState
import com.zenterel.shortlist.R
import com.zenterel.shortlist.ShortListFragment
import com.zenterel.uicommon.OnBackPressedDisabledCallBack
import com.zenterel.uicommon.findSafeNavController
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator

class EnabledShortlistFragment : ShortListFragment() {

    companion object {
        private const val MARGIN_TOP = 96
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, OnBackPressedDisabledCallBack())
        setUpImage(R.drawable.image_check)
        setUpTitle(R.string.shortlist_enabled_view_title)
        setUpBody(R.string.shortlist_enabled_view_body)
        layoutInflater.inflate(R.layout.fragment_enabled_shortlist, view as ViewGroup, false)
            .also { setUpContent(it, MARGIN_TOP) }
        setupViewPager()
        observeProfileState()
    }

    /**
     * Observer on the profile state
     */
    private fun observeProfileState() {
        viewModel.profileStateLV.observe(
            viewLifecycleOwner,
            Observer {
                // Get the content not already handled by the observer
                val content = it.contentIfNotHandled ?: return@Observer

                // Consumed events are skipped, so a replay to a recreated view does not navigate
                // again. Enabled itself and any other state fall to else.
                when (content) {
                    ProfileState.Disabled -> {
                        findSafeNavController().navigate(R.id.action_enabledShortlistFragment_to_shortlistDisabledFragment)
                    }
                    ProfileState.MissingResume -> {
                        findSafeNavController().navigate(R.id.action_enabledShortlistFragment_to_missingInfoShortlistFragment)
                    }
                    else -> {
                    }
                }
            }
        )
    }

    private fun setupViewPager() {
        val viewPager = requireView().findViewById<ViewPager2>(R.id.fg_enabled_shortlist_vp)
        viewPager.apply {
            adapter = SentencesPagerAdapter(getSentences())
            // Queued until after the current layout pass, so every page is bound again once the
            // pager has been laid out. The cast holds because the adapter was set on the line
            // above.
            post { (adapter as SentencesPagerAdapter).notifyDataSetChanged() }
        }
        requireView().findViewById<WormDotsIndicator>(R.id.fg_enabled_shortlist_dots).setViewPager2(viewPager)
    }

    private fun getSentences(): List<String> {
        // Pages are ordered by text length, longest first, not by the listed order. For example,
        // lengths 40, 80 and 60 give 80, 60, 40, and equal lengths keep their listed order because
        // the sort is stable.
        return listOf(
            Strings.shortlist_enabled_view_sentence_three(requireContext()),
            Strings.shortlist_enabled_view_sentence_two(requireContext()),
            Strings.shortlist_enabled_view_sentence_one(requireContext()),
        ).sortedByDescending { it.length }
    }
}
