/*
 * Data-free JobDetailItem; because it is an object, every reference shares one instance.
 */
package com.zenterel.jobdetails.addetailed

internal object FullScreenLoading : JobDetailItem()
