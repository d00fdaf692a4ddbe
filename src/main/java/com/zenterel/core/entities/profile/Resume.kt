/*
 * Plain resume model holding a file name and URL, without serialization annotations.
 */
package com.zenterel.core.entities.profile

data class Resume(
    val fileName: String,
    val url: String,
)
