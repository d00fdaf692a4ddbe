/*
 * Builds the NavDirections for the two actions that leave the event detail screen, and the private
 * constructor leaves only the companion factories. The organizers action carries no arguments, so
 * ActionOnlyNavDirections is enough. The web view action packs eventPage and isInternalVCF, which
 * the destination must read under the same key names.
 */
package com.zenterel.events.details

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.zenterel.events.R

class EventDetailFragmentDirections private constructor() {
  private data class ActionEventDetailFragmentToEventWebViewFragment(
    val eventPage: String,
    val isInternalVCF: Boolean = false
  ) : NavDirections {
    override val actionId: Int = R.id.action_eventDetailFragment_to_eventWebViewFragment

    /**
     * A getter with no backing field, so every read builds a new Bundle from the current property
     * values.
     */
    override val arguments: Bundle
      get() {
      val result = Bundle()
      result.putString("eventPage", this.eventPage)
      result.putBoolean("isInternalVCF", this.isInternalVCF)
      return result
    }
  }

  companion object {
    fun actionEventDetailFragmentToCompaniesEventOrganizersFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_eventDetailFragment_to_companiesEventOrganizersFragment)

    fun actionEventDetailFragmentToEventWebViewFragment(eventPage: String,
        isInternalVCF: Boolean = false): NavDirections = ActionEventDetailFragmentToEventWebViewFragment(eventPage, isInternalVCF)
  }
}
