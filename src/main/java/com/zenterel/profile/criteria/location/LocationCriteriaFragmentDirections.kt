/*
 * Builds the navigation requests that leave the location criteria screen. Each of the two
 * companion functions wraps its argument in a private NavDirections data class. That class pairs a
 * fixed action id with a Bundle that the arguments getter rebuilds on every read, under a key
 * equal to the field name.
 */
package com.zenterel.profile.criteria.location

import android.os.Bundle
import androidx.navigation.NavDirections
import com.zenterel.profile.R

class LocationCriteriaFragmentDirections private constructor() {
  /**
   * The default is the four-character text "null", not a null reference, so a caller that omits
   * placeId sends that text to the edit screen.
   */
  private data class ActionLocationCriteriaFragmentToEditLocationCriteriaFragment(
    public val placeId: String? = "null"
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_locationCriteriaFragment_to_editLocationCriteriaFragment

    public override val arguments: Bundle
      get() {
        // A new Bundle is made on each read, so changes a caller makes to a returned Bundle never
        // reach this object.
        val result = Bundle()
        result.putString("placeId", this.placeId)
        return result
      }
  }

  private data class ActionLocationCriteriaFragmentToBeginningFragment(
    public val screenOrigin: String = "deeplink"
  ) : NavDirections {
    public override val actionId: Int = R.id.action_locationCriteriaFragment_to_beginningFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("screenOrigin", this.screenOrigin)
        return result
      }
  }

  /**
   * The constructor is private, so these functions are the only way to create a direction, and
   * callers see only the NavDirections type.
   */
  public companion object {
    public fun actionLocationCriteriaFragmentToEditLocationCriteriaFragment(placeId: String? =
        "null"): NavDirections =
        ActionLocationCriteriaFragmentToEditLocationCriteriaFragment(placeId)

    public fun actionLocationCriteriaFragmentToBeginningFragment(screenOrigin: String = "deeplink"):
        NavDirections = ActionLocationCriteriaFragmentToBeginningFragment(screenOrigin)
  }
}
