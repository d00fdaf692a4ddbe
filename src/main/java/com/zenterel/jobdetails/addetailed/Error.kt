/*
 * A stateless singleton JobDetailItem subtype, so every reference is one instance.
 */
package com.zenterel.jobdetails.addetailed

internal object Error : JobDetailItem()
