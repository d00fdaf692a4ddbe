/*
 * Carries a screen view's name, referrer, content info and visual context, with a multi-line
 * toString for readable logs.
 */
package com.zenterel.analytics.events

data class ScreenEvent(
    val name: String,
    val referrer: String? = null,
    val content: TrackContentInfo? = null,
    val visualContext: String? = null
) {
    /**
     * Nulls print as the text "null". content prints through TrackContentInfo's own toString.
     */
    override fun toString(): String {
        return """
            {
                Screen: $name
                Referrer: $referrer
                Context: $content
                VisualContext: $visualContext
            }
        """.trimIndent()
    }
}
