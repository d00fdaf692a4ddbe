package com.zenterel.core.entities

/**
 * User's basic information
 * @param email: Email
 * @param familyName: Family name
 * @param givenName: Given name
 */
data class ConnectUserInfo(
    val email: String?,
    val familyName: String?,
    val givenName: String?
)
