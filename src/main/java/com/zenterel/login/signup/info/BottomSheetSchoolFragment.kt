/*
 * Shows a full-height bottom sheet in which the user types a school name and picks one from live
 * suggestions. Each text change requests schools from SignUpInfoViewModel and also schedules a
 * delayed lookup through a main-thread handler. Results arrive through schoolsLiveData, are copied
 * into schoolList and are pushed to AutoSuggestAdapter. Picking a row hides the keyboard, hands
 * the school to onItemSelected and closes the sheet. observeSchools and initAutoComplete run once
 * the view exists, and onDestroyView drops any pending lookup.
 */
package com.zenterel.login.signup.info

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zenterel.core.entities.School
import com.zenterel.core.utils.Result
import com.zenterel.login.R
import com.zenterel.uicommon.hideKeyboard

import kotlinx.android.synthetic.main.bottom_sheet_school.view.*

import org.koin.androidx.viewmodel.ext.android.viewModel

import timber.log.Timber

/**
 * The default only serves the system's re-creation of a shown sheet, which onCreate closes.
 */
class BottomSheetSchoolFragment(val onItemSelected: (School) -> Unit = {}) :
    BottomSheetDialogFragment(), OnItemClickListener {

    private val signUpViewModel: SignUpInfoViewModel by viewModel()
    // Holds the latest successful search result handed to the adapter.
    private var schoolList = mutableListOf<School>()
    private lateinit var autoSuggestAdapter: AutoSuggestAdapter

    // Runs the delayed school lookup for the current search text
    private val autoCompleteHandler =
        object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message?) {
                // Skips empty text, so an empty field gets no delayed lookup.
                if (msg != null && msg.what == TRIGGER_AUTO_COMPLETE)
                    if (!TextUtils.isEmpty(requireView().bottom_sheet_et_schools.text)) {
                        signUpViewModel.fetchSchools(
                            requireView().bottom_sheet_et_schools.text.toString()
                        )
                    }
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.ZenteRelBottomSheet)
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Once the dialog is shown, its sheet view is found and forced to expanded, so it opens at
        // full height rather than peeking.
        dialog?.setOnShowListener {
            val dialog = dialog as BottomSheetDialog
            dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)?.let {
                val behavior = BottomSheetBehavior.from(it)
                behavior.state = STATE_EXPANDED
            }
        }
        dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        return inflater.inflate(R.layout.bottom_sheet_school, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observeSchools()
        initAutoComplete()
    }

    override fun onDestroyView() {
        // Drops a pending lookup, whose handler calls requireView and would throw once the view is
        // gone.
        autoCompleteHandler.removeMessages(TRIGGER_AUTO_COMPLETE)
        super.onDestroyView()
    }

    private fun observeSchools() {
        // Observing before initAutoComplete creates the adapter works because LiveData delivers
        // values only once the view lifecycle is started, which is after onViewCreated returns.
        signUpViewModel.schoolsLiveData.observe(viewLifecycleOwner, Observer {
            when (it) {
                is Result.Success -> {
                    schoolList.clear()
                    schoolList.addAll(it.data)
                    autoSuggestAdapter.setData(schoolList)
                    // Needed because setData only swaps the adapter's list without notifying the
                    // view.
                    autoSuggestAdapter.notifyDataSetChanged()
                }
                is Result.Loading -> Timber.d("Retrieving Data ...")
                is Result.Error -> Timber.d(it.messageError)
            }
        })
    }

    private fun initAutoComplete() {
        // Wiring happens only while attached to an activity, whose context the layout manager
        // uses.
        activity?.let {
            autoSuggestAdapter = AutoSuggestAdapter(this)
            requireView().bottom_sheet_rv_schools.adapter =
                autoSuggestAdapter
            requireView().bottom_sheet_rv_schools.layoutManager = LinearLayoutManager(it)
            requireView().bottom_sheet_et_schools.addTextChangedListener(
                AutoCompleteTextWatcher()
            )
            with(requireView().bottom_sheet_et_schools) {
                this.focusAndShowKeyboard()
            }
            requireView().bottom_sheet_bt_back.setOnClickListener {
                hideKeyboard()
                dismiss()
            }

            requireView().bottom_sheet_bt_erase.setOnClickListener {
                // Clearing the text fires the watcher, which hides the erase button and requests
                // schools for the empty text.
                requireView().bottom_sheet_et_schools.text?.clear()
            }
        }
    }

    override fun onItemClicked(school: School) {
        hideKeyboard()
        onItemSelected(school)
        dismiss()
    }

    inner class AutoCompleteTextWatcher : TextWatcher {

        override fun afterTextChanged(s: Editable?) {
            // The erase button shows only while there is text.
            requireView().bottom_sheet_bt_erase.visibility =
                if (s.toString().isNotEmpty()) View.VISIBLE else View.GONE
            signUpViewModel.fetchSchools(
                s.toString()
            )
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Each keystroke cancels the pending lookup and restarts the 300 ms wait, so the
            // delayed lookup runs only once typing pauses for that long.
            autoCompleteHandler.removeMessages(TRIGGER_AUTO_COMPLETE)
            autoCompleteHandler.sendEmptyMessageDelayed(
                TRIGGER_AUTO_COMPLETE,
                AUTO_COMPLETE_DELAY
            )
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
    }

    companion object Constants {
        /**
         * Delay in milliseconds before the queued lookup runs.
         */
        private const val AUTO_COMPLETE_DELAY = 300L
        /**
         * Message code identifying the lookup; removeMessages and handleMessage match on it.
         */
        private const val TRIGGER_AUTO_COMPLETE = 100
    }
}
