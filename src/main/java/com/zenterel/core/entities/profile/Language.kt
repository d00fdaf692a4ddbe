/*
 * Maps language entries between the backend's numeric-string levels and LanguageLevel both ways,
 * using one shared set of private codes.
 */
package com.zenterel.core.entities.profile

data class Language(val code: String, val level: LanguageLevel)

/**
 * toModel and toRequest share these codes, so a level survives a round trip.
 */
private const val BACKEND_ELEMENTARY = "0"
private const val BACKEND_LIMITED = "1"
private const val BACKEND_PROFESSIONAL = "2"
private const val BACKEND_FULL_PROFESSIONAL = "3"
private const val BACKEND_NATIVE = "4"

/**
 * Yields null if code or level is null or level is unknown, e.g. "5" hits else.
 */
fun LanguageResponse.toModel(): Language? {
    return code?.let { languageCode ->
        level?.let {
            val languageLevel = when (it) {
                BACKEND_ELEMENTARY -> LanguageLevel.ELEMENTARY
                BACKEND_LIMITED -> LanguageLevel.LIMITED
                BACKEND_PROFESSIONAL -> LanguageLevel.PROFESSIONAL
                BACKEND_FULL_PROFESSIONAL -> LanguageLevel.FULL_PROFESSIONAL
                BACKEND_NATIVE -> LanguageLevel.NATIVE
                else -> null
            }

            languageLevel?.let { knownLevel -> Language(languageCode, knownLevel) }
        }
    }
}

/**
 * The when is exhaustive over LanguageLevel, so a new enum value will not compile until it is
 * mapped here.
 */
fun Language.toRequest() = LanguageRequestDetails(
    code = code,
    level = when (level) {
        LanguageLevel.ELEMENTARY -> BACKEND_ELEMENTARY
        LanguageLevel.LIMITED -> BACKEND_LIMITED
        LanguageLevel.PROFESSIONAL -> BACKEND_PROFESSIONAL
        LanguageLevel.FULL_PROFESSIONAL -> BACKEND_FULL_PROFESSIONAL
        LanguageLevel.NATIVE -> BACKEND_NATIVE
    }
)
