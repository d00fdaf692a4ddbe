/*
 * Shows a full-height bottom sheet where the user types text and picks one of the matching courses
 * for the given school. Each text change calls the view model's fetchCourses. Its searchResult
 * LiveData refills the adapter on success. A tap on a course hides the keyboard, hands the course
 * to onItemSelected and closes the sheet. observeCourses runs before initAutoComplete creates the
 * adapter, but LiveData only delivers once the view lifecycle is started, which comes after
 * onViewCreated.
 */
package com.zenterel.sharedcomponents.coursedialog

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zenterel.core.entities.Course
import com.zenterel.core.utils.Result
import com.zenterel.sharedcomponents.R
import com.zenterel.uicommon.FixedKeyboardEditText
import com.zenterel.uicommon.utils.hideKeyboard
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

/**
 * The defaults only serve the system's re-creation of a shown sheet, which onCreate closes.
 */
class DialogCourseFragment(
    private val schoolId: String = "",
    val onItemSelected: (Course) -> Unit = {},
) : BottomSheetDialogFragment(), OnItemClickListener {
    private val viewModel: DialogCourseViewModel by viewModel()
    private lateinit var autoSuggestCourseAdapter: AutoSuggestCourseAdapter
    // Holds the latest successful results; setData copies them into the adapter's own list.
    private var courseList = mutableListOf<Course>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.ZenteRelBottomSheet)
        // The return also keeps the empty default schoolId from reaching the view model.
        if (savedInstanceState != null) {
            dismiss()
            return
        }
        // The view model searches within this school, and it is set before the text watcher can
        // call fetchCourses.
        viewModel.schoolId = this.schoolId
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Open the bottom sheet fully expanded
        dialog?.setOnShowListener {
            // The cast relies on BottomSheetDialogFragment creating a BottomSheetDialog.
            val bottomSheetDialog = dialog as BottomSheetDialog
            val bottomSheet =
                bottomSheetDialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            bottomSheet?.let {
                val behavior = BottomSheetBehavior.from<View>(it)
                // Without this the sheet would first open at its peek height rather than full
                // height.
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }

        dialog?.window?.apply {
            addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
        return inflater.inflate(R.layout.bottom_sheet_autocomplete, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeCourses()
        initAutoComplete()
    }

    private fun observeCourses() {
        // Loading and Error are only logged, so the list keeps showing the previous results until
        // the next Success.
        viewModel.searchResult.observe(viewLifecycleOwner) { result ->
            when (result) {
                is Result.Success -> {
                    courseList.clear()
                    courseList.addAll(result.data)
                    autoSuggestCourseAdapter.setData(courseList)
                    // A full redraw is needed because setData does not notify the RecyclerView
                    // itself.
                    autoSuggestCourseAdapter.notifyDataSetChanged()
                }

                is Result.Loading -> Timber.d("Retrieving Data ...")
                is Result.Error -> Timber.d(result.messageError)
            }
        }
    }

    private fun initAutoComplete() {
        activity?.let {
            // The fragment is the click listener, so a tapped row ends up in onItemClicked.
            autoSuggestCourseAdapter = AutoSuggestCourseAdapter(this@DialogCourseFragment)

            requireView()
                .findViewById<RecyclerView>(R.id.bottom_sheet_rv_autocomplete)
                .apply {
                    adapter = autoSuggestCourseAdapter
                    layoutManager = LinearLayoutManager(it)
                }
            requireView().findViewById<FixedKeyboardEditText>(R.id.bottom_sheet_et_autocomplete)
                .apply {
                    addTextChangedListener(AutoCompleteTextWatcher())
                    focusAndShowKeyboard()
                    hint = getString(R.string.signup_courses_placeholder)
                }

            requireView().findViewById<ImageView>(R.id.bottom_sheet_bt_back)
                .setOnClickListener {
                    // The keyboard is hidden before dismiss, while the sheet's view still exists.
                    hideKeyboard()
                    dismiss()
                }

            // Clearing the text fires afterTextChanged, which hides this button and calls
            // fetchCourses with an empty string.
            requireView().findViewById<ImageView>(R.id.bottom_sheet_bt_erase)
                .setOnClickListener {
                    (requireView().findViewById<FixedKeyboardEditText>(R.id.bottom_sheet_et_autocomplete)).text?.clear()
                }

        }
    }

    // The course is handed to onItemSelected before the sheet closes.
    override fun onItemClicked(course: Course) {
        hideKeyboard()
        onItemSelected.invoke(course)
        dismiss()
    }

    // Toggles the erase button and triggers a course search on each input change
    inner class AutoCompleteTextWatcher : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        /**
         * No delay or filtering is applied here, so each edit, including deleting to an empty
         * field, starts a fetch.
         */
        override fun afterTextChanged(editable: Editable?) {
            requireView().findViewById<ImageView>(R.id.bottom_sheet_bt_erase)
                ?.let { eraseBt ->
                    val userInput = editable.toString()
                    // For example, typing "ma" shows the erase button. Deleting back to "" hides
                    // it, and the empty string is still sent to fetchCourses.
                    eraseBt.visibility = if (userInput.isNotEmpty()) View.VISIBLE else View.GONE
                    viewModel.fetchCourses(userInput)
                }
        }
    }

    companion object Constants {
        private const val TRIGGER_AUTO_COMPLETE = 100
        private const val AUTO_COMPLETE_DELAY: Long = 300
    }
}
