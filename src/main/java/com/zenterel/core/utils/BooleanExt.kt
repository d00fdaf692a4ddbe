/*
 * Maps a Boolean to 1 when true and 0 when false.
 */
package com.zenterel.core.utils

fun Boolean.toIntBinaryValue() = if (this) 1 else 0
