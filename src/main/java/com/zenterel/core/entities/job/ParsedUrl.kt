/*
 * Plain, non-serializable holder of a non-null jobAdId, built by toModel from ParseUrlResponse.
 */
package com.zenterel.core.entities.job

class ParsedUrl(
    val jobAdId: String,
)
