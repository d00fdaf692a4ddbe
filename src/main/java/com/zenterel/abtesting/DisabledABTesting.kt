/*
 * Always-off implementation. Every toggle reads false, whatever defaultValue is. getVariant always
 * returns a variant named "disabled_variant" whose enabled field is left at true. Calls to start,
 * updateContext and the listener method are ignored.
 */
package com.zenterel.abtesting

class DisabledABTesting : ABTestingType {
    override fun start() {
        // do nothing
    }

    override fun isEnabled(toggleName: String, defaultValue: Boolean): Boolean {
        return false
    }

    override fun getVariant(toggleName: String): VariantData {
        return VariantData(name = "disabled_variant")
    }

    override fun updateContext(context: ABTestContext, value: String) {
        // do nothing
    }

    override fun addTogglesUpdateListener(onTogglesUpdated: () -> Unit) {
        // do nothing
    }
}
