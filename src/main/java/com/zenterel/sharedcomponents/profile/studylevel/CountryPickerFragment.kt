/*
 * A full-height bottom-sheet country picker that shows a list of CountryInfo rows fed by the view
 * model's filtered LiveData. Typing in the search field is debounced through a main-looper Handler
 * before `viewModel.search` runs, and the new results come back through the same LiveData
 * observer. Tapping a row hides the keyboard, publishes that CountryInfo as a fragment result
 * under REQUEST_SCHOOL_COUNTRY and navigates up. The binding and adapter exist only between
 * onCreateView and onDestroyView, so delayed work must check that the view still exists before
 * touching the binding.
 */
package com.zenterel.sharedcomponents.profile.studylevel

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
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zenterel.sharedcomponents.databinding.FragmentCountryPickerBinding
import com.zenterel.uicommon.utils.hideKeyboard
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class CountryPickerFragment : BottomSheetDialogFragment() {
    private var _binding: FragmentCountryPickerBinding? = null
    /**
     * Throws IllegalStateException if read before onCreateView or after onDestroyView, because
     * `_binding` is null then.
     */
    private val binding get() = checkNotNull(_binding)

    private var adapter: CountryPickerAdapter? = null

    /**
     * The view model is created lazily with `args.countryCode` as its parameter, so the navigation
     * arguments are read on first access.
     */
    private val viewModel: CountryPickerViewModel by viewModel {
        parametersOf(args.countryCode)
    }

    private val args: CountryPickerFragmentArgs by navArgs()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Registered before the dialog is shown, so the sheet opens fully expanded instead of at
        // its collapsed peek height.
        dialog?.setOnShowListener {
            val bottomSheetDialog = dialog as BottomSheetDialog
            bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)?.let {
                BottomSheetBehavior.from(it).state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
        dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        _binding = FragmentCountryPickerBinding.inflate(inflater)
        return binding.root
    }

    override fun onStart() {
        super.onStart()

        (requireView().parent as? ViewGroup)?.let {
            // Stretching the sheet container to MATCH_PARENT makes the expanded sheet fill the
            // screen; this runs in onStart, when the view has already been placed in the dialog's
            // container.
            it.layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The keyboard is hidden and the result is set before navigateUp, so the caller's result
        // listener receives the chosen country once this sheet is gone.
        adapter = CountryPickerAdapter { countryInfo ->
            hideKeyboard()
            setFragmentResult(REQUEST_SCHOOL_COUNTRY, bundleOf(SCHOOL_COUNTRY_RESULT to countryInfo))
            findNavController().navigateUp()
        }
        binding.rv.adapter = adapter
        binding.rv.layoutManager = LinearLayoutManager(binding.rv.context)
        setTextChangeListener()
        binding.backButton.setOnClickListener {
            hideKeyboard()
            findNavController().navigateUp()
        }

        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so it
        // never calls into a null adapter from a stale view.
        viewModel.filteredListLD.observe(viewLifecycleOwner) {
            handleCountryList(it)
        }
    }

    override fun onDestroyView() {
        // Both references are dropped before the superclass runs, so nothing here keeps the
        // destroyed view hierarchy alive.
        adapter = null
        _binding = null
        super.onDestroyView()
    }

    private fun handleCountryList(countryInfos: List<CountryInfo>?) {
        // A null list is ignored and the adapter keeps showing its current rows.
        countryInfos?.let {
            adapter?.submitList(it)
        }
    }

    companion object {
        const val REQUEST_SCHOOL_COUNTRY = "requestSchoolCountry"
        const val SCHOOL_COUNTRY_RESULT = "schoolCountryResult"
        /**
         * The delay is in milliseconds; TRIGGER_AUTO_COMPLETE is only the `what` code that
         * identifies the debounce message.
         */
        private const val AUTO_COMPLETE_DELAY = 300L
        private const val TRIGGER_AUTO_COMPLETE = 100
    }

    private fun setTextChangeListener() {
        binding.countryEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                binding.eraseButton.isVisible = binding.countryEt.text.toString().isNotEmpty()
            }
        })
        binding.countryEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Each change cancels the pending message and posts a new one. For example, typing
                // "f" at 0 ms and "r" at 100 ms runs one search at about 400 ms, for "fr".
                autoCompleteHandler.removeMessages(TRIGGER_AUTO_COMPLETE)
                autoCompleteHandler.sendEmptyMessageDelayed(
                    TRIGGER_AUTO_COMPLETE,
                    AUTO_COMPLETE_DELAY
                )
            }

            override fun afterTextChanged(p0: Editable?) {}
        })
        binding.countryEt.focusAndShowKeyboard()
        binding.eraseButton.setOnClickListener {
            // Clearing fires both watchers, so the erase button hides and a search with null is
            // scheduled.
            binding.countryEt.text?.clear()
        }
    }

    // Debounces typing: the search only runs once input has been idle for AUTO_COMPLETE_DELAY
    private val autoCompleteHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            if (msg.what == TRIGGER_AUTO_COMPLETE) {
                // The message can arrive after the view is destroyed, when `view` is null;
                // skipping it keeps the throwing `binding` getter from being read.
                view?.let {
                    // Empty text is passed as null rather than as an empty string.
                    viewModel.search(binding.countryEt.text.toString().ifEmpty { null })
                }
            }
        }
    }
}
