/*
 * A stateless singleton JobApplicationState, so comparisons match one shared instance.
 */
package com.zenterel.jobdetails.addetailed

internal object ExpiredJob : JobApplicationState()
