/*
 * Builds the navigation action from the location filter screen to the edit-location screen. It
 * carries the place id as the only argument.
 */
package com.zenterel.search.filter.location

import android.os.Bundle
import androidx.navigation.NavDirections
import com.zenterel.search.R

class LocationFilterFragmentDirections private constructor() {
  private data class ActionLocationFilterFragmentToEditLocationFilterFragment(
    val placeId: String? = "null",
  ) : NavDirections {
    override val actionId: Int =
        R.id.action_locationFilterFragment_to_editLocationFilterFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The "placeId" key must match the name the destination reads. A null argument is stored
        // as null, while the default is the literal text "null".
        result.putString("placeId", this.placeId)
        return result
      }
  }

  companion object {
    public fun
        actionLocationFilterFragmentToEditLocationFilterFragment(placeId: String? = "null"):
        NavDirections = ActionLocationFilterFragmentToEditLocationFilterFragment(placeId)
  }
}
