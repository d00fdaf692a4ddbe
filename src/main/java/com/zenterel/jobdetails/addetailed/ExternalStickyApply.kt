/*
 * A JobStickyApply variant that overrides firstName and adds an offerUrl string.
 */
package com.zenterel.jobdetails.addetailed

internal data class ExternalStickyApply(override val firstName: String, val offerUrl: String) :
  JobStickyApply(firstName)
