/*
 * Holds the CompletedInfo entries that MissingInfoViewHolder passes to its shortlist view.
 */
package com.zenterel.home

import com.zenterel.core.entities.CompletedInfo

data class MissingInfoItem(val missingInfo: List<CompletedInfo<Any>>) : HomeItem()
