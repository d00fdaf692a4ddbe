/*
 * Holds the sheet's navigation arguments: a required array of contract types and an optional
 * current contract. It converts them to and from a Bundle or a SavedStateHandle under the keys
 * "contractTypes" and "currentContract". How currentContract is stored depends on a runtime check
 * of whether ContractType is Parcelable or Serializable. Both readers throw
 * IllegalArgumentException when contractTypes is missing or null, and they return a null current
 * contract when its key is absent.
 */
package com.zenterel.experience.form.contract

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.zenterel.core.entities.profile.ContractType
import java.io.Serializable

data class ContractTypeBottomSheetArgs(
    val contractTypes: Array<ContractType>,
    val currentContract: ContractType? = null
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putParcelableArray("contractTypes", this.contractTypes as Array<out Parcelable?>)
        // If ContractType is neither Parcelable nor Serializable, no currentContract entry is
        // written, and a later read gives null.
        if (Parcelable::class.java.isAssignableFrom(ContractType::class.java)) {
            result.putParcelable("currentContract", this.currentContract as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(ContractType::class.java)) {
            result.putSerializable("currentContract", this.currentContract as Serializable?)
        }
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        // SavedStateHandle takes the array object directly, with no Parcelable conversion.
        result.set("contractTypes", this.contractTypes)
        if (Parcelable::class.java.isAssignableFrom(ContractType::class.java)) {
            result.set("currentContract", this.currentContract as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(ContractType::class.java)) {
            result.set("currentContract", this.currentContract as Serializable?)
        }
        return result
    }

    companion object {
        @SuppressLint("BundleDeprecation")
        @JvmStatic
        fun fromBundle(bundle: Bundle): ContractTypeBottomSheetArgs {
            // Sets the class loader so that the Parcelable entries can be rebuilt as ContractType
            // objects.
            bundle.classLoader = ContractTypeBottomSheetArgs::class.java.classLoader
            val __contractTypes : Array<ContractType>?
            if (bundle.containsKey("contractTypes")) {
                // The array comes back typed as Parcelable, so each element is cast one by one; an
                // element that is not a ContractType throws ClassCastException.
                val __contractTypesRaw = bundle.getParcelableArray("contractTypes")
                __contractTypes = if (__contractTypesRaw != null) {
                    val __contractTypesRawList = mutableListOf<ContractType>()
                    for (element in __contractTypesRaw) {
                        __contractTypesRawList.add(element as ContractType)
                    }
                    __contractTypesRawList.toTypedArray()
                } else {
                    null
                }
            } else {
                // A missing key fails here, while a key that is present with a null value fails at
                // the null check just below.
                throw IllegalArgumentException("Required argument \"contractTypes\" is missing and does not have an android:defaultValue")
            }
            @Suppress("NAME_SHADOWING")
          val contractTypes: Array<ContractType> = __contractTypes ?: throw IllegalArgumentException("Argument \"contractTypes\" is marked as non-null but was passed a null value.")
            val currentContract : ContractType?
            if (bundle.containsKey("currentContract")) {
                currentContract = if (Parcelable::class.java.isAssignableFrom(ContractType::class.java) ||
                        Serializable::class.java.isAssignableFrom(ContractType::class.java)) {
                    // A key that is present with a null value also yields a null current contract,
                    // the same as an absent key.
                    bundle.get("currentContract") as ContractType?
                } else {
                    // Reached only when ContractType implements neither interface, even though the
                    // key exists.
                    throw UnsupportedOperationException(ContractType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                currentContract = null
            }
            return ContractTypeBottomSheetArgs(contractTypes, currentContract)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ContractTypeBottomSheetArgs {
            val __contractTypes : Array<ContractType>?
            if (savedStateHandle.contains("contractTypes")) {
                // Read as Parcelable elements and then cast to ContractType one at a time, in the
                // same way as the Bundle path.
                val __contractTypesRaw = savedStateHandle.get<Array<Parcelable>>("contractTypes")
                __contractTypes = if (__contractTypesRaw != null) {
                    val __contractTypesRawList = mutableListOf<ContractType>()
                    for (element in __contractTypesRaw) {
                        __contractTypesRawList.add(element as ContractType)
                    }
                    __contractTypesRawList.toTypedArray()
                } else {
                    null
                }
            } else {
                throw IllegalArgumentException("Required argument \"contractTypes\" is missing and does not have an android:defaultValue")
            }
            @Suppress("NAME_SHADOWING")
          val contractTypes: Array<ContractType> = __contractTypes ?: throw IllegalArgumentException("Argument \"contractTypes\" is marked as non-null but was passed a null value")
            val currentContract : ContractType?
            if (savedStateHandle.contains("currentContract")) {
                currentContract = if (Parcelable::class.java.isAssignableFrom(ContractType::class.java) ||
                        Serializable::class.java.isAssignableFrom(ContractType::class.java)) {
                    // This path needs no class loader, since the handle returns the stored object
                    // as it is.
                    savedStateHandle.get<ContractType?>("currentContract")
                } else {
                    throw UnsupportedOperationException(ContractType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                currentContract = null
            }
            return ContractTypeBottomSheetArgs(contractTypes, currentContract)
        }
    }
}
