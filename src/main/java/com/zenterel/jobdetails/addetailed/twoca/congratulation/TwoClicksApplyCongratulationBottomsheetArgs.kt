/*
 * Holds the single required applyType argument for the congratulation sheet and converts it to and
 * from a Bundle or a SavedStateHandle under the key "applyType". Each direction checks at runtime
 * whether ApplyType implements Parcelable or Serializable and stores or reads it accordingly,
 * throwing UnsupportedOperationException if it implements neither. Reading fails with
 * IllegalArgumentException when the key is absent or holds null. A round trip such as toBundle
 * followed by fromBundle for FAST_APPLY yields an equal instance.
 */
package com.zenterel.jobdetails.addetailed.twoca.congratulation

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.zenterel.core.entities.job.ApplyType
import java.io.Serializable

data class TwoClicksApplyCongratulationBottomsheetArgs(
    val applyType: ApplyType,
) : NavArgs {
    fun toBundle() =
        Bundle().apply {
            // Parcelable is tested first, so a type implementing both interfaces is written with
            // putParcelable.
            if (Parcelable::class.java.isAssignableFrom(ApplyType::class.java)) {
                putParcelable("applyType", this@TwoClicksApplyCongratulationBottomsheetArgs.applyType as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ApplyType::class.java)) {
                putSerializable("applyType", this@TwoClicksApplyCongratulationBottomsheetArgs.applyType as Serializable)
            } else {
                throw UnsupportedOperationException(ApplyType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
        }

    /**
     * Applies the same type checks as toBundle but writes into a new SavedStateHandle instead of a
     * Bundle.
     */
    fun toSavedStateHandle() =
        SavedStateHandle().apply {
            if (Parcelable::class.java.isAssignableFrom(ApplyType::class.java)) {
                set("applyType", this@TwoClicksApplyCongratulationBottomsheetArgs.applyType as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ApplyType::class.java)) {
                set("applyType", this@TwoClicksApplyCongratulationBottomsheetArgs.applyType as Serializable)
            } else {
                throw UnsupportedOperationException(ApplyType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
        }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TwoClicksApplyCongratulationBottomsheetArgs {
            // Sets the class loader so that a Parcelable or Serializable ApplyType can be read
            // back using this class's loader.
            bundle.setClassLoader(TwoClicksApplyCongratulationBottomsheetArgs::class.java.classLoader)
            val __applyType : ApplyType?
            if (bundle.containsKey("applyType")) {
                if (Parcelable::class.java.isAssignableFrom(ApplyType::class.java) ||
                    Serializable::class.java.isAssignableFrom(ApplyType::class.java)) {
                    // The value is cast to ApplyType? whichever way it was stored, so a non-null
                    // value of another type under this key raises ClassCastException.
                    __applyType = bundle.get("applyType") as ApplyType?
                } else {
                    throw UnsupportedOperationException(ApplyType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected separately from a missing key,
                // with its own message.
                if (__applyType == null) {
                    throw IllegalArgumentException("Argument \"applyType\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"applyType\" is missing and does not have an android:defaultValue")
            }
            return TwoClicksApplyCongratulationBottomsheetArgs(__applyType)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                TwoClicksApplyCongratulationBottomsheetArgs {
            val __applyType : ApplyType?
            if (savedStateHandle.contains("applyType")) {
                if (Parcelable::class.java.isAssignableFrom(ApplyType::class.java) ||
                    Serializable::class.java.isAssignableFrom(ApplyType::class.java)) {
                    __applyType = savedStateHandle.get<ApplyType?>("applyType")
                } else {
                    throw UnsupportedOperationException(ApplyType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__applyType == null) {
                    throw IllegalArgumentException("Argument \"applyType\" is marked as non-null but was passed a null value")
                }
            } else {
                // Thrown when the handle has no applyType entry at all, since the argument has no
                // default.
                throw IllegalArgumentException("Required argument \"applyType\" is missing and does not have an android:defaultValue")
            }
            return TwoClicksApplyCongratulationBottomsheetArgs(__applyType)
        }
    }
}
