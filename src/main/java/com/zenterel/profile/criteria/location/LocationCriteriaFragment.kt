/*
 * Shows the profile's list of locations as a criterion, step 3 of a 4-step toolbar progress
 * indicator. Adding a location opens a bottom sheet on the activity's fragment manager, and the
 * place id it returns goes to the view model's getPlaceDetails. The view model's placeApiLiveData
 * events drive the progress dialog and error text. Its currentLocations list feeds the adapter and
 * decides which add control is shown. The profile is reloaded on every resume, tapping an item
 * opens its edit screen, and confirm moves on carrying screenOrigin.
 */
package com.zenterel.profile.criteria.location

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenterel.core.entities.profile.Location
import com.zenterel.profile.R
import com.zenterel.profile.databinding.FragmentLocationCriteriaBinding
import com.zenterel.sharedcomponents.places.BottomSheetLocationFragment
import com.zenterel.uicommon.OnBackPressedDisabledCallBack
import com.zenterel.uicommon.customview.ProgressDialog
import com.zenterel.uicommon.customview.StepProgressView
import com.zenterel.uicommon.utils.addCustomViewToToolbar
import com.zenterel.uicommon.utils.displayBackButton
import com.zenterel.uicommon.utils.findSafeNavController
import com.zenterel.uicommon.utils.hideBackButton
import com.zenterel.uicommon.utils.showActionBar
import org.koin.androidx.viewmodel.ext.android.viewModel

class LocationCriteriaFragment : Fragment(), LocationListAdapter.OnItemClickListener {

    private var _binding: FragmentLocationCriteriaBinding? = null
    /**
     * Throws outside the onCreateView–onDestroyView window, because onDestroyView sets _binding
     * back to null.
     */
    private val binding get() = _binding!!

    private var progressDialog: ProgressDialog? = null

    private val viewModel: LocationViewModel by viewModel()

    private var locationAdapter: LocationListAdapter? = null

    private val args: LocationCriteriaFragmentArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate rather than onViewCreated, so it is not repeated when only the view is
        // recreated, for example on returning from a screen pushed on top.
        viewModel.trackLocationView()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentLocationCriteriaBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // screenOrigin comes from the navigation arguments and is "deeplink" when the caller
        // passed none.
        viewModel.setTrackingContext(args.screenOrigin)

