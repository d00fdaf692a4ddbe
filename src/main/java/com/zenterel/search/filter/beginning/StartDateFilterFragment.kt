/*
 * Lets the user pick start dates for the search filter, then returns to the previous screen. The
 * view model loads the options once in onCreate and owns the selection. The fragment only forwards
 * taps to it and mirrors its LiveData into the adapter and the confirm button. Confirming tells
 * the view model it is done, posts a reload request for FilterFragment and navigates up.
 */
package com.zenterel.search.filter.beginning

import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenterel.core.entities.filter.StartDate
import com.zenterel.core.localizations.Strings
import com.zenterel.search.R
import com.zenterel.search.databinding.FragmentStartDateFilterBinding
import com.zenterel.search.filter.FilterFragment
import com.zenterel.uicommon.utils.displayBackButton
import com.zenterel.uicommon.utils.setActionBarTitle
import org.koin.androidx.viewmodel.ext.android.viewModel

class StartDateFilterFragment : Fragment(), StartDateFilterAdapter.OnItemClickListener {

    private var _binding: FragmentStartDateFilterBinding? = null
    val viewModel: StartDateFilterViewModel by viewModel()
    private lateinit var startDateAdapter: StartDateFilterAdapter

    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that span throws on
     * the null _binding.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val firstItemName = Strings.beginning_search_criteria_picker_first_item_text(requireContext())
        // Assigned before getDates runs, so anything that call reads from is24Hour already holds
        // the device's 12- or 24-hour setting; being in onCreate, the load is not repeated when
        // only the view is rebuilt.
        viewModel.is24Hour = DateFormat.is24HourFormat(requireContext())
        viewModel.getDates(firstItemName)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentStartDateFilterBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        displayBackButton()
        setActionBarTitle(resources.getString(R.string.search_filter_start_date_view_title))
        // Must run before the observers below, because their callbacks use the lateinit
        // startDateAdapter.
        initLanguageRecyclerView()
        observeContractValues()
        initNextStepButton()
    }

    override fun onDestroyView() {
        // Cleared so the fragment does not keep the old view hierarchy while it has no view, for
        // example on the back stack.
        _binding = null
        super.onDestroyView()
    }

    private fun observeContractValues() {
        observeStartDateAvailable()
        observeContractSelected()
        observeNextButtonDisplay()
    }

    private fun observeStartDateAvailable() {
        viewModel.availableStartDateLD.observe(viewLifecycleOwner) { availableStartDate ->
            startDateAdapter.updateAvailableList(availableStartDate)
        }
    }

    private fun observeContractSelected() {
        viewModel.startDateSelectedLD.observe(viewLifecycleOwner) { selectedStartDate ->
            startDateAdapter.updateSelection(selectedStartDate)
        }
    }

    private fun observeNextButtonDisplay() {
        // Nothing is done when contentIfNotHandled gives null, which leaves the button in its
        // current state.
        viewModel.shouldDisplayNextButton.observe(viewLifecycleOwner) { event ->
            event.contentIfNotHandled?.let { shouldDisplayNext ->
                binding.fgStartDateFilterBtnConfirm.empower(shouldDisplayNext)
            }
        }
    }

    private fun initLanguageRecyclerView() {
        startDateAdapter = StartDateFilterAdapter(this)
        with(binding.fgStartDateFilterRv) {
            adapter = startDateAdapter
            layoutManager = LinearLayoutManager(requireContext())
        }
    }

    private fun initNextStepButton() {
        binding.fgStartDateFilterBtnConfirm.setOnClickListener {
            viewModel.onFinishInteractions()
            // Ask the filter screen to reload the job ads
            this.setFragmentResult(
                FilterFragment.REQUEST_FOR_RELOAD,
                bundleOf(FilterFragment.RESULT_FOR_RELOAD to true)
            )
            // The result is posted before navigating up, so FilterFragment receives the reload
            // flag once it is active again.
            findNavController().navigateUp()
        }
    }

    override fun onItemClicked(item: StartDate) {
        // The adapter's check marks change only when the view model publishes a new
        // startDateSelectedLD value, which reaches updateSelection.
        viewModel.onSelectedItemsModified(item)
    }
}
