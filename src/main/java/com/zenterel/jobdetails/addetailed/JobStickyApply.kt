/*
 * Sealed base for job sticky apply bars, each carrying the user's first name.
 */
package com.zenterel.jobdetails.addetailed

sealed class JobStickyApply(open val firstName: String) : StickyApply()