        // initView must run before observeLocationUpload, and initLocationRecyclerView before
        // observeLocationList. The observers reach the dialog and the adapter only through
        // nullable references, so a wrong order would silently skip them.
        initView()
        initLocationRecyclerView()
        initLocationResult()
        observeLocationUpload()
        observeLocationList()
        observeShouldDisplayNextButton()
    }

    override fun onResume() {
        super.onResume()
        // Runs on each resume, not just once, so the profile is requested again when the user
        // comes back from the edit screen.
        viewModel.getProfile()
    }

    private fun observeLocationUpload() {
        viewModel.placeApiLiveData.observe(viewLifecycleOwner) { placesApiEvent ->
            placesApiEvent.contentIfNotHandled?.let { event ->
                when (event) {
                    LocationViewModel.PlacesApiEvent.LOADING -> {
                        // Clears any earlier error before the new request shows the dialog.
                        binding.fgCriteriaLocationError.visibility = View.GONE
                        progressDialog?.show()
                    }
                    LocationViewModel.PlacesApiEvent.FAILED -> {
                        // This failure and FAILED_NO_COUNTRY both show the same generic technical
                        // message.
                        displayErrorMessage(getString(R.string.technical_error_message))
                        progressDialog?.hide()
                    }
                    LocationViewModel.PlacesApiEvent.SUCCESS -> {
                        binding.fgCriteriaLocationError.visibility = View.GONE
                        progressDialog?.hide()
                    }
                    LocationViewModel.PlacesApiEvent.FAILED_NO_COUNTRY -> {
                        displayErrorMessage(getString(R.string.technical_error_message))
                        progressDialog?.hide()
                    }
                }
            }
        }
    }

    private fun initView() {
        manageBackRedirection()
        // CURRENT_PAGE 3 of 4 total steps.
        addCustomViewToToolbar(StepProgressView(requireContext(), CURRENT_PAGE, 4))
        progressDialog = ProgressDialog(requireContext()).apply {
            addToConstraintLayout(binding.fgCriteriaLocationContainer)
        }

        // This compact add button and the larger init layout below open the same sheet, and
        // displayButtonsDependingOnLocationList keeps only one of them visible.
        binding.fgLocationBtnAdd.setOnClickListener {
            launchBottomSheet()
        }

        binding.fgCriteriaLocationInitAddLayout.setOnClickListener {
            launchBottomSheet()
        }

        binding.fgCriteriaLocationBtnConfirm.setOnClickListener {
            viewModel.trackLocationUpdatedSuccessfully()
            findSafeNavController().navigate(
                LocationCriteriaFragmentDirections.actionLocationCriteriaFragmentToBeginningFragment(
                    args.screenOrigin
                )
            )
        }
    }

    private fun manageBackRedirection() {
        // With more than one back-stack entry, back and the toolbar arrow navigate up. Otherwise
        // this screen is the entry point, so the arrow is hidden and an
        // OnBackPressedDisabledCallBack is registered instead. Both callbacks are tied to the view
        // lifecycle and are removed with the view.
        if (parentFragmentManager.backStackEntryCount > 1) {
            displayBackButton()
            requireActivity().onBackPressedDispatcher.addCallback(this.viewLifecycleOwner) {
                findNavController().navigateUp()
            }
        } else {
            hideBackButton()
            showActionBar()
            requireActivity().onBackPressedDispatcher.addCallback(
                this.viewLifecycleOwner,
                OnBackPressedDisabledCallBack()
            )
        }
    }

    private fun initLocationRecyclerView() {
        locationAdapter = LocationListAdapter(this)
        binding.fgCriteriaLocationRv.also {
            it.adapter = locationAdapter
            it.layoutManager = LinearLayoutManager(requireContext())
        }
    }

    private fun initLocationResult() {
        // The listener uses the activity's supportFragmentManager because launchBottomSheet shows
        // the sheet there, and a result is only delivered on the manager it was set on.
        activity?.also { activity ->
            activity.supportFragmentManager.setFragmentResultListener(
                BottomSheetLocationFragment.REQUEST_FOR_ITEM_CHOICE,
                viewLifecycleOwner
            ) { _, bundle ->
                bundle.getString(BottomSheetLocationFragment.RESULT__FOR_ITEM_CHOICE)?.let { locationId ->
                    viewModel.getPlaceDetails(locationId)
                }
                // Clears any result still stored under this request key, so the same selection is
                // not fetched a second time.
                activity.supportFragmentManager.clearFragmentResult(
                    BottomSheetLocationFragment.REQUEST_FOR_ITEM_CHOICE
                )
            }
        }
    }

    private fun observeLocationList() {
        viewModel.currentLocations.observe(viewLifecycleOwner) { versionedLocations ->
            displayButtonsDependingOnLocationList(versionedLocations.isEmpty())
            locationAdapter?.updateData(versionedLocations)
        }
    }

    private fun observeShouldDisplayNextButton() {
        viewModel.shouldDisplayNextButton.observe(viewLifecycleOwner) { eventShouldDisplayButton ->
            eventShouldDisplayButton.contentIfNotHandled?.let { shouldDisplayNextButton ->
                binding.fgCriteriaLocationBtnConfirm.empower(shouldDisplayNextButton)
            }
        }
    }

    private fun launchBottomSheet() {
        binding.fgCriteriaLocationContainer.requestFocus()
        activity?.also { activity ->
            BottomSheetLocationFragment().also { bottomSheet ->
                bottomSheet.show(activity.supportFragmentManager, "BottomSheetLocationFragment")
            }
        }
    }

    private fun displayButtonsDependingOnLocationList(isEmpty: Boolean) {
        binding.fgCriteriaLocationInitAddLayout.visibility =
            if (isEmpty) View.VISIBLE else View.GONE
        binding.fgLocationBtnAdd.visibility = if (isEmpty) View.GONE else View.VISIBLE
    }

    override fun onItemClicked(locationSelected: Location) {
        // The edit screen receives the tapped location's googlePlaceId rather than the Location
        // object.
        findSafeNavController().navigate(
            LocationCriteriaFragmentDirections.actionLocationCriteriaFragmentToEditLocationCriteriaFragment(
                locationSelected.googlePlaceId
            )
        )
    }

    private fun displayErrorMessage(errorMessage: String) {
        binding.fgCriteriaLocationError.also { errorTextView ->
            errorTextView.text = errorMessage
            errorTextView.visibility = View.VISIBLE
        }
    }

    override fun onDestroyView() {
        // Releases view-bound objects so the destroyed view is not kept alive while the fragment
        // waits on the back stack.
        locationAdapter = null
        _binding = null
        progressDialog = null
        super.onDestroyView()
    }

    companion object {
        /**
         * One-based position of this screen in the four-step criteria flow.
         */
        private const val CURRENT_PAGE = 3
    }
}
