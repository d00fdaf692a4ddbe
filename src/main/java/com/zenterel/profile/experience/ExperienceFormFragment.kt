/*
 * Runs one screen that either creates a work experience entry or edits an existing one, chosen by
 * whether the navigation argument carries an experience. Field edits and picker results are pushed
 * into the view model through its update calls. The view model's LiveData streams then drive the
 * form contents, the loading and error panels, button enablement and the final redirect to the
 * profile. Date, contract and company pickers answer through fragment result listeners keyed by
 * request name, which are registered before any observer is attached. The location sheet instead
 * triggers a place lookup whose result comes back through the view model.
 */
package com.zenterel.profile.experience

import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.ScaleDrawable
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputEditText
import com.zenterel.analytics.AnalyticsType
import com.zenterel.analytics.events.LifecycleEvents
import com.zenterel.core.adjust.AdjustClient
import com.zenterel.core.entities.company.CompanyDetail
import com.zenterel.core.entities.profile.ContractType
import com.zenterel.core.entities.profile.Experience
import com.zenterel.core.entities.profile.ExperienceData
import com.zenterel.core.entities.profile.cityNameFormatted
import com.zenterel.core.localizations.Strings
import com.zenterel.core.utils.DateUtils
import com.zenterel.core.utils.FragmentOrigin
import com.zenterel.core.utils.Result
import com.zenterel.core.utils.extension.isNotNullNorEmpty
import com.zenterel.core.utils.navigation.BackStackIds
import com.zenterel.profile.databinding.FragmentExperienceFormBinding
import com.zenterel.profile.datedialog.YearMonthPickerDialogFragment
import com.zenterel.sharedcomponents.places.BottomSheetLocationFragment
import com.zenterel.uicommon.DropDownTextWatcher
import com.zenterel.uicommon.utils.OnClickListenerDismiss
import com.zenterel.uicommon.utils.addDoneMenu
import com.zenterel.uicommon.utils.displayBackButton
import com.zenterel.uicommon.utils.findSafeNavController
import com.zenterel.uicommon.utils.hideActionBarTitle
import com.zenterel.uicommon.utils.setActionBarTitle
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named
import org.threeten.bp.LocalDate

@Suppress("TooManyFunctions")
class ExperienceFormFragment : Fragment() {

    /**
     * Holds the view binding only between onCreateView and onDestroyView; the binding getter
     * throws outside that window, so listeners and observers must run only while the view exists.
     */
    private var _binding: FragmentExperienceFormBinding? = null
    private val binding get() = _binding!!
    /**
     * Set only in edit mode by onCreateOptionsMenu; while it is null, the completeness observer
     * simply skips the done-item update.
     */
    private var doneButton: MenuItem? = null
    private val adjust: AdjustClient = AdjustClient.Builder.live
    private val analytics: AnalyticsType by inject(named("analytics"))

    private val viewModel: ExperienceFormViewModel by viewModel()

    private val args: ExperienceFormFragmentArgs by navArgs()
    /**
     * Read once from the navigation arguments. Null means creation mode and non-null means edit
     * mode; header, footer, menu, analytics and button rules all branch on this.
     */
    private val currentExperience: Experience? by lazy { args.experience }

    companion object {
        private const val EXPERIENCE_FORM_EMPTY: String = "experience_form_empty"

        /**
         * 20 dp converted with the system display metrics and truncated, so a density of 3.0 gives
         * 60 px. It is used both for the placeholder bounds and as the Glide target size.
         */
        private val PLACEHOLDER_SIZE = 20.toPx().toInt()
    }

    /**
     * Handles the company picker result. A bundle without a CompanyDetail under the expected key
     * is ignored; otherwise the logo, the field text and the view model are updated together.
     */
    private val companyListener: (String, Bundle) -> Unit = { _: String, result: Bundle ->
        val experienceBinding = binding
        val fragment = this
        val company = result.getParcelable<CompanyDetail>("company_result")
        company?.let {
            fragment.loadLogo(it.logo)
            experienceBinding.companyEd.setText(it.name)
            fragment.viewModel.updateCompanyExperience(it)
        }
    }

