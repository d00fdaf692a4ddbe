/*
 * Data-free singleton search item; every reference shares one instance.
 */
package com.zenterel.search.adapter

object EmptyListSearchItem : SearchItem()
