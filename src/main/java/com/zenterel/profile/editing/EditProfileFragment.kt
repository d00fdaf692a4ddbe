/*
 * Runs the profile edit form: it inflates a view binding, sets up click listeners that open
 * pickers and dialogs, and copies EditProfileViewModel LiveData into the fields. Picker results
 * come back through fragment result listeners or the shared YearPickerViewModel. They are pushed
 * into the view model, and its observers write the text back into the fields. onResume requests
 * the profile, and the result enables or disables the fields and the error text. The confirm
 * button calls updateProfile, and profileUpdatedLD then drives the button progress and the success
 * snackbar. Binding access only works between onCreateView and onDestroyView, because binding
 * dereferences _binding with !!.
 */
package com.zenterel.profile.editing

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.zenterel.core.entities.Course
import com.zenterel.core.entities.School
import com.zenterel.core.entities.UserFieldType
import com.zenterel.core.entities.profile.AvailableStudyLevel
import com.zenterel.core.localizations.Strings
import com.zenterel.core.utils.Result
import com.zenterel.core.utils.extension.isNotNullNorEmpty
import com.zenterel.profile.R
import com.zenterel.profile.databinding.FragmentEditProfileBinding
import com.zenterel.sharedcomponents.profile.studylevel.CountryInfo
import com.zenterel.sharedcomponents.schooldialog.DialogSchoolFragment
import com.zenterel.uicommon.DropDownTextWatcher
import com.zenterel.uicommon.YearPickerViewModel
import com.zenterel.uicommon.customview.CustomSnackBar
import com.zenterel.uicommon.utils.UserFormUIUtils
import com.zenterel.uicommon.utils.displayBackButton
import com.zenterel.uicommon.utils.findSafeNavController
import com.zenterel.uicommon.utils.getThemeColor
import com.zenterel.uicommon.utils.gone
import com.zenterel.uicommon.utils.hideActionBarTitle
import com.zenterel.uicommon.utils.hideKeyboard
import com.zenterel.uicommon.utils.setActionBarTitle
import com.zenterel.uicommon.utils.triggerErrorFormat
import com.zenterel.uicommon.utils.visible
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Locale

class EditProfileFragment : Fragment() {

    companion object {
        /**
         * Passed to UserFormUIUtils.displayYearPicker as the caller name when the year picker is
         * opened.
         */
        private const val FRAGMENT_NAME = "EditProfileFragment"
        /**
         * Joins course titles for display, e.g. titles Math and Physics become "Math | Physics".
         */
        private const val SEPARATOR = " | "
    }

    /**
     * Backing field set in onCreateView and cleared in onDestroyView, so the fragment does not
     * keep views after they are destroyed.
     */
    private var _binding: FragmentEditProfileBinding? = null

    /**
     * Lazy, so binding and viewModel are only dereferenced when a "requestSchoolCountry" result
     * arrives, not when the fragment is built. A country change stores the code, unlocks study
     * level, clears the old level and shows the country's display name.
     */
    private val schoolCountryRequestListener: (String, Bundle) -> Unit by lazy {
        { _: String, bundle: Bundle ->
            bundle.getParcelable<CountryInfo>("schoolCountryResult")?.let { countryInfo ->
                viewModel.updateSchoolCountry(countryInfo.countryCode)
                // Country changed, so student has to select a new study level again.
                // Explanation: the list of choices is depending on the country.
                enableStudyLevel()
                binding.fgEditProfileEtStudyLevel.setText(null)
                binding.fgEditProfileEtCountry.setText(countryInfo.displayName)
            }
        }
    }

