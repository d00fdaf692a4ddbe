/*
 * Builds the navigation action that opens the contract bottom sheet. It packs the filter and the
 * preselected subcategories under the same keys the sheet's argument class reads. The private
 * constructor leaves the companion function as the only way to get the action.
 */
package com.zenterel.search.filter.contract

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.zenterel.core.entities.filter.ContractFilter
import com.zenterel.search.R
import java.io.Serializable

class ContractFilterFragmentDirections private constructor() {
  private data class ActionContractFilterFragmentToBottomSheetContractFilterFragment(
    val contractFilter: ContractFilter,
    val preSelectedContract: Array<ContractFilter>
  ) : NavDirections {
    /**
     * This id selects the navigation graph action that leads to the bottom sheet.
     */
    override val actionId: Int =
        R.id.action_contractFilterFragment_to_bottomSheetContractFilterFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(ContractFilter::class.java)) {
          result.putParcelable("contractFilter", this.contractFilter as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ContractFilter::class.java)) {
          result.putSerializable("contractFilter", this.contractFilter as Serializable)
        } else {
          throw UnsupportedOperationException(ContractFilter::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The array goes in as a parcelable array under the key that fromBundle expects.
        result.putParcelableArray("preSelectedContract", this.preSelectedContract)
        return result
      }
  }

  companion object {
    /**
     * The action is returned as NavDirections, so callers pass it to navigate without seeing the
     * private class.
     */
    fun actionContractFilterFragmentToBottomSheetContractFilterFragment(
      contractFilter: ContractFilter,
      preSelectedContract: Array<ContractFilter>
    ): NavDirections = ActionContractFilterFragmentToBottomSheetContractFilterFragment(contractFilter,
        preSelectedContract)
  }
}
