/*
 * Singleton row appended under existing cards while a later page loads.
 */
package com.zenterel.events.list

object Loading : EventListItem()
