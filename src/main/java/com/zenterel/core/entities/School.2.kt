package com.zenterel.core.entities

private const val SCHOOL_SELF_TAUGHT_ID = "2876"
private const val SCHOOL_SELF_TAUGHT_NAME = "self_taught"

/**
 * isSelfTaught recognises this instance through its name, not its id.
 */
val selfTaughtSchool =
    School(
        id = SCHOOL_SELF_TAUGHT_ID,
        name = SCHOOL_SELF_TAUGHT_NAME,
        uuid = "85ad337b-bdb9-4823-85fd-fb118bc80263",
        intranet = false,
        hasCourses = false,
        hasSso = false,
        logoUrl = "",
        validEmailDomains = emptyList(),
        allowMultipleCurriculums = false,
        organizationDomain = "",
        entityColor = "",
        mainCareerCenter = null,
        conf = SchoolConf(),
        areJavascriptExportsAllowed = false,
    )

/**
 * Missing flags become false, a missing logo becomes empty, and a missing conf becomes
 * SchoolConf(), so the model never holds those nulls.
 */
fun SchoolResponse.toModel() =
    School(
        id = id,
        name = name,
        uuid = uuid,
        intranet = intranet ?: false,
        hasCourses = has_courses ?: false,
        hasSso = has_sso ?: false,
        logoUrl = logo_url ?: "",
        validEmailDomains = valid_email_domains,
        allowMultipleCurriculums = allow_multiple_curriculums ?: false,
        organizationDomain = organization_domain,
        entityColor = entity_color,
        mainCareerCenter = main_career_center?.toModel(),
        conf = school_conf?.toModel() ?: SchoolConf(),
        areJavascriptExportsAllowed = jt_connect_has_sso ?: false,
        country = country,
    )

fun SchoolConfResponse.toModel() =
    SchoolConf(
        innoSchoolConf = inno_school_conf?.toModel() ?: InnoSchoolConf()
    )

fun InnoSchoolConfResponse.toModel() =
    InnoSchoolConf(
        isMarcoAccepted = is_marco_accepted,
        isFreyaAccepted = is_freya_accepted,
        isVascoAccepted = is_vasco_accepted,
    )

fun SchoolsResponse.toModel() = schools.map { it.toModel() }

val School.isNotSelfTaught get() = !isSelfTaught

/**
 * Matches by name only, so any school named self_taught counts, whatever its id.
 */
val School.isSelfTaught get() = name == SCHOOL_SELF_TAUGHT_NAME
