/*
 * An extension that maps the response's is_career_center flag straight onto
 * CareerCenterCheckData's isCC field.
 */
package com.zenterel.core.entities

fun CareerCenterCheckDataResponse.toModel() = CareerCenterCheckData(
    isCC = this.is_career_center
)
