/*
 * Builds a new ARGB bitmap the size of the receiver. It paints an opaque rounded rectangle, draws
 * the receiver over it with SRC_IN so only pixels inside that shape keep the image, then strokes a
 * border along the same outline.
 */
package com.zenterel.uicommon.utils

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.TypedValue
import androidx.annotation.AttrRes
import com.zenterel.uicommon.R

/**
 * Returns a copy with rounded corners and a border. The border colour is the theme attribute
 * [borderColorAttr] of the app theme; [borderWidthDp] and [cornerRadiusDp] are in dp.
 */
fun Bitmap.getRoundedCornerBitmap(
    @AttrRes borderColorAttr: Int,
    borderWidthDp: Int,
    cornerRadiusDp: Int,
    resources: Resources
): Bitmap {
    val density = resources.displayMetrics.density
    // dp become pixels by multiplying by density: a 2 dp border at density 3.0 is 6 px wide.
    val borderWidth = borderWidthDp * density
    val radius = cornerRadiusDp * density
    val typedValue = TypedValue()
    // A fresh theme with AppTheme applied resolves the colour, so it comes from that style and not
    // from the caller's activity theme.
    resources.newTheme().apply { applyStyle(R.style.AppTheme, true) }
        .resolveAttribute(borderColorAttr, typedValue, true)

    val output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(output)
    val rect = RectF(0f, 0f, width.toFloat(), height.toFloat())
    val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    canvas.drawRoundRect(rect, radius, radius, paint)
    paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
    canvas.drawBitmap(this, 0f, 0f, paint)

    val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = borderWidth
        color = typedValue.data
    }
    // A stroke is centred on its path, so insetting by half its width keeps the whole border
    // inside the bitmap; a 6 px border moves the outline in by 3 px.
    rect.inset(borderWidth / 2, borderWidth / 2)
    canvas.drawRoundRect(rect, radius, radius, borderPaint)
    return output
}
