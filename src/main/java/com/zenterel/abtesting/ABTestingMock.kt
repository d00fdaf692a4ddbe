/*
 * Test double backed by a replaceable map. isEnabled returns the stored entry's enabled flag, or
 * defaultValue if there is no entry. getVariant returns a variant named "disabled" for unknown
 * names, and its enabled field is left at the default true. All other calls do nothing.
 */
package com.zenterel.abtesting

class ABTestingMock(
    var toggles: HashMap<String, VariantData> = HashMap()
) : ABTestingType {

    override fun isEnabled(toggleName: String, defaultValue: Boolean): Boolean =
        toggles[toggleName]?.enabled ?: defaultValue

    override fun getVariant(toggleName: String): VariantData =
        toggles.getOrElse(toggleName) { VariantData(name = "disabled") }

    override fun start() {}
    override fun updateContext(context: ABTestContext, value: String) {}
    override fun addTogglesUpdateListener(onTogglesUpdated: () -> Unit) {}
}
