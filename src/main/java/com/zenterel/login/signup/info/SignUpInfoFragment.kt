/*
 * Collects the remaining sign-up details (names, school country, study level, courses, graduation
 * year and terms acceptance) and submits them through SignUpInfoViewModel. Widgets write user
 * input into the view model's LiveData, and observers registered in onViewCreated push those
 * values back into the widgets and enable the sign-up button from signUpMediator. Country,
 * study-level and course pickers are separate navigation destinations whose selections come back
 * as fragment results, while the graduation year arrives through an activity-scoped
 * YearPickerViewModel. For SSO users a profile fetch prefills the form. The sign-up result then
 * leads to a deep link, to mail validation or to an inline error.
 */
package com.zenterel.login.signup.info

import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.MutableLiveData
import androidx.navigation.fragment.navArgs
import com.google.android.material.textfield.TextInputEditText
import com.zenterel.analytics.legacy.internal.ContextBuilder
import com.zenterel.core.entities.Course
import com.zenterel.core.entities.EMPTY_COURSE
import com.zenterel.core.entities.UserFieldType
import com.zenterel.core.entities.profile.AvailableStudyLevel
import com.zenterel.core.entities.profile.Profile
import com.zenterel.core.localizations.Strings
import com.zenterel.core.utils.Result
import com.zenterel.core.utils.extension.addBrowsableSpans
import com.zenterel.core.utils.extension.isNotNullNorEmpty
import com.zenterel.core.utils.pdf.privacyPolicyURL
import com.zenterel.core.utils.pdf.termsAndConditionsURL
import com.zenterel.core.utils.sendEmail
import com.zenterel.login.R
import com.zenterel.login.databinding.FragmentSignUpInfoBinding
import com.zenterel.network.repository.login.ErrorAccountNotValidated
import com.zenterel.network.repository.login.signup.ErrorSignUpEmailNotValid
import com.zenterel.sharedcomponents.profile.studylevel.CountryInfo
import com.zenterel.uicommon.DropDownTextWatcher
import com.zenterel.uicommon.OnBackPressedDisabledCallBack
import com.zenterel.uicommon.YearPickerViewModel
import com.zenterel.uicommon.utils.UserFormUIUtils
import com.zenterel.uicommon.utils.displayBackButton
import com.zenterel.uicommon.utils.findSafeNavController
import com.zenterel.uicommon.utils.getThemeColor
import com.zenterel.uicommon.utils.hideActionBarTitle
import com.zenterel.uicommon.utils.hideBackButton
import com.zenterel.uicommon.utils.hideKeyboard
import com.zenterel.uicommon.utils.savePushToken
import com.zenterel.uicommon.utils.triggerErrorFormat
import com.zenterel.uicommon.utils.visible
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import java.util.Locale

class SignUpInfoFragment : Fragment() {

    /**
     * Handles the country picker's result: a bundle without a CountryInfo under
     * "schoolCountryResult" is ignored; otherwise it stores the code, unlocks the study-level
     * field and clears its text so a level shown for the earlier country is not left on screen.
     */
    private val schoolCountryRequestListener: (String, Bundle) -> Unit by lazy { { _: String, bundle: Bundle ->
        bundle.getParcelable<CountryInfo>("schoolCountryResult")?.let {
            viewModel.updateSchoolCountry(it.countryCode)
            enableStudyLevel()
            binding.fragmentSignupinfoEtStudyLevel.setText(null)
            binding.fragmentSignupinfoEtCountry.setText(it.displayName)
        }
    } }

    /**
     * Handles the study-level picker's result by storing the chosen level and showing its name; a
     * bundle without an AvailableStudyLevel is ignored.
     */
    private val studyLevelRequestListener: (String, Bundle) -> Unit by lazy { { _: String, bundle: Bundle ->
        bundle.getParcelable<AvailableStudyLevel>("studyLevelResult")?.let {
            viewModel.updateStudyLevel(it)
            binding.fragmentSignupinfoEtStudyLevel.setText(it.name)
        }
    } }

    /**
     * Koin's sharedViewModel scopes this to the activity, so the year chosen in the picker shown
     * on the activity's fragment manager reaches this fragment.
     */
    private val yearPickerViewModel: YearPickerViewModel by sharedViewModel()

    /**
     * Built lazily on first access with the school from the navigation arguments and the app's
     * versionName from the package manager.
     */
    internal val viewModel: SignUpInfoViewModel by viewModel {
        parametersOf(
            args.school,
            requireActivity().packageManager.getPackageInfo(requireActivity().packageName, 0).versionName
        )
    }

