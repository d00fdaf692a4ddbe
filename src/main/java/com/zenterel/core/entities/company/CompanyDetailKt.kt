/*
 * Copies deserialized response objects, one at a time or as a list, into CompanyDetail models
 * field by field.
 */
@file:JvmName("CompanyDetailKt")

package com.zenterel.core.entities.company

fun CompanyDetailResponse.toModel() = CompanyDetail(name, logo, url)

fun List<CompanyDetailResponse>.toModel(): List<CompanyDetail> =
    map(CompanyDetailResponse::toModel)
