/*
 * Defines one shared Result.Error for empty search results, built with null and a fixed message.
 */
package com.zenterel.network.repository.search

import com.zenterel.core.utils.Result

object SearchEmptyResult : Result.Error(
    null,
    "Search result is empty"
)
