/*
 * Supplies NavDirections values for leaving the Algolia search screen toward the job detail graph,
 * the job sort bottom sheet and the saved screen. The companion functions are the only way to
 * build them, since the holder's constructor and the action classes are private. Each action pairs
 * a fixed action id with a Bundle that its arguments getter rebuilds from the stored fields on
 * every read.
 */
package com.zenterel.search

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.zenterel.core.entities.job.DetailedAdViewData
import java.io.Serializable

class AlgoliaSearchFragmentDirections private constructor() {
  public companion object {
    public fun actionAlgoliaSearchFragmentToJobDetailNavGraph(
      detailItemVD: DetailedAdViewData? = null,
      schoolUri: String? = "deeplink",
      openedFromContext: String? = null,
    ): NavDirections = ActionAlgoliaSearchFragmentToJobDetailNavGraph(detailItemVD, schoolUri,
        openedFromContext)

    public fun actionAlgoliaSearchFragmentToJobSortBottomSheet(sortType: String): NavDirections =
        ActionAlgoliaSearchFragmentToJobSortBottomSheet(sortType)

    /**
     * When the caller passes no referrer, the saved screen receives the literal string "deeplink".
     */
    public fun actionAlgoliaSearchFragmentToSavedFragment(referrer: String = "deeplink"):
        NavDirections = ActionAlgoliaSearchFragmentToSavedFragment(referrer)
  }

  private data class ActionAlgoliaSearchFragmentToJobDetailNavGraph(
    public val detailItemVD: DetailedAdViewData? = null,
    public val schoolUri: String? = "deeplink",
    public val openedFromContext: String? = null,
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_algoliaSearchFragment_to_job_detail_nav_graph

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // Parcelable is checked first, then Serializable, depending on what DetailedAdViewData
        // implements; if it implements neither, no detailItemVD entry is written at all. A null
        // detailItemVD casts to null and is stored as a null value under the key.
        if (Parcelable::class.java.isAssignableFrom(DetailedAdViewData::class.java)) {
          result.putParcelable("detailItemVD", this.detailItemVD as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(DetailedAdViewData::class.java)) {
          result.putSerializable("detailItemVD", this.detailItemVD as Serializable?)
        }
        // These keys must match the argument names the destination reads; a null schoolUri or
        // openedFromContext is stored as a null string rather than omitted.
        result.putString("schoolUri", this.schoolUri)
        result.putString("openedFromContext", this.openedFromContext)
        return result
      }
  }

  private data class ActionAlgoliaSearchFragmentToJobSortBottomSheet(
    public val sortType: String,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_algoliaSearchFragment_to_jobSortBottomSheet

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("sortType", this.sortType)
        return result
      }
  }

  private data class ActionAlgoliaSearchFragmentToSavedFragment(
    public val referrer: String = "deeplink",
  ) : NavDirections {
    public override val actionId: Int = R.id.action_algoliaSearchFragment_to_savedFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("referrer", this.referrer)
        return result
      }
  }
}
