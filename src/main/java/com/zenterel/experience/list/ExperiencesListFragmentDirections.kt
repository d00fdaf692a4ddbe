/*
 * Builds the navigation action from the experiences list to the experience form, putting an
 * optional experience and a boolean flag into the Bundle that the destination reads. Callers get
 * the action only through the companion factory, because the action class itself is private.
 */
package com.zenterel.experience.list

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.zenterel.core.entities.profile.Experience
import com.zenterel.experience.R
import java.io.Serializable

class ExperiencesListFragmentDirections private constructor() {
  private data class ActionExperiencesListFragmentToExperienceFormFragment(
    val experience: Experience? = null,
    val comeFromCongratsView: Boolean = false
  ) : NavDirections {
    override val actionId: Int = R.id.action_experiencesListFragment_to_experienceFormFragment

    override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        // The experience is stored as a Parcelable if its class implements that interface, and
        // otherwise as a Serializable. A null experience is stored as a null value under the same
        // key.
        if (Parcelable::class.java.isAssignableFrom(Experience::class.java)) {
          result.putParcelable("experience", this.experience as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Experience::class.java)) {
          result.putSerializable("experience", this.experience as Serializable?)
        }
        result.putBoolean("comeFromCongratsView", this.comeFromCongratsView)
        return result
      }
  }

  companion object {
    fun actionExperiencesListFragmentToExperienceFormFragment(
      experience: Experience? = null,
      comeFromCongratsView: Boolean = false
    ): NavDirections =
        ActionExperiencesListFragmentToExperienceFormFragment(experience, comeFromCongratsView)
  }
}
