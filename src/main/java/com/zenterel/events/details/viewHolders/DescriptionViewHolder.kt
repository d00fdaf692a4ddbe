/*
 * Renders an event's HTML description inside a WebView for an event detail list. The companion
 * build function inflates the layout and creates the holder with a dark-mode flag. onBindVewHolder
 * then sets up the WebView, applies dark mode, and loads the description after
 * formatDescriptionWithCSS wraps it in a page carrying the shared stylesheet. The dark-mode flag
 * is fixed per holder, so every bind applies the same choice.
 */
package com.zenterel.events.details.viewHolders

import android.os.Build
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewFeature
import com.zenterel.events.databinding.EventDetailDescriptionItemLayoutBinding
import com.zenterel.events.details.EventDetailItem

class DescriptionViewHolder(
    private val binding: EventDetailDescriptionItemLayoutBinding,
    private val isDarkMode: Boolean,
) : EventDetailViewHolder<EventDetailItem.DescriptionItem>(binding.root) {
    public override fun onBindVewHolder(
        position: Int,
        eventDetailItem: EventDetailItem.DescriptionItem,
    ) {
        with(binding) {
            this.bodyWebview.settings.javaScriptEnabled = true
            // A transparent background lets whatever sits behind the WebView show through instead
            // of the WebView's own default fill.
            this.bodyWebview.setBackgroundColor(
                this.root.context.resources.getColor(
                    android.R.color.transparent,
                    null,
                ),
            )
            // Each bind puts the item back into its content state before loading: the retry button
            // and error message are hidden and the WebView is shown.
            retryBt.isVisible = false
            errorMsg.isVisible = false
            bodyWebview.isVisible = true
            adaptToDarkMode()
            // With a null base URL and a null history URL, the page is built only from the given
            // string, read with the declared mime type and encoding.
            bodyWebview.loadDataWithBaseURL(
                null,
                formatDescriptionWithCSS(
                    eventDetailItem.description,
                ),
                mimeType,
                encoding,
                null,
            )
        }
    }

    // Native force dark on API 29+, otherwise through androidx.webkit when the WebView supports it.
    private fun adaptToDarkMode() {
        if (isDarkMode) {
            if (Build.VERSION.SDK_INT >= 29) {
                binding.bodyWebview.settings.forceDark =
                    WebSettingsCompat.FORCE_DARK_ON
            } else if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
                WebSettingsCompat.setForceDark(
                    binding.bodyWebview.settings,
                    WebSettingsCompat.FORCE_DARK_ON,
                )
            }
        }
    }

    companion object {
        /**
         * The light and dark media blocks share every body rule except text color, so the color
         * scheme the WebView reports picks near-black or white text. Images are capped at the page
         * width and keep their aspect ratio.
         */
        private const val css = """
    <style>
        :root {
            font-size: 16px;
        }
        @media (prefers-color-scheme: light) {
            body {
                font-family: 'Poppins';
                line-height: 24px;
                letter-spacing: -0.25px;
                overflow: auto;
                word-break: break-word;
                margin-left: 0px;
                margin-right: 0px;
                margin-top: 0px;
                color: #222222;
            }
        }
        @media (prefers-color-scheme: dark) {
            body {
                font-family: 'Poppins';
                line-height: 24px;
                letter-spacing: -0.25px;
                overflow: auto;
                word-break: break-word;
                margin-left: 0px;
                margin-right: 0px;
                margin-top: 0px;
                color: #FFFFFF;
            }
        }
        a {
            font-weight: 600;
            text-decoration: underline;
        }
        a:link {
            color: inherit;
        }
        b, strong {
            font-weight: 700;
        }
        h1, h2 {
            font-size: 1.5rem;
            font-weight: 600;
        }
        ul, li {
            list-style-type: disc
        }
        hr {
            border: none;
            border-top: 1px solid #e5e5e5;
        }
        img {
            max-width: 100%;
            height: auto;
        }
    </style>
    """

        const val encoding = "UTF-8"
        const val mimeType = "text/html"

        /**
         * The view is inflated with attachToRoot false because the list attaches the holder's view
         * to the parent itself later.
         */
        fun build(
            parent: ViewGroup,
            layoutInflater: LayoutInflater,
            isDarkMode: Boolean,
        ): DescriptionViewHolder {
            val binding = EventDetailDescriptionItemLayoutBinding.inflate(
                layoutInflater,
                parent,
                false,
            )
            return DescriptionViewHolder(binding, isDarkMode)
        }
    }

    /**
     * The description goes into the body as is, so its own HTML tags are rendered. The head adds a
     * viewport locked to a scale of 1.0, which stops zooming, then the stylesheet and an external
     * Poppins font stylesheet.
     */
    private fun formatDescriptionWithCSS(content: String): String {
        return """
        <html>
        <meta name='viewport' content='width=device-width, initial-scale=1.0, maximum-scale=1.0, minimum-scale=1.0'>
        <head>
        $css
        <link href="https://fonts.googleapis.com/css2?family=Poppins:wght@300;400;500;600;700;800&display=swap" rel="stylesheet">
        </head>
        <body>
        $content
        </body>
        </html>
        """
    }
}
