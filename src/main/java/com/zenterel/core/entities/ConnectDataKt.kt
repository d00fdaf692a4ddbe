/*
 * Maps a token response to ConnectData, turning a null refresh token into an empty string.
 */
@file:JvmName("ConnectDataKt")

package com.zenterel.core.entities

fun ConnectDataResponse.toModel() = ConnectData(
    accessToken = access_token,
    lifespan = expires_in,
    refreshToken = refresh_token ?: "",
    tokenType = token_type
)
