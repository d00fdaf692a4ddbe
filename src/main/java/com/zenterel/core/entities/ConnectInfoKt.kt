/*
 * Maps connect responses to models; list responses use only their first connection entry, else a
 * shared empty model.
 */
@file:JvmName("ConnectInfoKt")

package com.zenterel.core.entities

/**
 * Blank strings, null provider and both flags false; returned when the list is empty.
 */
val EmptyConnectInfo = ConnectInfo("", null, false, "", "", "", false)

fun ConnectUserInfoResponse.toModel() = ConnectUserInfo(email, family_name, given_name)

fun ConnectListInfoResponse.toModel(): ConnectInfo {
    val firstConnectionInfo = connection_info.firstOrNull()

    return if (firstConnectionInfo != null) {
        // Missing branding fields become empty strings; a missing SSO flag becomes false.
        ConnectInfo(
            firstConnectionInfo.organization_domain,
            firstConnectionInfo.provider,
            firstConnectionInfo.can_connect,
            firstConnectionInfo.entity_name ?: "",
            firstConnectionInfo.entity_logo ?: "",
            firstConnectionInfo.entity_color ?: "",
            firstConnectionInfo.jt_connect_has_sso ?: false
        )
    } else {
        EmptyConnectInfo
    }
}