    /**
     * Handles the "requestStudyLevel" result by storing the chosen level and showing its name at
     * once.
     */
    private val studyLevelRequestListener: (String, Bundle) -> Unit by lazy {
        { _: String, bundle: Bundle ->
            bundle.getParcelable<AvailableStudyLevel>("studyLevelResult")?.let { studyLevel ->
                viewModel.updateStudyLevel(studyLevel)
                binding.fgEditProfileEtStudyLevel.setText(studyLevel.name)
            }
        }
    }
    /**
     * Activity-scoped, so the year picker dialog shown on the activity's fragment manager and this
     * fragment share the same selected year.
     */
    private val yearPickerViewModel: YearPickerViewModel by sharedViewModel()
    internal val viewModel: EditProfileViewModel by viewModel()

    /**
     * Cached snackbar tied to the current views; reset in onDestroyView so a new view gets a new
     * snackbar.
     */
    private var _snackBar: CustomSnackBar? = null

    /**
     * Builds the success snackbar on first access and caches it in _snackBar: 3000 ms duration,
     * anchored to the confirm button. The type is nullable, so callers use safe calls.
     */
    private val snackBar: CustomSnackBar?
        get() = _snackBar ?: CustomSnackBar.make(
            view = binding.fgEditProfileContainer,
            message = Strings.edit_profile_success_message(requireContext()),
            duration = 3000,
            anchorView = binding.fgEditProfileBtConfirm,
            icon = R.drawable.ic_green_check_filled
        ).also { _snackBar = it }

    /**
     * Throws NullPointerException if read before onCreateView or after onDestroyView.
     */
    internal val binding: FragmentEditProfileBinding
        get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager attaches the returned root itself.
        _binding = FragmentEditProfileBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Both are cleared together, so the next onCreateView never reuses a snackbar built
        // against old views.
        _binding = null
        _snackBar = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initUIComponents runs first and locks course and study level, so observers registered
        // afterwards can unlock them when data arrives.
        initUIComponents()
        observeProfile()
        observeValues()
        observeMediator()
        observeProfileUpdated()
        observeYearPickerChange()

        // Listens on the activity's fragment manager, so course results must be posted there. Tied
        // to viewLifecycleOwner, so the listener is dropped with the view.
        requireActivity().supportFragmentManager.setFragmentResultListener(
            "requestCourses",
            viewLifecycleOwner
        ) { _, bundle ->
            (bundle.getParcelableArray("coursesResult") as? Array<Course>)?.let {
                viewModel.updateCourseSelected(it.toList())
            }
        }

        requireActivity().supportFragmentManager.setFragmentResultListener(
            "requestCourse",
            viewLifecycleOwner
        ) { _, bundle ->
            bundle.getParcelable<Course>("courseResult")?.let {
                // Single-course result is wrapped in a one-item list, so both paths feed the same
                // updateCourseSelected.
                viewModel.updateCourseSelected(listOf(it))
            }
        }

        // Unlike the course listeners, these two listen on this fragment's own fragment manager.
        setFragmentResultListener("requestSchoolCountry", schoolCountryRequestListener)
        setFragmentResultListener("requestStudyLevel", studyLevelRequestListener)

        // Handle back press by navigating up
        val backPressedDispatcher = requireActivity().onBackPressedDispatcher
        // Bound to viewLifecycleOwner so the callback is removed with the view; back always
        // navigates up the nav graph.
        backPressedDispatcher.addCallback(viewLifecycleOwner) {
            findNavController().navigateUp()
        }
        setActionBarTitle(Strings.edit_profile_view_title(requireContext()))

