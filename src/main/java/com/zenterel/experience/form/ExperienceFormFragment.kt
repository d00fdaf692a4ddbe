/*
 * Lets the user create a new work experience or edit an existing one, depending on whether the
 * navigation arguments carry an experience. A null experience gives create mode, with a title, a
 * subtitle and a confirm button. A non-null experience gives edit mode, with a delete button and a
 * toolbar done item. The date, contract type, company and location pickers each send their choice
 * back as a fragment result, and the listener writes it into the matching text field and forwards
 * it to the view model. View model LiveData then drive the loader, error and form visibility, and
 * a finished push or delete navigates to the experience list or the profile.
 */
package com.zenterel.experience.form

import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Rect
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
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputEditText
import com.zenterel.analytics.legacy.AnalyticsType
import com.zenterel.analytics.legacy.events.LifecycleEvents
import com.zenterel.core.entities.company.CompanyDetail
import com.zenterel.core.entities.profile.ContractType
import com.zenterel.core.entities.profile.Experience
import com.zenterel.core.entities.profile.ExperienceData
import com.zenterel.core.entities.profile.cityNameFormatted
import com.zenterel.core.localizations.Strings
import com.zenterel.core.utils.DateUtils
import com.zenterel.core.utils.DeepLinkUtils
import com.zenterel.core.utils.FragmentOrigin
import com.zenterel.core.utils.Result
import com.zenterel.core.utils.extension.isNotNullNorEmpty
import com.zenterel.core.utils.navigation.BackStackIds
import com.zenterel.experience.R
import com.zenterel.experience.databinding.FragmentExperienceFormBinding
import com.zenterel.experience.datedialog.YearMonthPickerDialogFragment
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

class ExperienceFormFragment : Fragment() {

    companion object {
        /**
         * Screen name sent to analytics from onViewCreated, and only in create mode.
         */
        private const val EXPERIENCE_FORM_EMPTY = "experience_form_empty"
        /**
         * 20 dp turned into pixels by toPx with the system display metrics, then truncated; at
         * density 3.0 this is 60 px. It sizes both the placeholder bounds and the Glide target.
         */
        private val PLACEHOLDER_SIZE = 20.toPx().toInt()
    }

    private var _binding: FragmentExperienceFormBinding? = null
    private val analytics: AnalyticsType by inject(named("analytics"))
    /**
     * Non-null view of _binding; it is only valid between onCreateView and onDestroyView and
     * throws once onDestroyView has reset _binding to null.
     */
    private val binding get() = _binding!!

    private val viewModel: ExperienceFormViewModel by viewModel()
    private val args: ExperienceFormFragmentArgs by navArgs()
    /**
     * Read lazily from the navigation arguments; null means create mode. setHeader, setFooter,
     * observeConfirmButton and onCreateOptionsMenu all branch on it.
     */
    private val currentExperience: Experience? by lazy { args.experience }
    /**
     * Assigned only in onCreateOptionsMenu in edit mode, so in create mode it stays null and the
     * ?. calls on it do nothing.
     */
    private var doneButton: MenuItem? = null

    /**
     * Handles the "request_company" result. A bundle without "company_result" is ignored;
     * otherwise the logo, the field text and the view model are all updated from the same
     * CompanyDetail.
     */
    private val companyListener = { _: String, bundle: Bundle ->
        val result = bundle.getParcelable<CompanyDetail>("company_result")

        if (result != null) {
            loadLogo(result.logo)
            binding.companyEd.setText(result.name)

            viewModel.updateCompanyExperience(result)
        }
    }

    /**
     * Handles the "request_date" result. The subtype of SelectedDateField decides which field is
     * filled, and a null currentDate leaves a null text and sends null to the view model.
     */
    private val yearMonthPickerListener = { _: String, bdl: Bundle ->
        val selectedDate = bdl.getParcelable<YearMonthPickerDialogFragment.SelectedDateField>("selected_date")
        if (selectedDate != null) {
            val date = selectedDate.currentDate?.let {
                DateUtils.getDateWithShortMonthName(it)
            }
            if (selectedDate is YearMonthPickerDialogFragment.SelectedDateField.EndDate) {
                binding.endDateEd.setText(date)
                viewModel.updateEndDateExperience(date)
            } else if (selectedDate is YearMonthPickerDialogFragment.SelectedDateField.StartDate) {
                // Choosing a start date reveals the "current position" switch, in line with the
                // rule in showForm that ties it to a non-empty start date.
                binding.currentPositionField.visibility = VISIBLE
                binding.startDateEd.setText(date)
                viewModel.updateStartDateExperience(date)
            }
        }
    }

