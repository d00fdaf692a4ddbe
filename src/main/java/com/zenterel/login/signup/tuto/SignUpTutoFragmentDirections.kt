/*
 * Wraps the tutorial screen's two navigation actions as NavDirections objects that pair an action
 * id with a Bundle of arguments. Callers get them only through the companion factories, since the
 * wrapping class has a private constructor.
 */
package com.zenterel.login.signup.tuto

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.zenterel.core.entities.School
import com.zenterel.login.R
import java.io.Serializable

class SignUpTutoFragmentDirections private constructor() {
  private data class ActionSignupTutoFragmentToSignUpCredentialsFragment(
    val schoolSelected: School
  ) : NavDirections {
    override val actionId: Int = R.id.action_signupTutoFragment_to_signUpCredentialsFragment

    /**
     * The Bundle is rebuilt on every read, under the key "schoolSelected".
     */
    override val arguments: Bundle get() {
        val result = Bundle()
        // The storage method depends on School's runtime class: Parcelable is tried first, then
        // Serializable, and any other type throws here when arguments are read.
        if (Parcelable::class.java.isAssignableFrom(School::class.java)) {
            result.putParcelable("schoolSelected", this.schoolSelected as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(School::class.java)) {
            result.putSerializable("schoolSelected", this.schoolSelected as Serializable)
        } else {
            throw UnsupportedOperationException(School::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }
  }

  private data class ActionSignupTutoFragmentToSchoolChoiceFragment(
    val hasErrorOccurred: Boolean = false
  ) : NavDirections {
    override val actionId: Int = R.id.action_signupTutoFragment_to_schoolChoiceFragment

    override val arguments: Bundle get() {
        val result = Bundle()
        // Always put, so the destination receives false when the caller passes nothing.
        result.putBoolean("hasErrorOccurred", this.hasErrorOccurred)
        return result
    }
  }

  companion object {
    /**
     * Returns the private action type as the NavDirections interface, so callers cannot construct
     * it directly.
     */
    fun actionSignupTutoFragmentToSignUpCredentialsFragment(schoolSelected: School): NavDirections =
        ActionSignupTutoFragmentToSignUpCredentialsFragment(schoolSelected)

    fun actionSignupTutoFragmentToSchoolChoiceFragment(hasErrorOccurred: Boolean = false):
        NavDirections = ActionSignupTutoFragmentToSchoolChoiceFragment(hasErrorOccurred)
  }
}
