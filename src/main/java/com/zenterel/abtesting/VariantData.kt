/*
 * Plain variant value; the secondary constructor copies the name and enabled flag from an Unleash
 * Variant, with a string payload that is null when absent.
 */
package com.zenterel.abtesting

import io.getunleash.data.Variant

data class VariantData(
    val name: String,
    val enabled: Boolean = true,
    val payload: String? = null,
) {
    constructor(unleashVariant: Variant) : this(
        name = unleashVariant.name,
        enabled = unleashVariant.enabled,
        payload = unleashVariant.payload?.valueAsString
    )
}