    /**
     * Handles the "request_single_contract_type" result; the contract name is shown and the whole
     * ContractType goes to the view model.
     */
    private val contractTypeListener = { _: String, bdl: Bundle ->
        val selectedContractType = bdl.getParcelable<ContractType>("single_contract_type_selected")
        if (selectedContractType != null) {
            binding.contractEd.setText(selectedContractType.name)
            viewModel.updateContractExperience(selectedContractType)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu is never called, so the edit-mode done item would
        // never be added.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentExperienceFormBinding.inflate(layoutInflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The ktx helper registers on parentFragmentManager with this fragment as lifecycle owner,
        // so results from the nav-graph dialogs and sheets are delivered once the fragment is
        // started again.
        setFragmentResultListener(
            "request_date",
            yearMonthPickerListener
        )

        setFragmentResultListener(
            "request_single_contract_type",
            contractTypeListener
        )

        setFragmentResultListener(
            "request_company",
            companyListener
        )

        // Tied to viewLifecycleOwner, so the callback is removed with the view. With more than one
        // back stack entry it simply navigates up; otherwise manageRedirection picks a
        // destination.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            if (parentFragmentManager.backStackEntryCount > 1) {
                findNavController().navigateUp()
            } else {
                manageRedirection()
            }
        }

        // Field setup runs before setCurrentExperience, so the switch listener is already in place
        // when fillForm later sets the switch state.
        setHeader()

        setFooter()

        initDateFields()

        initLocationField()

        initCompanyField()

        initRoleField()

        initRetry()

        initLocationResult()

        // Only create mode is tracked here; onResume also calls viewModel.trackScreen in both
        // modes.
        if (currentExperience == null) {
            analytics.track(LifecycleEvents.ScreenViewed(EXPERIENCE_FORM_EMPTY))
        }

        viewModel.setCurrentExperience(currentExperience)

        observeLocation()

        observeContractTypes()

        observeUpdateExperience()

        observeCurrentData()

