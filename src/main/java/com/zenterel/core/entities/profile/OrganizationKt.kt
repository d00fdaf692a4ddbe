/*
 * Maps organizations between response, model and request shapes, turning a missing response name
 * into an empty string.
 */
@file:JvmName("OrganizationKt")

package com.zenterel.core.entities.profile

fun OrganizationResponse.toModel(): Organization =
    Organization(
        id,
        name ?: "",
        logoUrl = logo_uri,
    )

fun Organization.toRequest(): OrganizationRequest =
    OrganizationRequest(
        id,
        name,
        logoUrl,
    )
