/*
 * Singleton placeholder row, added ten at a time while the first page loads.
 */
package com.zenterel.events.list

object EventShimmerLoading : EventListItem()
