/*
 * Home feed item whose listId comes from the data-class hashCode, so it depends only on userToken.
 */
package com.zenterel.home

data class FreyaTestBannerItem(override val userToken: String) : InnoTestItem(userToken) {
    override val listId: Long
        get() = hashCode().toLong()
}
