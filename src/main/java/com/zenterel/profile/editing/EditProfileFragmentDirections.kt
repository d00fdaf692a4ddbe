/*
 * Builds the navigation requests that leave the profile editing screen, going to the study level
 * picker, the country picker and two course dialogs. Each companion function wraps its arguments
 * in a private NavDirections data class. The actionId of that class names a fixed navigation
 * action, and its arguments getter packs the fields into a new Bundle under keys equal to their
 * names.
 */
package com.zenterel.profile.editing

import android.os.Bundle
import androidx.navigation.NavDirections
import com.zenterel.core.entities.Course
import com.zenterel.profile.R

class EditProfileFragmentDirections private constructor() {
  /**
   * countryCode is required, while schoolId defaults to null. A null schoolId is still written to
   * the Bundle under its key, with a null value.
   */
  private data class ActionEditProfileFragmentToStudyLevelPickerFragment(
    public val countryCode: String,
    public val schoolId: String? = null
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_editProfileFragment_to_studyLevelPickerFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("countryCode", this.countryCode)
        result.putString("schoolId", this.schoolId)
        return result
      }
  }

  /**
   * When countryCode is omitted, the key is still present in the Bundle with a null value.
   */
  private data class ActionEditProfileFragmentToCountryPickerFragment(
    public val countryCode: String? = null
  ) : NavDirections {
    public override val actionId: Int = R.id.action_editProfileFragment_to_countryPickerFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("countryCode", this.countryCode)
        return result
      }
  }

  private data class ActionEditProfileFragmentToEditSimpleCourseDialog(
    public val schoolId: String
  ) : NavDirections {
    public override val actionId: Int = R.id.action_editProfileFragment_to_editSimpleCourseDialog

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("schoolId", this.schoolId)
        return result
      }
  }

  /**
   * putParcelableArray accepts only an array of Parcelable, so Course must implement Parcelable.
   * Because the property is an array, this data class's equals compares it by reference and not by
   * content.
   */
  private data class ActionEditProfileFragmentToEditCoursesDialog(
    public val schoolId: String,
    public val selectedCoursesWhenOpen: Array<Course>
  ) : NavDirections {
    public override val actionId: Int = R.id.action_editProfileFragment_to_editCoursesDialog

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("schoolId", this.schoolId)
        result.putParcelableArray("selectedCoursesWhenOpen", this.selectedCoursesWhenOpen)
        return result
      }
  }

  /**
   * The constructor is private, so these functions are the only way to build a direction.
   */
  public companion object {
    public fun actionEditProfileFragmentToStudyLevelPickerFragment(countryCode: String,
        schoolId: String? = null): NavDirections =
        ActionEditProfileFragmentToStudyLevelPickerFragment(countryCode, schoolId)

    public fun actionEditProfileFragmentToCountryPickerFragment(countryCode: String? = null):
        NavDirections = ActionEditProfileFragmentToCountryPickerFragment(countryCode)

    public fun actionEditProfileFragmentToEditSimpleCourseDialog(schoolId: String): NavDirections =
        ActionEditProfileFragmentToEditSimpleCourseDialog(schoolId)

    /**
     * Neither parameter has a default, so callers must always supply a school id and the current
     * course selection.
     */
    public fun actionEditProfileFragmentToEditCoursesDialog(schoolId: String,
        selectedCoursesWhenOpen: Array<Course>): NavDirections =
        ActionEditProfileFragmentToEditCoursesDialog(schoolId, selectedCoursesWhenOpen)
  }
}
