/*
 * Shows the location filter list, lets the user add a place through a bottom sheet or open one to
 * edit it, and tells the filter screen whether job ads must be reloaded. The list comes from the
 * view model's currentLocations. A place id picked in the bottom sheet comes back through the
 * activity's fragment manager and goes to viewModel.getPlaceDetails. That call's PlacesApiEvent
 * stream then drives the progress dialog and the error label. The reload result starts as false
 * when the view is created, only the confirm button sets it to true, and back navigation asks the
 * view model to cancel the modification.
 */
package com.zenterel.search.filter.location

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenterel.core.entities.profile.LocationWithResults
import com.zenterel.search.R
import com.zenterel.search.databinding.FragmentLocationFilterBinding
import com.zenterel.search.filter.FilterFragment
import com.zenterel.sharedcomponents.places.BottomSheetLocationFragment
import com.zenterel.uicommon.OnBackPressedWithCustomActionCallBack
import com.zenterel.uicommon.customview.ProgressDialog
import com.zenterel.uicommon.utils.displayBackButton
import com.zenterel.uicommon.utils.findSafeNavController
import com.zenterel.uicommon.utils.setActionBarTitle
import org.koin.androidx.viewmodel.ext.android.viewModel

class LocationFilterFragment :
    Fragment(), LocationListAdapter.OnItemClickListener {

    private val viewModel by viewModel<LocationFilterViewModel>()

    private var _binding: FragmentLocationFilterBinding? = null
    /**
     * Throws if used while _binding is null, that is before onCreateView or after onDestroyView;
     * all uses here run from view-lifecycle-bound observers and listeners.
     */
    private val binding get() = _binding!!

    private lateinit var locationAdapter: LocationListAdapter
    /**
     * Created in initView, so initView must run before any PlacesApiEvent reaches
     * observeLocationUpload, which calls show and hide on it.
     */
    private lateinit var progressDialog: ProgressDialog

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentLocationFilterBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must come first: it creates progressDialog and the back callback that the later steps
        // and observers rely on.
        initView()
        setActionBarTitle(resources.getString(R.string.search_filter_location_view_title))
        initLocationRecyclerView()
        initLocationResult()
        observeLocationUpload()
        observeLocationList()

        // Reset filter value for reloading job ads initially
        setFragmentResult(
            FilterFragment.REQUEST_FOR_RELOAD,
            bundleOf(
                FilterFragment.RESULT_FOR_RELOAD to false
            )
        )
    }

    private fun observeLocationUpload() {
        // The ?.let skips any event whose contentIfNotHandled is null, so nothing changes on
        // screen for such an event.
        viewModel.placeApiLiveData.observe(viewLifecycleOwner) { event ->
            event.contentIfNotHandled?.let { apiState ->
                when (apiState) {
                    LocationFilterViewModel.PlacesApiEvent.LOADING -> {
                        binding.fgFilterLocationError.visibility = View.GONE
                        progressDialog.show()
                    }
                    // Both failure kinds show the same technical error text and close the progress
                    // dialog.
                    LocationFilterViewModel.PlacesApiEvent.FAILED, LocationFilterViewModel.PlacesApiEvent.FAILED_NO_COUNTRY -> {
                        displayErrorMessage(getString(R.string.technical_error_message))
                        progressDialog.hide()
                    }
                    LocationFilterViewModel.PlacesApiEvent.SUCCESS -> {
                        binding.fgFilterLocationError.visibility = View.GONE
                        progressDialog.hide()
                    }
                    else -> {}
                }
            }
        }
    }

    private fun initView() {
        // Tied to viewLifecycleOwner, so the callback is removed with the view. On back, it
        // navigates up and then has the view model cancel the pending filter changes, unlike the
        // confirm button.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            OnBackPressedWithCustomActionCallBack {
                findNavController().navigateUp()
                viewModel.cancelFilterModification()
            }
        )
        displayBackButton()
        binding.apply {
            // The dialog is attached to this layout's constraint container, so it shares that
            // container with the list and error label.
            progressDialog = ProgressDialog(requireContext()).apply {
                addToConstraintLayout(binding.fgFilterLocationContainer)
            }
            fgLocationBtnAdd.setOnClickListener {
                launchBottomSheet()
            }
            fgFilterLocationInitAddLayout.setOnClickListener {
                launchBottomSheet()
            }
            fgFilterLocationBtnConfirm.setOnClickListener {
                // Set reload value to true in order to reload job ads
                setFragmentResult(
                    FilterFragment.REQUEST_FOR_RELOAD,
                    bundleOf(
                        FilterFragment.RESULT_FOR_RELOAD to true
                    )
                )

                findNavController().navigateUp()
            }
        }
    }

    private fun initLocationRecyclerView() {
        locationAdapter =
            LocationListAdapter(
                requireActivity(),
                this
            )
        binding.fgFilterLocationRv.apply {
            adapter = locationAdapter
            layoutManager = LinearLayoutManager(requireContext())
        }
    }

    private fun observeLocationList() {
        viewModel.currentLocations.observe(viewLifecycleOwner) { locationList ->
            displayButtonsDependingOnLocationList(locationList.isEmpty())
            // The adapter gets a mutable copy, so its edits never touch the list held by the
            // LiveData.
            locationAdapter.updateData(locationList.toMutableList())
        }
    }

    private fun initLocationResult() {
        activity?.apply {
            // Registered on the activity's fragment manager because launchBottomSheet shows the
            // sheet on that same manager; the request key must match on both sides.
            supportFragmentManager.setFragmentResultListener(
                BottomSheetLocationFragment.REQUEST_FOR_ITEM_CHOICE,
                viewLifecycleOwner
            ) { _, bundle ->
                bundle.getString(BottomSheetLocationFragment.RESULT__FOR_ITEM_CHOICE)?.let {
                    // Runs only when the bundle holds a non-null string under the result key.
                    viewModel.getPlaceDetails(it)
                }
                // Removes any result still stored under this key once it has been handled.
                supportFragmentManager.clearFragmentResult(BottomSheetLocationFragment.REQUEST_FOR_ITEM_CHOICE)
            }
        }
    }

    private fun launchBottomSheet() {
        binding.fgFilterLocationContainer.requestFocus()
        activity?.let {
            BottomSheetLocationFragment()
                .show(it.supportFragmentManager, "BottomSheetLocationFragment")
        }
    }

    /**
     * Exactly one of the two add controls is visible at a time. For example, true shows
     * fgFilterLocationInitAddLayout and hides fgLocationBtnAdd, and false does the reverse.
     */
    private fun displayButtonsDependingOnLocationList(isListEmpty: Boolean) {
        binding.apply {
            fgFilterLocationInitAddLayout.visibility =
                if (isListEmpty) View.VISIBLE else View.GONE
            fgLocationBtnAdd.visibility = if (isListEmpty) View.GONE else View.VISIBLE
        }
    }

    override fun onItemClicked(locationSelected: LocationWithResults) {
        // The edit screen receives only the selected location's googlePlaceId, not the whole item.
        findSafeNavController().navigate(
            LocationFilterFragmentDirections.actionLocationFilterFragmentToEditLocationFilterFragment(locationSelected.googlePlaceId)
        )
    }

    private fun displayErrorMessage(newText: String) {
        binding.fgFilterLocationError.apply {
            text = newText
            visibility = View.VISIBLE
        }
    }

    override fun onDestroyView() {
        // Releases the view references; the binding getter throws from here on until the next
        // onCreateView.
        _binding = null
        super.onDestroyView()
    }

    companion object {
        private const val CURRENT_PAGE = 3
    }
}
