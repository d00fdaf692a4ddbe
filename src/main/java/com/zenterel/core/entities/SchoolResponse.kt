/*
 * Models a school record decoded with kotlinx.serialization, in which one school can nest another
 * as its main career center.
 */
package com.zenterel.core.entities

import kotlinx.serialization.Serializable

/**
 * Under default Json settings, every field without a default must be present, including the
 * nullable ones. A missing school_conf becomes a default SchoolConfResponse, not null.
 */
@Serializable
data class SchoolResponse(
    val id: String,
    val name: String,
    val uuid: String,
    val intranet: Boolean?,
    val has_sso: Boolean? = null,
    val has_courses: Boolean?,
    val logo_url: String?,
    val valid_email_domains: List<String>,
    val allow_multiple_curriculums: Boolean?,
    val organization_domain: String,
    val entity_color: String,
    val main_career_center: SchoolResponse? = null,
    val school_conf: SchoolConfResponse? = SchoolConfResponse(),
    val jt_connect_has_sso: Boolean? = null,
    val country: String? = null
)
