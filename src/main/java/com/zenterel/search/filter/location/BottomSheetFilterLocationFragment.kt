/*
 * Shows a bottom sheet where the user types a place name and picks one of the Places autocomplete
 * predictions fetched through LocationFilterViewModel. Edits to the text field post a delayed
 * message to a main-thread handler. The handler reads the field and asks the view model for
 * predictions, whose LiveData fills PlacesSuggestAdapter. A tap on a row comes back through
 * onItemClicked, which hands the prediction to the onItemSelected callback and dismisses the
 * sheet.
 */
package com.zenterel.search.filter.location

import android.annotation.SuppressLint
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
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.net.PlacesClient
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zenterel.search.R
import com.zenterel.uicommon.FixedKeyboardEditText
import com.zenterel.uicommon.utils.hideKeyboard
import com.zenterel.uicommon.utils.isDarkMode
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Receives the Places client, which may be null, in which case no prediction request is made, plus
 * the callback for the chosen prediction; it also serves as the adapter's click listener.
 */
class BottomSheetFilterLocationFragment(
    private var placesClient: PlacesClient?,
    val onItemSelected: (AutocompletePrediction) -> Unit
) : BottomSheetDialogFragment(), OnItemClickListener {

    /**
     * Created in initAutoComplete; being lateinit, any use before onViewCreated throws.
     */
    private lateinit var autoSuggestAdapter: PlacesSuggestAdapter

    internal val viewModel by viewModel<LocationFilterViewModel>()

    @SuppressLint("HandlerLeak")
    private val autoCompleteHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message?) {
            if (msg?.what == TRIGGER_AUTO_COMPLETE) {
                // Returns without action if the view is already gone when a delayed message
                // arrives.
                val editText = view?.findViewById<FixedKeyboardEditText>(
                    R.id.bottom_sheet_filter_et_location
                ) ?: return
                // Empty text sends no request, so clearing the field by this path leaves the
                // previous results in the list.
                if (!TextUtils.isEmpty(editText.text)) {
                    placesClient?.let { places ->
                        viewModel.fetchAutoComplete(places, editText.text.toString())
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Done in onCreate because the style has to be set before the dialog is built.
        setStyle(STYLE_NORMAL, R.style.ZenteRelBottomSheet)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Once the dialog shows, the sheet is forced to the fully expanded state instead of its
        // collapsed peek height.
        dialog?.setOnShowListener {
            val d = dialog as BottomSheetDialog
            val bottomSheet = d.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            if (bottomSheet != null) {
                val behavior = BottomSheetBehavior.from(bottomSheet)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }

        dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

        return inflater.inflate(R.layout.bottom_sheet_filter_location, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: initAutoComplete creates the adapter that the observer registered next
        // writes into.
        initAutoComplete()
        observeAutocompleteResult()
    }

    private fun initAutoComplete() {
        autoSuggestAdapter = PlacesSuggestAdapter(this)
        val editText = requireView().findViewById<FixedKeyboardEditText>(
            R.id.bottom_sheet_filter_et_location
        )
        editText.apply {
            addTextChangedListener(
                object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) = Unit

                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int
                    ) = Unit

                    override fun afterTextChanged(s: Editable?) {
                        val eraseButton = requireView().findViewById<ImageView>(
                            R.id.bottom_sheet_filter_bt_erase
                        )
                        // The erase button is visible only while the field holds text.
                        eraseButton.visibility =
                            if (editText.text.toString().isNotEmpty()) View.VISIBLE else View.GONE

                        placesClient?.let { places ->
                            viewModel.fetchAutoComplete(places, editText.text.toString())
                        }
                    }
                }
            )

            // Trigger autocomplete only when the user has stopped typing
            addTextChangedListener(
                object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) = Unit

                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {
                        // Dropping the pending message before posting a new one lets only the last
                        // edit in a burst fire; keys at 0, 100 and 200 ms give a single handler
                        // call at 500 ms.
                        autoCompleteHandler.removeMessages(TRIGGER_AUTO_COMPLETE)
                        autoCompleteHandler.sendEmptyMessageDelayed(
                            TRIGGER_AUTO_COMPLETE,
                            AUTO_COMPLETE_DELAY
                        )
                    }

                    override fun afterTextChanged(s: Editable?) = Unit
                }
            )

            focusAndShowKeyboard()
        }

        requireView().findViewById<RecyclerView>(
            R.id.bottom_sheet_filter_rv_location
        ).apply {
            adapter = autoSuggestAdapter
            layoutManager = LinearLayoutManager(requireActivity())
        }

        requireView().findViewById<ImageView>(R.id.bottom_sheet_filter_bt_back).setOnClickListener {
            hideKeyboard()
            dismiss()
        }

        // Clearing the Editable notifies both watchers, so afterTextChanged then hides this button
        // again.
        requireView().findViewById<ImageView>(R.id.bottom_sheet_filter_bt_erase).setOnClickListener {
            requireView().findViewById<FixedKeyboardEditText>(
                R.id.bottom_sheet_filter_et_location
            ).text?.clear()
        }

        // Picks the attribution image variant that matches the current light or dark theme.
        if (isDarkMode()) {
            requireView().findViewById<ImageView>(R.id.bottom_sheet_filter_google_iv)
                .setImageResource(R.drawable.places_powered_by_google_dark)
        } else {
            requireView().findViewById<ImageView>(R.id.bottom_sheet_filter_google_iv)
                .setImageResource(R.drawable.places_powered_by_google_light)
        }
    }

    private fun observeAutocompleteResult() {
        // Bound to viewLifecycleOwner so the subscription ends with the view and a recreated view
        // does not add a second observer.
        viewModel.autocompleteListLD.observe(
            viewLifecycleOwner,
            {
                autoSuggestAdapter.setData(it)
            }
        )
    }

    /**
     * The keyboard is hidden and the callback runs before the sheet is dismissed.
     */
    override fun onItemClicked(selectedPlace: AutocompletePrediction) {
        hideKeyboard()
        onItemSelected(selectedPlace)
        dismiss()
    }

    companion object Constants {
        /**
         * Debounce delay in milliseconds between the last text change and the request;
         * TRIGGER_AUTO_COMPLETE is the message code both watcher and handler share.
         */
        private const val AUTO_COMPLETE_DELAY = 300L
        private const val TRIGGER_AUTO_COMPLETE = 100
    }
}
