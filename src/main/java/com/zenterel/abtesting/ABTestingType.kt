/*
 * Contract for feature-toggle lookups, shared by the Unleash-backed, mock and disabled
 * implementations; by default, isEnabled falls back to false.
 */
package com.zenterel.abtesting

interface ABTestingType {

    fun start()
    fun isEnabled(toggleName: String, defaultValue: Boolean = false): Boolean
    fun getVariant(toggleName: String): VariantData
    fun updateContext(
        context: ABTestContext,
        value: String,
    )

    fun addTogglesUpdateListener(
        onTogglesUpdated: () -> Unit,
    )
}
