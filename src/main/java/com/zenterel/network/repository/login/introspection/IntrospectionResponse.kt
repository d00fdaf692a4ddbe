/*
 * Decodes an optional list of scope strings; a missing scope field decodes to null instead of
 * failing.
 */
package com.zenterel.network.repository.login.introspection

import kotlinx.serialization.Serializable

@Serializable
data class IntrospectionResponse(val scope: List<String>? = null)
