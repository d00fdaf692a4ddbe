/*
 * Builds the navigation action from the credentials screen to the info screen, carrying email,
 * password, school, an SSO flag, a token and the user's names. The private constructors mean the
 * companion factory is the only way to obtain the action. The factory returns the private data
 * class typed as NavDirections, which exposes the action id and an arguments Bundle built fresh on
 * every read.
 */
package com.zenterel.login.signup.credentials

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.zenterel.core.entities.School
import com.zenterel.login.R
import java.io.Serializable

class SignUpCredentialsFragmentDirections private constructor() {
    /**
     * The defaults are empty strings for email and password, null for school, token and names, and
     * true for isUserFromSSO. A caller that omits the flag is therefore treated as an SSO user.
     */
    private data class ActionSignUpCredentialsFragmentToSignUpInfoFragment(
        val email: String = "",
        val password: String = "",
        val school: School? = null,
        val isUserFromSSO: Boolean = true,
        val token: String? = null,
        val firstName: String? = null,
        val lastName: String? = null
    ) : NavDirections {
        override val actionId: Int = R.id.action_signUpCredentialsFragment_to_signUpInfoFragment

        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("email", this.email)
                result.putString("password", this.password)
                // A null school is still written under its key, because the nullable cast passes
                // null through. If School implements neither interface, no "school" entry is
                // written at all.
                if (Parcelable::class.java.isAssignableFrom(School::class.java)) {
                    result.putParcelable("school", this.school as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(School::class.java)) {
                    result.putSerializable("school", this.school as Serializable?)
                }
                result.putBoolean("isUserFromSSO", this.isUserFromSSO)
                // A null token or name is stored as a null entry under its key rather than being
                // left out.
                result.putString("token", this.token)
                result.putString("firstName", this.firstName)
                result.putString("lastName", this.lastName)
                return result
            }
    }

    companion object {
        fun actionSignUpCredentialsFragmentToSignUpInfoFragment(
            email: String = "",
            password: String = "",
            school: School? = null,
            isUserFromSSO: Boolean = true,
            token: String? = null,
            firstName: String? = null,
            lastName: String? = null
        ): NavDirections = ActionSignUpCredentialsFragmentToSignUpInfoFragment(email, password,
            school, isUserFromSSO, token, firstName, lastName)
    }
}