        binding.fgEditProfileEtCountry.setOnClickListener {
            // Passes the current country code in lower case, or null when none is selected, to the
            // country picker.
            findSafeNavController().navigate(
                EditProfileFragmentDirections.actionEditProfileFragmentToCountryPickerFragment(
                    viewModel.schoolCountrySelectedLD.value?.lowercase()
                )
            )
        }
    }

    /**
     * Enable the studyLevel TextInputLayout and the studyLevel EditText
     * and adjust colors accordingly.
     * Should only be call if a country has been selected.
     */
    internal fun enableStudyLevel() {
        // Container enabling w/ normal color
        binding.fgEditProfileTilStudyLevel.setBoxBackgroundColor(
            binding.root.context.getThemeColor(R.attr.colorSurface)
        )
        binding.fgEditProfileTilStudyLevel.endIconMode = TextInputLayout.END_ICON_NONE
        // EditText enabling
        binding.fgEditProfileEtStudyLevel.isEnabled = true
        // StudyLevel
        binding.fgEditProfileEtStudyLevel.setOnClickListener {
            // Study level choices depend on country and school: passes the lower-case code (empty
            // if none) and the school uuid (null if no school).
            findSafeNavController().navigate(
                EditProfileFragmentDirections.actionEditProfileFragmentToStudyLevelPickerFragment(
                    viewModel.schoolCountrySelectedLD.value.orEmpty().lowercase(),
                    viewModel.schoolSelectedLiveData.value?.uuid
                )
            )
        }
    }

    /**
     * Disable the studyLevel TextInputLayout and the studyLevel EditText
     * and adjust colors accordingly.
     */
    private fun disableStudyLevel() {
        // Reverses enableStudyLevel: inactive colour, disabled field and no click listener, so the
        // picker cannot open without a country.
        binding.fgEditProfileTilStudyLevel.setBoxBackgroundColor(
            binding.root.context.getThemeColor(R.attr.stateColorInactive)
        )
        binding.fgEditProfileTilStudyLevel.endIconMode = TextInputLayout.END_ICON_NONE
        // EditText disabling
        binding.fgEditProfileEtStudyLevel.isEnabled = false
        // StudyLevel listener clean
        binding.fgEditProfileEtStudyLevel.setOnClickListener(null)
    }

    /**
     * Display course field depending on school's hasCourses boolean value
     */
    private fun enableCourse(school: School) {
        // A school without courses hides the course field entirely; otherwise it is shown and
        // unlocked.
        if (school.hasCourses) {
            binding.fgEditProfileTilCourse.visibility = View.VISIBLE
            // Container enabling w/ normal color
            binding.fgEditProfileTilCourse.setBoxBackgroundColor(
                binding.root.context.getThemeColor(R.attr.colorSurface)
            )
            binding.fgEditProfileTilCourse.endIconMode = TextInputLayout.END_ICON_CUSTOM
            // EditText enabling
            binding.fgEditProfileEtCourse.isEnabled = true
            // Course
            binding.fgEditProfileEtCourse.setOnClickListener {
                // allowMultipleCurriculums picks the multi-select dialog, opened with an empty
                // preselection, or else the single-course dialog. Their results return through
                // "requestCourses" and "requestCourse".
                if (school.allowMultipleCurriculums) {
                    findSafeNavController().navigate(
                        EditProfileFragmentDirections.actionEditProfileFragmentToEditCoursesDialog(
                            school.uuid,
                            emptyList<Course>().toTypedArray()
                        )
                    )
                } else {
                    findSafeNavController().navigate(
                        EditProfileFragmentDirections.actionEditProfileFragmentToEditSimpleCourseDialog(
                            school.uuid
                        )
                    )
                }
            }
        } else {
            binding.fgEditProfileTilCourse.visibility = View.GONE
        }
    }

    /**
     * Used only at start-up; enableCourse unlocks the field again once a school with courses is
     * observed.
     */
    private fun disableCourse() {
        // Container disabling w/ inactive color
        binding.fgEditProfileTilCourse.setBoxBackgroundColor(
            binding.root.context.getThemeColor(R.attr.stateColorInactive)
        )
        binding.fgEditProfileTilCourse.endIconMode = TextInputLayout.END_ICON_NONE
        // EditText disabling
        binding.fgEditProfileEtCourse.isEnabled = false
        // Course listener clean
        binding.fgEditProfileEtCourse.setOnClickListener(null)
    }

    private fun observeProfile() {
        // On Success, data is cast straight to UserInfo, so any other payload type throws
        // ClassCastException.
        viewModel.profileLD.observe(viewLifecycleOwner, { result ->
            if (result is Result.Success<*>) {
                showError(false)
                disableAllFields(false)
                val userInfo = result.data as EditProfileViewModel.UserInfo
                // Display schoolCountry
                binding.fgEditProfileTilCountry.visibility =
                    if (userInfo.isCC && userInfo.geoIpCountryCode.isNotNullNorEmpty()) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
            }

            if (result is Result.Error) {
                showError(true)
                disableAllFields(true)
            }
        })
    }

    /**
     * Only school, graduation and name fields are toggled; country, study level and course keep
     * their own enable state.
     */
    private fun disableAllFields(disable: Boolean) {
        binding.fgEditProfileEtSchool.isEnabled = !disable
        binding.fgEditProfileEtGraduation.isEnabled = !disable
        binding.fgEditProfileEtFirstname.isEnabled = !disable
        binding.fgEditProfileEtLastname.isEnabled = !disable
        binding.fgEditProfileTilSchool.isEnabled = !disable
    }

    private fun showError(show: Boolean) {
        if (show) {
            binding.fgEditProfileTvError.visibility = View.VISIBLE
        } else {
            binding.fgEditProfileTvError.visibility = View.GONE
        }
    }

    private fun observeYearPickerChange() {
        // Forwards the shared picker's year to this fragment's view model; the
        // yearSelectedLiveData observer then writes the text.
        yearPickerViewModel.yearSelectedLiveData.observe(viewLifecycleOwner, { year ->
            viewModel.updateGraduationSelected(year)
        })
    }

    private fun setupGraduationView() = binding.apply {
        fgEditProfileEtGraduation.setOnClickListener {
            // Moves focus to the container; when a name field gives up focus this way, its
            // focus-lost save runs.
            fgEditProfileContainer.requestFocus()
            fgEditProfileTvError.gone()
            snackBar?.dismiss()
            // Passes the current year so the picker opens on it, or null when none is chosen.
            UserFormUIUtils.displayYearPicker(
                FRAGMENT_NAME,
                requireActivity().supportFragmentManager,
                selectedYear = viewModel.yearSelectedLiveData.value
            )
        }

        (fgEditProfileEtGraduation as EditText).addTextChangedListener(
            DropDownTextWatcher(fgEditProfileEtGraduation, fgEditProfileTilGraduation)
        )
    }

    private fun setupSchoolView() = binding.apply {
        fgEditProfileEtSchool.setOnClickListener {
            fgEditProfileContainer.requestFocus()
            fgEditProfileTvError.gone()
            snackBar?.dismiss()
            // The chosen school goes to updateSchoolSelected; the schoolSelectedLiveData observer
            // then updates the field and course visibility.
            DialogSchoolFragment(wwwOnly = true, onItemSelected = { newSchool ->
                viewModel.updateSchoolSelected(newSchool)
            }).show(
                requireActivity().supportFragmentManager,
                "BottomSheetSchoolFragment"
            )
        }

        (fgEditProfileEtSchool as EditText).addTextChangedListener(
            DropDownTextWatcher(fgEditProfileEtSchool, fgEditProfileTilSchool)
        )
    }

    /**
     * Called on every firstNameLD/lastNameLD emission. Each call adds another TextWatcher to the
     * field, while setOnFocusChangeListener replaces the previous listener.
     */
    private fun setupNameContainer(
        inputLayout: TextInputLayout,
        container: TextInputEditText,
        fieldType: UserFieldType
    ) {
        container.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Error format is on whenever the text is null or empty, e.g. deleting the last
                // character turns it on.
                inputLayout.triggerErrorFormat(!s.isNotNullNorEmpty())
            }

            override fun afterTextChanged(s: Editable) {}
        })

        container.setOnFocusChangeListener { v, hasFocus ->
            if (!hasFocus) {
                // On focus loss, the text is first validated and then stored; other field types
                // are ignored.
                hideKeyboard()
                (v as EditText).text?.let { text ->
                    when (fieldType) {
                        UserFieldType.FIRST_NAME -> {
                            viewModel.checkFirstName(text.toString())
                            viewModel.setupFirstName(text.toString())
                        }
                        UserFieldType.LAST_NAME -> {
                            viewModel.checkLastName(text.toString())
                            viewModel.setupLastName(text.toString())
                        }
                        else -> {}
                    }
                }
            } else {
                // On focus gain, old error text and the success snackbar are cleared.
                binding.fgEditProfileTvError.gone()
                snackBar?.dismiss()
            }
        }
    }

    private fun observeValues() = binding.apply {
        viewModel.courseSelectedLD.observe(viewLifecycleOwner, this@EditProfileFragment::handleCourseSelected)

        viewModel.schoolCountrySelectedLD.observe(viewLifecycleOwner, { countryCode ->
            handleSelectedSchoolCountry(this, countryCode.orEmpty())
        })
        viewModel.studyLevelSelectedLD.observe(viewLifecycleOwner, { studyLevel ->
            fgEditProfileEtStudyLevel.setText(studyLevel?.name.orEmpty())
        })
        // School data update
        viewModel.schoolSelectedLiveData.observe(viewLifecycleOwner, { school ->
            school?.let { handleSelectedSchool(this, it) }
        })

        // Date data update
        viewModel.yearSelectedLiveData.observe(viewLifecycleOwner, { year ->
            handleSelectedYear(this, year ?: 0)
        })

        // First name data update
        viewModel.firstNameValidityLD.observe(viewLifecycleOwner, { isValid ->
            fgEditProfileTilFirstname.triggerErrorFormat(!isValid)
        })

        // Last name data update
        viewModel.lastNameValidityLD.observe(viewLifecycleOwner, { isValid ->
            fgEditProfileTilLastname.triggerErrorFormat(!isValid)
        })

        // setText runs before setupNameContainer, so on the first emission no watcher sees this
        // text; on later emissions the earlier watchers do.
        viewModel.firstNameLD.observe(viewLifecycleOwner, { firstName ->
            fgEditProfileEtFirstname.setText(firstName)
            setupNameContainer(fgEditProfileTilFirstname, fgEditProfileEtFirstname, UserFieldType.FIRST_NAME)
        })

        viewModel.lastNameLD.observe(viewLifecycleOwner, { lastName ->
            fgEditProfileEtLastname.setText(lastName)
            setupNameContainer(fgEditProfileTilLastname, fgEditProfileEtLastname, UserFieldType.LAST_NAME)
        })
    }

    private fun handleCourseSelected(courses: List<Course>?) {
        // A null list passes null to setText and clears the field.
        binding.fgEditProfileEtCourse.setText(courses?.joinToString(SEPARATOR) { it.title })
    }

    private fun handleSelectedYear(binding: FragmentEditProfileBinding, year: Int) {
        // e.g. 2026 shows "2026"; 0 or any negative value clears the field.
        if (year > 0) {
            binding.fgEditProfileEtGraduation.setText(year.toString())
        } else {
            binding.fgEditProfileEtGraduation.setText("")
        }
    }

    private fun handleSelectedSchool(binding: FragmentEditProfileBinding, school: School) {
        // When hasCC is true, both the school field and its layout are GONE; otherwise both are
        // VISIBLE.
        binding.fgEditProfileEtSchool.visibility = if (!school.hasCC) View.VISIBLE else View.GONE
        binding.fgEditProfileTilSchool.visibility = if (school.hasCC) View.GONE else View.VISIBLE
        binding.fgEditProfileEtSchool.setText(school.name)
        // Course visibility and dialog choice are recomputed on every school emission.
        enableCourse(school)
    }

    private fun handleSelectedSchoolCountry(binding: FragmentEditProfileBinding, countryCode: String) {
        if (countryCode.isNotNullNorEmpty()) {
            enableStudyLevel()
            // Locale normalises the region code, so "fr" or "FR" both give the country name in the
            // default locale, e.g. France.
            binding.fgEditProfileEtCountry.setText(Locale("", countryCode).displayCountry)
        } else {
            disableStudyLevel()
            // An empty code clears the country text and locks study level again.
            binding.fgEditProfileEtCountry.text = null
        }
    }

    override fun onResume() {
        super.onResume()
        // Uses the deprecated int-flags overload of getPackageInfo. The profile is refetched with
        // the app version name on every resume, not only the first display.
        @Suppress("DEPRECATION")
        viewModel.getProfile(
            requireActivity().packageManager.getPackageInfo(requireActivity().packageName, 0).versionName
        )
        viewModel.trackScreen()
    }

    private fun initUIComponents() {
        displayBackButton()
        hideActionBarTitle()

        // Tapping empty space on the form hides the keyboard.
        binding.fgEditProfileContainer.setOnClickListener {
            hideKeyboard()
        }

        // Both start locked; the country and school observers unlock them when values arrive.
        disableCourse()
        disableStudyLevel()

        setupSchoolView()
        setupGraduationView()
        setupConfirmButton()
        setupTextInputLayoutEndIconOnClickListener()

        // Setup DropDownTextWatcher for the dropdown fields
        (binding.fgEditProfileEtStudyLevel as EditText).addTextChangedListener(
            DropDownTextWatcher(binding.fgEditProfileEtStudyLevel, binding.fgEditProfileTilStudyLevel)
        )
        (binding.fgEditProfileEtCountry as EditText).addTextChangedListener(
            DropDownTextWatcher(binding.fgEditProfileEtCountry, binding.fgEditProfileTilCountry)
        )
        (binding.fgEditProfileEtCourse as EditText).addTextChangedListener(
            DropDownTextWatcher(binding.fgEditProfileEtCourse, binding.fgEditProfileTilCourse)
        )
    }

    private fun setupConfirmButton() {
        binding.fgEditProfileBtConfirm.setOnClickListener {
            // Only triggers the update; progress, success and error come back through
            // profileUpdatedLD.
            viewModel.updateProfile()
        }
    }

    private fun setupTextInputLayoutEndIconOnClickListener() = binding.apply {
        fgEditProfileTilLastname.setEndIconOnClickListener {
            // Clears the text, then validates the now-empty value, e.g. "Ann" becomes "" and
            // checkLastName("") runs; setupLastName is not called here.
            fgEditProfileEtLastname.text?.also {
                it.clear()
                viewModel.checkLastName(it.toString())
            }
        }

        fgEditProfileTilFirstname.setEndIconOnClickListener {
            fgEditProfileEtFirstname.text?.also {
                it.clear()
                viewModel.checkFirstName(it.toString())
            }
        }
    }

    private fun observeProfileUpdated() = binding.apply {
        viewModel.profileUpdatedLD.observe(viewLifecycleOwner, { state ->
            when (state) {
                is Result.Loading -> {
                    // Loading shows the progress state on the confirm button.
                    fgEditProfileBtConfirm.showProgress()
                }
                is Result.Success -> {
                    // Trigger success message
                    snackBar?.show()
                    fgEditProfileBtConfirm.hideProgress()
                }
                is Result.Error -> {
                    // Trigger error message
                    fgEditProfileTvError.visible()
                    fgEditProfileBtConfirm.hideProgress()
                }
            }
        })
    }

    private fun observeMediator() {
        // The mediator's Boolean decides through empower whether confirm can be used.
        viewModel.editProfileMediator.observe(viewLifecycleOwner, { isEnable ->
            binding.fgEditProfileBtConfirm.empower(isEnable)
        })
    }

}
