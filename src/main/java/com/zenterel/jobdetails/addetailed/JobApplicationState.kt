/*
 * Sealed JobDetailItem subtype, so a when over its subclasses can be exhaustive.
 */
package com.zenterel.jobdetails.addetailed

internal sealed class JobApplicationState : JobDetailItem()
