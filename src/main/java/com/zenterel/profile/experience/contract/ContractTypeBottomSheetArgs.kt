/*
 * Holds the arguments passed to the contract type bottom sheet and converts them to and from an
 * Android Bundle for navigation. toBundle writes the array under "contractTypes" and the optional
 * current contract under "currentContract", and fromBundle reads the same keys back. Whether the
 * current contract is stored as Parcelable or Serializable is decided at runtime by checking which
 * interface ContractType implements. fromBundle requires the array key to be present with a
 * non-null value, while a missing current contract becomes null.
 */
package com.zenterel.profile.experience.contract

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.zenterel.core.entities.profile.ContractType
import java.io.Serializable

data class ContractTypeBottomSheetArgs(
    val contractTypes: Array<ContractType>,
    val currentContract: ContractType? = null,
) : NavArgs {
    @Suppress("UNCHECKED_CAST")
    fun toBundle(): Bundle =
        Bundle().apply {
            // putParcelableArray accepts only Parcelable elements, so ContractType must be
            // Parcelable for this call to compile.
            putParcelableArray("contractTypes", this@ContractTypeBottomSheetArgs.contractTypes)
            if (Parcelable::class.java.isAssignableFrom(ContractType::class.java)) {
                putParcelable("currentContract", this@ContractTypeBottomSheetArgs.currentContract as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(ContractType::class.java)) {
                putSerializable(
                    "currentContract",
                    this@ContractTypeBottomSheetArgs.currentContract as Serializable?,
                )
            }
        }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ContractTypeBottomSheetArgs {
            // The class loader is set before any read so that stored Parcelable values can be
            // rebuilt with this module's classes.
            bundle.classLoader = ContractTypeBottomSheetArgs::class.java.classLoader
            val __contractTypes =
                if (bundle.containsKey("contractTypes")) {
                    bundle.getParcelableArray("contractTypes")
                } else {
                    throw IllegalArgumentException(
                        "Required argument \"contractTypes\" is missing and does not have an android:defaultValue",
                    )
                }
            // A key that is present but holds null is rejected in the same way as a missing key.
            val __contractTypes_converted: Array<ContractType> =
                if (__contractTypes == null) {
                    throw IllegalArgumentException(
                        "Argument \"contractTypes\" is marked as non-null but was passed a null value.",
                    )
                } else {
                    // The bundle returns a Parcelable[], so each element is cast into a new typed array
                    __contractTypes.map { it as ContractType }.toTypedArray()
                }
            val __currentContract =
                if (bundle.containsKey("currentContract")) {
                    if (Parcelable::class.java.isAssignableFrom(ContractType::class.java) ||
                        Serializable::class.java.isAssignableFrom(ContractType::class.java)
                    ) {
                        // Bundle.get returns the value whether it was stored as Parcelable or
                        // Serializable, so one cast covers both storage paths.
                        bundle.get("currentContract") as ContractType?
                    } else {
                        throw UnsupportedOperationException(
                            "${ContractType::class.java.name} " +
                                "must implement Parcelable or Serializable or must be an Enum.",
                        )
                    }
                } else {
                    // An absent key matches the constructor default of null.
                    null
                }
            return ContractTypeBottomSheetArgs(__contractTypes_converted, __currentContract)
        }
    }
}
