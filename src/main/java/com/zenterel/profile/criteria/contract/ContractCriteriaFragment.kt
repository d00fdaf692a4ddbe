/*
 * Runs one step of a criteria flow in which the user picks contract types. The RecyclerView and a
 * loading skeleton are set up first, then LiveData observers bound to the view lifecycle feed
 * available contracts, the current selection, the confirm button state and upload progress back
 * into the views. Item clicks go from ContractListAdapter to the view model, and the updated
 * selection comes back through an observer. A successful upload moves on to the categories
 * criteria screen and passes screenOrigin along. Whether back is allowed depends on finding a Home
 * or SavedJob entry in the parent back stack.
 */
package com.zenterel.profile.criteria.contract

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.faltenreich.skeletonlayout.Skeleton
import com.faltenreich.skeletonlayout.applySkeleton
import com.zenterel.core.entities.profile.ContractType
import com.zenterel.core.utils.FragmentOrigin
import com.zenterel.core.utils.navigation.BackStackIds
import com.zenterel.profile.R
import com.zenterel.profile.criteria.contract.ContractViewModel.ContractApiEvent
import com.zenterel.profile.databinding.FragmentContractCriteriaBinding
import com.zenterel.uicommon.OnBackPressedDisabledCallBack
import com.zenterel.uicommon.utils.addCustomViewToToolbar
import com.zenterel.uicommon.utils.displayBackButton
import com.zenterel.uicommon.utils.findSafeNavController
import com.zenterel.uicommon.utils.getThemeColor
import com.zenterel.uicommon.utils.hideBackButton
import com.zenterel.uicommon.utils.resetStatusBar
import com.zenterel.uicommon.utils.showActionBar
import com.zenterel.uicommon.utils.useBottomNavigation
import com.zenterel.uicommon.customview.StepProgressView
import org.koin.androidx.viewmodel.ext.android.viewModel

