/*
 * A full-height bottom sheet for searching the courses of one school and changing which of them
 * are selected, with the result sent back as a fragment result. Each edit of the search field goes
 * through the text watcher to viewModel.fetchCourses, and the searchResult LiveData feeds the
 * recycler adapter. Item clicks update the view model's selection and re-evaluate the confirm
 * button against the selection the sheet opened with. Confirming posts the selected courses under
 * REQUEST_COURSES and dismisses the sheet. onViewCreated creates the watcher before
 * initAutoComplete registers it, and onDestroyView removes it before the binding is cleared.
 */
package com.zenterel.sharedcomponents.coursedialog

import android.graphics.Point
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zenterel.core.entities.Course
import com.zenterel.core.utils.Result
import com.zenterel.sharedcomponents.R
import com.zenterel.sharedcomponents.databinding.BottomSheetAutocompleteWithButtonBinding
import com.zenterel.uicommon.utils.hideKeyboard
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import timber.log.Timber

class CoursesDialog : BottomSheetDialogFragment(),
    AutoSuggestCoursesAdapter.OnItemClickListener {

    /**
     * A missing "schoolId" argument falls back to an empty string rather than failing.
     */
    private val schoolId: String by lazy { arguments?.getString("schoolId") ?: "" }
    /**
     * Resolved through Koin on first access, with the school id and a mutable list of the courses
     * selected when the sheet was opened.
     */
    private val viewModel: CoursesDialogViewModel by viewModel {
        // Only Course entries of the array are taken over; anything else starts with no selection
        @Suppress("UNCHECKED_CAST")
        val courses = arguments?.getParcelableArray("selectedCoursesWhenOpen")
            ?.filterIsInstance<Course>()
            ?.toMutableList() ?: mutableListOf()
        parametersOf(schoolId, courses)
    }

    private var _binding: BottomSheetAutocompleteWithButtonBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; any access outside that window throws on
     * the null backing field.
     */
    private val binding get() = _binding!!

    private lateinit var autoSuggestCourseAdapter: AutoSuggestCoursesAdapter
    /**
     * Kept as a field so that onDestroyView removes the same instance that was added.
     */
    private var textWatcher: AutoCompleteTextWatcher? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The design_bottom_sheet view is looked up only once the dialog is shown, so its behavior
        // is configured from the show listener.
        dialog?.setOnShowListener {
            val bottomSheetDialog = dialog as BottomSheetDialog
            val bottomSheet = bottomSheetDialog
                .findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)

            bottomSheet?.let {
                setupBottomSheetBehavior(it)
            }
        }

        dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        _binding = BottomSheetAutocompleteWithButtonBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        textWatcher = AutoCompleteTextWatcher()
        observeCourses()
        initAutoComplete()
        setupEnterKeyBoard()
        setupConfirmButton()
        // An empty query fills the list before the user types anything.
        viewModel.fetchCourses("")
    }

    override fun onDestroyView() {
        // Must run before the binding is cleared, because it reads the field through binding.
        binding.bottomSheetWithButtonEtAutocomplete.removeTextChangedListener(textWatcher)
        _binding = null
        super.onDestroyView()
    }

    private fun setupEnterKeyBoard() {
        binding.bottomSheetWithButtonEtAutocomplete.setOnEditorActionListener { _, _, _ ->
            hideKeyboard()
            true
        }
    }

    private fun setupBottomSheetBehavior(view: View) {
        val behavior = BottomSheetBehavior.from(view)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        val display = requireActivity().windowManager.defaultDisplay
        val size = Point()
        display.getSize(size)
        // The peek height equals the display height, so the collapsed position is also the full
        // screen.
        behavior.setPeekHeight(size.y, true)
        behavior.isHideable = false
        // Keep the sheet expanded whatever state it is moved to
        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })
    }

    private fun observeCourses() {
        // Loading and Error are only logged, so the list keeps showing the last successful data.
        viewModel.searchResult.observe(viewLifecycleOwner) { result ->
            when (result) {
                is Result.Success -> {
                    val courses = result.data
                    autoSuggestCourseAdapter.setData(courses)
                }
                is Result.Loading -> {
                    Timber.d("Retrieving Data ...")
                }
                is Result.Error -> {
                    Timber.d(result.messageError)
                }
            }
        }
    }

    private fun initAutoComplete() {

        activity?.let { context ->
            autoSuggestCourseAdapter = AutoSuggestCoursesAdapter(this)
            binding.apply {
                bottomSheetWithButtonRvAutocomplete.adapter = autoSuggestCourseAdapter
                bottomSheetWithButtonRvAutocomplete.layoutManager = LinearLayoutManager(context)
                bottomSheetWithButtonEtAutocomplete.addTextChangedListener(textWatcher)
                bottomSheetWithButtonEtAutocomplete.hint =
                    getString(R.string.signup_courses_placeholder)
                bottomSheetWithButtonBtBack.setOnClickListener {
                    hideKeyboard()
                    dismiss()
                }
                bottomSheetWithButtonBtErase.setOnClickListener {
                    binding.bottomSheetWithButtonEtAutocomplete.text?.clear()
                }
            }
        }
    }

    private fun setupConfirmButton() {
        binding.bottomSheetWithButtonBtnConfirm.setOnClickListener {
            hideKeyboard()
            // The result goes to the activity's fragment manager, so the receiver must listen for
            // REQUEST_COURSES there and not on a child fragment manager.
            requireActivity().supportFragmentManager.setFragmentResult(
                REQUEST_COURSES,
                bundleOf(
                    COURSES_RESULT to viewModel.selectedCourses.toTypedArray()
                )
            )
            dismiss()
        }
    }

    /**
     * Every text change triggers a new fetch, including the change made by the erase button.
     */
    inner class AutoCompleteTextWatcher : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(textInputted: Editable?) {
            with(binding) {
                bottomSheetWithButtonBtErase.visibility =
                    if (textInputted.toString().isNotEmpty()) View.VISIBLE else View.GONE
                viewModel.fetchCourses(textInputted.toString())
            }
        }
    }

    private fun enableButton() {
        // Both lists are sorted by id before the comparison, so order does not count. For example,
        // opening with [A, B] and ending with [B, A] counts as the same and passes false.
        val coursesAreSame = viewModel.selectedCoursesWhenOpen.sortedBy { course -> course.id } ==
                viewModel.selectedCourses.sortedBy { course -> course.id }

        binding.bottomSheetWithButtonBtnConfirm.empower(!coursesAreSame)
    }

    /**
     * Called by the adapter with shouldAdd telling whether the course is being added to the
     * selection or removed from it; the button state is refreshed after every change.
     */
    override fun onItemClicked(course: Course, shouldAdd: Boolean) {
        viewModel.onCourseSelected(course, shouldAdd)
        enableButton()
        hideKeyboard()
    }

    companion object {
        const val REQUEST_COURSES = "requestCourses"
        const val COURSES_RESULT = "coursesResult"
    }
}
