/*
 * Shows a bottom sheet where the user types a place name and picks one of the suggested
 * predictions. Each text change restarts a 300 ms timer on a main-thread Handler. When the timer
 * fires, the current text is sent to LocationViewModel. The view model's LiveData result is
 * observed and pushed into PlacesSuggestAdapter. A tapped prediction is handed to the
 * onItemSelected callback and the sheet is dismissed. Pending timer messages are cleared in
 * onDestroyView, because the handler reads the text field directly.
 */
package com.zenterel.profile.criteria.location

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
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.net.PlacesClient
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zenterel.profile.R
import com.zenterel.uicommon.utils.hideKeyboard
import com.zenterel.uicommon.utils.isDarkMode
import kotlinx.android.synthetic.main.bottom_sheet_location.*
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * If placesClient is null, typing still updates the UI, but no autocomplete fetch is ever made.
 */
class BottomSheetLocationFragment(
    private var placesClient: PlacesClient?,
    val onItemSelected: (AutocompletePrediction) -> Unit
) :
    BottomSheetDialogFragment(), OnItemClickListener {
    val viewModel: LocationViewModel by viewModel()
    /**
     * Assigned in initAutoComplete, which onViewCreated runs before observeAutocompleteResult, so
     * the observer never sees it uninitialised.
     */
    private lateinit var autoSuggestAdapter: PlacesSuggestAdapter

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        // The style must be set here, before the dialog is built, for the sheet theme to apply.
        setStyle(STYLE_NORMAL, R.style.ZenteRelBottomSheet)
    }

    /**
     * Expands the bottom sheet once the dialog is shown and inflates its layout
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Forces the sheet to STATE_EXPANDED each time the dialog appears, so the field and the
        // list open at full height rather than at the collapsed peek height.
        dialog?.setOnShowListener {
            val bottomSheetDialog = dialog as BottomSheetDialog
            val bottomSheet =
                bottomSheetDialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            bottomSheet?.let {
                val behaviour = BottomSheetBehavior.from(it)
                behaviour.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }


        dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        val view = inflater.inflate(R.layout.bottom_sheet_location, container, false)

        return view
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initAutoComplete()
        observeAutocompleteResult()
    }

    override fun onDestroyView() {
        // Drops any queued fetch so that handleMessage cannot run against the text field after the
        // view has been destroyed.
        autoCompleteHandler.removeMessages(TRIGGER_AUTO_COMPLETE)
        super.onDestroyView()
    }

    /**
     * setup places auto complete edittext, its result list and buttons
     * it also sets the drawable if the theme is darkmode or lightmode
     */
    private fun initAutoComplete() {
        autoSuggestAdapter = PlacesSuggestAdapter(this)
        // Shows the erase button only while the field has text.
        bottom_sheet_et_location.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                bottom_sheet_bt_erase.visibility =
                    if (bottom_sheet_et_location.text.toString().isNotEmpty()) View.VISIBLE else View.GONE
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })



        // Debounce: each change cancels the queued message and reposts it with
        // AUTO_COMPLETE_DELAY. For example, with keys typed 100 ms apart, the messages at 0 and
        // 100 ms are cancelled, and one fetch runs 300 ms after the last key.
        bottom_sheet_et_location.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                autoCompleteHandler.removeMessages(
                    TRIGGER_AUTO_COMPLETE
                )
                autoCompleteHandler.sendEmptyMessageDelayed(
                    TRIGGER_AUTO_COMPLETE,
                    AUTO_COMPLETE_DELAY
                )
            }

            override fun afterTextChanged(p0: Editable?) {
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

        })

        bottom_sheet_et_location.focusAndShowKeyboard()

        bottom_sheet_rv_location.adapter = autoSuggestAdapter
        bottom_sheet_rv_location.layoutManager = LinearLayoutManager(requireActivity())
        bottom_sheet_bt_back.setOnClickListener {
            hideKeyboard(this)
            dismiss()
        }

        // Clearing the text fires both watchers, so the erase button hides and a message is
        // queued. The handler then skips the fetch because the text is empty, so no new results
        // arrive.
        bottom_sheet_bt_erase.setOnClickListener {
            bottom_sheet_et_location.text?.clear()
        }

        if (isDarkMode(this)) {
            bottom_sheet_google_iv.setImageResource(R.drawable.places_powered_by_google_dark)
        } else {
            bottom_sheet_google_iv.setImageResource(R.drawable.places_powered_by_google_light)
        }
    }

    /**
     * method used to observe the autocomplete result
     */
    private fun observeAutocompleteResult() {
        // Bound to viewLifecycleOwner, so updates stop once the view is destroyed; each emission
        // replaces the adapter's data.
        viewModel.autocompleteListLD.observe(viewLifecycleOwner, Observer {
            autoSuggestAdapter.setData(it)
        })
    }

    /**
     * The keyboard is hidden before the callback runs and the sheet is dismissed, so the caller
     * receives the prediction while the fragment is still attached.
     */
    override fun onItemClicked(selectedPlace: AutocompletePrediction) {
        hideKeyboard(this)
        onItemSelected.invoke(selectedPlace)
        dismiss()
    }

    companion object Constants {
        /**
         * Message code for the queued fetch; it is used both to post and to cancel.
         */
        private const val TRIGGER_AUTO_COMPLETE = 100
        /**
         * Debounce interval in milliseconds.
         */
        private const val AUTO_COMPLETE_DELAY: Long = 300
    }

    // Debounces typing: fetches suggestions once the text has settled
    @SuppressLint("HandlerLeak")
    private val autoCompleteHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message?) {
            msg?.let {
                if (it.what == TRIGGER_AUTO_COMPLETE) {
                    // A fetch only goes out when the field is non-empty and a PlacesClient was
                    // supplied; the text is read at firing time, not when the message was queued.
                    if (!TextUtils.isEmpty(bottom_sheet_et_location.text) && placesClient != null) {
                        viewModel.fetchAutoComplete(
                            placesClient!!,
                            bottom_sheet_et_location.text.toString()
                        )
                    }
                }
            }
        }
    }

}
