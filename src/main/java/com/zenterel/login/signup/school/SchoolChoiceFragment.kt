/*
 * Runs the school step of sign-up. The user picks a school from a bottom-sheet dialog or taps the
 * self-taught button, and the view model stores the choice. An observer on the view model's
 * selected-school LiveData fills the field and enables the next button. For a school with hasCC it
 * also shows a logo and an enhance banner. The next button either saves the school and opens the
 * view model's URL in a Custom Tab, or navigates to the credentials step with the selected school.
 * View-bound objects are created in onViewCreated and released in onDestroyView.
 */
package com.zenterel.login.signup.school

import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.browser.customtabs.CustomTabsIntent
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import com.bumptech.glide.Glide
import com.zenterel.core.entities.School
import com.zenterel.core.entities.isNotSelfTaught
import com.zenterel.core.entities.selfTaughtSchool
import com.zenterel.core.localizations.Strings
import com.zenterel.core.utils.sendEmail
import com.zenterel.core.utils.extension.isNotNullNorEmpty
import com.zenterel.login.R
import com.zenterel.login.databinding.FragmentSchoolChoiceBinding
import com.zenterel.sharedcomponents.schooldialog.DialogSchoolFragment
import com.zenterel.uicommon.DropDownTextWatcher
import com.zenterel.uicommon.customview.ProgressDialog
import com.zenterel.uicommon.utils.displayBackButton
import com.zenterel.uicommon.utils.findSafeNavController
import com.zenterel.uicommon.utils.gone
import com.zenterel.uicommon.utils.visible
import org.koin.androidx.viewmodel.ext.android.viewModel

class SchoolChoiceFragment : Fragment() {

    private var progressDialog: ProgressDialog? = null

    private var _binding: FragmentSchoolChoiceBinding? = null
    /**
     * Non-null view of _binding, valid only between onCreateView and onDestroyView; reading it
     * outside that window throws a NullPointerException.
     */
    private val binding get() = _binding!!

    val viewModel: SchoolChoiceViewModel by viewModel()
    private val args by navArgs<SchoolChoiceFragmentArgs>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate, so it fires once per fragment instance, not on each view recreation
        // after returning from the back stack.
        viewModel.trackView()
        // Without this flag the fragment gets no onCreateOptionsMenu or onOptionsItemSelected
        // calls.
        this.setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSchoolChoiceBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        displayBackButton()
        initButton()
        setupSchoolView()
        observeSchoolSelection()
        initProgressDialog()

