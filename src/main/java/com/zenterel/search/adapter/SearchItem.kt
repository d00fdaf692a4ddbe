/*
 * Sealed base shared by every row type in the search feed.
 */
package com.zenterel.search.adapter

sealed class SearchItem
