/*
 * One page of home items with a nullable token for the next page.
 */
package com.zenterel.userjobs

data class HomeFeed(
    val homeItems: List<HomeItem>,
    val nextPageToken: String?
)
