/*
 * Shows the category criteria screen as step 2 of 4 and moves on to the location criteria screen
 * once the categories are saved. onViewCreated sets up back handling, the step indicator, the
 * LiveData observers, the confirm button and the bottom-sheet result listener. onResume asks the
 * view model for the profile, and each categoryLD emission either builds the adapter or refreshes
 * it. Tapping an item opens a bottom sheet, whose validated result returns through the activity's
 * fragment manager into the view model. Confirm starts the update, and updateFinished drives the
 * progress, error and navigation states.
 */
package com.zenterel.profile.criteria.categories

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenterel.core.utils.Result
import com.zenterel.profile.databinding.FragmentCategoriesCriteriaBinding
import com.zenterel.uicommon.OnBackPressedDisabledCallBack
import com.zenterel.uicommon.customview.StepProgressView
import com.zenterel.uicommon.utils.addCustomViewToToolbar
import com.zenterel.uicommon.utils.displayBackButton
import com.zenterel.uicommon.utils.findSafeNavController
import com.zenterel.uicommon.utils.hideBackButton
import com.zenterel.uicommon.utils.showActionBar
import com.zenterel.uicommon.utils.visible
import org.koin.androidx.viewmodel.ext.android.viewModel

class CategoriesCriteriaFragment :
    Fragment(),
    CategoriesListAdapter.OnItemClickListener {

    companion object {
        /**
         * Given to StepProgressView as the current step, out of a total of 4.
         */
        private const val CURRENT_PAGE = 2
    }

    private val args: CategoriesCriteriaFragmentArgs by navArgs()

    private var _binding: FragmentCategoriesCriteriaBinding? = null
    /**
     * Only valid between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!
    /**
     * Null means the list is not set up yet for the current view, so the next categories emission
     * builds a new adapter.
     */
    private var adapter: CategoriesListAdapter? = null
    val viewModel by viewModel<CategoriesViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentCategoriesCriteriaBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onDestroyView() {
        // Clearing both references stops the fragment from keeping the destroyed view. Resetting
        // the adapter makes the next view rebuild its RecyclerView from scratch.
        _binding = null
        adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set before the observers and getProfile run, so later view model work uses the origin
        // passed in the navigation arguments.
        viewModel.trackingContext = args.screenOrigin
        manageBackRedirection()

        // Step indicator: this screen is step 2 of 4
        addCustomViewToToolbar(
            StepProgressView(requireContext(), CURRENT_PAGE, 4)
        )

        observeValues()
        initConfirmButton()
        initBottomSheet()
    }

    private fun manageBackRedirection() {
        // More than one entry means an earlier screen sits below this one, so back navigates up.
        // With a count of 0 or 1, back is taken over instead.
        val navigator = parentFragmentManager.backStackEntryCount > 1
        if (navigator) {
            displayBackButton()
            // Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed
            // and is not registered twice after recreation.
            requireActivity().onBackPressedDispatcher.addCallback(
                viewLifecycleOwner
            ) {
                findNavController().navigateUp()
            }
        } else {
            hideBackButton()
            showActionBar()
            // With nothing to go back to, back presses go to OnBackPressedDisabledCallBack instead
            // of the activity's default handling.
            requireActivity().onBackPressedDispatcher.addCallback(
                viewLifecycleOwner,
                OnBackPressedDisabledCallBack()
            )
        }
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so returning from the bottom sheet or a later screen reloads the
        // profile.
        viewModel.getProfile()
    }

    private fun observeValues() {
        observeCategories()
        observeShouldDisplayButton()
        observeUpdateFinished()
    }

    private fun observeCategories() {
        viewModel.categoryLD.observe(viewLifecycleOwner) {
            setupCategoriesRecyclerView(it)
        }
    }

    private fun observeShouldDisplayButton() {
        // peekContent reads the value even if it was already handled, so the button state is
        // reapplied after the view is recreated.
        viewModel.shouldDisplayNextButton.observe(viewLifecycleOwner) { event ->
            binding.fgCriteriaCategoriesBtnConfirm.empower(event.peekContent())
        }
    }

    private fun observeUpdateFinished() {
        // contentIfNotHandled consumes the event once, so a redelivered Success after view
        // recreation does not navigate a second time.
        viewModel.updateFinished.observe(viewLifecycleOwner) { event ->
            event.contentIfNotHandled?.let { result ->
                if (result is Result.Success) {
                    binding.fgCriteriaCategoriesBtnConfirm.hideProgress()
                    // Passes screenOrigin on, so the next step keeps the same tracking origin.
                    findSafeNavController().navigate(
                        CategoriesCriteriaFragmentDirections
                            .actionCategoriesCriteriaFragmentToLocationCriteriaFragment(
                                args.screenOrigin
                            )
                    )
                }
                if (result is Result.Loading) {
                    binding.fgCriteriaCategoriesBtnConfirm.showProgress()
                }
                if (result is Result.Error) {
                    binding.fgCriteriaCategoriesError.visible()
                    binding.fgCriteriaCategoriesBtnConfirm.hideProgress()
                }
            }
        }
    }

    private fun initConfirmButton() {
        binding.fgCriteriaCategoriesBtnConfirm.setOnClickListener {
            viewModel.updateProfilePositionCategories()
        }
    }

    private fun setupCategoriesRecyclerView(criteriaCategoryData: List<CriteriaCategoryData>) {
        // The adapter is null on the first emission and after each onDestroyView.
        if (adapter == null) {
            initCategoriesRecyclerView(criteriaCategoryData)
        } else {
            updateCategoriesRecyclerView(criteriaCategoryData)
        }
    }

    private fun initCategoriesRecyclerView(criteriaCategoryData: List<CriteriaCategoryData>) {
        adapter = CategoriesListAdapter(criteriaCategoryData, this)
        binding.fgCriteriaCategoriesRv.apply {
            // The qualifier is needed because inside apply, a bare adapter would mean the
            // RecyclerView's own property.
            adapter = this@CategoriesCriteriaFragment.adapter
            layoutManager = LinearLayoutManager(requireContext())
        }
    }

    private fun updateCategoriesRecyclerView(criteriaCategoryData: List<CriteriaCategoryData>) {
        adapter?.updateCategories(criteriaCategoryData)
    }

    private fun initBottomSheet() {
        // Registered on the activity's supportFragmentManager because onItemClicked shows the
        // sheet on that same manager. The request key must match the one the sheet uses.
        requireActivity().supportFragmentManager.setFragmentResultListener(
            "ON_VALIDATE_REQUEST",
            viewLifecycleOwner
        ) { _, bundle ->
            bundle.getParcelable<CriteriaCategoryData>("ON_VALIDATE_RESULT")?.let {
                // A missing or null parcel under the result key is silently ignored.
                viewModel.updateCriteriaCategoryData(it)
            }
        }
    }

    override fun onItemClicked(criteriaCategoryData: CriteriaCategoryData) {
        // Opens the sheet with the category's current sub-category selection, so the user edits it
        // rather than starting empty.
        BottomSheetJobCriteriaFragment(
            criteriaCategoryData.positionCategory,
            criteriaCategoryData.selectedSubCategories
        ).show(requireActivity().supportFragmentManager, "BottomSheetJobCriteriaFragment")
    }
}
