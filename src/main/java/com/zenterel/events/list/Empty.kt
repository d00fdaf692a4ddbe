/*
 * Singleton list item that the adapter renders with the empty-event layout.
 */
package com.zenterel.events.list

internal object Empty : EventListItem()
