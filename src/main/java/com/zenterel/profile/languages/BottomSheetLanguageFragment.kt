/*
 * Shows a full-height bottom sheet where the user types to filter a language list and picks one
 * entry. The view model supplies the list to LanguageSuggestAdapter, which receives this fragment
 * as its click listener, and each edit in the text field goes to the adapter's filter through
 * AutoCompleteTextWatcher. A tap on an entry arrives in onItemClicked, which publishes the
 * language name and ISO code as a fragment result under REQUEST_LANGUAGE and closes the sheet. The
 * binding exists only between onCreateView and onDestroyView.
 */
package com.zenterel.profile.languages

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zenterel.profile.databinding.BottomSheetLanguageBinding
import com.zenterel.uicommon.utils.hideKeyboard
import org.koin.androidx.viewmodel.ext.android.viewModel

class BottomSheetLanguageFragment :
    BottomSheetDialogFragment(),
    OnItemClickListener {

    private val viewModel: LanguageViewModel by viewModel()
    private lateinit var autoSuggestAdapter: LanguageSuggestAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The listener is set before the dialog appears, so that once shown the sheet opens fully
        // expanded rather than at its default peek height.
        dialog?.setOnShowListener { _ ->
            val bottomSheetDialog = dialog as BottomSheetDialog
            val bottomSheet =
                bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)
            bottomSheet?.let {
                BottomSheetBehavior.from(it).state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
        dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        _binding = BottomSheetLanguageBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initAutoComplete()
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    private fun initAutoComplete() {
        activity?.let {
            // The adapter is built here because it needs this fragment as its click listener; if
            // activity is null, none of the views are wired and the lateinit adapter stays unset.
            autoSuggestAdapter = LanguageSuggestAdapter(this, viewModel.getLanguageList())

            binding.bottomSheetRvLanguage.apply {
                adapter = autoSuggestAdapter
                layoutManager = LinearLayoutManager(it)
            }
            binding.bottomSheetEtLanguage.apply {
                addTextChangedListener(AutoCompleteTextWatcher())
                focusAndShowKeyboard()
            }

            binding.bottomSheetBtBack.setOnClickListener {
                hideKeyboard()
                dismiss()
            }

            binding.bottomSheetBtErase.setOnClickListener {
                binding.bottomSheetEtLanguage.text?.clear()
            }
        }
    }

    /**
     * A listener registered for REQUEST_LANGUAGE reads the values back under LANGUAGE_RESULT and
     * ISO_CODE_RESULT.
     */
    override fun onItemClicked(isoCode: String, language: String) {
        hideKeyboard()
        setFragmentResult(
            REQUEST_LANGUAGE,
            bundleOf(
                LANGUAGE_RESULT to language,
                ISO_CODE_RESULT to isoCode
            )
        )
        dismiss()
    }

    /**
     * Throws if read outside the view lifecycle, since onDestroyView sets the backing field to
     * null.
     */
    private val binding get() = _binding!!
    private var _binding: BottomSheetLanguageBinding? = null

    inner class AutoCompleteTextWatcher : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        /**
         * Typing "fr" shows the erase button and filters the suggestions with "fr"; clearing the
         * field hides the button again.
         */
        override fun afterTextChanged(s: Editable?) {
            binding.bottomSheetBtErase.visibility =
                if (s.toString().isEmpty()) View.GONE else View.VISIBLE
            autoSuggestAdapter.filter.filter(s.toString())
        }
    }

    companion object {
        const val REQUEST_LANGUAGE = "requestLanguage"
        const val LANGUAGE_RESULT = "languageResult"
        const val ISO_CODE_RESULT = "isoCodeResult"
    }
}
