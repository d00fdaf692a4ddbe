/*
 * Adds Kotlin extensions on LottieAnimationView that tint chosen animation layers with a color
 * resource, or clear every color filter again.
 */
package com.zenterel.sharedcomponents

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.model.KeyPath

/**
 * The color is resolved once and shared by every key path. Each list is spread into one KeyPath,
 * and the matching layers get an SRC_ATOP filter.
 */
fun LottieAnimationView.changeLayersColor(@ColorRes colorRes: Int, vararg keyPathValues: List<String>) {
    val color = ContextCompat.getColor(context, colorRes)
    for (keyPathValue in keyPathValues) {
        addValueCallback(
            KeyPath(*keyPathValue.toTypedArray()),
            LottieProperty.COLOR_FILTER
        ) { PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP) }
    }
}

/**
 * The "**" key path matches every layer, and a callback that returns null removes the color filter
 * there.
 */
fun LottieAnimationView.resetAnimationView() {
    addValueCallback(
        KeyPath("**"),
        LottieProperty.COLOR_FILTER,
        { null }
    )
}
