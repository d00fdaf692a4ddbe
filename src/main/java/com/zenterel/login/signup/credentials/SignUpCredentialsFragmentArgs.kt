/*
 * Carries the single required School argument for the sign-up credentials screen and moves it in
 * and out of a Bundle or a SavedStateHandle under the key "schoolSelected". The write methods
 * check at runtime which interface School implements, trying Parcelable first and then
 * Serializable, and throw UnsupportedOperationException if it implements neither. The read methods
 * make the same check, then throw IllegalArgumentException if the key is missing or holds null, so
 * a successfully built instance always has a non-null school.
 */
package com.zenterel.login.signup.credentials

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.zenterel.core.entities.School
import java.io.Serializable

data class SignUpCredentialsFragmentArgs(
    val schoolSelected: School
) : NavArgs {
    /**
     * Silences the warning on casting School to Parcelable or Serializable. Each cast is reached
     * only after the runtime check confirms that School implements that interface.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tested before Serializable, so a School that implements both is stored
        // with putParcelable.
        if (Parcelable::class.java.isAssignableFrom(School::class.java)) {
            result.putParcelable("schoolSelected", this.schoolSelected as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(School::class.java)) {
            result.putSerializable("schoolSelected", this.schoolSelected as Serializable)
        } else {
            throw UnsupportedOperationException(
                School::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(School::class.java)) {
            result.set("schoolSelected", this.schoolSelected as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(School::class.java)) {
            result.set("schoolSelected", this.schoolSelected as Serializable)
        } else {
            throw UnsupportedOperationException(
                School::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SignUpCredentialsFragmentArgs {
            // The Bundle is given this class's class loader so that it can rebuild the School
            // object when the value is read.
            bundle.classLoader = SignUpCredentialsFragmentArgs::class.java.classLoader
            val __school : School?
            if (bundle.containsKey("schoolSelected")) {
                if (Parcelable::class.java.isAssignableFrom(School::class.java) ||
                    Serializable::class.java.isAssignableFrom(School::class.java)) {
                    // The nullable cast lets a stored null get through. The null is then reported
                    // by the explicit check below instead of failing inside the cast.
                    __school = bundle.get("schoolSelected") as School?
                } else {
                    throw UnsupportedOperationException(School::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is reported with its own message, separate
                // from the missing-key case.
                if (__school == null) {
                    throw IllegalArgumentException("Argument \"schoolSelected\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"schoolSelected\" is missing and does not have an android:defaultValue")
            }
            return SignUpCredentialsFragmentArgs(__school)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SignUpCredentialsFragmentArgs {
            val __school : School?
            if (savedStateHandle.contains("schoolSelected")) {
                if (Parcelable::class.java.isAssignableFrom(School::class.java) ||
                    Serializable::class.java.isAssignableFrom(School::class.java)) {
                    // This reads the raw stored object and casts it the same way fromBundle does.
                    // No class-loader step is done here.
                    __school = savedStateHandle.get<Any?>("schoolSelected") as School?
                } else {
                    throw UnsupportedOperationException(School::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__school == null) {
                    throw IllegalArgumentException("Argument \"schoolSelected\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"schoolSelected\" is missing and does not have an android:defaultValue")
            }
            return SignUpCredentialsFragmentArgs(__school)
        }
    }
}
