/*
 * Runs the sign-up step that collects a username and password for the school passed in the
 * navigation arguments. Text watchers push every keystroke into the view model's username and
 * password LiveData, and losing focus on either field asks the view model to validate it. The
 * fragment observes the view model's validation LiveData to tick the password requirement
 * checkboxes, show field errors, toggle an info message and set the next button's state. Pressing
 * next moves to the info step only when both values are non-empty. Listeners set on the edit texts
 * are kept in fields so onDestroyView can detach them before the binding is dropped.
 */
package com.zenterel.login.signup.credentials

import android.icu.text.ListFormatter
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs

import com.zenterel.core.entities.School
import com.zenterel.core.localizations.Strings
import com.zenterel.core.utils.extension.isNotNullNorEmpty
import com.zenterel.core.utils.extension.makeBoldSpan
import com.zenterel.core.utils.sendEmail
import com.zenterel.login.R
import com.zenterel.login.databinding.FragmentSignUpCredentialsBinding
import com.zenterel.uicommon.utils.displayBackButton
import com.zenterel.uicommon.utils.findSafeNavController
import com.zenterel.uicommon.utils.hideActionBarTitle
import com.zenterel.uicommon.utils.hideKeyboard
import com.zenterel.uicommon.utils.triggerErrorFormat
import com.zenterel.uicommon.utils.visible

import org.koin.android.ext.android.inject

class SignUpCredentialsFragment : Fragment() {
    private val viewModel by inject<SignUpCredentialsViewModel>()

    private val args: SignUpCredentialsFragmentArgs by navArgs()

    private var _binding: FragmentSignUpCredentialsBinding? = null
    /**
     * Throws if read outside the span between onCreateView and onDestroyView, because _binding is
     * null outside it.
     */
    private val binding get() = _binding!!

    private var passwordWatcher: TextWatcher? = null
    private var userNameWatcher: TextWatcher? = null

    /**
     * Set to the inverse of hasFocus, so it is true only after the password field has lost focus;
     * it stops the password error from appearing while the user is still typing.
     */
    private var passwordFocus = false
    /**
     * True only while the field's current text is non-empty, so an emptied field shows no error.
     */
    private var passwordTextChanged = false
    private var userNameTextChanged = false

