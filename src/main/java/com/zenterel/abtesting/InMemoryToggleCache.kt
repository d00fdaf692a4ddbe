/*
 * Keeps the toggle maps that Unleash writes for each key in a concurrent map. After each write, it
 * reports every written toggle to the listener as a "name_variant" string.
 */
package com.zenterel.abtesting

import io.getunleash.cache.ToggleCache
import io.getunleash.data.Toggle
import java.util.concurrent.ConcurrentHashMap

class InMemoryToggleCache(
    private val listener: (List<String>) -> Unit
) : ToggleCache {

    private val internalCache: MutableMap<String, Map<String, Toggle>> = ConcurrentHashMap()

    override fun read(key: String): Map<String, Toggle> {
        // A key that was never written reads as an empty map, not null.
        return internalCache[key] ?: mapOf()
    }

    override fun write(
        key: String,
        value: Map<String, Toggle>
    ) {
        internalCache[key] = value
        val activeFlags = value
            .map { (_, toggle) ->
                var variantName = toggle.variant.name
                // A variant named "disabled" is replaced by the toggle's on/off state: an enabled
                // "search" toggle yields "search_enabled", while a real variant "blue" yields
                // "search_blue".
                if (variantName == "disabled") {
                    variantName = if (toggle.enabled) "enabled" else "disabled"
                } else {
                    variantName = toggle.variant.name
                }

                "${toggle.name}_$variantName"
            }
        listener.invoke(activeFlags)
    }
}
