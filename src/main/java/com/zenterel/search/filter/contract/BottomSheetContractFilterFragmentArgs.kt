/*
 * Carries the bottom sheet's two arguments and converts them to and from a Bundle under the keys
 * "contractFilter" and "preSelectedContract". toBundle writes both values. fromBundle reads them
 * back and throws IllegalArgumentException if either key is missing or holds null.
 */
package com.zenterel.search.filter.contract

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.zenterel.core.entities.filter.ContractFilter
import java.io.Serializable

data class BottomSheetContractFilterFragmentArgs(
  val contractFilter: ContractFilter,
  val preSelectedContract: Array<ContractFilter>
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is checked first, so a type that implements both interfaces is stored as a
    // parcelable; a type that implements neither throws.
    if (Parcelable::class.java.isAssignableFrom(ContractFilter::class.java)) {
      result.putParcelable("contractFilter", this.contractFilter as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(ContractFilter::class.java)) {
      result.putSerializable("contractFilter", this.contractFilter as Serializable)
    } else {
      throw UnsupportedOperationException(ContractFilter::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    // The array is stored as a parcelable array, so its elements come back typed as Parcelable and
    // fromBundle casts them back.
    result.putParcelableArray("preSelectedContract", this.preSelectedContract)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): BottomSheetContractFilterFragmentArgs {
      // The class loader is set so the bundle can unparcel the app's ContractFilter class.
      bundle.setClassLoader(BottomSheetContractFilterFragmentArgs::class.java.classLoader)
      val __contractFilter : ContractFilter?
      if (bundle.containsKey("contractFilter")) {
        if (Parcelable::class.java.isAssignableFrom(ContractFilter::class.java) ||
            Serializable::class.java.isAssignableFrom(ContractFilter::class.java)) {
          // bundle.get returns the value in whichever form toBundle stored it, parcelable or
          // serializable.
          __contractFilter = bundle.get("contractFilter") as ContractFilter?
        } else {
          throw UnsupportedOperationException(ContractFilter::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__contractFilter == null) {
          throw IllegalArgumentException("Argument \"contractFilter\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"contractFilter\" is missing and does not have an android:defaultValue")
      }
      val __preSelectedContract : Array<ContractFilter>?
      if (bundle.containsKey("preSelectedContract")) {
        // Each element is cast to ContractFilter, and an element of another type throws
        // ClassCastException. A stored null array stays null and is rejected just below.
        __preSelectedContract = bundle.getParcelableArray("preSelectedContract")?.map {
            it as ContractFilter
        }?.toTypedArray()
        if (__preSelectedContract == null) {
          throw IllegalArgumentException("Argument \"preSelectedContract\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"preSelectedContract\" is missing and does not have an android:defaultValue")
      }
      return BottomSheetContractFilterFragmentArgs(__contractFilter, __preSelectedContract)
    }
  }
}
