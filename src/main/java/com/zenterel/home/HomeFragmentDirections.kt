/*
 * Builds the navigation requests that lead away from the home screen, one per action id. The class
 * cannot be instantiated and its request types are private, so the companion functions are the
 * only way in. Actions without arguments return ActionOnlyNavDirections. The rest return a private
 * data class that pairs its action id with a Bundle, keyed by each argument's name, which the
 * destination must read under the same keys.
 */
package com.zenterel.home

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.zenterel.core.entities.job.DetailedAdViewData
import java.io.Serializable

class HomeFragmentDirections private constructor() {
  /**
   * As a data class it compares equal to another instance holding the same argument values, which
   * matters wherever directions are compared.
   */
  private data class ActionHomeFragmentToJobDetailNavGraph(
    public val detailItemVD: DetailedAdViewData? = null,
    public val shortlistAnswer: DetailedAdViewData.ShortlistAnswerStatus =
        DetailedAdViewData.ShortlistAnswerStatus.NONE,
    public val schoolUri: String? = "deeplink",
    public val openedFromContext: String? = null
  ) : NavDirections {
    public override val actionId: Int = R.id.action_homeFragment_to_job_detail_nav_graph

    /**
     * The getter builds a new Bundle on every read, so changes a caller makes to the returned
     * Bundle never reach the stored properties.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The type is checked at run time. Parcelable wins over Serializable, and if the type
        // implements neither, the "detailItemVD" key is left out entirely. The nullable cast lets
        // a null detailItemVD be stored under the key.
        if (Parcelable::class.java.isAssignableFrom(DetailedAdViewData::class.java)) {
          result.putParcelable("detailItemVD", this.detailItemVD as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(DetailedAdViewData::class.java)) {
          result.putSerializable("detailItemVD", this.detailItemVD as Serializable?)
        }
        // Unlike detailItemVD this value is never null (it defaults to NONE), so the cast is
        // non-nullable. As with detailItemVD, the key is omitted when neither interface matches.
        if (Parcelable::class.java.isAssignableFrom(DetailedAdViewData.ShortlistAnswerStatus::class.java)) {
          result.putParcelable("shortlistAnswer", this.shortlistAnswer as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(DetailedAdViewData.ShortlistAnswerStatus::class.java)) {
          result.putSerializable("shortlistAnswer", this.shortlistAnswer as Serializable)
        }
        // The default here is the literal "deeplink", so the value is only null when a caller
        // passes null explicitly; putString stores null as it is.
        result.putString("schoolUri", this.schoolUri)
        result.putString("openedFromContext", this.openedFromContext)
        return result
      }
  }

  private data class ActionHomeFragmentToShortlistableNavGraph(
    public val hasExperiences: Boolean = false
  ) : NavDirections {
    public override val actionId: Int = R.id.action_homeFragment_to_shortlistable_nav_graph

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The flag is always written, so a destination reading "hasExperiences" gets false by
        // default rather than a missing key.
        result.putBoolean("hasExperiences", this.hasExperiences)
        return result
      }
  }

  private data class ActionHomeFragmentToShortcutExperienceNavGraph(
    public val comeFromCongratsView: Boolean = false
  ) : NavDirections {
    public override val actionId: Int = R.id.action_homeFragment_to_shortcut_experience_nav_graph

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("comeFromCongratsView", this.comeFromCongratsView)
        return result
      }
  }

  /**
   * The token has no default, so every caller of this action must supply one.
   */
  private data class ActionHomeFragmentToFreyaWebviewFragment(
    public val token: String
  ) : NavDirections {
    public override val actionId: Int = R.id.action_homeFragment_to_freyaWebviewFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("token", this.token)
        return result
      }
  }

  /**
   * The referrer defaults to "deeplink" and cannot be null, unlike schoolUri above.
   */
  private data class ActionHomeFragmentToSavedFragment(
    public val referrer: String = "deeplink"
  ) : NavDirections {
    public override val actionId: Int = R.id.action_homeFragment_to_savedFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("referrer", this.referrer)
        return result
      }
  }

  public companion object {
    /**
     * ActionOnlyNavDirections carries only the action id and an empty argument Bundle.
     */
    public fun actionHomeFragmentToOnBoardingShortListMoreInfoFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homeFragment_to_OnBoardingShortListMoreInfoFragment)

    /**
     * These defaults repeat those of the data class, so omitting an argument here gives the same
     * Bundle as building the class directly: a null "detailItemVD", NONE, "deeplink" and a null
     * "openedFromContext".
     */
    public fun actionHomeFragmentToJobDetailNavGraph(
      detailItemVD: DetailedAdViewData? = null,
      shortlistAnswer: DetailedAdViewData.ShortlistAnswerStatus =
          DetailedAdViewData.ShortlistAnswerStatus.NONE,
      schoolUri: String? = "deeplink",
      openedFromContext: String? = null
    ): NavDirections = ActionHomeFragmentToJobDetailNavGraph(detailItemVD, shortlistAnswer,
        schoolUri, openedFromContext)

    public fun actionHomeFragmentToShortlistableNavGraph(hasExperiences: Boolean = false):
        NavDirections = ActionHomeFragmentToShortlistableNavGraph(hasExperiences)

    public fun actionHomeFragmentToShortcutExperienceNavGraph(comeFromCongratsView: Boolean =
        false): NavDirections = ActionHomeFragmentToShortcutExperienceNavGraph(comeFromCongratsView)

    public fun actionHomeFragmentToJobExpiredNavGraph(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homeFragment_to_job_expired_nav_graph)

    public fun actionHomeFragmentToFreyaWebviewFragment(token: String): NavDirections =
        ActionHomeFragmentToFreyaWebviewFragment(token)

    public fun actionHomeFragmentToSearchFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homeFragment_to_searchFragment)

    public fun actionHomeFragmentToAlgoliaSearchFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homeFragment_to_algoliaSearchFragment)

    public fun actionHomeFragmentToSavedFragment(referrer: String = "deeplink"): NavDirections =
        ActionHomeFragmentToSavedFragment(referrer)

    public fun actionHomeFragmentToLatestJobsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homeFragment_to_latestJobsFragment)

    public fun actionHomeFragmentToAcceptNotificationsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homeFragment_to_acceptNotificationsFragment)
  }
}
