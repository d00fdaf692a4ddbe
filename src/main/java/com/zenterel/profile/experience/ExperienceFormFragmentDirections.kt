/*
 * Builds the NavDirections that take the experience form screen to four destinations: a year-month
 * picker, a contract type bottom sheet, a companies bottom sheet and the profile screen. Callers
 * use only the companion factory functions, because the direction classes are private. Each
 * returned object pairs a navigation action id with an arguments Bundle, and that Bundle is built
 * anew on every read of arguments.
 */
package com.zenterel.profile.experience

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.zenterel.core.entities.profile.ContractType
import com.zenterel.profile.R
import com.zenterel.profile.datedialog.YearMonthPickerDialogFragment.SelectedDateField
import java.io.Serializable

class ExperienceFormFragmentDirections private constructor() {
    /**
     * As a data class, two directions holding the same selected field compare equal.
     */
    private data class ActionExperienceFormFragmentToYearMonthPickerDialogFragment(
        val selectedField: SelectedDateField? = null
    ) : NavDirections {
        override val actionId: Int = R.id.action_experienceFormFragment_to_yearMonthPickerDialogFragment

        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle get() {
            // SelectedDateField goes under "selectedField", as Parcelable if it implements that,
            // otherwise as Serializable. A null value is still written under the key, and if
            // neither type applies the bundle stays empty.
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

        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle get() {
            val result = Bundle()
            // Unlike currentContract, the array is always written as a Parcelable array, with no
            // runtime type check.
            result.putParcelableArray("contractTypes", this.contractTypes as Array<Parcelable>)
            if (Parcelable::class.java.isAssignableFrom(ContractType::class.java)) {
                result.putParcelable("currentContract", this.currentContract as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(ContractType::class.java)) {
                result.putSerializable("currentContract", this.currentContract as Serializable?)
            }
            return result
        }
    }

    private data class ActionExperienceFormFragmentToProfileFragment(
        val shouldDisplayCongratsPopup: Boolean = false
    ) : NavDirections {
        override val actionId: Int = R.id.action_experienceFormFragment_to_profileFragment

        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle get() {
            val result = Bundle()
            // A primitive boolean is written directly, so with the default value the profile
            // screen receives false.
            result.putBoolean("shouldDisplayCongratsPopup", this.shouldDisplayCongratsPopup)
            return result
        }
    }

    companion object {
        /**
         * Omitting selectedField passes null, which the arguments getter still stores under its
         * key.
         */
        fun actionExperienceFormFragmentToYearMonthPickerDialogFragment(
            selectedField: SelectedDateField? = null
        ): NavDirections = ActionExperienceFormFragmentToYearMonthPickerDialogFragment(selectedField)

        fun actionExperienceFormFragmentToContractTypeBottomSheet(
            contractTypes: Array<ContractType>,
            currentContract: ContractType? = null
        ): NavDirections = ActionExperienceFormFragmentToContractTypeBottomSheet(contractTypes,
                currentContract)

        /**
         * This action takes no arguments, so the library's ActionOnlyNavDirections carries only
         * the action id and an empty bundle.
         */
        fun actionExperienceFormFragmentToBottomSheetCompaniesFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_experienceFormFragment_to_bottomSheetCompaniesFragment)

        /**
         * The flag defaults to false, so the popup is requested only when a caller passes true.
         */
        fun actionExperienceFormFragmentToProfileFragment(
            shouldDisplayCongratsPopup: Boolean = false
        ): NavDirections = ActionExperienceFormFragmentToProfileFragment(shouldDisplayCongratsPopup)
    }
}
