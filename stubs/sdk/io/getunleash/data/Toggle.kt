// Stand-in for the feature-flag client SDK's data classes (io.getunleash.data, not served): the proxy's toggles JSON.
package io.getunleash.data

import kotlinx.serialization.Serializable

@Serializable
data class Payload(val type: String = "string", val value: String? = null) {
    val valueAsString: String? get() = value
}

@Serializable
data class Variant(val name: String, val enabled: Boolean = false, val payload: Payload? = null)

@Serializable
data class Toggle(
    val name: String,
    val enabled: Boolean = false,
    val variant: Variant = Variant("disabled", false),
)

/** The proxy's answer: {"toggles":[...]}. Only enabled toggles are listed by a proxy. */
@Serializable
data class ProxyResponse(val toggles: List<Toggle> = emptyList())