class ContractCriteriaFragment:
    Fragment(),
    ContractListAdapter.OnItemClickListener {

    companion object {

        // used for the step progress
        private const val CURRENT_PAGE = 1
        /**
         * Number of placeholder rows the skeleton draws while contracts are loading.
         */
        private const val FAKE_ITEMS_COUNT = 10
    }

    // region Private Properties
    private var _binding: FragmentContractCriteriaBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    // Call to ContractViewModel
    val viewModel: ContractViewModel by viewModel()

    // Retrieve the origin of the call
    private val args: ContractCriteriaFragmentArgs by navArgs()

    // Adapter & RV
    private var contractListAdapter: ContractListAdapter? = null

    // Rv skeleton
    private var rvSkeleton: Skeleton? = null

    // endregion

    // region LifeCycle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called from onCreate, so the view is tracked once per fragment instance and not again
        // each time the view is recreated.
        viewModel.trackContractView()
    }

    override fun onStart() {
        super.onStart()
        resetStatusBar()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        _binding = FragmentContractCriteriaBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.trackingContext = args.screenOrigin

        // Check if we can allow the user to go back to the previous Fragment
        val fragmentOrigins = listOf(
            FragmentOrigin.Home { allowUserToGoBack(true) },
            FragmentOrigin.SavedJob { allowUserToGoBack(true) },
        )

        // Collects the back stack entry names from the top entry down, each normalised by
        // BackStackIds.clearIndex; with 3 entries the indices are 2, 1, 0, and with an empty stack
        // the range -1 downTo 0 yields an empty list.
        val backStackIds =
            (parentFragmentManager.backStackEntryCount - 1 downTo 0)
                .map {
                    BackStackIds.clearIndex(parentFragmentManager.getBackStackEntryAt(it).name)
                }

        // Picks the first origin in list order (Home before SavedJob), not in stack order, and
        // runs its callback; if no origin matches, going back is disabled.
        fragmentOrigins
            .firstOrNull { it.id in backStackIds }
            ?.onFragmentFound?.invoke()
            ?: allowUserToGoBack(false)

        // init defaults view
        initContractRecyclerView()
        // Runs after initContractRecyclerView, so the skeleton is applied to a RecyclerView that
        // already has its adapter and layout manager.
        initProgressDialog()

        // Observe MVVM values
        observeContractValues()

        // init call-to-action button
        initNextStepButton()
        initRetryButton()

        // Configure the layout according to the screen configuration
        useBottomNavigation(false)
    }

    /**
     * Both branches end by adding the step indicator to the toolbar, so it shows whether or not
     * back is allowed.
     */
    private fun allowUserToGoBack(allow: Boolean) {
        if (allow) {
            manageBackRedirection()
            displayBackButton()
        } else {
            hideBackButton()
            showActionBar()
            // Registered with viewLifecycleOwner, so this blocking callback is removed
            // automatically when the view is destroyed.
            requireActivity().onBackPressedDispatcher.addCallback(
                viewLifecycleOwner,
                OnBackPressedDisabledCallBack()
            )
        }

        // StepProgressView
        StepProgressView(
            requireContext(),
            CURRENT_PAGE,
            4
        ).let {
            // Shows this screen as step CURRENT_PAGE (1) of 4.
            addCustomViewToToolbar(it)
        }
    }

    /**
     * Display the loading skeleton for the list
     */
    private fun initProgressDialog() {
        rvSkeleton = binding.fgCriteriaContractRv.applySkeleton(
            R.layout.view_card_contract_item,
            FAKE_ITEMS_COUNT
        ).apply {
            // The mask colour is set only when a context is available; otherwise the skeleton
            // keeps its default colour.
            context?.let { maskColor = it.getThemeColor(R.attr.stateColorInactive) }
            showSkeleton()
        }
    }

    private fun observeContractValues() {
        observeContractAvailable()
        observeContractSelected()
        observeNextButtonDisplay()
        observeUploadResult()
    }

    /**
     * Update the available Contract data
     */
    private fun observeContractAvailable() {
        viewModel.contractAvailableLiveData.observe(viewLifecycleOwner) {
            // Any emission, even an empty list, ends the loading skeleton.
            rvSkeleton?.showOriginal()
            binding.run {
                // An empty list is handled as a load failure: it shows the technical error,
                // reveals the retry button and stops the spinner started by initRetryButton.
                if (it.isEmpty()) {
                    displayErrorMessage(getString(R.string.technical_error_message))
                    fgCriteriaContractRetryBt.visibility = VISIBLE
                    fgCriteriaContractRetryBt.hideProgress()
                } else {
                    contractListAdapter?.updateAvailableList(it)
                    fgCriteriaContractRetryBt.visibility = GONE
                    fgCriteriaContractError.visibility = GONE
                }
            }
        }
    }

    /**
     * Update the selected Contract data
     */
    private fun observeContractSelected() {
        viewModel.contractSelectedLiveData.observe(viewLifecycleOwner) {
            contractListAdapter?.updateData(it)
        }
    }

    /**
     * Update next button status
     */
    private fun observeNextButtonDisplay() {
        // peekContent reads the value without consuming it, so when the view is recreated the
        // button state is restored again.
        viewModel.shouldDisplayNextButton.observe(viewLifecycleOwner) { toEmpower ->
            binding.fgCriteriaContractBtnConfirm.empower(toEmpower.peekContent())
        }
    }

    /**
     * Observe Upload state for UI display feedback
     */
    private fun observeUploadResult() {
        // getContentIfNotHandled hands each upload event out once, so a re-observed SUCCESS does
        // not navigate a second time.
        viewModel.uploadContractLiveData.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { apiEvent ->
                binding.apply {
                    when (apiEvent) {
                        ContractApiEvent.LOADING -> {
                            fgCriteriaContractBtnConfirm.showProgress()
                            fgCriteriaContractError.visibility = GONE
                        }
                        ContractApiEvent.SUCCESS -> {
                            // switch to categories criteria
                            fgCriteriaContractBtnConfirm.hideProgress()
                            // The same screenOrigin this screen received is forwarded so the next
                            // step can make the same back-navigation decision.
                            findSafeNavController().navigate(
                                ContractCriteriaFragmentDirections.actionContractCriteriaFragmentToCategoriesCriteriaFragment(
                                    args.screenOrigin
                                )
                            )
                        }
                        ContractApiEvent.FAILED -> {
                            fgCriteriaContractBtnConfirm.hideProgress()
                            displayErrorMessage(getString(R.string.technical_error_message))
                        }
                        else -> {
                            // Nothing
                        }
                    }
                }
            }
        }
    }

    // endregion

    // region Initialization

    /**
     * Init RecyclerView
     */
    private fun initContractRecyclerView() {
        // Starts with an empty list; rows arrive later through updateAvailableList and updateData
        // in the observers.
        contractListAdapter = ContractListAdapter(
            contractList = mutableListOf(),
            itemClickListener = this
        )
        binding.fgCriteriaContractRv.apply {
            adapter = contractListAdapter
            layoutManager = LinearLayoutManager(requireContext())
        }
    }

    /**
     * Init the button to confirm the contracts
     */
    private fun initNextStepButton() {
        binding.fgCriteriaContractBtnConfirm.setOnClickListener {
            // Only starts the upload; LOADING, SUCCESS and FAILED come back through
            // uploadContractLiveData.
            viewModel.uploadContractCriteriaTriggered()
        }
    }

    /**
     * Init the button to retry getting contracts
     */
    private fun initRetryButton() {
        with(binding) {
            fgCriteriaContractRetryBt.setOnClickListener {
                // Hides the previous error and spins the retry button; the result returns through
                // contractAvailableLiveData, which either hides the button or stops its spinner.
                fgCriteriaContractError.visibility = GONE
                fgCriteriaContractRetryBt.showProgress()
                viewModel.getAvailableContractType()
            }
        }
    }

    // endregion

    // region Navigation

    /**
     * Receive contract object from Adapter
     */
    override fun onItemClicked(contractSelected: ContractType) {
        // The view model decides how the clicked contract changes the selection; the new selection
        // comes back through contractSelectedLiveData.
        viewModel.onSelectedItemsModified(contractSelected)
    }

    /**
     * Display to user little error message
     */
    private fun displayErrorMessage(msg: String) {
        binding.fgCriteriaContractError.apply {
            text = msg
            visibility = VISIBLE
        }
    }

    /**
     * Handle back redirection
     * If the back stack holds more than one entry, we let classic redirection
     * Otherwise, we redirect the user to the home deeplink
     */
    private fun manageBackRedirection() {
        // With more than one entry there is a previous destination to pop to; with one entry (for
        // example, arriving directly at this step), back goes to the home deep link instead.
        if (parentFragmentManager.backStackEntryCount > 1) {
            requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
                findNavController().navigateUp()
            }
        } else {
            requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
                findSafeNavController().navigate(Uri.parse(resources.getString(R.string.deeplink_explicit_to_home)))
            }
        }
    }

    // endregion

    // region Cleaning
    override fun onDestroyView() {
        // Drops view-bound references before super so the binding, adapter and skeleton are not
        // held after the view is gone; a new view rebuilds them in onViewCreated.
        _binding = null
        contractListAdapter = null
        rvSkeleton = null
        super.onDestroyView()
    }
    // endregion
}
