/*
 * Sealed base for home items that carry a user token, extending HomeItem.
 */
package com.zenterel.home

sealed class InnoTestItem(open val userToken: String) : HomeItem()
