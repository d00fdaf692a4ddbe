/*
 * Base of the closed set of feed rows; each exposes listId, which the adapter uses as its stable
 * id.
 */
package com.zenterel.userjobs

sealed class HomeItem {
    abstract val listId: Long
}
