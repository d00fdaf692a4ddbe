// Stand-in for the feature-flag client SDK's toggle cache interface (io.getunleash.cache, not served).
package io.getunleash.cache

import io.getunleash.data.Toggle

/**
 * Where the client keeps the last toggles it polled, by toggle name.
 */
interface ToggleCache {
    fun read(key: String): Map<String, Toggle>
    fun write(key: String, value: Map<String, Toggle>)
}