    /**
     * Assigned in onViewCreated; setupHelpDomainNames and the next button's click handler read it,
     * so both must run after that assignment.
     */
    private lateinit var school: School

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.trackView()
        // Without this call the fragment's onCreateOptionsMenu is not invoked and the help item
        // never appears.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentSignUpCredentialsBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.fgSignUpContainer.setOnClickListener {
            hideKeyboard()
        }
        // Must come before the setup calls below, since observeMediator and setupHelpDomainNames
        // read school.
        school = args.schoolSelected
        viewModel.selectedSchool = school
        displayBackButton()
        hideActionBarTitle()
        setupETPassword()
        setUpPasswordRequirements()
        setupETUserName()
        setupMessage()
        observeMediator()
        setupHelpDomainNames()
    }

    override fun onDestroyView() {
        // Listeners are detached while the binding still exists; after _binding is set to null the
        // binding getter would throw.
        binding.fgSignUpEtPassword.onFocusChangeListener = null
        passwordWatcher?.let { binding.fgSignUpEtPassword.removeTextChangedListener(it) }
        binding.fgSignUpEtPassword.setOnEditorActionListener(null)
        passwordWatcher = null

        binding.fgSignUpEtUsername.onFocusChangeListener = null
        userNameWatcher?.let { binding.fgSignUpEtUsername.removeTextChangedListener(it) }
        userNameWatcher = null
        _binding = null
        super.onDestroyView()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.signup_menu, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Consumes the help item by opening a support email tagged with the "sign-up" origin and
        // tracking it; any other item goes to the default handling.
        return if (item.itemId == R.id.action_need_help) {
            sendEmail(
                activity = requireActivity(),
                subject = getString(com.zenterel.core.R.string.support_mail_subject),
                origin = "sign-up",
            )
            viewModel.trackHelp()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    private fun observeMediator() {
        val buttonSignUp = binding.fgSignUpBtnNextStep
        // Each readiness value the mediator emits is passed to empower on the next button, and the
        // editor action below checks isEmpowered before clicking.
        viewModel.loginMediator.observe(viewLifecycleOwner) { isReady ->
            buttonSignUp.empower(isReady)
        }
        buttonSignUp.setOnClickListener {
            val credentials =
                listOf(
                    viewModel.usernameLiveData.value,
                    viewModel.passwordLiveData.value,
                )
            if (credentials.all { !it.isNullOrEmpty() }) {
                // The check above guarantees two non-null items, so destructuring yields username
                // then password in list order.
                val (username, password) = credentials.filterNotNull()
                findSafeNavController().navigate(
                    SignUpCredentialsFragmentDirections.actionSignUpCredentialsFragmentToSignUpInfoFragment(
                        email = username,
                        password = password,
                        school = school,
                        false,
                    ),
                )
            }
        }
    }

    private fun setupHelpDomainNames() {
        if (school.ccDomainNames.isNotEmpty()) {
            with(binding.fgSignUpTvCcDomain) {
                visible()
                val ccDomainNamesText =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        ListFormatter.getInstance().format(school.ccDomainNames)
                    } else {
                        school.ccDomainNames.joinToString(CC_DOMAIN_NAMES_SEPARATOR)
                    }
                SpannableString(
                    Strings.signup_email_domain_limitation_message(
                        requireContext(),
                        ccDomainNamesText,
                    ),
                ).apply {
                    // SpannableString has no text property, so text here is the enclosing
                    // TextView's, set to the result of makeBoldSpan over the domain names.
                    text = this.makeBoldSpan(school.ccDomainNames)
                }
            }
        }
    }

    private fun setupETPassword() {
        with(binding.fgSignUpEtPassword) {
            onFocusChangeListener =
                View.OnFocusChangeListener { _, hasFocus ->
                    passwordFocus = !hasFocus
                    if (!hasFocus) {
                        this@SignUpCredentialsFragment.hideKeyboard()
                        // Runs only on blur, so password validity is checked once the user leaves
                        // the field, not on every keystroke.
                        viewModel.isPasswordValid()
                    }
                }
            passwordWatcher =
                object : TextWatcher {
                    override fun afterTextChanged(password: Editable?) {}

                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int,
                    ) {}

                    override fun onTextChanged(
                        password: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int,
                    ) {
                        // Each change is written to passwordLiveData, which fires the observer
                        // below that re-checks the requirements; the end icon is shown only when
                        // there is text.
                        viewModel.passwordLiveData.value = password.toString()
                        binding.fgSignUpTiPassword.setEndIconVisible(password.isNotNullNorEmpty())
                        passwordTextChanged = password.isNotNullNorEmpty()
                    }
                }.also { addTextChangedListener(it) }

            viewModel.passwordLiveData.observe(viewLifecycleOwner) { password ->
                viewModel.isPasswordCompleteRequirements(password)
            }

            // Hardware Enter or IME Done clicks next only when the button is empowered; returning
            // false leaves the event unconsumed so default handling still runs.
            setOnEditorActionListener { _, id, event ->
                if (((event != null && event.keyCode == KeyEvent.KEYCODE_ENTER) ||
                    id == EditorInfo.IME_ACTION_DONE) &&
                    binding.fgSignUpBtnNextStep.isEmpowered
                ) {
                    binding.fgSignUpBtnNextStep.performClick()
                }
                false
            }

            // The error format is applied only when the view model reports incorrect, the field
            // has text, and it has lost focus; otherwise it is cleared with false.
            viewModel.passwordIncorrectLiveData.observe(viewLifecycleOwner) { incorrect ->
                binding.fgSignUpTiPassword.triggerErrorFormat(
                    incorrect && passwordTextChanged && passwordFocus,
                )
            }
        }
    }

    private fun setUpPasswordRequirements() {
        with(binding) {
            // Each requirement LiveData drives one checkbox, so the ticks follow
            // isPasswordCompleteRequirements as the password changes.
            viewModel.passwordCharacterLengthLiveData.observe(viewLifecycleOwner) { isValid ->
                fgSignUpRbCharacters.isChecked = isValid
            }
            viewModel.passwordCharacterCapitalLiveData.observe(viewLifecycleOwner) { isValid ->
                fgSignUpRbCapital.isChecked = isValid
            }
            viewModel.passwordCharacterLowercaseLiveData.observe(viewLifecycleOwner) { isValid ->
                fgSignUpRbLowercase.isChecked = isValid
            }
            viewModel.passwordCharacterSpecialLiveData.observe(viewLifecycleOwner) { isValid ->
                fgSignUpRbNumber.isChecked = isValid
            }
        }
    }

    private fun setupMessage() {
        // The info message is hidden while the username is valid and shown otherwise.
        viewModel.userNameIsValidLiveData.observe(viewLifecycleOwner) { isValid ->
            binding.fgSignUpTvMessageInfo.visibility = if (isValid) View.GONE else View.VISIBLE
        }
    }

    private fun setupETUserName() {
        with(binding.fgSignUpEtUsername) {
            userNameWatcher =
                object : TextWatcher {
                    override fun afterTextChanged(userName: Editable?) {}

                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int,
                    ) {}

                    override fun onTextChanged(
                        userName: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int,
                    ) {
                        // Pushes every username change into usernameLiveData, which the next
                        // button's click handler reads.
                        viewModel.usernameLiveData.value = userName.toString()
                        userNameTextChanged = userName.isNotNullNorEmpty()
                    }
                }.also { addTextChangedListener(it) }

            onFocusChangeListener =
                View.OnFocusChangeListener { _, hasFocus ->
                    if (!hasFocus) {
                        this@SignUpCredentialsFragment.hideKeyboard()
                        // Email checking is triggered only on blur, like the password check.
                        viewModel.completeCheckEmail()
                    }
                }

            // Unlike the password field, the username error does not wait for loss of focus; it
            // only needs the view model to report incorrect and the field to hold text.
            viewModel.userNameIncorrectLiveData.observe(viewLifecycleOwner) { incorrect ->
                binding.fgSignUpTiUsername.triggerErrorFormat(incorrect && userNameTextChanged)
            }
        }
    }

    companion object {
        /**
         * Used only on API levels below 26, where ListFormatter is not used.
         */
        private const val CC_DOMAIN_NAMES_SEPARATOR = ","
    }
}
