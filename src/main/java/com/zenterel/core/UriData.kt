/*
 * Pairs an optional link payload with its UTM values, defaulting both.
 */
package com.zenterel.core

import com.zenterel.core.entities.appevent.UTMs

data class UriData(val payload: String? = null, val utms: UTMs = UTMs())
