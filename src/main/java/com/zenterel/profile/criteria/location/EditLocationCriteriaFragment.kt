/*
 * Shows and edits one location criterion: it loads the location for the placeId navigation
 * argument and shows it in a text field, lets the user pick a new place from a bottom sheet, and
 * lets the user delete the current one. A choice made in the sheet comes back as a fragment result
 * on the activity's fragment manager, and its string is handed to the view model. The view model's
 * events then drive a progress dialog, an inline error text and, on success, navigation back. The
 * binding is valid only between onCreateView and onDestroyView.
 */
package com.zenterel.profile.criteria.location

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.zenterel.core.entities.profile.Location
import com.zenterel.core.entities.profile.hasCity
import com.zenterel.core.entities.profile.hasState
import com.zenterel.profile.R
import com.zenterel.profile.databinding.FragmentEditLocationCriteriaBinding
import com.zenterel.sharedcomponents.places.BottomSheetLocationFragment
import com.zenterel.uicommon.DropDownTextWatcher
import com.zenterel.uicommon.customview.ProgressDialog
import com.zenterel.uicommon.utils.displayBackButton
import com.zenterel.uicommon.utils.setActionBarTitle
import org.koin.androidx.viewmodel.ext.android.viewModel

class EditLocationCriteriaFragment : Fragment() {

    /**
     * Backing field for binding, non-null only while the view exists; reading binding outside that
     * window throws.
     */
    private var _binding: FragmentEditLocationCriteriaBinding? = null
    private val binding
        get() = _binding!!

    /**
     * Created in initView; the upload observer shows and hides it, so initView must run before any
     * event reaches that observer.
     */
    private lateinit var progressDialog: ProgressDialog

    private val viewModel: LocationViewModel by viewModel()
    private val args: EditLocationCriteriaFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentEditLocationCriteriaBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // initView runs first because observeLocationUpload's handlers use progressDialog, which
        // initView creates.
        initView()
        initLocationResult()
        observeLocationUpload()
        observeSelectedLocation()

        // args is a delegated property, so the null check gives no smart cast and !! is needed to
        // pass a non-null String.
        if (args.placeId != null) viewModel.getSelectedLocationFromId(args.placeId!!)
        else displayErrorMessage(getString(R.string.technical_error_message))

        // The callback is tied to the view lifecycle, so it is removed with the view, and a back
        // press navigates up.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
        ) {
            findNavController().navigateUp()
        }
    }

    override fun onDestroyView() {
        // Drops the view references once the views are destroyed, while the fragment instance may
        // live on.
        _binding = null
        super.onDestroyView()
    }

    private fun observeLocationUpload() {
        viewModel.placeApiLiveData.observe(viewLifecycleOwner) { event ->
            event.contentIfNotHandled?.let {
                when (it) {
                    // Any earlier error text is hidden before loading starts.
                    LocationViewModel.PlacesApiEvent.LOADING -> {
                        binding.fgCriteriaEditLocationError.isVisible =
                            false
                        progressDialog.show()
                    }

                    LocationViewModel.PlacesApiEvent.FAILED -> {
                        displayErrorMessage(getString(R.string.technical_error_message))
                        progressDialog.hide()
                    }

                    LocationViewModel.PlacesApiEvent.FAILED_NO_COUNTRY -> {
                        displayErrorMessage(
                            getString(R.string.invalid_location_error_message),
                        )
                        progressDialog.hide()
                    }

                    // On success the screen closes by navigating up; the progress dialog is hidden
                    // first.
                    LocationViewModel.PlacesApiEvent.SUCCESS -> {
                        binding.fgCriteriaEditLocationError.isVisible =
                            false
                        progressDialog.hide()
                        findNavController().navigateUp()
                    }
                }
            }
        }
    }

    private fun observeSelectedLocation() {
        // A null location shows the technical error instead of filling the field.
        viewModel.editSelectedLocationLD.observe(viewLifecycleOwner) { selectedLocation ->
            if (selectedLocation != null) {
                initSelectedInfo(selectedLocation)
            } else {
                displayErrorMessage(getString(R.string.technical_error_message))
            }
        }
    }

    private fun initView() {
        displayBackButton()
        setActionBarTitle(getString(R.string.edit_location_view_title))

        progressDialog = ProgressDialog(requireContext())
        progressDialog.addToConstraintLayout(binding.fgCriteriaEditLocationContainer)

        binding.fgCriteriaEditLocationEt.setOnClickListener {
            launchBottomSheet()
        }
        binding.fgCriteriaEditLocationDeleteBt.setOnClickListener {
            viewModel.deleteLocation()
        }
    }

    private fun launchBottomSheet() {
        // Focus moves to the container before the sheet opens.
        binding.fgCriteriaEditLocationContainer.requestFocus()
        activity?.let {
            // The sheet is shown on the activity's fragment manager, the same manager
            // initLocationResult listens on.
            BottomSheetLocationFragment()
                .apply {
                    show(
                        it.supportFragmentManager,
                        "BottomSheetLocationFragment",
                    )
                }
        }
    }

    private fun initLocationResult() {
        activity?.let {
            // The listener is bound to viewLifecycleOwner, so results arrive only while this view
            // exists.
            it.supportFragmentManager.setFragmentResultListener(
                BottomSheetLocationFragment.REQUEST_FOR_ITEM_CHOICE,
                viewLifecycleOwner,
            ) { _, result ->

                val choice = result.getString(BottomSheetLocationFragment.RESULT__FOR_ITEM_CHOICE)

                // A result without a choice string starts no place lookup.
                choice?.let {
                    viewModel.getPlaceDetails(it)
                }

                // Clearing the stored result for this key stops a later listener for the same key
                // from receiving it again.
                it.supportFragmentManager.clearFragmentResult(
                    BottomSheetLocationFragment.REQUEST_FOR_ITEM_CHOICE,
                )
            }
        }
    }

    private fun initSelectedInfo(location: Location) {
        // A new watcher is added each time a location is observed.
        binding.fgCriteriaEditLocationEt.addTextChangedListener(
            DropDownTextWatcher(
                binding.fgCriteriaEditLocationEt,
                binding.fgCriteriaEditLocationTil,
            ),
        )

        // Text is chosen by priority, for example city "Lyon" and country "France" give "Lyon,
        // France"; with no city but a state, "state, country"; otherwise the country alone.
        if (location.hasCity()) {
            binding.fgCriteriaEditLocationEt.setText("${location.city}, ${location.country}")
        } else if (location.hasState()) {
            binding.fgCriteriaEditLocationEt.setText("${location.state}, ${location.country}")
        } else {
            binding.fgCriteriaEditLocationEt.setText(location.country)
        }
    }

    /**
     * The message stays visible until a LOADING or SUCCESS event hides it.
     */
    private fun displayErrorMessage(errorMessage: String) {
        binding.fgCriteriaEditLocationError.text = errorMessage
        binding.fgCriteriaEditLocationError.isVisible = true
    }
}
