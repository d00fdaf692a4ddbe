/*
 * Maps a sort id back to a selected SortItem: "time" gives MostRecentSort, and any other value
 * gives RelevantSort.
 */
package com.zenterel.search.filter.sort

import com.zenterel.search.filter.sort.SortItem.MostRecentSort
import com.zenterel.search.filter.sort.SortItem.RelevantSort

fun String.toSortItem(): SortItem =
    when(this) {
        MostRecentSort.id -> MostRecentSort(true)
        else -> RelevantSort(true)
    }
