/*
 * Builds the navigation step from the saved-jobs list into the job detail graph, packing a school
 * URI, an opening context and optional detail view data into the Bundle the destination reads. The
 * action class and the outer constructor are private, so the companion factory is the only way to
 * get one of these directions.
 */
package com.zenterel.home.job

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.zenterel.home.R
import com.zenterel.jobdetails.addetailed.DetailedAdViewData
import java.io.Serializable

class SavedJobsFragmentDirections private constructor() {
  private data class ActionSavedJobListFragmentToJobDetailGraph(
    public val schoolUri: String?,
    public val openedFromContext: String,
    public val detailItemVD: DetailedAdViewData?,
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_savedJobListFragment_to_JobDetail_graph

    public override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("schoolUri", this.schoolUri)
      result.putString("openedFromContext", this.openedFromContext)
      // This check chooses how detailItemVD is stored: as Parcelable if DetailedAdViewData
      // implements it, otherwise as Serializable. If it implements neither, the key is never
      // written. A null detailItemVD still writes a null entry under the chosen key.
      if (Parcelable::class.java.isAssignableFrom(DetailedAdViewData::class.java)) {
        result.putParcelable("detailItemVD", this.detailItemVD as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(DetailedAdViewData::class.java)) {
        result.putSerializable("detailItemVD", this.detailItemVD as Serializable?)
      }
      return result
    }
  }

  public companion object {
    /**
     * If no arguments are passed, schoolUri and detailItemVD are null and openedFromContext is
     * "deeplink".
     */
    public fun actionSavedJobListFragmentToJobDetailGraph(
      schoolUri: String? = null,
      openedFromContext: String = "deeplink",
      detailItemVD: DetailedAdViewData? = null,
    ): NavDirections = ActionSavedJobListFragmentToJobDetailGraph(schoolUri, openedFromContext, detailItemVD)
  }
}
