/*
 * Builds the NavDirections for the destinations the experience form can open: a year/month picker,
 * a contract type bottom sheet, a companies bottom sheet and the experiences list. Each companion
 * factory wraps its arguments in a private data class that pairs a fixed action id with a Bundle
 * built from those arguments. The companies action has no arguments and uses
 * ActionOnlyNavDirections. The private constructor leaves the companion factories as the only
 * entry point.
 */
package com.zenterel.experience.form

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.zenterel.core.entities.profile.ContractType
import com.zenterel.experience.R
import com.zenterel.experience.datedialog.YearMonthPickerDialogFragment.SelectedDateField
import java.io.Serializable

class ExperienceFormFragmentDirections private constructor() {
  private data class ActionExperienceFormFragmentToYearMonthPickerDialogFragment(
    val selectedField: SelectedDateField? = null
  ) : NavDirections {
    override val actionId: Int = R.id.action_experienceFormFragment_to_yearMonthPickerDialogFragment

    /**
     * The bundle is rebuilt on every read from the current fields, and a null selectedField is
     * still written under its key.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(SelectedDateField::class.java)) {
          result.putParcelable("selectedField", this.selectedField as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(SelectedDateField::class.java)) {
          result.putSerializable("selectedField", this.selectedField as Serializable?)
        }
        return result
      }
  }

  private data class ActionExperienceFormFragmentToContractTypeBottomSheet(
    val contractTypes: Array<ContractType>,
    val currentContract: ContractType? = null
  ) : NavDirections {
    override val actionId: Int = R.id.action_experienceFormFragment_to_contractTypeBottomSheet

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The array is a required argument and is stored without the type check used for
        // currentContract, so it is written as a Parcelable array.
        result.putParcelableArray("contractTypes", this.contractTypes)
        if (Parcelable::class.java.isAssignableFrom(ContractType::class.java)) {
          // A null currentContract is stored as a null entry under the key rather than being left
          // out.
          result.putParcelable("currentContract", this.currentContract as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(ContractType::class.java)) {
          result.putSerializable("currentContract", this.currentContract as Serializable?)
        }
        return result
      }
  }

  private data class ActionExperienceFormFragmentToExperiencesListFragment(
    val isListEmpty: Boolean = true,
    val comeFromCongratsView: Boolean = false
  ) : NavDirections {
    override val actionId: Int = R.id.action_experienceFormFragment_to_experiencesListFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Both flags are always written, so the list screen receives the defaults true and false
        // when the caller passes neither.
        result.putBoolean("isListEmpty", this.isListEmpty)
        result.putBoolean("comeFromCongratsView", this.comeFromCongratsView)
        return result
      }
  }

  companion object {
    fun actionExperienceFormFragmentToYearMonthPickerDialogFragment(selectedField: SelectedDateField? = null):
        NavDirections = ActionExperienceFormFragmentToYearMonthPickerDialogFragment(selectedField)

    fun actionExperienceFormFragmentToContractTypeBottomSheet(contractTypes: Array<ContractType>,
        currentContract: ContractType? = null): NavDirections =
        ActionExperienceFormFragmentToContractTypeBottomSheet(contractTypes, currentContract)

    /**
     * This destination takes no arguments, so only the action id is sent.
     */
    fun actionExperienceFormFragmentToBottomSheetCompaniesFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_experienceFormFragment_to_bottomSheetCompaniesFragment)

    /**
     * The isListEmpty default is true, so callers must pass false explicitly when experiences
     * already exist.
     */
    fun actionExperienceFormFragmentToExperiencesListFragment(isListEmpty: Boolean = true,
        comeFromCongratsView: Boolean = false): NavDirections =
        ActionExperienceFormFragmentToExperiencesListFragment(isListEmpty, comeFromCongratsView)
  }
}
