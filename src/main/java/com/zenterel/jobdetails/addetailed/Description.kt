/*
 * Description section holding the job description as one string.
 */
package com.zenterel.jobdetails.addetailed

data class Description(val description: String) : DescriptionSection()