        // The error label stays visible until the user taps the school field again, which hides it
        // in setupSchoolView.
        if (args.hasErrorOccurred) {
            binding.fgSchoolChoiceErrorTv.visibility = View.VISIBLE
            viewModel.setSchoolPreviouslySelected()
        }
    }


    private fun initButton() {
        binding.fgSchoolChoiceSelfTaughtBt.apply {
            setOnClickListener {
                // Self-taught skips the SSO check and goes straight to credentials with
                // selfTaughtSchool as the argument.
                viewModel.updateSchoolSelected(selfTaughtSchool)
                redirectToNextStep()
            }
            // Underline the whole button title
            val text = SpannableString(
                resources.getString(
                    R.string.school_choice_self_taught_button_title
                )
            )
            // The span runs from 0 to text.length, so every character of the title is underlined.
            text.setSpan(UnderlineSpan(), 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            binding. fgSchoolChoiceSelfTaughtBt.text = text
        }

        binding.fgSchoolChoiceBtNext.setOnClickListener {
            // In the SSO branch the school is saved before the tab opens; otherwise navigation
            // passes the school as an argument.
            if (viewModel.shouldRedirectToSSOWebView()) {
                viewModel.saveSchoolSelected()
                redirectToSSOWebView()
            } else {
                redirectToNextStep()
            }
        }
    }

    private fun initProgressDialog() {
        progressDialog = ProgressDialog(requireContext()).apply {
            // The dialog is attached to the screen's container layout, and the reference to it is
            // cleared in onDestroyView.
            addToConstraintLayout(binding.fgSchoolChoiceContainer)
        }
    }

    private fun setupSchoolView() {
        with(binding.fgSchoolChoiceEtSchool) {
            setOnClickListener {
                binding.fgSchoolChoiceErrorTv.visibility = View.GONE

                binding.fgSchoolChoiceContainer.requestFocus()
                // The dialog callback only updates the view model; the field text and button state
                // change later through observeSchoolSelection.
                DialogSchoolFragment(
                    false
                ) { schoolSelected ->
                    viewModel.updateSchoolSelected(schoolSelected)
                }.show(
                    requireActivity().supportFragmentManager, "BottomSheetSchoolFragment"
                )
            }
            addTextChangedListener(
                DropDownTextWatcher(
                    this,
                    binding.fgSchoolChoiceTilSchool
                )
            )
        }
    }

    private fun observeSchoolSelection() {
        // The observer is tied to viewLifecycleOwner, so it never writes to a released binding,
        // and null values are ignored.
        viewModel.schoolSelectedLiveData.observe(viewLifecycleOwner) { selectedSchool ->
            selectedSchool?.let { school ->
                if (school.isNotSelfTaught) {
                    binding.fgSchoolChoiceEtSchool.setText(school.name)
                    binding.fgSchoolChoiceBtNext.empower(true)

                    // With hasCC true the logo is loaded and the banner shows the school name;
                    // otherwise the banner is hidden.
                    if (school.hasCC) {
                        setSchoolLogo(school)
                        binding.fgSchoolChoiceEnhanceTv.text =
                            Strings.school_choice_enhance_by(requireContext(), school.name)
                        binding.fgSchoolChoiceEnhanceLayout.visible()
                    } else {
                        binding.fgSchoolChoiceEnhanceLayout.gone()
                    }
                } else {
                    // A self-taught value clears the field and disables next, since that path
                    // navigates from its own button.
                    binding.fgSchoolChoiceEtSchool.setText("")
                    binding.fgSchoolChoiceBtNext.empower(false)
                }
            }
        }
    }

    private fun setSchoolLogo(school: School) = binding.apply {
        // A null or empty logoUrl sets the placeholder directly; otherwise Glide shows the same
        // placeholder until the image loads.
        if (school.logoUrl.isNotNullNorEmpty()) {
            val glide = Glide.with(requireContext())
                .load(Uri.parse(school.logoUrl))
                .centerInside()
                .placeholder(R.drawable.ic_uni_placeholder)
            glide.into(fgSchoolChoiceIvSchool)
            fgSchoolChoiceIvSchool.contentDescription = school.name
            glide.into(fgSchoolChoiceIvSchool)
        } else {
            binding.fgSchoolChoiceIvSchool.setImageResource(R.drawable.ic_uni_placeholder)
        }
    }

    /**
     * When viewModel.schoolSelected is null nothing happens and the function returns null.
     */
    private fun redirectToNextStep() = viewModel.schoolSelected?.let {
        findSafeNavController().navigate(
            SchoolChoiceFragmentDirections.actionSchoolChoiceFragmentToSignUpCredentialsFragment(
                it
            )
        )
    }

    private fun redirectToSSOWebView() {
        // A null URL from computeWebViewUrl means no tab is opened and the user stays on this
        // screen.
        viewModel.computeWebViewUrl(true)?.let { url ->
            CustomTabsIntent
                .Builder()
                .build()
                .launchUrl(requireContext(), url)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.signup_menu, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The help item sends a support email tagged with origin "school choice", records the tap
        // and returns true to consume the event; other items fall through to super.
        if (item.itemId == R.id.action_need_help) {
            sendEmail(
                requireActivity(),
                subject = getString(com.zenterel.core.R.string.support_mail_subject),
                origin = "school choice"
            )
            viewModel.trackHelp()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroyView() {
        // The view is destroyed but the fragment may live on, so both references are dropped until
        // the next onCreateView.
        progressDialog = null
        _binding = null
        super.onDestroyView()
    }
}
