/*
 * Carries the navigation arguments of the sign-up details screen: email, password, an optional
 * school, an SSO flag, an optional token and optional first and last names. toBundle and
 * toSavedStateHandle write each field under a key equal to its property name, and fromBundle and
 * fromSavedStateHandle read those same keys back, so the keys must match in all four methods. A
 * missing key falls back to the constructor default. A key that is present but holds null throws
 * IllegalArgumentException for email, for password and, in the SavedStateHandle path, for
 * isUserFromSSO.
 */
package com.zenterel.login.signup.info

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.zenterel.core.entities.School
import java.io.Serializable

/**
 * The defaults here are the same ones the from methods use for absent keys, so
 * SignUpInfoFragmentArgs().toBundle() read back by fromBundle gives an equal object: "" for email
 * and password, true for isUserFromSSO and null for the rest.
 */
data class SignUpInfoFragmentArgs(
    val email: String = "",
    val password: String = "",
    val school: School? = null,
    val isUserFromSSO: Boolean = true,
    val token: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("email", this.email)
        result.putString("password", this.password)
        // The check tests the School class, not the value, and Parcelable is tried first. If
        // School implements neither interface, no "school" key is written, and reading it back
        // yields a null school.
        if (Parcelable::class.java.isAssignableFrom(School::class.java)) {
            // A null school is still written under the key, so fromBundle finds the key and reads
            // null rather than taking the default.
            result.putParcelable("school", this.school as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(School::class.java)) {
            result.putSerializable("school", this.school as Serializable?)
        }
        result.putBoolean("isUserFromSSO", this.isUserFromSSO)
        result.putString("token", this.token)
        result.putString("firstName", this.firstName)
        result.putString("lastName", this.lastName)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("email", this.email)
        result.set("password", this.password)
        if (Parcelable::class.java.isAssignableFrom(School::class.java)) {
            result.set("school", this.school as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(School::class.java)) {
            result.set("school", this.school as Serializable?)
        }
        result.set("isUserFromSSO", this.isUserFromSSO)
        result.set("token", this.token)
        result.set("firstName", this.firstName)
        result.set("lastName", this.lastName)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SignUpInfoFragmentArgs {
            val __email : String?
            bundle.setClassLoader(SignUpInfoFragmentArgs::class.java.classLoader)
            // containsKey separates an absent email, which becomes "", from an email stored as
            // null, which throws because the property is non-null.
            if (bundle.containsKey("email")) {
                __email = bundle.getString("email")
                if (__email == null) {
                    throw IllegalArgumentException("Argument \"email\" is marked as non-null but was passed a null value.")
                }
            } else {
                __email = ""
            }
            val __password : String?
            if (bundle.containsKey("password")) {
                __password = bundle.getString("password")
                if (__password == null) {
                    throw IllegalArgumentException("Argument \"password\" is marked as non-null but was passed a null value.")
                }
            } else {
                __password = ""
            }
            val __school : School?
            if (bundle.containsKey("school")) {
                // The exception below is raised only when the key exists and School implements
                // neither interface. An absent key skips this check.
                if (Parcelable::class.java.isAssignableFrom(School::class.java) ||
                        Serializable::class.java.isAssignableFrom(School::class.java)) {
                    // The cast throws ClassCastException if a value of another type sits under
                    // "school".
                    __school = bundle.get("school") as School?
                } else {
                    throw UnsupportedOperationException(School::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __school = null
            }
            val __isUserFromSSO : Boolean
            // Because of the containsKey test, the default true applies only when the key is
            // absent. A present key is read with getBoolean.
            if (bundle.containsKey("isUserFromSSO")) {
                __isUserFromSSO = bundle.getBoolean("isUserFromSSO")
            } else {
                __isUserFromSSO = true
            }
            val __token : String?
            if (bundle.containsKey("token")) {
                __token = bundle.getString("token")
            } else {
                __token = null
            }
            val __firstName : String?
            if (bundle.containsKey("firstName")) {
                __firstName = bundle.getString("firstName")
            } else {
                __firstName = null
            }
            val __lastName : String?
            if (bundle.containsKey("lastName")) {
                __lastName = bundle.getString("lastName")
            } else {
                __lastName = null
            }
            return SignUpInfoFragmentArgs(__email, __password, __school, __isUserFromSSO,
                    __token, __firstName, __lastName)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SignUpInfoFragmentArgs {
            val __email : String?
            if (savedStateHandle.contains("email")) {
                // The stored value is typed by the declared String? variable, so only null is
                // rejected explicitly here.
                __email = savedStateHandle["email"]
                if (__email == null) {
                    throw IllegalArgumentException("Argument \"email\" is marked as non-null " +
                            "but was passed a null value")
                }
            } else {
                __email = ""
            }
            val __password : String?
            if (savedStateHandle.contains("password")) {
                __password = savedStateHandle["password"]
                if (__password == null) {
                    throw IllegalArgumentException("Argument \"password\" is marked as non-null " +
                            "but was passed a null value")
                }
            } else {
                __password = ""
            }
            val __school : School?
            if (savedStateHandle.contains("school")) {
                if (Parcelable::class.java.isAssignableFrom(School::class.java) ||
                        Serializable::class.java.isAssignableFrom(School::class.java)) {
                    __school = savedStateHandle["school"]
                } else {
                    throw UnsupportedOperationException(School::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __school = null
            }
            // This is nullable here, unlike the Bundle path, because a SavedStateHandle can hold
            // null under a present key. Such a null throws instead of falling back to true.
            val __isUserFromSSO : Boolean?
            if (savedStateHandle.contains("isUserFromSSO")) {
                __isUserFromSSO = savedStateHandle["isUserFromSSO"]
                if (__isUserFromSSO == null) {
                    throw IllegalArgumentException("Argument \"isUserFromSSO\" of type boolean " +
                            "does not support null values")
                }
            } else {
                __isUserFromSSO = true
            }
            val __token : String?
            if (savedStateHandle.contains("token")) {
                __token = savedStateHandle["token"]
            } else {
                __token = null
            }
            val __firstName : String?
            if (savedStateHandle.contains("firstName")) {
                __firstName = savedStateHandle["firstName"]
            } else {
                __firstName = null
            }
            val __lastName : String?
            if (savedStateHandle.contains("lastName")) {
                __lastName = savedStateHandle["lastName"]
            } else {
                __lastName = null
            }
            // The order of the arguments must follow the constructor's parameter order, since they
            // are passed by position.
            return SignUpInfoFragmentArgs(__email, __password, __school, __isUserFromSSO, __token,
                    __firstName, __lastName)
        }
    }
}
