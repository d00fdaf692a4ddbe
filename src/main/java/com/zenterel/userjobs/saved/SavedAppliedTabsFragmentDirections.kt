/*
 * Provides the only navigation action from the tabs screen, to the job detail graph, with no
 * arguments; the private constructor leaves just the companion factory.
 */
package com.zenterel.userjobs.saved

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.zenterel.userjobs.R

class SavedAppliedTabsFragmentDirections private constructor() {
  companion object {
    fun actionSavedAppliedTabsFragmentToJobDetailNavGraph(): NavDirections =
        ActionOnlyNavDirections(R.id.action_savedAppliedTabsFragment_to_job_detail_nav_graph)
  }
}
