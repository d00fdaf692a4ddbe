/*
 * Holds the single required filterType navigation argument and converts it to and from a Bundle or
 * a SavedStateHandle under the key "filterType". Writers check at runtime whether
 * SimpleListFilterType's class is Parcelable or Serializable and store it in that form. Parcelable
 * is tested first, so a type that implements both is stored as Parcelable. Readers require the key
 * to be present and its value non-null and throw IllegalArgumentException otherwise. Every path
 * throws UnsupportedOperationException when the type implements neither interface.
 */
package com.zenterel.search.filter.simplelist

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable

data class SimpleListFilterSelectionFragmentArgs(
    val filterType: SimpleListFilterType,
) : NavArgs {
    @Suppress("CyclomaticComplexMethod", "NestedBlockDepth")
    fun toBundle(): Bundle {
        val result = Bundle()
        // The check runs on the class, not on the instance, so the branch is the same for every
        // value of filterType.
        if (Parcelable::class.java.isAssignableFrom(SimpleListFilterType::class.java)) {
            result.putParcelable("filterType", this.filterType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SimpleListFilterType::class.java)) {
            result.putSerializable("filterType", this.filterType as Serializable)
        } else {
            throw UnsupportedOperationException(
                SimpleListFilterType::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    @Suppress("CyclomaticComplexMethod", "NestedBlockDepth")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(SimpleListFilterType::class.java)) {
            result.set("filterType", this.filterType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SimpleListFilterType::class.java)) {
            result.set("filterType", this.filterType as Serializable)
        } else {
            throw UnsupportedOperationException(
                SimpleListFilterType::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        @Suppress("deprecation", "CyclomaticComplexMethod", "NestedBlockDepth")
        fun fromBundle(bundle: Bundle): SimpleListFilterSelectionFragmentArgs {
            // Setting the class loader lets the bundle unparcel the stored value as this app's own
            // SimpleListFilterType class.
            bundle.classLoader = SimpleListFilterSelectionFragmentArgs::class.java.classLoader
            val __filterType : SimpleListFilterType?
            if (bundle.containsKey("filterType")) {
                if (Parcelable::class.java.isAssignableFrom(SimpleListFilterType::class.java) ||
                        Serializable::class.java.isAssignableFrom(SimpleListFilterType::class.java)) {
                    // Both storage forms are read back with the same untyped get and cast, so the
                    // branch only guards that one of the two interfaces is implemented.
                    __filterType = bundle.get("filterType") as SimpleListFilterType?
                } else {
                    throw UnsupportedOperationException(SimpleListFilterType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected, just like a missing key, but
                // with its own message.
                if (__filterType == null) {
                    throw IllegalArgumentException("Argument \"filterType\" is marked as non-null " +
                            "but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"filterType\" is missing and " +
                        "does not have an android:defaultValue")
            }
            // Both error branches throw, so __filterType is known non-null here and smart-casts to
            // the constructor's non-null parameter.
            return SimpleListFilterSelectionFragmentArgs(__filterType)
        }

        @JvmStatic
        @Suppress("CyclomaticComplexMethod", "NestedBlockDepth")
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SimpleListFilterSelectionFragmentArgs {
            val __filterType : SimpleListFilterType?
            if (savedStateHandle.contains("filterType")) {
                if (Parcelable::class.java.isAssignableFrom(SimpleListFilterType::class.java) ||
                        Serializable::class.java.isAssignableFrom(SimpleListFilterType::class.java)) {
                    // The value's type is taken from the declared type of __filterType, so no
                    // explicit cast is written here.
                    __filterType = savedStateHandle["filterType"]
                } else {
                    throw UnsupportedOperationException(SimpleListFilterType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__filterType == null) {
                    throw IllegalArgumentException("Argument \"filterType\" is marked as non-null " +
                            "but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"filterType\" is missing and " +
                        "does not have an android:defaultValue")
            }
            return SimpleListFilterSelectionFragmentArgs(__filterType)
        }
    }
}
