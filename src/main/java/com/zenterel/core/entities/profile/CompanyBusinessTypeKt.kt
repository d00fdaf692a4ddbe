/*
 * Maps a business-type response to its model, leaving filterResult null.
 */
package com.zenterel.core.entities.profile

fun CompanyBusinessTypeResponse.toModel(): CompanyBusinessType = CompanyBusinessType(
    key = key,
    name = name
)
