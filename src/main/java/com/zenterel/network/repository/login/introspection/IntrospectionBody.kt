/*
 * Wraps one token string in a kotlinx-serializable class, encoded under the key token.
 */
package com.zenterel.network.repository.login.introspection

import kotlinx.serialization.Serializable

@Serializable
class IntrospectionBody(val token: String)
