package com.zenterel.core.localizations

import androidx.annotation.PluralsRes
import androidx.annotation.StringRes

/**
 * Localized is a sealed class type to represent various types of string: literals, string resources,
 * plurals.
 */
sealed class Localized(
    open val subs: Map<kotlin.String, kotlin.String>? = null,
    open val innerSubs: Map<kotlin.String, Any>? = null
) {
    /**
     * Literal wraps a String as a [Localized].
     *
     * @property value the original value as provided
     * @property subs  the substitution map
     */
    data class Literal(
        val value: kotlin.String,
        override val subs: Map<kotlin.String, kotlin.String>? = null,
        override val innerSubs: Map<kotlin.String, Any>? = null
    ) : Localized(subs, innerSubs)

    /**
     * String wraps a String resource as a [Localized].
     *
     * @property id   the resource ID
     * @property subs the substitution map
     */
    data class String(
        @StringRes val id: Int,
        override val subs: Map<kotlin.String, kotlin.String>? = null,
        override val innerSubs: Map<kotlin.String, Any>? = null
    ) : Localized(subs, innerSubs)

    /**
     * Plural wraps a String plural resource as a [Localized].
     *
     * @property id   the resource ID
     * @property quantity the amount of items to show
     * @property subs the substitution map
     */
    data class Plural(
        @PluralsRes val id: Int,
        val quantity: Int,
        override val subs: Map<kotlin.String, kotlin.String>? = null,
        override val innerSubs: Map<kotlin.String, Any>? = null
    ) : Localized(subs, innerSubs)

}
