/*
 * Shows a fully expanded bottom sheet in which typed text drives course suggestions and a tapped
 * course is sent back. Each edit goes through AutoCompleteTextWatcher to viewModel.fetchCourses,
 * and searchResult feeds the adapter. onItemClicked posts the course as a fragment result on the
 * activity's fragment manager and then dismisses the sheet. onViewCreated must create the watcher
 * before initAutoComplete attaches it. binding is valid only between onCreateView and
 * onDestroyView.
 */
package com.zenterel.sharedcomponents.coursedialog_simple_selection

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zenterel.core.entities.Course
import com.zenterel.core.utils.Result
import com.zenterel.sharedcomponents.R
import com.zenterel.sharedcomponents.databinding.BottomSheetAutocompleteBinding
import com.zenterel.uicommon.utils.hideKeyboard
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import timber.log.Timber

class SimpleCourseDialog : BottomSheetDialogFragment(), OnItemClickListener {

    companion object {
        /**
         * Listeners must register for this key on the activity's supportFragmentManager, since
         * that is where onItemClicked posts the result.
         */
        const val REQUEST_COURSE = "requestCourse"
        const val COURSE_RESULT = "courseResult"
    }

    private var _binding: BottomSheetAutocompleteBinding? = null
    /**
     * Throws if read while _binding is null, that is, before onCreateView or after onDestroyView.
     */
    private val binding: BottomSheetAutocompleteBinding get() = _binding!!

    /**
     * Koin builds the view model with the schoolId argument; when the argument is missing, an
     * empty string is passed instead of failing.
     */
    private val viewModel by viewModel<SimpleCourseDialogViewModel> {
        parametersOf(arguments?.getString("schoolId") ?: "")
    }

    private lateinit var autoSuggestCourseAdapter: AutoSuggestSimpleCourseAdapter
    private lateinit var textWatcher: AutoCompleteTextWatcher


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        with(dialog) {
            this?.apply {
                // When the dialog is shown, the sheet is set to STATE_EXPANDED so it opens at full
                // height rather than at its collapsed height.
                setOnShowListener {
                    val bottomSheetDialog = dialog as BottomSheetDialog
                    val bottomSheet =
                        bottomSheetDialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
                    bottomSheet?.let {
                        BottomSheetBehavior.from(it).state = BottomSheetBehavior.STATE_EXPANDED
                    }
                }
            }
        }

        dialog?.window?.addFlags(
            WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
        )
        _binding = BottomSheetAutocompleteBinding.inflate(layoutInflater, container, false)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        textWatcher = AutoCompleteTextWatcher()

        observeCourses()
        initAutoComplete()
        // Makes a first fetch with an empty query, because the watcher fires only on later edits.
        viewModel.fetchCourses("")
    }

    override fun onDestroyView() {
        // Removes the watcher while binding is still set, since the next line nulls it and the
        // watcher reads binding.
        binding.bottomSheetEtAutocomplete.removeTextChangedListener(textWatcher)
        _binding = null
        super.onDestroyView()
    }

    private fun observeCourses() {
        // Observing with viewLifecycleOwner stops delivery once the view is destroyed, so this
        // callback does not reach a null binding.
        viewModel.searchResult.observe(viewLifecycleOwner, Observer { result ->
            if (result is Result.Success) {
                // Only a Success result replaces the list; Loading and Error are logged and leave
                // the earlier suggestions on screen.
                autoSuggestCourseAdapter.setData(result.data)
            } else {
                when (result) {
                    is Result.Loading -> Timber.d("Retrieving Data ...")
                    is Result.Error -> Timber.d(result.messageError)
                    else -> Unit
                }
            }
        })
    }

    private fun initAutoComplete() {
        activity?.apply activity@{
            autoSuggestCourseAdapter = AutoSuggestSimpleCourseAdapter(itemClickListener = this@SimpleCourseDialog)
            binding.bottomSheetRvAutocomplete.apply {
                adapter = autoSuggestCourseAdapter
                layoutManager = LinearLayoutManager(this@activity)
            }

            binding.bottomSheetEtAutocomplete.apply {
                addTextChangedListener(textWatcher)
                focusAndShowKeyboard()
                hint = getString(R.string.signup_courses_placeholder)
            }

            binding.bottomSheetBtBack.setOnClickListener {
                hideKeyboard()
                dismiss()
            }
            binding.bottomSheetBtErase.setOnClickListener {
                // Clearing the text fires afterTextChanged, which hides this button and fetches
                // with an empty query.
                binding.bottomSheetEtAutocomplete.text?.clear()
            }
        }
    }

    /**
     * This function is called when the user clicks on an autosuggestion.
     * It will be used to return the result
     */
    override fun onItemClicked(course: Course) {
        hideKeyboard()
        requireActivity().supportFragmentManager.setFragmentResult(
            REQUEST_COURSE,
            bundleOf(COURSE_RESULT to course)
        )
        dismiss()
    }

    /**
     * This function is for detecting the user's input field change
     * and sends the user's input to the view model
     */
    inner class AutoCompleteTextWatcher : TextWatcher {
        override fun afterTextChanged(p0: Editable?) {
            binding.bottomSheetBtErase.visibility = if (p0.toString().isNotEmpty()) {
                View.VISIBLE
            } else {
                View.GONE
            }

            // Every edit sends the whole current text with no debounce, so typing "abc" makes
            // three fetches.
            viewModel.fetchCourses(query = p0.toString())
        }

        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            // Do nothing
        }

        override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            // Do nothing
        }

    }

}
