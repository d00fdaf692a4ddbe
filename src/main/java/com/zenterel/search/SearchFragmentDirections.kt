/*
 * Supplies NavDirections values for leaving the search screen toward the filter screen, the saved
 * screen, the job detail graph and the job sort bottom sheet. Only the companion functions
 * construct them, because the holder's constructor and the action classes are private. The filter
 * action carries an id only. The others are data classes, so two actions with equal fields compare
 * equal, and each one builds a new Bundle from its fields on every read of arguments.
 */
package com.zenterel.search

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.zenterel.core.entities.job.DetailedAdViewData
import java.io.Serializable

class SearchFragmentDirections private constructor() {
  public companion object {
    /**
     * ActionOnlyNavDirections carries no arguments of its own, so the filter destination gets no
     * values from this screen.
     */
    public fun actionSearchFragmentToFilterFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_searchFragment_to_filterFragment)

    public fun actionSearchFragmentToSavedFragment(referrer: String = "deeplink"): NavDirections =
        ActionSearchFragmentToSavedFragment(referrer)

    /**
     * Called with no arguments, the detail graph receives schoolUri "deeplink", while detailItemVD
     * and openedFromContext are null.
     */
    public fun actionSearchFragmentToJobDetailNavGraph(
      detailItemVD: DetailedAdViewData? = null,
      schoolUri: String? = "deeplink",
      openedFromContext: String? = null,
    ): NavDirections = ActionSearchFragmentToJobDetailNavGraph(detailItemVD, schoolUri,
        openedFromContext)

    public fun actionSearchFragmentToJobSortBottomSheet(sortType: String): NavDirections =
        ActionSearchFragmentToJobSortBottomSheet(sortType)
  }

  private data class ActionSearchFragmentToSavedFragment(
    public val referrer: String = "deeplink",
  ) : NavDirections {
    public override val actionId: Int = R.id.action_searchFragment_to_savedFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("referrer", this.referrer)
        return result
      }
  }

  private data class ActionSearchFragmentToJobDetailNavGraph(
    public val detailItemVD: DetailedAdViewData? = null,
    public val schoolUri: String? = "deeplink",
    public val openedFromContext: String? = null,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_searchFragment_to_job_detail_nav_graph

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // Because Parcelable is tested before Serializable, a type implementing both is stored as
        // Parcelable. A type implementing neither leaves detailItemVD out of the Bundle entirely.
        if (Parcelable::class.java.isAssignableFrom(DetailedAdViewData::class.java)) {
          result.putParcelable("detailItemVD", this.detailItemVD as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(DetailedAdViewData::class.java)) {
          result.putSerializable("detailItemVD", this.detailItemVD as Serializable?)
        }
        result.putString("schoolUri", this.schoolUri)
        result.putString("openedFromContext", this.openedFromContext)
        return result
      }
  }

  private data class ActionSearchFragmentToJobSortBottomSheet(
    public val sortType: String,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_searchFragment_to_jobSortBottomSheet

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // sortType is declared non-null, so the sort sheet finds a string under this key.
        result.putString("sortType", this.sortType)
        return result
      }
  }
}
