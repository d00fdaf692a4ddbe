/*
 * Singleton list item that the adapter renders as an error row with retry.
 */
package com.zenterel.events.list

internal object Error : EventListItem()