        observeDeletion()
    }

    override fun onResume() {
        super.onResume()

        viewModel.trackScreen()
    }

    private fun observeCurrentData() {
        viewModel.currentDataLD.observe(viewLifecycleOwner) {
            // Null emissions are ignored, so the form keeps whatever it already shows.
            it?.let(::fillForm)
        }
    }

    /**
     * Error brings back the form and the delete button with the error banner. Loading hides the
     * form and deactivates the delete button. Success leaves the screen.
     */
    private fun observeDeletion() {
        viewModel.deleteExperienceLD.observe(viewLifecycleOwner) {
            if (it is Result.Error) {
                showLoading(shouldShow = false)
                showForm(show = true)
                binding.deleteButton.isActivated = true

                showPostError(shouldShow = true)
            }

            if (it is Result.Success) {
                showPostError(shouldShow = false)
                showLoading(shouldShow = false)

                // With experiences still left, manageRedirection returns to whichever known origin
                // is on the back stack; with none left, the profile is opened.
                if (it.data.experiences.isNotEmpty()) {
                    manageRedirection()
                } else {
                    goToProfile()
                }
            }

            if (it is Result.Loading) {
                showPostError(shouldShow = false)
                showLoading(shouldShow = true)
                showForm(show = false)
                binding.deleteButton.isActivated = false
            }
        }
    }

    /**
     * A null logo URL becomes "", which takes the placeholder path in loadLogo.
     */
    private fun fillForm(currentData: ExperienceData) {
        loadLogo(currentData.organization.logoUrl ?: "")
        binding.positionEd.setText(currentData.title)
        binding.companyEd.setText(currentData.organization.name)
        binding.startDateEd.setText(currentData.startTime)
        binding.currentPositionField.visibility = VISIBLE
        binding.endDateEd.setText(currentData.endTime ?: "")
        // A null or empty end time checks the switch. If this changes the checked state, the
        // listener from initDateFields runs: it clears the end date field, sends null to the view
        // model and removes the end date click listener.
        binding.currentPositionSwitch.isChecked = currentData.endTime.isNullOrEmpty()
        binding.contractEd.setText(currentData.contractType?.name ?: "")
    }

    /**
     * Unlike deletion, a successful push goes straight to the experience list when the returned
     * list is non-empty. An error keeps the user on the form with the fields enabled again.
     */
    private fun observeUpdateExperience() {
        viewModel.pushExperienceLD.observe(viewLifecycleOwner) {
            if (it is Result.Error) {
                showPushLoading(shouldShow = false)
                showPostError(shouldShow = true)
            }

            if (it is Result.Success) {
                showPostError(shouldShow = false)
                showPushLoading(shouldShow = false)

                if (it.data.experiences.isNotEmpty()) {
                    goToExperienceList()
                } else {
                    goToProfile()
                }
            }

            if (it is Result.Loading) {
                showPostError(shouldShow = false)
                showPushLoading(shouldShow = true)
            }
        }
    }

    /**
     * Each origin pairs an id with the navigation to run when that id is found on the back stack.
     */
    private fun manageRedirection() {
        val experienceList = FragmentOrigin.ExperienceList { goToExperienceList() }
        val profile = FragmentOrigin.Profile { goToProfile() }

        val origins = listOf(experienceList, profile)

        // Walks the back stack from the top (index count - 1) down to 0 and normalises each entry
        // name with BackStackIds.clearIndex. With 3 entries the indices are 2, 1, 0. With 0
        // entries the range -1 downTo 0 is empty.
        val ids = (parentFragmentManager.backStackEntryCount - 1 downTo 0)
            .map { parentFragmentManager.getBackStackEntryAt(it).name }
            .map { BackStackIds.clearIndex(id = it) }

        // Origins are tried in list order, so the experience list wins over the profile whenever
        // both ids are present, whatever their stack positions. If neither is found, the profile
        // is opened.
        origins.firstOrNull { ids.contains(it.id) }?.onFragmentFound?.invoke()
            ?: goToProfile()
    }

    /**
     * The congrats flag from the arguments chooses between the two profile deep links.
     */
    private fun goToProfile() {
        if (args.comeFromCongratsView) {
            goToProfileWithCongrats()
        } else {
            findSafeNavController().navigate(Uri.parse(DeepLinkUtils.getProfileDeepLink(requireContext())))
        }
    }

    /**
     * The congrats flag is passed on so the list screen can make the same profile choice later.
     */
    private fun goToExperienceList() {
        findSafeNavController().navigate(
            ExperienceFormFragmentDirections.actionExperienceFormFragmentToExperiencesListFragment(
                isListEmpty = false,
                comeFromCongratsView = args.comeFromCongratsView
            )
        )
    }

    private fun goToProfileWithCongrats() {
        findSafeNavController().navigate(
            Uri.parse(
                DeepLinkUtils.getShortlistableProfileDeepLink(this.requireContext())
            )
        )
    }

    /**
     * Locks or unlocks the form and toggles the progress state on the confirm button while a push
     * runs.
     */
    private fun showPushLoading(shouldShow: Boolean) {
        binding.confirmButton.apply {
            if (shouldShow) {
                disableFields(true)
                showProgress()
            } else {
                disableFields(false)
                hideProgress()
            }
        }
    }

    /**
     * The same flag drives both the form group's enabled state and the confirm button, inverted.
     */
    private fun disableFields(isDisabled: Boolean) {
        binding.groupForm.isEnabled = !isDisabled
        binding.confirmButton.empower(!isDisabled)
    }

    /**
     * Every text change sends the full current text to the view model; the other two callbacks are
     * not needed.
     */
    private fun initRoleField() {
        binding.positionEd.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                viewModel.updateExperienceTitle(editable.toString())
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // no implementation
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // no implementation
            }

        })
    }

    override fun onDestroyView() {
        // Cleared before super so the fragment does not keep views that are being destroyed.
        _binding = null
        super.onDestroyView()
    }

    /**
     * An empty URL shows the placeholder at once; otherwise Glide loads a bitmap sized to
     * PLACEHOLDER_SIZE with centerInside and shows the placeholder while it loads.
     */
    private fun loadLogo(logo: String) =
        binding.companyEd.run {
            // Only the drawable wrapped by the ScaleDrawable is kept, through .drawable; it is
            // null if getDrawable returns null.
            val companyLogoPlaceHolder = ScaleDrawable(
                ContextCompat.getDrawable(requireContext(), R.drawable.ic_empty_company_logo),
                0,
                PLACEHOLDER_SIZE.toFloat(),
                PLACEHOLDER_SIZE.toFloat()
            ).drawable?.apply {
                // Explicit bounds are needed because setPlaceHolder uses
                // setCompoundDrawablesRelative, which draws with the bounds the drawable already
                // has.
                bounds = Rect(0, 0, PLACEHOLDER_SIZE, PLACEHOLDER_SIZE)
            }

            if (logo.isEmpty()) {
                setPlaceHolder(this, companyLogoPlaceHolder)
            } else {
                Glide
                    .with(context)
                    .asBitmap()
                    .load(logo.toUri())
                    .centerInside()
                    .placeholder(companyLogoPlaceHolder)
                    .into(object : CustomTarget<Bitmap>(PLACEHOLDER_SIZE, PLACEHOLDER_SIZE) {
                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                            // The loaded bitmap is wrapped with the fragment's resources and shown
                            // with intrinsic bounds through setImage.
                            setImage(this@run, BitmapDrawable(resources, resource))
                        }

                        // Puts back whatever drawable Glide gives when the request is cleared, so
                        // no recycled bitmap stays on the field.
                        override fun onLoadCleared(placeholder: Drawable?) {
                            setPlaceHolder(this@run, placeholder)
                        }

                        // On failure the field shows whatever drawable Glide passes here.
                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            setPlaceHolder(this@run, errorDrawable)
                        }
                    })
            }
        }

    private fun setPlaceHolder(
        editText: TextInputEditText,
        placeHolder: Drawable?
    ) {
        // Uses the drawable's current bounds, which is why the placeholder is given bounds first.
        editText.setCompoundDrawablesRelative(placeHolder, null, null, null)
    }

    private fun setImage(
        editText: TextInputEditText,
        placeHolder: Drawable?
    ) {
        // Sets bounds from the drawable's intrinsic size, which suits the BitmapDrawable built
        // from the loaded logo.
        editText.setCompoundDrawablesRelativeWithIntrinsicBounds(placeHolder, null, null, null)
    }

    /**
     * The field only opens the company sheet; the choice comes back through companyListener.
     */
    private fun initCompanyField() {
        binding.companyEd.apply {
            setOnClickListener {
                // The title field loses focus before any picker opens; the same step comes before
                // every picker in this class.
                binding.positionEd.clearFocus()
                openCompanyBottomSheet()
            }

            addTextChangedListener(
                DropDownTextWatcher(
                    editTextDropDown = this,
                    textInput = binding.companyField
                )
            )
        }
    }

    private fun initDateFields() {
        // The switch both informs the view model and locks or unlocks the end date field.
        binding.currentPositionSwitch.setOnCheckedChangeListener { _, checked ->
            viewModel.updateCurrentExperience(checked)

            if (checked) {
                disableEndDateField()
            } else {
                enableEndDateField()
            }
        }

        binding.startDateEd.apply {
            setOnClickListener {
                binding.positionEd.clearFocus()
                // StartDate takes the current start as its date and the end date as its limit;
                // EndDate swaps the two. An empty field gives null for either.
                openDateDialog(
                    YearMonthPickerDialogFragment.SelectedDateField.StartDate(
                        currentDate = getDateFromField(binding.startDateEd),
                        limit = getDateFromField(binding.endDateEd)
                    )
                )
            }

            addTextChangedListener(
                DropDownTextWatcher(
                    editTextDropDown = this,
                    textInput = binding.startDateField
                )
            )
        }

        // The end date field starts enabled; it is disabled again only by the switch.
        enableEndDateField()
    }

    /**
     * Clears the end date text, greys the end icon, sends a null end date to the view model and
     * removes the click listener, so no picker can open.
     */
    private fun disableEndDateField() {
        binding.endDateEd.setText("")
        binding.endDateField.setEndIconTintList(
            ColorStateList.valueOf(
                resources.getColor(
                    R.color.grey_500,
                    null
                )
            )
        )
        viewModel.updateEndDateExperience(null)
        binding.endDateEd.setOnClickListener(null)
    }

    private fun enableEndDateField() {
        binding.endDateEd.apply {
            addTextChangedListener(
                DropDownTextWatcher(
                    editTextDropDown = this,
                    textInput = binding.endDateField
                )
            )

            setOnClickListener {
                binding.positionEd.clearFocus()
                openDateDialog(
                    YearMonthPickerDialogFragment.SelectedDateField.EndDate(
                        currentDate = getDateFromField(binding.endDateEd),
                        limit = getDateFromField(binding.startDateEd)
                    )
                )
            }
        }
    }

    /**
     * An empty field gives null; any other text is parsed by DateUtils in the same short-month
     * format the date listener writes.
     */
    private fun getDateFromField(date: TextInputEditText): LocalDate? {
        val date = date.text.toString()
        return if (date.isNotEmpty()) {
            DateUtils.getLocalDateFromShortMonthYear(date)
        } else {
            null
        }
    }

    /**
     * Pre-fills the city from the experience being edited. A new choice takes this path: bottom
     * sheet, then initLocationResult, then getPlaceDetails, then placeApiLiveData, then
     * observeLocation.
     */
    private fun initLocationField() {
        currentExperience?.location?.cityNameFormatted()?.let {
            binding.locationEd.setText(it)
        }

        binding.locationEd.apply {
            setOnClickListener {
                binding.positionEd.clearFocus()
                openCountryBottomSheet()
            }

            addTextChangedListener(
                DropDownTextWatcher(
                    editTextDropDown = this,
                    textInput = binding.locationField
                )
            )
        }
    }

    private fun observeLocation() {
        // Receives the place details fetched for the chosen place id; a null value is ignored.
        viewModel.placeApiLiveData.observe(viewLifecycleOwner) {
            if (it != null) {
                binding.locationEd.setText(it.cityNameFormatted())
                viewModel.updateLocationExperience(it)
            }
        }
    }

    /**
     * The form stays hidden until the contract types arrive. Error replaces it with the fetch
     * error, whose retry button (initRetry) asks again.
     */
    private fun observeContractTypes() {
        viewModel.contractAvailableLiveData.observe(viewLifecycleOwner) {
            if (it is Result.Loading) {
                showLoading(shouldShow = true)
                showForm(show = false)
                showFetchingError(shouldShow = false)
            }

            if (it is Result.Success) {
                showLoading(shouldShow = false)
                showFetchingError(shouldShow = false)
                showForm(show = true)
                initContractTypeField(it.data)
            }

            if (it is Result.Error) {
                showLoading(shouldShow = false)
                showForm(show = false)
                showFetchingError(shouldShow = true)
            }
        }

        // Requested only after the observer is attached, so every state of this request is shown.
        viewModel.getAvailableContractType()
    }

    /**
     * Set up only after a successful fetch, so before that a tap on the contract field does
     * nothing.
     */
    private fun initContractTypeField(contracts: List<ContractType>) {
        binding.contractEd.apply {
            setOnClickListener {
                binding.positionEd.clearFocus()
                openContractTypeBottomSheet(contracts)
            }

            addTextChangedListener(
                DropDownTextWatcher(
                    editTextDropDown = this,
                    textInput = binding.contractField
                )
            )
        }
    }

    private fun showPostError(shouldShow: Boolean) {
        binding.error.visibility = if (shouldShow) VISIBLE else GONE
    }

    private fun showLoading(shouldShow: Boolean) {
        binding.loader.visibility = if (shouldShow) VISIBLE else GONE
    }

    /**
     * The "current position" switch shows only with the form and a non-empty start date.
     */
    private fun showForm(show: Boolean) {
        binding.groupForm.visibility = if (show) VISIBLE else GONE

        binding.currentPositionField.visibility =
            if (show && binding.startDateEd.text.isNotNullNorEmpty()) VISIBLE else GONE
    }

    private fun showFetchingError(shouldShow: Boolean) {
        binding.fetchError.visibility = if (shouldShow) VISIBLE else GONE
    }

    private fun setFooter() {
        // Edit mode shows delete; create mode shows confirm, and edit mode saves through the
        // toolbar done item.
        binding.deleteButton.visibility = if (currentExperience != null) VISIBLE else GONE
        binding.confirmButton.visibility = if (currentExperience != null) GONE else VISIBLE

        observeConfirmButton()

        binding.deleteButton.setOnClickListener {
            buildDialog()
        }

        // Saves through the same view model call as the done item.
        binding.confirmButton.setOnClickListener {
            viewModel.pushExperience()
        }
    }

    private fun observeConfirmButton() {
        viewModel.confirmButtonLD.observe(viewLifecycleOwner) {
            // One boolean drives both controls: in edit mode it shows or hides the done item, in
            // create mode it enables or disables the confirm button.
            doneButton?.setVisible(it && currentExperience != null)
            binding.confirmButton.empower(it && currentExperience == null)
        }
    }

    /**
     * Deletion runs only after confirmation; the negative button just dismisses.
     */
    private fun buildDialog() {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(Strings.experience_edit_delete_dialog_title(requireContext()))
            .setMessage(Strings.experience_edit_delete_dialog_body(requireContext()))
            .setPositiveButton(Strings.experience_edit_dialog_confirm_button(requireContext())) { dialog, _ ->
                viewModel.deleteExperience()

                dialog.dismiss()

            }.setNegativeButton(Strings.button_cancel_title(requireContext()), OnClickListenerDismiss()).show()
    }

    private fun setHeader() {
        displayBackButton()

        // True in edit mode, where the title and subtitle are hidden and the action bar shows the
        // edit title.
        val condition = currentExperience != null

        binding.title.visibility = if (condition) GONE else VISIBLE
        binding.subtitle.visibility = if (condition) GONE else VISIBLE

        if (condition)
            setActionBarTitle(Strings.experience_edit_header_title(requireContext()))
        else
            hideActionBarTitle()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The done item saves like the confirm button; other items go to the default handling.
            R.id.action_done -> {
                viewModel.pushExperience()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        if (currentExperience != null) {
            addDoneMenu(menu, inflater)

            // Takes the item at index 0 as the done item and hides it until confirmButtonLD emits
            // true.
            doneButton = menu.getItem(0)
            doneButton?.setVisible(false)
        }
    }

    private fun initRetry() {
        // Repeats the contract type fetch, and observeContractTypes shows its progress again.
        binding.fetchErrorRetry.setOnClickListener {
            viewModel.getAvailableContractType()
        }
    }

    /**
     * Listens on the activity's fragment manager because openCountryBottomSheet shows the sheet
     * there, not through the nav graph.
     */
    private fun initLocationResult() {
        activity?.let { activity ->
            activity.supportFragmentManager.setFragmentResultListener(
                BottomSheetLocationFragment.REQUEST_FOR_ITEM_CHOICE,
                viewLifecycleOwner
            ) { _, bundle ->
                val placeId = bundle.getString(BottomSheetLocationFragment.RESULT__FOR_ITEM_CHOICE)
                // A missing place id is ignored; otherwise the details are fetched and later
                // arrive in observeLocation.
                if (placeId != null) {
                    viewModel.getPlaceDetails(placeId)
                }

                // Clears any stored result for the key after handling, so it is not delivered
                // again.
                activity.supportFragmentManager.clearFragmentResult(BottomSheetLocationFragment.REQUEST_FOR_ITEM_CHOICE)
            }
        }
    }

    /**
     * The dialog's reply comes back as "request_date" to yearMonthPickerListener.
     */
    private fun openDateDialog(selectedDateField: YearMonthPickerDialogFragment.SelectedDateField) {
        findSafeNavController().navigate(
            ExperienceFormFragmentDirections.actionExperienceFormFragmentToYearMonthPickerDialogFragment(
                selectedField = selectedDateField
            )
        )
    }

    // Shown directly through the activity's fragment manager rather than the nav graph
    private fun openCountryBottomSheet() {
        // Without an attached activity nothing is shown.
        activity?.let {
            BottomSheetLocationFragment().show(
                it.supportFragmentManager,
                "BottomSheetLocationFragment"
            )
        }
    }

    private fun openContractTypeBottomSheet(contracts: List<ContractType>) {
        // The fetched contract types are passed as an array together with the view model's current
        // contract type.
        findSafeNavController().navigate(
            ExperienceFormFragmentDirections.actionExperienceFormFragmentToContractTypeBottomSheet(
                contracts.toTypedArray(),
                viewModel.xp.contractType,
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
 * Converts dp to pixels with the system display metrics rather than a context; 20 at density 2.0
 * gives 40f.
 */
internal fun Number.toPx() = TypedValue.applyDimension(
  TypedValue.COMPLEX_UNIT_DIP, this.toFloat(), Resources.getSystem().displayMetrics
)
