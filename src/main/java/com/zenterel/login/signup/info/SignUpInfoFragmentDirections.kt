/*
 * Builds the navigation directions that leave the sign-up info screen. Each companion factory
 * wraps its arguments in a private data class that implements NavDirections, pairing a fixed
 * action id with an argument Bundle. The caller passes the result to the navigation controller,
 * which reads actionId to choose the destination and arguments to deliver the values.
 */
package com.zenterel.login.signup.info

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.zenterel.core.entities.Course
import com.zenterel.login.R

/**
 * The private constructor leaves the companion factories as the only entry point, and they return
 * the NavDirections interface rather than the concrete classes.
 */
class SignUpInfoFragmentDirections private constructor() {
  companion object {
    /**
     * With its defaults, a call with no arguments still sends both keys: false for fromSignup and
     * a null origin.
     */
    fun actionSignUpInfoFragmentToMailValidationFragment(
      fromSignup: Boolean = false,
      origin: String? = null
    ): NavDirections = ActionSignUpInfoFragmentToMailValidationFragment(fromSignup, origin)

    fun actionSignupInfoFragmentToStudyLevelPickerFragment(
      countryCode: String,
      schoolId: String? = null
    ): NavDirections = ActionSignupInfoFragmentToStudyLevelPickerFragment(countryCode, schoolId)

    fun actionSignupInfoFragmentToCountryPickerFragment(countryCode: String? = null):
        NavDirections = ActionSignupInfoFragmentToCountryPickerFragment(countryCode)

    fun actionSignUpInfoFragmentToSimpleCourseDialog(schoolId: String): NavDirections =
        ActionSignUpInfoFragmentToSimpleCourseDialog(schoolId)

    fun actionSignUpInfoFragmentToCoursesDialog(
      schoolId: String,
      selectedCoursesWhenOpen: Array<Course>
    ): NavDirections = ActionSignUpInfoFragmentToCoursesDialog(schoolId, selectedCoursesWhenOpen)
  }

  private data class ActionSignUpInfoFragmentToMailValidationFragment(
    val fromSignup: Boolean = false,
    val origin: String? = null
  ) : NavDirections {
    override val actionId: Int = R.id.action_signUpInfoFragment_to_mailValidationFragment

    /**
     * The getter builds a fresh Bundle on every read, so changing one returned Bundle never alters
     * later reads.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("fromSignup", this.fromSignup)
        // A null origin is stored as an explicit null entry under the key, not omitted.
        result.putString("origin", this.origin)
        return result
      }
  }

  private data class ActionSignupInfoFragmentToStudyLevelPickerFragment(
    val countryCode: String,
    val schoolId: String? = null
  ) : NavDirections {
    override val actionId: Int = R.id.action_signupInfoFragment_to_studyLevelPickerFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("countryCode", this.countryCode)
        result.putString("schoolId", this.schoolId)
        return result
      }
  }

  private data class ActionSignupInfoFragmentToCountryPickerFragment(val countryCode: String? =
      null) : NavDirections {
    override val actionId: Int = R.id.action_signupInfoFragment_to_countryPickerFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("countryCode", this.countryCode)
        return result
      }
  }

  private data class ActionSignUpInfoFragmentToSimpleCourseDialog(val schoolId: String) :
      NavDirections {
    override val actionId: Int = R.id.action_signUpInfoFragment_to_simpleCourseDialog

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("schoolId", this.schoolId)
        return result
      }
  }

  /**
   * Equality of this data class compares selectedCoursesWhenOpen by array reference, so two
   * equal-content arrays make unequal directions.
   */
  private data class ActionSignUpInfoFragmentToCoursesDialog(
    val schoolId: String,
    val selectedCoursesWhenOpen: Array<Course>
  ) : NavDirections {
    override val actionId: Int = R.id.action_signUpInfoFragment_to_coursesDialog

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("schoolId", this.schoolId)
        // Kotlin arrays keep their element type at runtime, so this cast succeeds only when Course
        // implements Parcelable; otherwise reading arguments throws ClassCastException.
        result.putParcelableArray("selectedCoursesWhenOpen", this.selectedCoursesWhenOpen as Array<Parcelable>)
        return result
      }
  }
}
