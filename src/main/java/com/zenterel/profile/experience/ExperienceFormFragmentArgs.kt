/*
 * Carries the optional Experience argument of the experience form screen, writing it into a Bundle
 * under the key "experience" and reading it back. toBundle and fromBundle use the same key and the
 * same Parcelable-or-Serializable check, so that a value written by one is read back by the other.
 */
package com.zenterel.profile.experience

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.zenterel.core.entities.profile.Experience
import java.io.Serializable

data class ExperienceFormFragmentArgs(
    val experience: Experience? = null
) : NavArgs {
    /**
     * Parcelable is checked first, so a type that implements both is stored as Parcelable. A null
     * experience is still written, so the key is present with a null value. If Experience is
     * neither, the bundle comes back empty.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(Experience::class.java)) {
            result.putParcelable("experience", this.experience as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Experience::class.java)) {
            result.putSerializable("experience", this.experience as Serializable?)
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ExperienceFormFragmentArgs {
            // Setting the class loader before reading lets the bundle unmarshal application
            // classes that it stores as Parcelable.
            bundle.classLoader = ExperienceFormFragmentArgs::class.java.classLoader
            val __experience : Experience?
            if (bundle.containsKey("experience")) {
                if (Parcelable::class.java.isAssignableFrom(Experience::class.java) ||
                        Serializable::class.java.isAssignableFrom(Experience::class.java)) {
                    __experience = bundle.get("experience") as Experience?
                } else {
                    throw UnsupportedOperationException(Experience::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // A missing key yields null, which matches the constructor's default.
                __experience = null
            }
            return ExperienceFormFragmentArgs(__experience)
        }
    }
}
