/*
 * Serializable payload carrying a resume file's name and content as strings.
 */
package com.zenterel.core.entities.profile

import kotlinx.serialization.Serializable

@Serializable
data class ResumeRequest(
    val file_name: String,
    val file_content: String
)
