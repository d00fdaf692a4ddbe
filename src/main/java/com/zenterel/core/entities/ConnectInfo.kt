/*
 * Connection model holding organization domain, optional provider, branding fields and connect and
 * single-sign-on flags.
 */
package com.zenterel.core.entities

data class ConnectInfo(
    val organizationDomain: String,
    val provider: String?,
    val canConnect: Boolean,
    val entityName: String,
    val entityLogo: String,
    val entityColor: String,
    val jtConnectHasSSO: Boolean
)
