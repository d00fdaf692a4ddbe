/*
 * Produces the navigation directions for every action leaving the filter screen. Each companion
 * function returns a NavDirections, and all but one wrap a fixed action id in
 * ActionOnlyNavDirections with no arguments, so that destination receives an empty argument set.
 * The simple-list selection action instead carries a SimpleListFilterType, written into a fresh
 * Bundle under the key "filterType" each time its arguments are read. The private constructor
 * leaves the companion functions as the only entry points.
 */
package com.zenterel.search.filter

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.zenterel.search.R
import com.zenterel.search.filter.simplelist.SimpleListFilterType
import java.io.Serializable

class FilterFragmentDirections private constructor() {
  /**
   * As a data class, two instances with equal filterType compare equal, and the value is only
   * placed in a Bundle when navigation reads the arguments.
   */
  private data class ActionFilterFragmentToSimpleListFilterSelectionFragment(
    val filterType: SimpleListFilterType
  ) : NavDirections {
    override val actionId: Int =
        R.id.action_filterFragment_to_simpleListFilterSelectionFragment

    @Suppress("CAST_NEVER_SUCCEEDS", "DEPRECATION")
    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The storage form is chosen from the declared class at runtime: Parcelable is tried
        // first, then Serializable, which an enum satisfies because java.lang.Enum implements it.
        if (Parcelable::class.java.isAssignableFrom(SimpleListFilterType::class.java)) {
          result.putParcelable("filterType", this.filterType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SimpleListFilterType::class.java)) {
          result.putSerializable("filterType", this.filterType as Serializable)
        } else {
          // Reached only when the type is neither, so reading arguments fails loudly rather than
          // silently dropping the value.
          throw UnsupportedOperationException(SimpleListFilterType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  companion object {
    fun actionFilterFragmentToSearchFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_filterFragment_to_searchFragment)

    fun actionFilterFragmentToCategoriesFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_filterFragment_to_categoriesFragment)

    fun actionFilterFragmentToLanguageFilterFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_filterFragment_to_languageFilterFragment)

    fun actionFilterFragmentToContractFilterFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_filterFragment_to_contractFilterFragment)

    fun actionFilterFragmentToLocationFilterFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_filterFragment_to_locationFilterFragment)

    fun actionFilterFragmentToStartDateFilterFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_filterFragment_to_startDateFilterFragment)

    fun actionFilterFragmentToBusinessTypeFilterFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_filterFragment_to_businessTypeFilterFragment)

    fun actionFilterFragmentToCompanyCategoriesFilterFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_filterFragment_to_companyCategoriesFilterFragment)

    fun actionFilterFragmentToStudyLevelFilterFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_filterFragment_to_studyLevelFilterFragment)

    fun actionFilterFragmentToSimpleListFilterSelectionFragment(filterType: SimpleListFilterType):
        NavDirections = ActionFilterFragmentToSimpleListFilterSelectionFragment(filterType)
  }
}
