/*
 * Creates the navigation requests for the four ways out of the loading-credentials screen. Each
 * request pairs an action id with a Bundle of arguments. Callers use only the companion factory
 * functions, which hide the private data classes behind the NavDirections type. Every argument has
 * a default, so a caller can pass only what it needs.
 */
package com.zenterel.login

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.zenterel.core.entities.School
import java.io.Serializable

/**
 * The private constructor blocks instances, so the companion functions are the only way in.
 */
class LoadingCredentialsFragmentDirections private constructor() {
  private data class ActionLoadingCredentialsFragmentToSchoolChoiceFragment(
    val hasErrorOccurred: Boolean = false
  ) : NavDirections {
    override val actionId: Int =
        R.id.action_loadingCredentialsFragment_to_schoolChoiceFragment

    /**
     * The getter builds a new Bundle on every read, under keys spelled exactly like the
     * properties, so later changes to a Bundle never reach the request.
     */
    override val arguments: Bundle get() {
      val result = Bundle()
      result.putBoolean("hasErrorOccurred", this.hasErrorOccurred)
      return result
    }
  }

  private data class ActionLoadingCredentialsFragmentToSignInFragment(
    val updateAvailable: Boolean = false,
    val hasErrorOccurred: Boolean = false
  ) : NavDirections {
    override val actionId: Int = R.id.action_loadingCredentialsFragment_to_signInFragment

    override val arguments: Bundle get() {
      val result = Bundle()
      result.putBoolean("updateAvailable", this.updateAvailable)
      result.putBoolean("hasErrorOccurred", this.hasErrorOccurred)
      return result
    }
  }

  /**
   * isUserFromSSO defaults to true, unlike the other Boolean arguments in this file, which default
   * to false; email and password default to empty strings rather than null.
   */
  private data class ActionLoadingCredentialsFragmentToSignUpInfoFragment(
    val email: String = "",
    val password: String = "",
    val school: School? = null,
    val isUserFromSSO: Boolean = true,
    val token: String? = null,
    val firstName: String? = null,
    val lastName: String? = null
  ) : NavDirections {
    override val actionId: Int = R.id.action_loadingCredentialsFragment_to_signUpInfoFragment

    override val arguments: Bundle get() {
      val result = Bundle()
      result.putString("email", this.email)
      result.putString("password", this.password)
      // School is checked at runtime. If it is Parcelable it goes in with putParcelable, otherwise
      // if Serializable with putSerializable. If it is neither, no "school" key is written, even
      // for a non-null school. A null school is stored as a null entry under the key.
      if (Parcelable::class.java.isAssignableFrom(School::class.java)) {
        result.putParcelable("school", this.school as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(School::class.java)) {
        result.putSerializable("school", this.school as Serializable?)
      }
      result.putBoolean("isUserFromSSO", this.isUserFromSSO)
      // The nullable strings are always written, so a null token, firstName or lastName still
      // leaves its key in the Bundle.
      result.putString("token", this.token)
      result.putString("firstName", this.firstName)
      result.putString("lastName", this.lastName)
      return result
    }
  }

  private data class ActionLoadingCredentialsFragmentToMailValidationFragment(
    val fromSignup: Boolean = false,
    val origin: String? = null
  ) : NavDirections {
    override val actionId: Int = R.id.action_loadingCredentialsFragment_to_mailValidationFragment

    override val arguments: Bundle get() {
      val result = Bundle()
      result.putBoolean("fromSignup", this.fromSignup)
      // A null origin is stored as a null value, so the "origin" key is present either way.
      result.putString("origin", this.origin)
      return result
    }
  }

  companion object {
    fun actionLoadingCredentialsFragmentToSchoolChoiceFragment(hasErrorOccurred: Boolean = false):
        NavDirections =
        ActionLoadingCredentialsFragmentToSchoolChoiceFragment(hasErrorOccurred)

    fun actionLoadingCredentialsFragmentToSignInFragment(
      updateAvailable: Boolean = false,
      hasErrorOccurred: Boolean = false
    ): NavDirections = ActionLoadingCredentialsFragmentToSignInFragment(updateAvailable,
        hasErrorOccurred)

    /**
     * These defaults match the data class defaults, so calling with no arguments sends an SSO
     * sign-up with no school and no token.
     */
    fun actionLoadingCredentialsFragmentToSignUpInfoFragment(
      email: String = "",
      password: String = "",
      school: School? = null,
      isUserFromSSO: Boolean = true,
      token: String? = null,
      firstName: String? = null,
      lastName: String? = null
    ): NavDirections = ActionLoadingCredentialsFragmentToSignUpInfoFragment(email, password,
        school, isUserFromSSO, token, firstName, lastName)

    fun actionLoadingCredentialsFragmentToMailValidationFragment(
      fromSignup: Boolean = false,
      origin: String? = null
    ): NavDirections = ActionLoadingCredentialsFragmentToMailValidationFragment(fromSignup, origin)
  }
}
