/*
 * Hosts a bottom-sheet search for schools. Each edit to the search field calls
 * viewModel.fetchSchools. The searchResult LiveData pushes successful lists into
 * AutoSuggestAdapter, and a tap on a row reports the school through the callback held by the
 * ViewModel and then closes the sheet. The callback and wwwOnly are kept in the ViewModel, so a
 * fragment rebuilt through the no-arg constructor still reaches them. The text watcher must exist
 * before initAutoComplete attaches it, and it is detached in onDestroyView before the binding is
 * cleared.
 */
package com.zenterel.sharedcomponents.schooldialog

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zenterel.core.entities.School
import com.zenterel.core.utils.Result
import com.zenterel.sharedcomponents.databinding.BottomSheetAutocompleteBinding
import com.zenterel.uicommon.utils.hideKeyboard
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class DialogSchoolFragment : BottomSheetDialogFragment, OnItemClickListener {

    private var _binding: BottomSheetAutocompleteBinding? = null
    /**
     * This throws if read before onCreateView sets _binding or after onDestroyView clears it.
     */
    private val binding: BottomSheetAutocompleteBinding get() = _binding!!

    private var onItemSelected: ((School) -> Unit)? = null
    private var wwwOnly: Boolean = true

    private lateinit var autoSuggestAdapter: AutoSuggestAdapter

    private lateinit var textWatcher: AutoCompleteTextWatcher

    private val viewModel: DialogSchoolViewModel by viewModel()

    /**
     * Fragment recreation calls this constructor, which leaves onItemSelected null and wwwOnly at
     * its default.
     */
    constructor() : super()

    constructor(wwwOnly: Boolean, onItemSelected: (School) -> Unit) : super() {
        this.wwwOnly = wwwOnly
        this.onItemSelected = onItemSelected
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The values are copied only from the constructor that sets them, so a recreated instance
        // with a null callback does not overwrite what the ViewModel already holds.
        if (onItemSelected != null) {
            viewModel.wwwOnly = wwwOnly
            viewModel.onItemSelected = onItemSelected
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {


        // The dialog already exists when onCreateView runs, so the listener can be attached here
        // and expands the sheet each time it is shown.
        this.dialog?.setOnShowListener { dialog ->
            val d = dialog as BottomSheetDialog

            // Open the sheet fully expanded
            d.findViewById<View?>(R.id.design_bottom_sheet)?.let {
                BottomSheetBehavior.from(it).state = BottomSheetBehavior.STATE_EXPANDED
            }
        }

        this.dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

        _binding = BottomSheetAutocompleteBinding.inflate(layoutInflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        textWatcher = AutoCompleteTextWatcher()
        observeSchools()
        initAutoComplete()
    }

    /**
     * The watcher has to be removed while _binding is still set, because the binding getter throws
     * once it is null.
     */
    override fun onDestroyView() {
        // Remove listeners attached to views
        binding.bottomSheetEtAutocomplete.removeTextChangedListener(textWatcher)
        // Replace the expand-on-show listener with a no-op
        this.dialog?.setOnShowListener { }
        // Release the view binding
        _binding = null
        super.onDestroyView()
    }

    private fun observeSchools() {
        // Tying the observer to viewLifecycleOwner stops updates when the view is destroyed, while
        // the fragment itself may live on.
        viewModel.searchResult.observe(viewLifecycleOwner, {
            when (it) {
                is Result.Success<*> -> {
                    // The Success payload is cast to List<School> and handed to the adapter, which
                    // diffs it against the rows already shown.
                    autoSuggestAdapter.setData(it.data as List<School>)
                }
                is Result.Loading -> {
                    Timber.d("Retrieving Data ...")
                }
                is Result.Error -> {
                    Timber.d(it.messageError)
                }
            }
        })
    }

    private fun initAutoComplete() {
        // The views are wired only while an activity is attached, and the layout manager uses that
        // activity as its context.
        activity?.let { activity ->

            autoSuggestAdapter = AutoSuggestAdapter(this@DialogSchoolFragment)
            with(binding) {
                bottomSheetRvAutocomplete.apply {
                    adapter = autoSuggestAdapter
                    layoutManager = LinearLayoutManager(activity)
                }

                bottomSheetEtAutocomplete.apply {
                    addTextChangedListener(textWatcher)
                    // Show keyboard
                    focusAndShowKeyboard()
                }

                bottomSheetBtBack.setOnClickListener {
                    hideKeyboard()
                    dismiss()
                }

                bottomSheetBtErase.setOnClickListener {
                    // Clearing the text fires afterTextChanged, which hides this button and runs a
                    // fetch with an empty query.
                    bottomSheetEtAutocomplete.text?.clear()
                }
            }
        }
    }


    override fun onItemClicked(school: School) {
        hideKeyboard()
        // The callback comes from the ViewModel, not from the field, so it still works after the
        // fragment is recreated.
        viewModel.onItemSelected?.invoke(school)
        dismiss()
    }

    /**
     * The class is inner so it can reach the fragment's binding and viewModel.
     */
    inner class AutoCompleteTextWatcher : TextWatcher {

        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            // Nothing to implement here
        }

        override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            // Nothing to implement here
        }

        override fun afterTextChanged(p0: Editable?) {
            // For example, typing "a" shows the erase button and fetches "a". Deleting back to ""
            // hides the button but still calls fetchSchools("").
            binding.bottomSheetBtErase.visibility = if (p0.toString().isNotEmpty()) View.VISIBLE else View.GONE
            viewModel.fetchSchools(p0.toString())
        }

    }

}
