/*
 * Shows a shortlist screen listing the profile items still missing, with one tappable card per
 * item that opens a deep link. On each resume it asks the view model to recount; the list comes
 * back as an event that shows only the cards for listed items and updates a count message. A
 * separate profile-state event sends the user to the enabled or disabled shortlist screen. On
 * creation it stores the name of the topmost back stack entry in BackStackIds.
 */
package com.zenterel.shortlist.missing_info

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.zenterel.core.entities.CompletedInfo
import com.zenterel.core.localizations.Strings
import com.zenterel.core.utils.Event
import com.zenterel.core.utils.navigation.BackStackIds
import com.zenterel.shortlist.ProfileState
import com.zenterel.shortlist.R
import com.zenterel.shortlist.ShortListFragment
import com.zenterel.uicommon.OnBackPressedDisabledCallBack
import com.zenterel.uicommon.findSafeNavController

class MissingInfoShortlistFragment : ShortListFragment() {

    /**
     * Running on every resume means coming back from a deep-linked edit screen recounts the
     * missing items and updates the cards.
     */
    override fun onResume() {
        super.onResume()
        viewModel.getNumberOfMissingInfo()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        parentFragmentManager.let {
            // Reads the last entry of the parent fragment manager's back stack, at index
            // backStackEntryCount - 1.
            BackStackIds.shortlistMissingInfoId = it.getBackStackEntryAt(it.backStackEntryCount - 1).name
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, OnBackPressedDisabledCallBack())

        setUpImage(R.drawable.image_binoculars)
        setUpTitle(R.string.shortlist_missing_info_view_title)
        setUpBody(R.string.shortlist_missing_info_view_body)
        // The inflated layout is not attached here (attachToRoot is false); the cast requires the
        // root view to be a ViewGroup.
        setUpContent(
            layoutInflater.inflate(R.layout.fragment_missing_info_shortlist, view as ViewGroup, false),
            MARGIN_TOP
        )

        // These steps look up the cards and message view inside the layout passed to setUpContent
        // just above, so they come after it.
        observeMissingInfo()
        observeProfileState()
        setupOnClickListeners()
    }

    private fun setupOnClickListeners(){
        // Each card reads its deep link URI from a string resource and navigates to it on tap.
        requireView().findViewById<CardView>(R.id.fg_missing_info_shortlist_cv_resume).setOnClickListener {
            findSafeNavController().navigate(Uri.parse(resources.getString(R.string.deeplink_to_add_resume)))
        }
        requireView().findViewById<CardView>(R.id.fg_missing_info_shortlist_languages).setOnClickListener {
            findSafeNavController().navigate(Uri.parse(resources.getString(R.string.deeplink_to_language_list)))
        }
        requireView().findViewById<CardView>(R.id.fg_missing_info_shortlist_job_criteria).setOnClickListener {
            findSafeNavController().navigate(Uri.parse(resources.getString(R.string.deeplink_to_job_criteria)))
        }
    }

    private fun observeMissingInfo() {
        // Only a non-null contentIfNotHandled is applied; a null one leaves the cards as they are.
        viewModel.missingInfoLD.observe(viewLifecycleOwner) { event: Event<List<CompletedInfo<*>>> ->

            event.contentIfNotHandled?.let {  list ->
                // A card filled in since the last list is hidden again.
                requireView().findViewById<CardView>(R.id.fg_missing_info_shortlist_cv_resume).visibility = View.GONE
                requireView().findViewById<CardView>(R.id.fg_missing_info_shortlist_languages).visibility = View.GONE
                requireView().findViewById<CardView>(R.id.fg_missing_info_shortlist_job_criteria).visibility = View.GONE
                // For a list of Resume and JobCriteria, the resume and job-criteria cards show,
                // languages stays hidden, and the message gets 2.
                list.forEach {
                    when(it){

                        is CompletedInfo.Resume -> {
                            requireView().findViewById<CardView>(R.id.fg_missing_info_shortlist_cv_resume).visibility = View.VISIBLE
                        }
                        is CompletedInfo.Languages -> {
                            requireView().findViewById<CardView>(R.id.fg_missing_info_shortlist_languages).visibility = View.VISIBLE
                        }
                        is CompletedInfo.JobCriteria -> {
                            requireView().findViewById<CardView>(R.id.fg_missing_info_shortlist_job_criteria).visibility = View.VISIBLE
                        }
                        else -> {}
                    }
                }

                // An empty list leaves all three cards hidden and passes 0.
                setNumberOfMissingInfoMessage(list.size)
            }
        }
    }

    private fun setNumberOfMissingInfoMessage(number: Int) {
        requireView().findViewById<TextView>(R.id.fg_missing_resume_shortlist_tv_message).apply {
            // Strings builds the warning text from the count and the context.
            text = Strings.shortlist_missing_info_warning_message(requireContext(), number)
        }
    }

    private fun observeProfileState() {
        viewModel.profileStateLV.observe(viewLifecycleOwner) { event: Event<ProfileState> ->
            event.contentIfNotHandled?.let {
                // Any other ProfileState leaves this screen in place.
                if (it == ProfileState.Disabled) {
                    findSafeNavController()
                        .navigate(R.id.action_missingInfoShortlistFragment_to_shortlistDisabledFragment)
                } else if(it == ProfileState.Enabled) {
                    findSafeNavController()
                        .navigate(R.id.action_missingInfoShortlistFragment_to_enabledShortlistFragment)
                }
            }
        }
    }

    companion object {
        /* Layout */
        private const val MARGIN_TOP = 36
    }

}
