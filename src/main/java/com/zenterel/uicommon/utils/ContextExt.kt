package com.zenterel.uicommon.utils

import android.content.Context
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat

/**
 * Resolves a colour attribute of the context's theme; an attribute pointing to a colour resource
 * (or a colour state list) gives that resource's default colour.
 */
@ColorInt
fun Context.getThemeColor(@AttrRes attr: Int): Int {
    val typedValue = TypedValue()
    theme.resolveAttribute(attr, typedValue, true)
    return if (typedValue.resourceId != 0) {
        ContextCompat.getColor(this, typedValue.resourceId)
    } else {
        typedValue.data
    }
}

@ColorInt
@JvmName("getThemeColorOf")
fun getThemeColor(context: Context, @AttrRes attr: Int): Int = context.getThemeColor(attr)
