/*
 * Common sealed parent of every sticky apply bar in the list.
 */
package com.zenterel.jobdetails.addetailed

sealed class StickyApply : JobDetailItem()
