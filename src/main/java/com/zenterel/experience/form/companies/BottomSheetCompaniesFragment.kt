/*
 * Shows a full-height bottom sheet where the user types a company name, sees suggestions and picks
 * one. Each text change both asks the view model for suggestions at once and schedules a debounced
 * request through a main-looper Handler. The view model's LiveData then feeds the adapter. A tap
 * on a row comes back through CompaniesAdapterListener, is passed to the parent as a fragment
 * result, and closes the sheet. The binding exists only between onCreateView and onDestroyView.
 */
package com.zenterel.experience.form.companies

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zenterel.core.entities.company.CompanyDetail
import com.zenterel.core.utils.Result
import com.zenterel.experience.databinding.BottomSheetCompaniesBinding
import com.zenterel.uicommon.utils.hideKeyboard
import org.koin.androidx.viewmodel.ext.android.viewModel

class BottomSheetCompaniesFragment : BottomSheetDialogFragment(), CompaniesAdapterListener {

    /**
     * Non-null only while the view exists; it is cleared in onDestroyView so the destroyed view
     * tree is not kept.
     */
    private var _binding: BottomSheetCompaniesBinding? = null
    private var companiesAdapter: CompaniesAdapter? = null
    private val viewModel: CompaniesAutocompleteViewModel by viewModel()
    /**
     * Throws if read outside the view lifecycle, which is why the delayed handler checks view
     * before reading the query.
     */
    private val binding
        get() = _binding!!
    private val companyQuery
        get() = binding.companiesEt.text.toString()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = BottomSheetCompaniesBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Expand bottom sheet
        dialog?.setOnShowListener {
            // The cast expects the dialog that BottomSheetDialogFragment creates. The sheet is
            // found by Material's own id and forced to the expanded state, so the list is not cut
            // off at peek height.
            val bottomSheetDialog = dialog as BottomSheetDialog
            val bottomSheet = bottomSheetDialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            bottomSheet?.let {
                BottomSheetBehavior.from(it).state = BottomSheetBehavior.STATE_EXPANDED
            }
        }

        // Fill status bar
        dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

        // initAutoComplete creates the adapter before the observer below can deliver a list into
        // it.
        initAutoComplete()
        observeAutocompleteResult()
    }

    private fun observeAutocompleteResult() {
        // Only Success replaces the list; Loading leaves the previous suggestions on screen.
        viewModel.companiesDetailsLD.observe(viewLifecycleOwner) { companiesResult ->
            if (companiesResult is Result.Success) {
                companiesAdapter?.submitList(companiesResult.data)
            }
        }
    }

    private fun initAutoComplete() {
        companiesAdapter = CompaniesAdapter(this@BottomSheetCompaniesFragment)
        binding.rv.adapter = companiesAdapter
        binding.rv.layoutManager = LinearLayoutManager(requireContext())

        binding.companiesEt.addTextChangedListener(object : TextWatcher {
            // Runs on every edit, including when the field becomes empty. An empty query goes to
            // the view model, which clears the list, while the debounced handler skips empty text.
            override fun afterTextChanged(s: Editable) {
                binding.eraseButton.visibility = if (companyQuery.isEmpty()) View.GONE else View.VISIBLE
                viewModel.fetchAutoComplete(companyQuery)
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) = Unit
        })

        binding.companiesEt.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                // Removing the pending message restarts the 300 ms wait, so a run of keystrokes
                // ends in one delayed request after typing pauses.
                autoCompleteHandler.removeMessages(TRIGGER_AUTO_COMPLETE)
                autoCompleteHandler.sendEmptyMessageDelayed(TRIGGER_AUTO_COMPLETE, AUTO_COMPLETE_DELAY)
            }

            override fun afterTextChanged(s: Editable?) = Unit
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) = Unit

        })

        binding.companiesEt.focusAndShowKeyboard()

        binding.backButton.setOnClickListener {
            hideKeyboard()
            dismiss()
        }

        binding.eraseButton.setOnClickListener {
            binding.companiesEt.text?.clear()
        }
    }

    /**
     * Created when the fragment is constructed, before any watcher can post to it. It runs on the
     * main thread, where the binding may be touched.
     */
    @SuppressLint("HandlerLeak")
    private val autoCompleteHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            if (msg.what == TRIGGER_AUTO_COMPLETE) {
                // view is null after onDestroyView, and reading companyQuery then would throw on
                // the cleared binding.
                if (view != null && (companyQuery.isNotEmpty())) {
                    viewModel.fetchAutoComplete(companyQuery)
                }
            }
        }
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onItemSelected(companyDetail: CompanyDetail) {
        hideKeyboard()
        // The parent gets the CompanyDetail under COMPANY_RESULT through a listener registered for
        // REQUEST_COMPANY. bundleOf needs the value to be a type a Bundle can hold.
        setFragmentResult(
            REQUEST_COMPANY,
            bundleOf(COMPANY_RESULT to companyDetail)
        )

        dismiss()
    }

    companion object Constants {
        /**
         * Message code for the debounce handler; AUTO_COMPLETE_DELAY is in milliseconds.
         */
        private const val TRIGGER_AUTO_COMPLETE = 100
        private const val AUTO_COMPLETE_DELAY = 300L
        const val REQUEST_COMPANY = "request_company"
        const val COMPANY_RESULT = "company_result"
    }
}