    private val args: SignUpInfoFragmentArgs by navArgs()

    /**
     * Holds the view binding only between onCreateView and onDestroyView; reading binding outside
     * that window throws on the null.
     */
    private var _binding: FragmentSignUpInfoBinding? = null
    private val binding get() = _binding!!

    // region LIFECYCLE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate, so the view is tracked once per fragment instance rather than each
        // time the view is recreated.
        viewModel.trackView()
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        ContextBuilder.getDeviceID(requireContext())
        _binding = FragmentSignUpInfoBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observers and result listeners are all tied to viewLifecycleOwner, so they are removed
        // with the view and registered again when it is recreated.
        observeSignUpValues()
        observeSignUpResult()
        setResultListeners()

        // The SSO flag is set and the profile fetch started before the UI is set up;
        // initUIComponents branches on isUserFromSSO.
        if (args.isUserFromSSO) {
            viewModel.isUserFromSSO = true
            viewModel.getProfileInfo(args.firstName, args.lastName)
        }

        initUIComponents()

        // Sign-up needs the email and password chosen on the previous screen, so they are handed
        // to the view model from the navigation arguments.
        passCredentials()

        observeProfileSSO()

        observeYearPickerChange()

        // Names are set after initUIComponents has attached the text watchers, so setText also
        // writes them into firstNameLiveData and lastNameLiveData.
        binding.apply {
            args.firstName?.let { fragmentSignupinfoEtFirstname.setText(it) }
            args.lastName?.let { fragmentSignupinfoEtLastname.setText(it) }

            // The picker receives the current selection lowercased, or null when no country has
            // been chosen yet.
            fragmentSignupinfoEtCountry.setOnClickListener {
                findSafeNavController().navigate(
                    SignUpInfoFragmentDirections.actionSignupInfoFragmentToCountryPickerFragment(
                        viewModel.schoolCountrySelectedLD.value?.lowercase()
                    )
                )
            }
        }
    }

    /**
     * The two listeners registered through the ktx helper listen on this fragment's parent
     * fragment manager, while the course listeners listen on the activity's fragment manager, so
     * each course dialog must publish its result there under the matching key.
     */
    private fun setResultListeners() {
        setFragmentResultListener("requestSchoolCountry", schoolCountryRequestListener)
        setFragmentResultListener("requestStudyLevel", studyLevelRequestListener)
        requireActivity().supportFragmentManager.setFragmentResultListener("requestCourses", viewLifecycleOwner) { _, bundle ->
            (bundle.getParcelableArray("coursesResult") as? Array<Course>)?.let { result ->
                viewModel.updateCourseSelected(result.toList())
            }
        }
        requireActivity().supportFragmentManager.setFragmentResultListener("requestCourse", viewLifecycleOwner) { _, bundle ->
            (bundle.getParcelable<Parcelable>("courseResult") as? Course)?.let { result ->
                viewModel.updateCourseSelected(listOf(result))
            }
        }
    }

    /**
     * Picks one of three states: when the school has a country code and a code is present, the
     * country is shown and its field hidden; any other non-empty code is shown in an editable
     * field; otherwise the study level is locked and the country cleared. For example, "FR"
     * becomes "France" through Locale.displayCountry on an English device.
     */
    private fun handleSelectedSchoolCountry(binding: FragmentSignUpInfoBinding, countryCode: String?) {
        val school = args.school
        if (school != null && school.hasCC && countryCode != null) {
            enableStudyLevel()
            binding.fragmentSignupinfoEtCountry.setText(Locale("", countryCode).displayCountry)
            binding.fragmentSignupinfoTilCountry.visibility = View.GONE
        } else if (countryCode.isNotNullNorEmpty()) {
            enableStudyLevel()
            binding.fragmentSignupinfoEtCountry.setText(Locale("", countryCode!!).displayCountry)
        } else {
            disableStudyLevel()
            binding.fragmentSignupinfoEtCountry.setText(null)
        }
    }

    /**
     * Repaints the field white, enables it and replaces its click listener; the picker gets the
     * lowercased country code (empty when none is set) and the school uuid.
     */
    private fun enableStudyLevel() {
        binding.fragmentSignupinfoTilStudyLevel.boxBackgroundColor = ContextCompat.getColor(binding.root.context, R.color.white)
        binding.fragmentSignupinfoEtStudyLevel.isEnabled = true
        binding.fragmentSignupinfoEtStudyLevel.setOnClickListener {
            findSafeNavController().navigate(
                SignUpInfoFragmentDirections.actionSignupInfoFragmentToStudyLevelPickerFragment(
                    viewModel.schoolCountrySelectedLD.value.orEmpty().lowercase(),
                    viewModel.school.uuid
                )
            )
        }
    }

    /**
     * Dropping the click listener as well as disabling the field keeps a locked study level from
     * opening its picker.
     */
    private fun disableStudyLevel() {
        binding.fragmentSignupinfoTilStudyLevel.boxBackgroundColor =
            binding.root.context.getThemeColor(R.attr.stateColorInactive)
        binding.fragmentSignupinfoEtStudyLevel.isEnabled = false
        binding.fragmentSignupinfoEtStudyLevel.setOnClickListener(null)
    }

    private fun observeYearPickerChange() {
        // Forwards each year picked in the shared picker into this screen's view model.
        yearPickerViewModel.yearSelectedLiveData.observe(viewLifecycleOwner) {
            viewModel.updateGraduationSelected(it)
        }
    }

    private fun passCredentials() {
        viewModel.updateCredentials(args.email, args.password)
    }

    private fun initUIComponents() {
        binding.apply {
            // SSO users get no back button, and OnBackPressedDisabledCallBack is added to the
            // activity's dispatcher for the lifetime of this view.
            if (!args.isUserFromSSO) {
                displayBackButton()
            } else {
                hideBackButton()
                requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, OnBackPressedDisabledCallBack())
            }
            hideActionBarTitle()

            // Tapping the background hides the keyboard; the graduation and course fields also
            // move focus here, which takes it from the name fields and so runs their validation.
            fragmentSignupinfoContainer.setOnClickListener {
                hideKeyboard()
            }

            setupNameContainer(
                fragmentSignupinfoEtFirstname,
                UserFieldType.FIRST_NAME,
                viewModel.firstNameLiveData
            )

            setupNameContainer(
                fragmentSignupinfoEtLastname,
                UserFieldType.LAST_NAME,
                viewModel.lastNameLiveData
            )

            setupCourses()
            setupGraduationView()

            setupCGUs()

            // The token from the navigation arguments goes with the confirm call.
            fragmentSignupinfoBtSignup.setOnClickListener {
                viewModel.confirm(args.token)
            }
        }
    }

    private fun setupCGUs() {
        // CGU
        binding.fragmentSignupinfoCbCgu.setOnCheckedChangeListener { _, isChecked ->
            viewModel.CGULiveData.value = isChecked
        }
        // Turns the parts of the terms text that match the link strings into browsable links.
        setupCGUClickablePart()

        initCGUSchools()
    }

    /**
     * Called again after an SSO profile loads. When the school terms are shown, the LiveData is
     * seeded from the checkbox's current state, so a box that is already checked counts; when they
     * are hidden, it is set to true.
     */
    private fun initCGUSchools() {
        binding.apply {
            if (viewModel.shouldDisplaySchoolCGU()) {
                fragmentSignupLayoutLlCguSchools.visible()
                fragmentSignupinfoTvCguSchools.text =
                    Strings.signup_school_terms_and_condition_message(requireContext(), viewModel.school.name)
                fragmentSignupinfoCbCguSchools.setOnCheckedChangeListener { _, isChecked ->
                    viewModel.CGUSchoolsLD.value = isChecked
                }
                viewModel.CGUSchoolsLD.value = fragmentSignupinfoCbCguSchools.isChecked
            } else {
                viewModel.CGUSchoolsLD.value = true
            }
        }
    }

    private fun observeSignUpValues() {
        binding.apply {
            // Enables or disables the sign-up button from the combined state computed by
            // signUpMediator.
            viewModel.signUpMediator.observe(viewLifecycleOwner) {
                fragmentSignupinfoBtSignup.empower(it)
            }
            // Joins course titles with SEPARATOR, e.g. titles "Math" and "Physics" show as "Math |
            // Physics".
            viewModel.courseSelectedLiveData.observe(viewLifecycleOwner) { result ->
                fragmentSignupinfoEtCourses.setText(result.joinToString(SEPARATOR) { it.title })
            }
            viewModel.yearSelectedLiveData.observe(viewLifecycleOwner) {
                fragmentSignupinfoEtGraduation.setText(it.toString())
            }
            // A false validity puts the matching name field into its error format; true clears it.
            viewModel.nameValidityLD.observe(viewLifecycleOwner) {
                fragmentSignupinfoTilFirstname.triggerErrorFormat(!it)
            }
            viewModel.surnameValidityLD.observe(viewLifecycleOwner) {
                fragmentSignupinfoTilLastname.triggerErrorFormat(!it)
            }
            viewModel.schoolCountrySelectedLD.observe(viewLifecycleOwner) {
                handleSelectedSchoolCountry(this, it)
            }
            viewModel.studyLevelSelectedLD.observe(viewLifecycleOwner) {
                // A null study level shows an empty field.
                fragmentSignupinfoEtStudyLevel.setText(it?.name ?: "")
            }
        }
    }

    /**
     * Every keystroke copies the full text into the given LiveData, but validation runs only when
     * the field loses focus. Field types other than first and last name are not validated.
     */
    private fun setupNameContainer(container: TextInputEditText, userFieldType: UserFieldType, liveData: MutableLiveData<String>) {
        container.apply {
            onFocusChangeListener = View.OnFocusChangeListener { view: View, hasFocus: Boolean ->
                if (!hasFocus) {
                    hideKeyboard()

                    (view as EditText).text?.let {
                        when (userFieldType) {
                            UserFieldType.FIRST_NAME -> viewModel.checkName(it.toString())
                            UserFieldType.LAST_NAME -> viewModel.checkSurname(it.toString())
                            else -> Unit
                        }
                    }
                }
            }
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) = Unit

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    liveData.value = s.toString()
                }
            })
        }
    }

    private fun setupGraduationView() {
        binding.apply {
            // Moving focus to the container first blurs any name field, which runs its validation,
            // before the year picker opens preselected on the current year.
            fragmentSignupinfoEtGraduation.setOnClickListener {
                fragmentSignupinfoContainer.requestFocus()
                UserFormUIUtils.displayYearPicker(FRAGMENT_NAME, requireActivity().supportFragmentManager, viewModel.yearSelectedLiveData.value)
            }
            fragmentSignupinfoEtGraduation.addTextChangedListener(DropDownTextWatcher(fragmentSignupinfoEtGraduation, fragmentSignupinfoTilGraduation))
        }
    }

    private fun observeSignUpResult() {
        // Every Result emitted for the sign-up attempt is routed through handleSignUpEvent.
        viewModel.signUpResult.observe(viewLifecycleOwner) { event ->
            handleSignUpEvent(event)
        }
    }

    /**
     * Success is checked first, then the two specific error types, then Loading, and anything else
     * falls to a generic technical error. The progress indicator is hidden in every branch except
     * Loading.
     */
    private fun handleSignUpEvent(event: Result<Profile>) {
        binding.apply {
            if (event is Result.Success) {
                savePushToken()
                redirectToNextScreen()
                fragmentSignupinfoBtSignup.hideProgress()
            } else if (event is ErrorAccountNotValidated) {
                // An unvalidated account goes to mail validation, passing true and the onboarding
                // origin value.
                findSafeNavController().navigate(
                    SignUpInfoFragmentDirections.actionSignUpInfoFragmentToMailValidationFragment(
                        true,
                        TRACKING_CRITERIA_ORIGIN_VALUE
                    )
                )
                fragmentSignupinfoBtSignup.hideProgress()
            } else if (event is Result.Loading) {
                fragmentSignupinfoTvError.visibility = View.GONE
                fragmentSignupinfoBtSignup.showProgress()
            } else if (event is ErrorSignUpEmailNotValid) {
                fragmentSignupinfoTvError.text = resources.getString(R.string.signup_email_already_used_message)
                fragmentSignupinfoTvError.visibility = View.VISIBLE
                fragmentSignupinfoBtSignup.hideProgress()
            } else {
                fragmentSignupinfoTvError.text = getString(R.string.technical_error_message)
                fragmentSignupinfoTvError.visibility = View.VISIBLE
                fragmentSignupinfoBtSignup.hideProgress()
            }
        }
    }

    private fun redirectToNextScreen() {
        // Replaces the origin placeholder in the deep-link string, so any "{screenOrigin}" in it
        // becomes "onboarding" before the string is parsed into a Uri and navigated to.
        val parsedUrl = resources.getString(R.string.deeplink_to_job_criteria)
            .replace(TRACKING_CRITERIA_ORIGIN_KEY, TRACKING_CRITERIA_ORIGIN_VALUE)
        findSafeNavController().navigate(parsedUrl.toUri())
    }

    // region CGU
    private fun setupCGUClickablePart() {
        // Skipped when the fragment has no activity. The link spans only respond to taps because
        // LinkMovementMethod is set on the TextView.
        activity?.let { context ->
            binding.fragmentSignupinfoTvCgu.apply {
                movementMethod = LinkMovementMethod.getInstance()
                SpannableString(getString(R.string.signup_terms_and_condition_message)).let { sc ->
                    sc.addBrowsableSpans(
                        context,
                        mapOf(
                            getString(R.string.signup_terms_and_condition_link_matching_one) to termsAndConditionsURL,
                            getString(R.string.signup_terms_and_condition_link_matching_two) to privacyPolicyURL
                        )
                    )
                    movementMethod = LinkMovementMethod.getInstance()
                    text = sc
                }
            }
        }
    }
    // endregion

    // region COURSES

    private fun setupCourses() {
        // Shows the course field with a picker for schools that have courses; otherwise selects
        // EMPTY_COURSE so a course value is still set.
        if (viewModel.school.hasCourses) {
            binding.fragmentSignupinfoTilCourses.visible()
            binding.fragmentSignupinfoEtCourses.apply {
                setOnClickListener {
                    binding.fragmentSignupinfoContainer.requestFocus()
                    buildDialog(viewModel.courseSelectedLiveData.value.orEmpty())
                }
                addTextChangedListener(DropDownTextWatcher(this, binding.fragmentSignupinfoTilCourses))
            }
        } else {
            // SSO users too: an identity without an account has no profile to bring its courses.
            viewModel.updateCourseSelected(listOf(EMPTY_COURSE))
        }
    }

    /**
     * Schools that allow several curricula open the multi-select dialog with the current
     * selection. The others open the single-choice dialog with only the school uuid, whose answer
     * returns under "requestCourse".
     */
    private fun buildDialog(selectedCourses: List<Course>) {
        if (viewModel.school.allowMultipleCurriculums) {
            findSafeNavController().navigate(
                SignUpInfoFragmentDirections.actionSignUpInfoFragmentToCoursesDialog(
                    viewModel.school.uuid,
                    selectedCourses.toTypedArray()
                )
            )
        } else {
            findSafeNavController().navigate(
                SignUpInfoFragmentDirections.actionSignUpInfoFragmentToSimpleCourseDialog(
                    viewModel.school.uuid
                )
            )
        }
    }
    // endregion

    // region PROFILE_SSO

    private fun observeProfileSSO() {
        // Only a successful profile fetch changes the form; loading and error states are ignored
        // here.
        viewModel.profileSSO.observe(viewLifecycleOwner) { state ->
            if (state is Result.Success) {
                updateScreenInfoWithProfile(state.data)
            }
        }
    }

    /**
     * Setting the name texts runs the name watchers, so the view model's names follow the profile.
     */
    private fun updateScreenInfoWithProfile(profile: Profile) {
        binding.apply {
            fragmentSignupinfoEtFirstname.setText(profile.firstName)
            fragmentSignupinfoEtLastname.setText(profile.lastName)
            // A year of 0 or less is left blank. This sets only the field text; no call here
            // updates the view model's year.
            if (profile.yearOfGraduation > 0) fragmentSignupinfoEtGraduation.setText(profile.yearOfGraduation.toString())

            // Runs before the profile's courses are applied, so the EMPTY_COURSE default from
            // setupCourses is replaced when the profile has courses.
            setupCourses()

            if (profile.courses.isNotEmpty()) {
                viewModel.updateCourseSelected(profile.courses)
            }
            // If no course for this school, send the empty course.
            if (!profile.school.hasCourses) {
                viewModel.updateCourseSelected(listOf(EMPTY_COURSE))
            }

            // Visibility follows the profile's school, which overrides what setupCourses decided
            // from the view model's school.
            fragmentSignupinfoTilCourses.visibility =
                if (profile.school.hasCourses) View.VISIBLE
                else View.GONE

            initCGUSchools()
        }
    }
    // endregion

    // region ACTION_BAR

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.signup_menu, menu)
    }

    /**
     * The help item opens a support email tagged with the "sign-up info" origin and records a
     * tracking event; other items go to the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        R.id.action_need_help -> {
            sendEmail(requireActivity(), subject = getString(com.zenterel.core.R.string.support_mail_subject), origin = "sign-up info")
            viewModel.trackHelp()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    // endregion

    companion object {
        /**
         * Joins course titles in the courses field.
         */
        private const val SEPARATOR = " | "
        /**
         * Name passed to the year picker when it is shown on the activity's fragment manager.
         */
        private const val FRAGMENT_NAME = "SignUpInfoFragment"
        /**
         * Placeholder replaced in the deep-link string by TRACKING_CRITERIA_ORIGIN_VALUE; that
         * value is also the origin passed to mail validation.
         */
        private const val TRACKING_CRITERIA_ORIGIN_KEY = "{screenOrigin}"
        private const val TRACKING_CRITERIA_ORIGIN_VALUE = "onboarding"
    }
}
