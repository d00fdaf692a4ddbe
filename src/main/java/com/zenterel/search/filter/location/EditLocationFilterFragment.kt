/*
 * Shows the location used as a search filter and lets the user replace or delete it. When the view
 * model publishes current locations, the screen asks it for the entry matching the placeId
 * argument and fills the text field from it. Tapping the field opens a bottom sheet on the
 * activity's fragment manager. The place id it returns goes to the view model, whose upload events
 * drive a progress dialog, an inline error label and, on success, navigation back. The view
 * binding exists only between onCreateView and onDestroyView.
 */
package com.zenterel.search.filter.location

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.zenterel.core.entities.profile.Location
import com.zenterel.core.entities.profile.hasCity
import com.zenterel.core.entities.profile.hasState
import com.zenterel.search.R
import com.zenterel.search.databinding.FragmentFilterEditLocationBinding
import com.zenterel.search.filter.location.LocationFilterViewModel.PlacesApiEvent
import com.zenterel.sharedcomponents.places.BottomSheetLocationFragment
import com.zenterel.uicommon.DropDownTextWatcher
import com.zenterel.uicommon.customview.ProgressDialog
import com.zenterel.uicommon.utils.displayBackButton
import com.zenterel.uicommon.utils.setActionBarTitle
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class EditLocationFilterFragment : Fragment() {

    // ATTRIBUTES

    private var _binding: FragmentFilterEditLocationBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so only view-lifecycle code may
     * use it.
     */
    private val binding: FragmentFilterEditLocationBinding
        get() = _binding!!

    /**
     * Koin builds the view model with this fragment's context as its parameter.
     */
    private val viewModel: LocationFilterViewModel by viewModel { parametersOf(context) }
    private val args: EditLocationFilterFragmentArgs by navArgs()
    private lateinit var progressDialog: ProgressDialog


    // OVERRIDE METHODS

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentFilterEditLocationBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView must run first because it creates progressDialog, which the upload observer
        // shows and hides.
        initView()
        initLocationResult()
        observeCurrentLocation()
        observeLocationUpload()
        observeSelectedLocation()
    }

    override fun onDestroyView() {
        // Releases the destroyed view hierarchy; the binding getter fails from here on.
        _binding = null
        super.onDestroyView()
    }


    // OBSERVER

    // Observer when getting the current location
    private fun observeCurrentLocation() {
        // The emitted value itself is unused; any emission triggers the lookup for the argument's
        // place id, or the technical error if the argument is null.
        viewModel.currentLocations.observe(viewLifecycleOwner) {
            args.placeId?.let { placeId: String ->
                viewModel.getSelectedLocationFromId(placeId)
            } ?: run {
                displayErrorMessage(getString(R.string.technical_error_message))
            }
        }
    }

    // Observer when uploading location
    private fun observeLocationUpload() {
        viewModel.placeApiLiveData.observe(viewLifecycleOwner) { event ->
            event.contentIfNotHandled?.let {
                when (it) {
                    PlacesApiEvent.LOADING -> {
                        binding.fgFilterEditLocationError.visibility = View.GONE
                        progressDialog.show()
                    }
                    // Both failure cases keep the user on this screen with a message;
                    // FAILED_NO_COUNTRY gets its own invalid-location text.
                    PlacesApiEvent.FAILED -> {
                        displayErrorMessage(getString(R.string.technical_error_message))
                        progressDialog.hide()
                    }
                    PlacesApiEvent.FAILED_NO_COUNTRY -> {
                        displayErrorMessage(getString(R.string.invalid_location_error_message))
                        progressDialog.hide()
                    }
                    PlacesApiEvent.SUCCESS -> {
                        binding.fgFilterEditLocationError.visibility = View.GONE
                        progressDialog.hide()
                        // The screen is left only after a successful upload.
                        findNavController().navigateUp()
                    }
                }
            }
        }
    }

    // Observer to get the location selected to initialize the view with this information
    private fun observeSelectedLocation() {
        viewModel.editSelectedLocationLD.observe(viewLifecycleOwner) {
            // A null selection shows the generic technical error instead of filling the field.
            it?.let {
                initSelectedInfo(it.location)
            } ?: run {
                displayErrorMessage(getString(R.string.technical_error_message))
            }
        }
    }


    // INIT METHODS

    private fun initView() {
        displayBackButton()
        setActionBarTitle(getString(R.string.edit_location_view_title))

        progressDialog = ProgressDialog(requireContext())
        progressDialog.addToConstraintLayout(binding.fgFilterEditLocationContainer)

        binding.fgFilterEditLocationEt.setOnClickListener {
            launchBottomSheet()
        }

        binding.fgFilterEditLocationDeleteBt.setOnClickListener {
            viewModel.deleteLocation()
        }
    }

    private fun initLocationResult() {
        // Listens on the activity's fragment manager because launchBottomSheet shows the sheet
        // there; manager and request key must match for the result to arrive. The listener is
        // bound to viewLifecycleOwner.
        activity?.let { context ->
            context.supportFragmentManager.setFragmentResultListener(
                BottomSheetLocationFragment.REQUEST_FOR_ITEM_CHOICE,
                viewLifecycleOwner
            ) { _, result ->
                val placeId = result.getString(BottomSheetLocationFragment.RESULT__FOR_ITEM_CHOICE)
                // A result without a place id fetches nothing but is still cleared below.
                placeId?.let { viewModel.getPlaceDetails(it) }
                // Removes any stored result under this key so it is not delivered again later.
                context.supportFragmentManager.clearFragmentResult(BottomSheetLocationFragment.REQUEST_FOR_ITEM_CHOICE)
            }
        }
    }

    private fun launchBottomSheet() {
        binding.fgFilterEditLocationContainer.requestFocus()
        activity?.let {
            BottomSheetLocationFragment().show(
                it.supportFragmentManager,
                "BottomSheetLocationFragment"
            )
        }
    }

    /**
     * Adds a new DropDownTextWatcher on each call, then shows the most specific place available:
     * city, else state, else only the country.
     */
    private fun initSelectedInfo(location: Location) {
        binding.fgFilterEditLocationEt.addTextChangedListener(
            DropDownTextWatcher(
                binding.fgFilterEditLocationEt,
                binding.fgFilterEditLocationTil
            )
        )

        if (location.hasCity()) {
            // Example: city Lyon in France gives "Lyon, France"; no city but state Texas in United
            // States gives "Texas, United States".
            val locationStr = "${location.city}, ${location.country}"
            binding.fgFilterEditLocationEt.setText(locationStr)
        } else if (location.hasState()) {
            val locationStr = "${location.state}, ${location.country}"
            binding.fgFilterEditLocationEt.setText(locationStr)
        } else {
            binding.fgFilterEditLocationEt.setText(location.country)
        }
    }

    /**
     * The label stays visible until a LOADING or SUCCESS event hides it.
     */
    private fun displayErrorMessage(text: String) {
        binding.fgFilterEditLocationError.text = text
        binding.fgFilterEditLocationError.visibility = View.VISIBLE
    }
}
