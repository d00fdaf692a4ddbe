/*
 * Lets the user search for a location in a bottom sheet and returns the chosen place id to the
 * parent fragment manager. Typing restarts a delayed Handler message; when it fires, the current
 * text goes to LocationDialogViewModel.fetchAutoComplete. Results arrive through
 * autocompleteListLD and are pushed into PlacesSuggestAdapter, which reports clicks and retries
 * back through OnItemClickListener. A click posts a fragment result under REQUEST_FOR_ITEM_CHOICE,
 * with the place id stored under RESULT__FOR_ITEM_CHOICE, and then dismisses the sheet. A caller
 * must register a result listener on the same fragment manager to receive it.
 */
package com.zenterel.sharedcomponents.places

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
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zenterel.network.repository.googleplace.AutocompletePredictionResult
import com.zenterel.sharedcomponents.databinding.BottomSheetFilterLocationBinding
import com.zenterel.uicommon.utils.hideKeyboard
import com.zenterel.uicommon.utils.isDarkMode
import org.koin.androidx.viewmodel.ext.android.viewModel

class BottomSheetLocationFragment : BottomSheetDialogFragment(), OnItemClickListener {

    private var _binding: BottomSheetFilterLocationBinding? = null
    private val binding
        get() = _binding!!

    private val viewModel: LocationDialogViewModel by viewModel()

    private var autoSuggestAdapter: PlacesSuggestAdapter? = null

    /**
     * Read fresh on every access, so a delayed fetch uses the text present when the message fires,
     * not the text at the keystroke that scheduled it.
     */
    private val locationKeyword: String
        get() = binding.bottomSheetFilterEtLocation.text.toString()

    // Debounces typing: the autocomplete request only runs once the delayed message is delivered
    private val autoCompleteHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                TRIGGER_AUTO_COMPLETE -> {
                    // A queued message can still arrive after onDestroyView; without this check,
                    // locationKeyword would hit the null binding and throw.
                    if (view != null) {
                        viewModel.fetchAutoComplete(locationKeyword)
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // When the dialog is shown, its material sheet container is forced to the expanded state,
        // so the search list opens at full height rather than at peek height.
        dialog?.setOnShowListener {
            val bottomSheet = dialog as BottomSheetDialog
            val bottomSheetInternal: View? =
                bottomSheet.findViewById(R.id.design_bottom_sheet)
            if (bottomSheetInternal != null) {
                BottomSheetBehavior.from(bottomSheetInternal).state =
                    BottomSheetBehavior.STATE_EXPANDED
            }
        }

        dialog?.window?.let {
            it.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }

        // Inflated without a parent because the dialog supplies the container for the returned
        // root.
        _binding = BottomSheetFilterLocationBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initAutoComplete()
        observeAutocompleteResult()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped together with the binding, since the RecyclerView that holds it is being
        // destroyed.
        autoSuggestAdapter = null
        _binding = null
    }

    private fun initAutoComplete() {
        // The adapter receives this fragment, which implements OnItemClickListener for selections
        // and retries.
        autoSuggestAdapter = PlacesSuggestAdapter(this)

        setTextChangeListener()
        with(binding) {
            bottomSheetFilterRvLocation.apply {
                adapter = autoSuggestAdapter
                layoutManager = LinearLayoutManager(requireActivity())
            }

            bottomSheetFilterBtBack.setOnClickListener {
                hideKeyboard()
                dismiss()
            }

            bottomSheetFilterBtErase.setOnClickListener {
                // Clearing the text fires both watchers: the erase button is hidden and a fetch is
                // scheduled for an empty keyword.
                bottomSheetFilterEtLocation.text?.clear()
            }

            if (isDarkMode()) {
                bottomSheetFilterGoogleIv.setImageResource(com.zenterel.sharedcomponents.R.drawable.google_on_non_white)
            } else {
                bottomSheetFilterGoogleIv.setImageResource(com.zenterel.sharedcomponents.R.drawable.google_on_white)
            }
        }
    }

    private fun setTextChangeListener() {
        with(binding.bottomSheetFilterEtLocation) {
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // Checks the field's full text, so the erase button is visible whenever any
                    // text remains.
                    binding.bottomSheetFilterBtErase.visibility = if (text.toString().isNotEmpty()) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                }

                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
                    // Nothing to do
                }

                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                    // Nothing to do
                }
            })

            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
                    // Nothing to do
                }

                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                    // Removing the pending message before posting a new one is what debounces
                    // input: keys at 0, 100 and 250 ms produce one fetch at 550 ms with the final
                    // text.
                    autoCompleteHandler.removeMessages(TRIGGER_AUTO_COMPLETE)
                    autoCompleteHandler.sendEmptyMessageDelayed(
                        TRIGGER_AUTO_COMPLETE,
                        AUTO_COMPLETE_DELAY
                    )
                }

                override fun afterTextChanged(s: Editable?) {
                    // Nothing to do
                }
            })

            focusAndShowKeyboard()
        }
    }

    private fun observeAutocompleteResult() {
        // Bound to viewLifecycleOwner so results stop reaching the adapter once the view is
        // destroyed.
        viewModel.autocompleteListLD.observe(viewLifecycleOwner) {
            autoSuggestAdapter?.setData(it)
        }
    }

    override fun onItemClicked(selectedPlace: AutocompletePredictionResult.AutocompletePrediction) {
        hideKeyboard()
        // The bundle carries only the prediction's placeId; the listener must be registered on
        // parentFragmentManager under this request key.
        parentFragmentManager.setFragmentResult(
            REQUEST_FOR_ITEM_CHOICE,
            bundleOf(RESULT__FOR_ITEM_CHOICE to selectedPlace.placeId)
        )
        dismiss()
    }

    override fun retry() {
        // Runs the fetch at once with the current text, with no debounce delay.
        viewModel.fetchAutoComplete(locationKeyword)
    }

    companion object Constants {
        /**
         * Message code that identifies the pending autocomplete trigger in the handler queue.
         */
        private const val TRIGGER_AUTO_COMPLETE = 100
        /**
         * Debounce window in milliseconds between the last keystroke and the fetch.
         */
        private const val AUTO_COMPLETE_DELAY = 300L

        const val REQUEST_FOR_ITEM_CHOICE = "com.zenterel.sharedcomponents.places.BottomSheetLocationFragment::requestItemChoice"
        const val RESULT__FOR_ITEM_CHOICE = "com.zenterel.sharedcomponents.places.BottomSheetLocationFragment::resultItemChoice"
    }
}
