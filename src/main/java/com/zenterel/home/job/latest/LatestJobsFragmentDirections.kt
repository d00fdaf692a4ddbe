/*
 * Builds the navigation action from the latest-jobs screen to the job detail graph. The companion
 * factory wraps its four arguments in a private data class, and that class's `arguments` getter
 * packs them into a new `Bundle` under fixed keys each time it is read. For the two custom types,
 * a runtime class check picks `putParcelable` or `putSerializable`. If a type implemented neither
 * interface, its key would be left out of the bundle.
 */
package com.zenterel.home.job.latest

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.zenterel.core.entities.job.DetailedAdViewData
import com.zenterel.home.R
import java.io.Serializable

class LatestJobsFragmentDirections private constructor() {
  private data class ActionLatestJobsFragmentToJobDetailNavGraph(
    val detailItemVD: DetailedAdViewData? = null,
    val shortlistAnswer: DetailedAdViewData.ShortlistAnswerStatus =
        DetailedAdViewData.ShortlistAnswerStatus.NONE,
    val schoolUri: String? = "deeplink",
    val openedFromContext: String? = null
  ) : NavDirections {
    override val actionId: Int =
        R.id.action_latestJobsFragment_to_job_detail_nav_graph

    override val arguments: Bundle get() {
      val result = Bundle()
      // The check runs against the class, not the value, so a null `detailItemVD` is still written
      // under its key as a null `Parcelable` or `Serializable`.
      if (Parcelable::class.java.isAssignableFrom(DetailedAdViewData::class.java)) {
        result.putParcelable("detailItemVD", this.detailItemVD as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(DetailedAdViewData::class.java)) {
        result.putSerializable("detailItemVD", this.detailItemVD as Serializable?)
      }
      // `shortlistAnswer` is non-null, defaulting to `NONE`, so the receiver always finds a value
      // under this key when one of the two branches applies.
      if (Parcelable::class.java.isAssignableFrom(DetailedAdViewData.ShortlistAnswerStatus::class.java)) {
        result.putParcelable("shortlistAnswer", this.shortlistAnswer as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(DetailedAdViewData.ShortlistAnswerStatus::class.java)) {
        result.putSerializable("shortlistAnswer", this.shortlistAnswer as Serializable)
      }
      // Strings go in directly. A caller that omits `schoolUri` sends "deeplink", while one that
      // passes null stores null.
      result.putString("schoolUri", this.schoolUri)
      result.putString("openedFromContext", this.openedFromContext)
      return result
    }
  }

  companion object {
    /**
     * These defaults repeat the data class's own, so leaving out any argument gives the same
     * bundle as constructing the action directly.
     */
    fun actionLatestJobsFragmentToJobDetailNavGraph(
      detailItemVD: DetailedAdViewData? = null,
      shortlistAnswer: DetailedAdViewData.ShortlistAnswerStatus = DetailedAdViewData.ShortlistAnswerStatus.NONE,
      schoolUri: String? = "deeplink",
      openedFromContext: String? = null
    ): NavDirections = ActionLatestJobsFragmentToJobDetailNavGraph(detailItemVD,
        shortlistAnswer, schoolUri, openedFromContext)
  }
}
