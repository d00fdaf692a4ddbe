/*
 * Builds the navigation actions that leave the school choice screen, one toward the credentials
 * step and one toward the info step. Each action is a private data class implementing
 * NavDirections, made only through the companion's factory functions, whose defaults match the
 * class defaults. Its arguments getter builds a new Bundle on each read, storing every field under
 * a key equal to its name. The School value goes in as a Parcelable or a Serializable, chosen at
 * run time by checking the School class.
 */
package com.zenterel.login.signup.school

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.zenterel.core.entities.School
import com.zenterel.login.R
import java.io.Serializable

/**
 * The constructor is private, so the class is never created and is used only through its
 * companion.
 */
class SchoolChoiceFragmentDirections private constructor() {
    companion object {
        fun actionSchoolChoiceFragmentToSignUpCredentialsFragment(
            schoolSelected: School
        ): NavDirections =
            ActionSchoolChoiceFragmentToSignUpCredentialsFragment(schoolSelected)

        fun actionSchoolChoiceFragmentToSignUpInfoFragment(
            email: String = "",
            password: String = "",
            school: School? = null,
            isUserFromSSO: Boolean = true,
            token: String? = null,
            firstName: String? = null,
            lastName: String? = null
        ): NavDirections =
            ActionSchoolChoiceFragmentToSignUpInfoFragment(email, password, school, isUserFromSSO, token, firstName, lastName)
    }

    private data class ActionSchoolChoiceFragmentToSignUpCredentialsFragment(
        val schoolSelected: School
    ) : NavDirections {
        override val actionId = R.id.action_schoolChoiceFragment_to_signUpCredentialsFragment
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The check is on the School class, not on the instance, so every call takes the
                // same branch, and Parcelable wins if School is both.
                if (Parcelable::class.java.isAssignableFrom(School::class.java)) {
                    result.putParcelable("schoolSelected", this.schoolSelected as
                            Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(School::class.java)) {
                    result.putSerializable("schoolSelected", this.schoolSelected as
                            Serializable)
                } else {
                    // Because this runs inside the getter, a School that is neither type fails
                    // when the arguments are read, not when the action is built.
                    throw UnsupportedOperationException(School::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    private data class ActionSchoolChoiceFragmentToSignUpInfoFragment(
        val email: String = "",
        val password: String = "",
        val school: School? = null,
        val isUserFromSSO: Boolean = true,
        val token: String? = null,
        val firstName: String? = null,
        val lastName: String? = null
    ) : NavDirections {
        override val actionId = R.id.action_schoolChoiceFragment_to_signUpInfoFragment
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("email", this.email)
                result.putString("password", this.password)
                // The school may be null, and casting null to a nullable type passes, so the entry
                // is stored as null; if School is neither type, no "school" entry is written and
                // nothing is thrown.
                if (Parcelable::class.java.isAssignableFrom(School::class.java)) {
                    result.putParcelable("school", this.school as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(School::class.java)) {
                    result.putSerializable("school", this.school as Serializable?)
                }
                result.putBoolean("isUserFromSSO", this.isUserFromSSO)
                // Null token or names are still stored as null entries, so the keys are always
                // present in the Bundle.
                result.putString("token", this.token)
                result.putString("firstName", this.firstName)
                result.putString("lastName", this.lastName)
                return result
            }
    }
}
