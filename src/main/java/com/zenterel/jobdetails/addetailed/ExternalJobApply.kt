/*
 * A JobApplicationState carrying an offerUrl, and data class equality compares that URL.
 */
package com.zenterel.jobdetails.addetailed

internal data class ExternalJobApply(val offerUrl: String) : JobApplicationState()
