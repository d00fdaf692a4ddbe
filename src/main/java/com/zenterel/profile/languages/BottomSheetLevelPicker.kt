/*
 * Lets the user pick one of five language levels with radio buttons and confirm it with a validate
 * button. The level passed in the navigation arguments is pre-checked, and each check change
 * records the matching LanguageLevel in newSelectedLevel and enables the button. On validate, the
 * recorded level, if any, goes to a LevelPickerViewModel shared with the host activity, and the
 * sheet is dismissed.
 */
package com.zenterel.profile.languages

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import androidx.navigation.fragment.navArgs
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zenterel.core.entities.profile.LanguageLevel
import com.zenterel.profile.R
import com.zenterel.profile.databinding.LevelPickerDialogBinding
import com.zenterel.uicommon.customview.MainButtonView
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class BottomSheetLevelPicker : BottomSheetDialogFragment() {

    private val viewModel: LevelPickerViewModel by sharedViewModel()
    /**
     * Stays null until a radio button is checked; in that case validating only dismisses the
     * sheet.
     */
    private var newSelectedLevel: LanguageLevel? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = LevelPickerDialogBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val bottomSheetDialog = requireDialog() as BottomSheetDialog
        bottomSheetDialog.apply {
            setDismissWithAnimation(true)
        }
        val args by navArgs<BottomSheetLevelPickerArgs>()
        val btnValidate = binding.levelPickerDialogBn
        val levelPicker = binding.levelPickerDialogPicker
        val level0 = binding.levelPickerRbLevel0
        val level1 = binding.levelPickerRbLevel1
        val level2 = binding.levelPickerRbLevel2
        val level3 = binding.levelPickerRbLevel3
        val level4 = binding.levelPickerRbLevel4
        val selectedLanguageLevel = LanguageLevel.fromValue(args.selectedLanguageLevel)

        // The listeners are attached before the pre-check below, so checking the initial button
        // fires the change listener. For example, with NATIVE passed in, newSelectedLevel starts
        // as NATIVE and the button is enabled, so validating without changes sends that same level
        // again.
        setLevelPickerOnClickListener(levelPicker, btnValidate)
        setButtonValidateOnClickListener(btnValidate)

        // Any other result of fromValue checks no button.
        when (selectedLanguageLevel) {
            LanguageLevel.ELEMENTARY -> level0.isChecked = true
            LanguageLevel.LIMITED -> level1.isChecked = true
            LanguageLevel.PROFESSIONAL -> level2.isChecked = true
            LanguageLevel.FULL_PROFESSIONAL -> level3.isChecked = true
            LanguageLevel.NATIVE -> level4.isChecked = true
            else -> {}
        }
    }

    private fun setLevelPickerOnClickListener(
        levelPicker: RadioGroup,
        btnValidate: MainButtonView
    ) {
        // An id outside the five buttons leaves newSelectedLevel as it was but still enables the
        // button.
        levelPicker.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.level_picker_rb_level_0 -> {
                    newSelectedLevel = LanguageLevel.ELEMENTARY
                }
                R.id.level_picker_rb_level_1 -> {
                    newSelectedLevel = LanguageLevel.LIMITED
                }
                R.id.level_picker_rb_level_2 -> {
                    newSelectedLevel = LanguageLevel.PROFESSIONAL
                }
                R.id.level_picker_rb_level_3 -> {
                    newSelectedLevel = LanguageLevel.FULL_PROFESSIONAL
                }
                R.id.level_picker_rb_level_4 -> {
                    newSelectedLevel = LanguageLevel.NATIVE
                }
            }
            btnValidate.empower(true)
        }
    }

    private fun setButtonValidateOnClickListener(
        btnValidate: MainButtonView
    ) {
        btnValidate.setOnClickListener {
            // The sheet closes whether or not a level was sent.
            newSelectedLevel?.let { viewModel.updateLanguage(it) }
            dismiss()
        }
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    /**
     * Throws when read after onDestroyView has cleared the backing field.
     */
    private val binding get() = _binding!!
    private var _binding: LevelPickerDialogBinding? = null
}
