/*
 * Serializable wrapper that carries a list of language entries as one request body.
 */
package com.zenterel.core.entities.profile

import kotlinx.serialization.Serializable

@Serializable
data class LanguageRequest(val languages: List<LanguageRequestDetails>)
