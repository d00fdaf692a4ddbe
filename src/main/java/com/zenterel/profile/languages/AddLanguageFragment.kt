/*
 * Screen for adding or editing one profile language and its proficiency level. The fragment
 * forwards clicks and picker results to LanguageViewModel and renders its LiveData back into the
 * fields, the save and delete buttons and the error text. The language arrives from a bottom sheet
 * as a fragment result on the activity's fragment manager. The level arrives from a
 * navigation-launched picker through the activity-shared LevelPickerViewModel. Edit mode is fixed
 * once by initEdit from the navigation args, and back presses either navigate up or search the
 * parent back stack for a deep-link destination.
 */
package com.zenterel.profile.languages

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.zenterel.core.entities.profile.LanguageLevel
import com.zenterel.core.utils.DeepLinkUtils
import com.zenterel.core.utils.navigation.BackStackIds
import com.zenterel.profile.R
import com.zenterel.profile.databinding.FragmentAddLanguageBinding
import com.zenterel.uicommon.DropDownTextWatcher
import com.zenterel.uicommon.customview.ProgressDialog
import com.zenterel.uicommon.utils.addDoneMenu
import com.zenterel.uicommon.utils.displayBackButton
import com.zenterel.uicommon.utils.findSafeNavController
import com.zenterel.uicommon.utils.gone
import com.zenterel.uicommon.utils.hideActionBarTitle
import com.zenterel.uicommon.utils.setActionBarTitle
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class AddLanguageFragment : Fragment() {

    /**
     * Carries editLanguage and editLevel, which initEdit passes to the view model to decide
     * between add and edit mode.
     */
    private val args by navArgs<AddLanguageFragmentArgs>()

    /**
     * Stays false until initEdit runs in onViewCreated; the mediator observer and
     * onCreateOptionsMenu read it afterwards.
     */
    private var isEditing: Boolean = false

    private val viewModel: LanguageViewModel by viewModel()

    /**
     * Obtained with Koin's sharedViewModel, so it lives in the host activity's scope and the level
     * picker screen can hand its selection back through the same instance.
     */
    private val levelPickerViewModel: LevelPickerViewModel by sharedViewModel()

    private var _binding: FragmentAddLanguageBinding? = null
    /**
     * Only valid between onCreateView and onDestroyView; access outside that window throws because
     * _binding is null.
     */
    private val binding get() = _binding!!

    /**
     * Built in onCreate but attached to the layout container only in onViewCreated, once the
     * binding exists.
     */
    private lateinit var progressDialog: ProgressDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.trackLanguageView()
        // Clearing happens only on a fresh start, so a level picked before a configuration change
        // is kept on re-creation.
        if (savedInstanceState == null) {
            levelPickerViewModel.clear()
        }
        // Without this flag onCreateOptionsMenu is not called, and the Done item for edit mode
        // never appears.
        setHasOptionsMenu(true)
        progressDialog = ProgressDialog(requireContext())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentAddLanguageBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        displayBackButton()
        // Registered with viewLifecycleOwner so the callback is removed with the view and is not
        // registered twice when the view is re-created.
        requireActivity().onBackPressedDispatcher
            .addCallback(viewLifecycleOwner) {
                if (viewModel.shouldNavigateBack()) {
                    findNavController().navigateUp()
                } else {
                    manageRedirection()
                }
            }

        // Listens on the activity's fragment manager because setupLanguageView shows the bottom
        // sheet there; the result is applied only when both isoCodeResult and languageResult are
        // present.
        requireActivity().supportFragmentManager.setFragmentResultListener(
            "requestLanguage", viewLifecycleOwner
        ) { _, result ->
            result.getString("isoCodeResult")?.let { countryCode ->
                result.getString("languageResult")?.let { language ->
                    viewModel.updateLanguageSelected(countryCode, language)
                }
            }
        }
        progressDialog.addToConstraintLayout(binding.fgAddLanguageContainer)
        setupLanguageView()
        setupLevelView()
        setupButtons()
        initEdit()
        observeLanguageValue()
        observeUploadLanguageResult()
        observeLevelPickerSelection()
    }

    /**
     * Null selections are skipped, so a cleared shared picker does not overwrite the level held by
     * LanguageViewModel.
     */
    private fun observeLevelPickerSelection() =
        levelPickerViewModel.languageSelectedLiveData.observe(viewLifecycleOwner) { result ->
            result?.let {
                viewModel.updateLevelSelected(it)
            }
        }

    private fun initEdit() {
        // Must run before observeLanguageValue, whose mediator observer chooses between showing
        // and hiding the save button according to isEditing.
        isEditing = viewModel.isEditing(args.editLanguage, args.editLevel)
        if (isEditing) {
            setActionBarTitle(getString(R.string.edit_language_view_title))
            getString(R.string.edit_button_title)
            binding.fgAddLanguageTitle.visibility = View.GONE
            binding.fgAddLanguageBtnDelete.visibility = View.VISIBLE
        } else {
            hideActionBarTitle()
            binding.fgAddLanguageTitle.visibility = View.VISIBLE
            binding.fgAddLanguageBtnDelete.visibility = View.GONE
        }
    }

    private fun observeLanguageValue() {
        viewModel.languageSelectedLiveData.observe(viewLifecycleOwner) {
            setLanguageSelected(it.value)
        }

        viewModel.levelSelectedLiveData.observe(viewLifecycleOwner) {
            it?.let {
                setLevelSelected(it)
            }
        }

        // In add mode the mediator's value is passed to empower on the save button; in edit mode
        // the button is hidden and saving goes through the Done menu item instead.
        viewModel.addLanguageMediator.observe(viewLifecycleOwner) {
            if (!isEditing) {
                binding.fgAddLanguageBtnNextStep.empower(it)
            } else {
                binding.fgAddLanguageBtnNextStep.gone()
            }
        }
    }

    /**
     * Only the first character is upper-cased, so "french" becomes "French" and "english (uk)"
     * becomes "English (uk)".
     */
    private fun setLanguageSelected(result: String) {
        binding.fgAddLanguageEtLanguage.setText(
            result.replaceFirstChar {
                it.uppercaseChar()
            }
        )
    }

    /**
     * Any level not matched by the listed cases leaves the field's current text unchanged.
     */
    private fun setLevelSelected(level: LanguageLevel) {
        when (level) {
            LanguageLevel.ELEMENTARY -> binding.fgAddLanguageEtLevel.setText(
                getString(R.string.language_level_elementary)
            )

            LanguageLevel.LIMITED -> binding.fgAddLanguageEtLevel.setText(
                getString(R.string.language_level_limited_working)
            )

            LanguageLevel.PROFESSIONAL -> binding.fgAddLanguageEtLevel.setText(
                getString(R.string.language_level_professional_working)
            )

            LanguageLevel.FULL_PROFESSIONAL -> binding.fgAddLanguageEtLevel.setText(
                getString(R.string.language_level_full_pofessional)
            )

            LanguageLevel.NATIVE -> binding.fgAddLanguageEtLevel.setText(
                getString(R.string.language_level_native_or_bilingual)
            )

            else -> {
                // Nothing
            }
        }
    }

    /**
     * A click on the language field opens the language bottom sheet;
     * a DropDownTextWatcher is attached to the same field.
     */
    private fun setupLanguageView() {

        binding.fgAddLanguageEtLanguage.apply {
            setOnClickListener {
                binding.fgAddLanguageContainer.requestFocus()
                activity?.let {
                    val bottomSheet = BottomSheetLanguageFragment()
                    bottomSheet.show(it.supportFragmentManager, "BottomSheetLanguageFragment")
                }
            }
            // Both fields get a DropDownTextWatcher bound to their own TextInputLayout.
            val textInputEditText = binding.fgAddLanguageEtLanguage as EditText
            val textInputLayout = binding.fgAddLanguageTilLanguage
            addTextChangedListener(DropDownTextWatcher(textInputEditText, textInputLayout))
        }
    }

    private fun setupLevelView() {
        binding.fgAddLanguageEtLevel.apply {
            setOnClickListener {
                binding.fgAddLanguageContainer.requestFocus()
                if (activity != null) {
                    // Sends the name of the currently selected level, or null when none is chosen
                    // yet; the picker answers through levelPickerViewModel.
                    findSafeNavController().navigate(
                        AddLanguageFragmentDirections.actionAddLanguageFragmentToBottomSheetLevelPicker(
                            viewModel.levelSelectedLiveData.value?.name
                        )
                    )
                }
            }

            val textInputEditText = binding.fgAddLanguageEtLevel as EditText
            val textInputLayout = binding.fgAddLanguageTilLevel
            addTextChangedListener(DropDownTextWatcher(textInputEditText, textInputLayout))
        }
    }

    private fun setupButtons() {
        binding.fgAddLanguageBtnNextStep.setOnClickListener {
            viewModel.saveLanguage()
        }

        binding.fgAddLanguageBtnDelete.setOnClickListener {
            viewModel.deleteLanguage()
        }
    }

    private fun observeUploadLanguageResult() {
        viewModel.uploadLanguageLiveData.observe(viewLifecycleOwner) {
            // getContentIfNotHandled gives null when there is nothing to handle, and in that case
            // no progress, error or navigation step runs.
            it.getContentIfNotHandled()?.let { state ->
                when (state) {
                    LanguageViewModel.UpdateLanguageEvent.SUCCESS -> {
                        progressDialog.hide()
                        // Clears the shared picker state before leaving so the next opening of
                        // this screen does not start with this level.
                        levelPickerViewModel.updateLanguage(null)
                        findNavController().navigateUp()
                    }

                    LanguageViewModel.UpdateLanguageEvent.LOADING -> {
                        progressDialog.show()
                    }

                    LanguageViewModel.UpdateLanguageEvent.FAILED_ALREADY_EXIST -> {
                        progressDialog.hide()
                        val errorMessage = getString(R.string.language_already_added_error_message)
                        displayErrorMessage(errorMessage)
                    }

                    LanguageViewModel.UpdateLanguageEvent.FAILED -> {
                        progressDialog.hide()
                        val errorMessage = getString(R.string.technical_error_message)
                        displayErrorMessage(errorMessage)
                    }
                }
            }
        }
    }

    /**
     * The error view stays visible after it is shown; nothing in this fragment hides it again.
     */
    private fun displayErrorMessage(message: String) {
        binding.fgAddLanguageError.setText(message)
        binding.fgAddLanguageError.visibility = View.VISIBLE
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_done -> {
                // In edit mode this Done action is the save path, because the next-step button is
                // hidden there.
                viewModel.editLanguage()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        if (isEditing) {
            addDoneMenu(menu, inflater)
        }
    }

    private fun manageRedirection() {
        val actionJobAlert = {
            navigateToJobAlert()
        }

        // Walks the back stack from the top; the first known entry decides where to go
        var callSwitchCase: Unit? = null
        with(parentFragmentManager) {
            var index = backStackEntryCount - 1
            while (index > -1) {
                val backStackEntry = getBackStackEntryAt(index)
                val fragmentName = BackStackIds.clearIndex(backStackEntry.name)
                // For example, with a back stack of [profile, shortlist], index 1 maps to
                // shortlistId, navigateToShortList runs and the loop stops. Branches that give
                // null, including savedJobAdId, continue with the next entry down.
                callSwitchCase = when (fragmentName) {
                    BackStackIds.shortlistId -> navigateToShortList()

                    BackStackIds.profileId -> navigateToProfile()

                    BackStackIds.savedJobAdId -> null

                    BackStackIds.jobAlertId -> actionJobAlert()

                    else -> null
                }
                if (callSwitchCase != null) break
                index--
            }
        }
        // This is reached when no entry matched, or when the back stack is empty and
        // backStackEntryCount - 1 is -1, so the loop body never runs.
        if (callSwitchCase == null) {
            navigateBackWhenFromProfile()
        }
    }

    private fun navigateBackWhenFromProfile() {
        // The home deep link depends on profile completeness: a complete profile uses the
        // shortlistable home link, otherwise the plain home link is used.
        if (viewModel.isProfileComplete()) {
            navigateToShortListWithShortlistable()
        } else {
            navigateToShortList()
        }
    }

    private fun navigateToShortList() {
        val shortlistHomeDeeplink = Uri.parse(getString(R.string.deeplink_to_home))
        findSafeNavController().navigate(shortlistHomeDeeplink)
    }

    private fun navigateToShortListWithShortlistable() {
        // The URI string is built by DeepLinkUtils from the context rather than read from a string
        // resource, unlike the other deep links here.
        val shortlistHomeDeeplink = Uri.parse(DeepLinkUtils.getShortlistableHomeDeepLink(requireContext()))
        findSafeNavController().navigate(shortlistHomeDeeplink)
    }

    private fun navigateToProfile() {
        // This is the only redirection that uses a generated navigation action; the other targets
        // are reached by parsing deep-link URIs.
        findSafeNavController().navigate(
            AddLanguageFragmentDirections.actionAddLanguageFragmentToProfileFragment()
        )
    }

    private fun navigateToJobAlert() {
        val deepLink = Uri.parse(getString(R.string.deeplink_to_job_alert))
        findSafeNavController().navigate(deepLink)
    }

    override fun onDestroyView() {
        // Releasing the binding here lets the view hierarchy be collected while the fragment
        // instance stays on the back stack.
        _binding = null
        super.onDestroyView()
    }
}
