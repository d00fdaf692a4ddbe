/*
 * Declares a two-value enum whose constants are TOP and BOTTOM.
 */
package com.zenterel.analytics.entities

enum class ApplyButtonPosition { TOP, BOTTOM }
