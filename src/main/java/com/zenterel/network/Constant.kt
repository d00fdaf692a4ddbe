/*
 * Network-layer constants: three service paths and a full Content-Type header line written as
 * name: value.
 */
package com.zenterel.network

internal const val V2 = "zenterel.mobile.v2/MobileService"
internal const val V1_ALPHA = "zenterel.mobile.v1/MobileService"
internal const val CONSENT_API_V2 = "zenterel.consent.v2alpha1/ConsentService"
internal const val CONTENT_TYPE_HEADER = "Content-Type: application/vnd.zenterel.v1+jsonpb"
