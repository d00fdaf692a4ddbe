/*
 * Styles a SpannableString by locating text inside it: clickable bold links, regex-driven bold,
 * colour and underline. Each helper mutates the receiver in place and returns it for chaining.
 * Most helpers style only the first literal occurrence, but makeBoldSpan styles every regex match.
 * A missing target is logged through Timber as a SpanMatchingException instead of being thrown.
 * addBrowsableSpans builds on withClickableSpan to open URLs after passing them through
 * ConsentManager.
 */
package com.zenterel.core.utils.extension

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.View

import androidx.annotation.ColorInt

import com.zenterel.consent.ConsentManager
import com.zenterel.core.utils.customexception.spannable.SpanMatchingException

import java.util.regex.PatternSyntaxException

import timber.log.Timber

/**
 * Each map key is the visible word and each value its URL. The word is searched for in the
 * receiver, and an absent word is only logged.
 */
fun SpannableString.addBrowsableSpans(context: Context, spanAndUrl: Map<String, String>) {
    spanAndUrl.forEach { (spanWord, url) ->
        withClickableSpan(this, spanWord) {
            // The URL goes through ConsentManager.computeExternalUrl before a generic ACTION_VIEW
            // intent is started with the supplied context.
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(ConsentManager.computeExternalUrl(url))))
        }
    }
}

/**
 * fullText appears only in the log message. The lookup and the spans both use the receiver, at its
 * first occurrence of clickablePart.
 */
fun SpannableString.withClickableSpan(
    fullText: SpannableString,
    clickablePart: String,
    color: Int? = null,
    withUnderline: Boolean = true,
    onClickListener: () -> Unit
): SpannableString {
    val clickableSpan = object : ClickableSpan() {
        // Applies the underline flag and the optional colour; when color is null, the paint keeps
        // its existing colour.
        override fun updateDrawState(ds: TextPaint) {
            ds.isUnderlineText = withUnderline
            color?.let {
                ds.color = it
            }
        }

        override fun onClick(widget: View) {
            onClickListener.invoke()
        }
    }
    val elementStartIndex = indexOf(clickablePart)
    if (elementStartIndex > -1) {
        this.setSpan(
            clickableSpan,
            elementStartIndex,
            elementStartIndex + clickablePart.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // The same range is also made bold, so clickable text is bold whatever color or
        // withUnderline say.
        this.setSpan(
            (StyleSpan(Typeface.BOLD)),
            elementStartIndex,
            elementStartIndex + clickablePart.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    } else {
        Timber.e(SpanMatchingException("Clickable part : $clickablePart cannot be be find in : $fullText"))
    }
    return this
}

/**
 * Each entry is treated as a regular expression, not literal text, so "a.c" bolds both "abc" and
 * "a-c". Adding 1 to range.last turns the inclusive match range into the exclusive end that
 * setSpan expects.
 */
fun SpannableString.makeBoldSpan(wantedBoldSpans: List<String>): SpannableString {
    wantedBoldSpans.forEach { wantedSpan ->
        try {
            Regex(wantedSpan)
                .findAll(this).map { it.range }.forEach { range ->
                    this.setSpan(
                        StyleSpan(Typeface.BOLD),
                        /* start */ range.first,
                        /* end */  range.last + 1,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
        } catch (error: PatternSyntaxException) {
            // An invalid pattern is logged as an error and the loop moves on to the next entry.
            // Any other failure is logged as a warning.
            Timber.e(
                SpanMatchingException(
                    "SpannableStringExtension.makeBoldSpan threw " +
                        "PatternSyntaxException because $wantedSpan in $wantedBoldSpans could not be made bold in $this"
                )
            )
        } catch (error: Throwable) {
            Timber.w("SpannableStringExtension.makeBoldSpan due to $error")
        }
    }
    return this
}

fun SpannableString.setColor(textToColor: String, @ColorInt color: Int) =
    apply {
        val start = indexOf(textToColor)
        val end = indexOf(textToColor) + textToColor.length
        // When the text is absent, start is -1 and end is meaningless, so no span is set.
        if (start > -1) {
            this.setSpan(
                ForegroundColorSpan(color),
                start,
                end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

fun SpannableString.setUnderline(textToUnderline: String) =
    apply {
        val start = indexOf(textToUnderline)
        val end = indexOf(textToUnderline) + textToUnderline.length
        // Same guard as setColor: absent text leaves the string unchanged.
        if (start > -1) {
            this.setSpan(
                UnderlineSpan(),
                start,
                end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }
