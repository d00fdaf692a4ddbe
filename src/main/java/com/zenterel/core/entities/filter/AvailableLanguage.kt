package com.zenterel.core.entities.filter

/**
 * Arguments are positional, so AvailableLanguage must keep code before name.
 */
fun AvailableLanguageResponse.toModel(): AvailableLanguage{
    return AvailableLanguage(
        this.code,
        this.name,
    )
}
