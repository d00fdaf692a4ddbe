package com.zenterel.core.entities.filter

import java.util.Objects

data class AvailableLanguage(
    val code: String,
    val name: String,
    val filterResult: Int? = null,
) {
    /**
     * Equality ignores filterResult, so a saved language (count cleared) still matches the same
     * language listed with its count; hashCode matches this.
     */
    override fun equals(other: Any?): Boolean {
        return other is AvailableLanguage && other.code == code && other.name == name
    }

    override fun hashCode(): Int {
        return Objects.hash(code, name)
    }
}

/**
 * Arguments are positional, so AvailableLanguage must keep code before name.
 */
fun AvailableLanguageResponse.toModel(): AvailableLanguage{
    return AvailableLanguage(
        this.code,
        this.name,
    )
}