    private val yearMonthPickerListener: (String, Bundle) -> Unit = { _: String, bdl: Bundle ->
        val selectedDateField =
            bdl.getParcelable<YearMonthPickerDialogFragment.SelectedDateField>(
                "selected_date"
            )
        selectedDateField?.apply {
            // Null when the picker returned no date; the field text then becomes empty and the
            // view model receives null.
            val formattedDate = currentDate?.let { date ->
                DateUtils.getDateWithShortMonthName(date)
            }

            when (this) {
                is YearMonthPickerDialogFragment.SelectedDateField.EndDate -> {
                    binding.endDateEd.setText(formattedDate)
                    viewModel.updateEndDateExperience(formattedDate)
                }
                is YearMonthPickerDialogFragment.SelectedDateField.StartDate -> {
                    // Picking a start date reveals the current-position switch, which showForm
                    // otherwise shows only when the start date field already has text.
                    binding.currentPositionField.visibility = View.VISIBLE
                    binding.startDateEd.setText(formattedDate)
                    viewModel.updateStartDateExperience(formattedDate)
                }
            }
        }
    }

    /**
     * Handles the contract picker result: it shows the type's name and stores the ContractType
     * itself in the view model, and ignores a missing value.
     */
    private val contractTypeListener: (String, Bundle) -> Unit = { _: String, bdl: Bundle ->
        val contract =
            bdl.getParcelable<ContractType>(
                "single_contract_type_selected"
            )
        contract?.apply {
            binding.contractEd.setText(name)
            viewModel.updateContractExperience(this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed so that onCreateOptionsMenu runs and can add the done item in edit mode.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding =
            FragmentExperienceFormBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Result listeners are registered before the observers and the setup calls, so a picker
        // answer delivered on return finds its handler ready.
        setFragmentResultListener("request_date", yearMonthPickerListener)
        setFragmentResultListener("request_single_contract_type", contractTypeListener)
        setFragmentResultListener("request_company", companyListener)

        // Handle redirection correctly
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            //We have to pop back as well and navigate to profile only if we are not already there
            if (parentFragmentManager.backStackEntryCount > 1) {
                findNavController().navigateUp()
            } else manageRedirection()
        }

        // Setup
        setHeader()
        // Besides showing the buttons for the current mode, this also starts observing form
        // completeness.
        setFooter()
        initDateFields()
        initLocationField()
        initCompanyField()
        initRoleField()
        initRetry()

        // The empty-form screen view is tracked only in creation mode.
        if (currentExperience == null) {
            analytics.track(LifecycleEvents.ScreenViewed(EXPERIENCE_FORM_EMPTY))
        }
        // Hands the argument to the view model before the observers attach; because LiveData
        // replays its latest value to a new observer, the form is still filled from currentDataLD.
        viewModel.setCurrentExperience(currentExperience)
        observeLocation()
        observeContractTypes()
        observeUpdateExperience()
        observeCurrentData()
        observeDeletion()
    }

    private fun observeCurrentData() {
        // Each emission rewrites every field, which also re-fires the title watcher and possibly
        // the switch listener.
        viewModel.currentDataLD.observe(viewLifecycleOwner) { experienceData ->
            fillForm(experienceData)
        }
    }

    /**
     * While a delete is running, the form is hidden and the delete button deactivated; on error
     * both come back along with the error banner, and success leaves the screen.
     */
    private fun observeDeletion() {
        viewModel.deleteExperienceLD.observe(viewLifecycleOwner) { result ->
            when (result) {
                is Result.Error<*> -> {
                    showLoading(false)
                    showForm(true)
                    binding.deleteButton.isActivated = true
                    showPostError(true)
                }

                is Result.Loading<*> -> {
                    showPostError(false)
                    showLoading(true)
                    showForm(false)
                    binding.deleteButton.isActivated = false
                }

                is Result.Success<*> -> {
                    showPostError(false)
                    showLoading(false)
                    manageRedirection()
                }
            }
        }
    }

    /**
     * An empty or null end time checks the current-position switch. Because the switch notifies
     * only on a real change, checking it runs disableEndDateField, which clears the end date and
     * sends null back to the view model.
     */
    private fun fillForm(experienceData: ExperienceData) {
        with(binding) {
            loadLogo(experienceData.organization.logoUrl.orEmpty())
            positionEd.setText(experienceData.title)
            companyEd.setText(experienceData.organization.name)
            startDateEd.setText(experienceData.startTime)
            // Unlike showForm, this shows the switch without checking the start date text.
            currentPositionField.visibility = View.VISIBLE
            endDateEd.setText(experienceData.endTime.orEmpty())
            currentPositionSwitch.isChecked = experienceData.endTime.isNullOrEmpty()
            contractEd.setText(experienceData.contractType?.name.orEmpty())
        }
    }

    /**
     * Saving keeps the form visible and shows progress on the confirm button; only success
     * redirects.
     */
    private fun observeUpdateExperience() {
        viewModel.pushExperienceLD.observe(viewLifecycleOwner) { result ->
            when (result) {
                is Result.Error<*> -> {
                    showPushLoading(false)
                    showPostError(true)
                }
                is Result.Loading<*> -> {
                    showPostError(false)
                    showPushLoading(true)
                }
                is Result.Success<*> -> {
                    showPostError(false)
                    showPushLoading(false)
                    manageRedirection()
                }
            }
        }
    }

    /**
     * The back stack names are read top first. For three entries, indices 2, 1 and 0 are each
     * normalized by clearIndex and then matched against the Profile origin id. A match runs the
     * origin's callback; no match falls through to a direct navigation with the same action.
     */
    private fun manageRedirection() {
        // Goes back to the profile through a matching back stack origin, or navigates there directly
        val fragmentManager = parentFragmentManager
        val backStackIds = (fragmentManager.backStackEntryCount - 1 downTo 0).map {
            BackStackIds.clearIndex(fragmentManager.getBackStackEntryAt(it).name)
        }
        listOf(
            FragmentOrigin.Profile {
                findSafeNavController().navigate(
                    ExperienceFormFragmentDirections.actionExperienceFormFragmentToProfileFragment()
                )
            }
        ).find {
            backStackIds.contains(it.id)
        }?.onFragmentFound?.invoke() ?: findSafeNavController().navigate(
            ExperienceFormFragmentDirections.actionExperienceFormFragmentToProfileFragment()
        )
    }

    /**
     * Fields are disabled while the push runs and re-enabled when it ends, whatever the result.
     */
    private fun showPushLoading(showLoading: Boolean) {
        val binder = binding
        if (showLoading) {
            disableFields(true)
            binder.confirmButton.showProgress()
        } else {
            disableFields(false)
            binder.confirmButton.hideProgress()
        }
    }

    private fun disableFields(disable: Boolean) {
        with(binding) {
            // Also sets the confirm button's enabled state, independent of the completeness
            // observer.
            groupForm.isEnabled = !disable
            confirmButton.empower(!disable)
        }
    }

    private fun initRoleField() {
        with(binding) {
            // Only afterTextChanged matters here: every edit, including programmatic setText calls
            // from fillForm, sends the full title to the view model.
            positionEd.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    viewModel.updateExperienceTitle(
                        s.toString()
                    )
                }
            })
        }
    }

    override fun onDestroyView() {
        // Cleared before the superclass call so that nothing holds the destroyed view hierarchy.
        _binding = null
        super.onDestroyView()
    }

    /**
     * Shows the company logo as the start drawable of the company field, or a placeholder when
     * there is no URL. The placeholder is the drawable wrapped by the ScaleDrawable, taken back
     * out through its drawable property, so no scaling is applied to it.
     */
    private fun loadLogo(logo: String) {
        with(binding) {
            val placeHolder: Drawable? =
                ScaleDrawable(
                    ContextCompat.getDrawable(requireContext(), com.zenterel.profile.R.drawable.ic_empty_company_logo),
                    0, PLACEHOLDER_SIZE.toFloat(), PLACEHOLDER_SIZE.toFloat()
                ).drawable
            // Bounds are required because setCompoundDrawablesRelative draws with the drawable's
            // existing bounds.
            placeHolder?.setBounds(0, 0, PLACEHOLDER_SIZE, PLACEHOLDER_SIZE)

            // An empty string becomes null, so no Glide request is made for it.
            val logoUrl = logo.takeIf(String::isNotEmpty)
            val customTarget =
                logoUrl?.let {
                    // The bitmap is requested at PLACEHOLDER_SIZE square and centered inside, with
                    // the placeholder shown while loading.
                    Glide.with(companyEd.context)
                        .asBitmap()
                        .load(Uri.parse(it))
                        .centerInside()
                        .placeholder(placeHolder)
                        .into(object : CustomTarget<Bitmap>(PLACEHOLDER_SIZE, PLACEHOLDER_SIZE) {
                            override fun onResourceReady(
                                resource: Bitmap,
                                transition: Transition<in Bitmap>?
                            ) {
                                // The loaded bitmap is applied with intrinsic bounds, so it needs
                                // no setBounds call.
                                companyEd.setImage(
                                    BitmapDrawable(
                                        companyEd.resources,
                                        resource
                                    )
                                )
                            }

                            // When the request is cleared or fails, Glide's placeholder or error
                            // drawable replaces the image; either may be null, which removes the
                            // start drawable.
                            override fun onLoadCleared(placeholder: Drawable?) {
                                companyEd.setPlaceHolder(placeholder)
                            }

                            override fun onLoadFailed(errorDrawable: Drawable?) {
                                companyEd.setPlaceHolder(errorDrawable)
                            }
                        })
                }

            // The value of into is the target, so it is null only when there was no URL; only then
            // is the static placeholder applied.
            customTarget ?: companyEd.setPlaceHolder(placeHolder)
        }
    }

    /**
     * Uses the drawable's own bounds, so callers must size the drawable first.
     */
    private fun TextInputEditText.setPlaceHolder(placeHolder: Drawable?) {
        setCompoundDrawablesRelative(placeHolder, null, null, null)
    }

    /**
     * Sizes the drawable to its intrinsic width and height, which suits decoded bitmaps.
     */
    private fun TextInputEditText.setImage(placeHolder: Drawable?) {
        setCompoundDrawablesRelativeWithIntrinsicBounds(placeHolder, null, null, null)
    }

    private fun initCompanyField() {
        with(binding) {
            // Each picker field first clears focus from the position field and then opens its
            // chooser.
            companyEd.setOnClickListener {
                positionEd.clearFocus()
                openCompanyBottomSheet()
            }
            companyEd.addTextChangedListener(DropDownTextWatcher(companyEd, companyField))
        }
    }

    private fun initDateFields() {
        with(binding) {

            // Checking the switch marks the experience as current and locks the end date;
            // unchecking restores the picker.
            currentPositionSwitch.setOnCheckedChangeListener { _, isChecked ->
                viewModel.updateCurrentExperience(isChecked)
                if (isChecked) {
                    disableEndDateField()
                } else {
                    enableEndDateField()
                }
            }

            startDateEd.setOnClickListener {
                positionEd.clearFocus()
                // The start-date dialog receives the current start and then the current end, each
                // parsed from the field text or null when empty.
                openDateDialog(
                    YearMonthPickerDialogFragment.SelectedDateField.StartDate(
                        startDateEd.getDateFromField(),
                        endDateEd.getDateFromField()
                    )
                )
            }
            startDateEd.addTextChangedListener(DropDownTextWatcher(startDateEd, startDateField))

            // The end date starts enabled; fillForm may disable it afterwards through the switch.
            enableEndDateField()
        }
    }

    private fun disableEndDateField() {
        with(binding) {
            // The end date is cleared, its icon tinted graphite, the value nulled in the view
            // model and clicks removed, so no end date can be picked while the switch is checked.
            endDateEd.setText("")
            endDateField.endIconTintList = ColorStateList
                .valueOf(resources.getColor(com.zenterel.profile.R.color.graphite, null))
            viewModel.updateEndDateExperience(null)
            endDateEd.setOnClickListener(null)
        }
    }

    private fun enableEndDateField() {
        with(binding) {
            // Each call attaches a further watcher to the end date field.
            endDateEd.addTextChangedListener(DropDownTextWatcher(endDateEd, endDateField))
            endDateEd.setOnClickListener {
                positionEd.clearFocus()
                // The end-date dialog receives the current end first and the start second, the
                // reverse of the start-date dialog.
                openDateDialog(
                    YearMonthPickerDialogFragment.SelectedDateField.EndDate(
                        endDateEd.getDateFromField(),
                        startDateEd.getDateFromField()
                    )
                )
            }
        }
    }

    /**
     * Empty text gives null; any other text is parsed as a short month and year.
     */
    private fun TextInputEditText.getDateFromField(): LocalDate? =
        text.toString().takeIf(String::isNotEmpty)?.let(DateUtils::getLocalDateFromShortMonthYear)

    private fun initLocationField() {
        with(binding) {
            // Prefills the location only in edit mode and only when the location yields a
            // formatted city name.
            currentExperience?.location?.let {
                val city = it.cityNameFormatted()
                if (city != null) {
                    locationEd.setText(city)
                }
            }
            locationEd.setOnClickListener {
                positionEd.clearFocus()
                openCountryBottomSheet()
            }
            locationEd.addTextChangedListener(DropDownTextWatcher(locationEd, locationField))
        }
    }

    private fun observeLocation() {
        // Null emissions are ignored; a place updates both the field text and the view model.
        viewModel.placeApiLiveData.observe(viewLifecycleOwner) { location ->
            location?.apply {
                binding.locationEd.setText(cityNameFormatted())
                viewModel.updateLocationExperience(this)
            }
        }
    }

    private fun observeContractTypes() {
        // Loading hides the form, success shows it and wires the contract field, and error swaps
        // the form for the retry panel.
        viewModel.contractAvailableLiveData.observe(viewLifecycleOwner) {
            when (it) {
                is Result.Loading<*> -> {
                    showLoading(true)
                    showForm(false)
                    showFetchingError(false)
                }
                is Result.Success<*> -> {
                    showLoading(false)
                    showFetchingError(false)
                    showForm(true)
                    // Cast without a check: the success payload is expected to be a list of
                    // ContractType.
                    initContractTypeField(it.data as List<ContractType>)
                }
                is Result.Error<*> -> {
                    showLoading(false)
                    showForm(false)
                    showFetchingError(true)
                }
            }
        }
        // The fetch starts only after the observer is attached, so each state reaches it.
        viewModel.getAvailableContractType()
    }

    private fun initContractTypeField(data: List<ContractType>) {
        with(binding) {
            contractEd.setOnClickListener {
                positionEd.clearFocus()
                openContractTypeBottomSheet(data)
            }
            contractEd.addTextChangedListener(DropDownTextWatcher(contractEd, contractField))
        }
    }

    private fun showPostError(showError: Boolean) {
        binding.error.visibility = if (showError) View.VISIBLE else View.GONE
    }

    private fun showLoading(showLoader: Boolean) {
        binding.loader.visibility = if (showLoader) View.VISIBLE else View.GONE
    }

    private fun showForm(showForm: Boolean) {
        with(binding) {
            groupForm.visibility = if (showForm) View.VISIBLE else View.GONE
            // The switch shows only when the form is visible and a start date is present.
            currentPositionField.visibility = if (showForm &&
                startDateEd.text.isNotNullNorEmpty()) View.VISIBLE else View.GONE
        }
    }

    private fun showFetchingError(show: Boolean) {
        binding.fetchError.visibility = if (show) View.VISIBLE else View.GONE
    }


    /**
     * Edit mode shows Delete and hides Confirm; creation mode does the reverse. In edit mode
     * saving goes through the done menu item instead.
     */
    private fun setFooter() {
        with(binding) {
            deleteButton.visibility =
                if (currentExperience != null) View.VISIBLE else View.GONE
            confirmButton.visibility =
                if (currentExperience != null) View.GONE else View.VISIBLE
        }
        observeConfirmButton()

        binding.deleteButton.setOnClickListener {
            buildDialog()
        }
        binding.confirmButton.setOnClickListener {
            // Only the confirm button path sends the tracking event; the done menu item saves
            // without it.
            adjust.track(AdjustClient.Event.EXPERIENCE)
            viewModel.pushExperience()
        }

    }

    private fun observeConfirmButton() {
        // The value tells whether the view model considers the form complete.
        viewModel.confirmButtonLD.observe(viewLifecycleOwner) { isComplete ->
            //Only for update
            doneButton?.setVisible(isComplete && currentExperience != null)
            //Only for creation
            binding.confirmButton.empower(isComplete && currentExperience == null)
        }
    }

    private fun buildDialog() {

        // Confirming asks the view model to delete and closes the dialog; the outcome arrives
        // through deleteExperienceLD.
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(Strings.experience_edit_delete_dialog_title(requireContext()))
            .setMessage(Strings.experience_edit_delete_dialog_body(requireContext()))
            .setPositiveButton(Strings.experience_edit_dialog_confirm_button(requireContext())) { di, _ ->
                viewModel.deleteExperience()
                di.dismiss()
            }
            .setNegativeButton(
                Strings.button_cancel_title(requireContext()),
                OnClickListenerDismiss()
            )
            .show()
    }

    private fun setHeader() {
        // Creation mode shows the in-layout title and subtitle and hides the action bar title;
        // edit mode does the reverse.
        val isUpdate = currentExperience != null
        with(binding) {

            displayBackButton()
            title.visibility = if (isUpdate.not()) View.VISIBLE else View.GONE
            subtitle.visibility = if (isUpdate.not()) View.VISIBLE else View.GONE
        }

        if (isUpdate) {
            setActionBarTitle(Strings.experience_edit_header_title(requireContext()))
        } else {
            hideActionBarTitle()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Saves through the same view model call as the confirm button; other items go to the
        // default handling.
        return if (item.itemId == com.zenterel.profile.R.id.action_done) {
            viewModel.pushExperience()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        if (currentExperience != null) {

            // Only edit mode gets the done item. It is assumed to be the first menu item, and it
            // starts hidden until the completeness observer shows it.
            addDoneMenu(menu, inflater)
            doneButton = menu.getItem(0)
            doneButton?.setVisible(false)
        }
    }

    private fun initRetry() {
        // Repeats the contract type fetch; its observer drives the loading, form and error states
        // again.
        binding.fetchErrorRetry.setOnClickListener {
            viewModel.getAvailableContractType()
        }
    }

    private fun openDateDialog(selectedDateField: YearMonthPickerDialogFragment.SelectedDateField) {

        // The chosen date comes back through the request_date result listener.
        findSafeNavController().navigate(
            ExperienceFormFragmentDirections.actionExperienceFormFragmentToYearMonthPickerDialogFragment(
                selectedDateField
            )
        )
    }

    private fun openCountryBottomSheet() {
        (activity)?.apply {
            BottomSheetLocationFragment(viewModel.placesClient) {
                viewModel.getPlaceDetails(it.placeId)
            }.show(supportFragmentManager, "BottomSheetLocationFragment")
        }
    }

    private fun openContractTypeBottomSheet(data: List<ContractType>) {
        // Passes every available contract type together with the currently selected one, so the
        // sheet can mark it.
        findSafeNavController()
            .navigate(
                ExperienceFormFragmentDirections.actionExperienceFormFragmentToContractTypeBottomSheet(
                    data.toTypedArray(), viewModel.xp.contractType
                )
            )
    }

    private fun openCompanyBottomSheet() {
        findSafeNavController().navigate(
            ExperienceFormFragmentDirections.actionExperienceFormFragmentToBottomSheetCompaniesFragment()
        )
    }
}

/**
 * Converts dp to pixels with the system display metrics rather than a context's resources; for
 * example, 20 at density 2.0 gives 40.0.
 */
private fun Number.toPx() : Float =
    TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this.toFloat(),
        Resources.getSystem().displayMetrics
    )
