/*
 * Loads the user's profile through an activity-shared view model and routes to the matching
 * shortlist screen. onCreate requests the profile. onResume may show an update dialog, then
 * attaches two observers. One turns the profile name into the action bar title. The other maps
 * each profile state event to one of three navigation actions.
 */
package com.zenterel.shortlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.zenterel.core.localizations.Strings
import com.zenterel.core.utils.Event
import com.zenterel.uicommon.findSafeNavController
import com.zenterel.uicommon.hideBackButton
import com.zenterel.uicommon.setActionBarTitle
import com.zenterel.uicommon.showUpdateDialog
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * This ShortListManagerFragment is the entry point for the shortlist features.
 *
 * Depending on user's profile, he has to create or can re-enable its shortlist
 */
class ShortListManagerFragment : Fragment() {

	/**
	 * Assigned only inside the profile name observer, so reading it before the first name arrives
	 * throws UninitializedPropertyAccessException.
	 */
	lateinit var toolbarTitle: String
	/**
	 * Koin's sharedViewModel takes the instance from the host activity, so other fragments in that
	 * activity see the same profile data.
	 */
	private val viewModel: ShortlistViewModel by sharedViewModel()

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		return inflater.inflate(R.layout.fragment_shortlist,
				container,
				false)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// The request starts before any view exists, and its results are read later through the
		// LiveData observed in onResume.
		viewModel.getProfile()
		setHasOptionsMenu(true)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		hideBackButton()
	}

	override fun onResume() {
		super.onResume()
		// Missing arguments or a missing key give null or false, so the dialog appears only for an
		// explicit true.
		if (arguments?.getBoolean("updateAvailable") == true)
			requireActivity().showUpdateDialog()
		// Observers bound to viewLifecycleOwner stop receiving updates once this fragment's view
		// is destroyed.
		observeProfileName()
		observeProfileState()
	}

	private fun observeProfileName() {
		// With no attached context, no title observer is registered.
		context?.let { noNullContext ->
			viewModel.profileNameLV.observe(viewLifecycleOwner, Observer {
				toolbarTitle = Strings.shortlist_view_title(
						noNullContext,
						it)
				setActionBarTitle(toolbarTitle)
			})
		}
	}

	private fun observeProfileState() {
		viewModel.profileStateLV.observe(viewLifecycleOwner,
				Observer {
					// Navigation runs only for non-null content, so a null from the event wrapper
					// triggers no navigation.
					it.getContentIfNotHandled()?.let { profileState ->
						when (profileState) {
							ProfileState.Disabled -> findSafeNavController().navigate(R.id.action_shortListManagerFragment_to_shortlistDisabledFragment)

							ProfileState.Enabled -> findSafeNavController().navigate(R.id.action_shortListManagerFragment_to_enabledShortlistFragment)

							ProfileState.MissingResume -> findSafeNavController().navigate(R.id.action_shortListManagerFragment_to_missingInfoShortlistFragment)
						}
					}
				})
	}
}
