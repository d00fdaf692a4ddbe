package com.zenterel.search.filter.adapter

import com.zenterel.core.entities.School

/**
 * Not a data class, so equality is by identity. Both switch states can change after construction.
 */
class ExclusiveSwitchFilterItem(
        name: String,
        items: List<String>,
        val school: School,
        fromPartnerIsChecked: Boolean = false,
        exclusiveIsChecked: Boolean = false
) : FilterItem(name = name, items = items) {

  /**
   * Is the from_partner switch checked.
   */
  var fromPartnerIsChecked = fromPartnerIsChecked

  /**
   * Is the exclusive switch checked.
   */
  var exclusiveIsChecked = exclusiveIsChecked
}
