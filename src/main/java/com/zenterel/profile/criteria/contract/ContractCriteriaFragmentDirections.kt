/*
 * Exposes one navigation action from the contract criteria screen to the categories criteria
 * screen. It pairs that action's id with a Bundle holding screenOrigin under the same key that
 * ContractCriteriaFragmentArgs reads.
 */
package com.zenterel.profile.criteria.contract

import android.os.Bundle
import androidx.navigation.NavDirections
import com.zenterel.profile.R

internal class ContractCriteriaFragmentDirections private constructor() {
  private data class ActionContractCriteriaFragmentToCategoriesCriteriaFragment(
    public val screenOrigin: String = "deeplink"
  ) : NavDirections {
    public override val actionId: Int = R.id.action_contractCriteriaFragment_to_categoriesCriteriaFragment

    public override val arguments: Bundle
      @Suppress("DEPRECATION")
      get() {
        // A new Bundle is built each time arguments is read.
        val result = Bundle()
        result.putString("screenOrigin", this.screenOrigin)
        return result
      }
  }

  public companion object {
    public fun actionContractCriteriaFragmentToCategoriesCriteriaFragment(screenOrigin: String =
        "deeplink"): NavDirections =
        ActionContractCriteriaFragmentToCategoriesCriteriaFragment(screenOrigin)
  }
}
