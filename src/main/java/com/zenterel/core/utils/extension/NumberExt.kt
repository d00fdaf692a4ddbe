/*
 * Converts a count of density-independent pixels to pixels using the system display metrics; for
 * example, 16 at density 2.0 gives 32f.
 */
package com.zenterel.core.utils.extension

import android.content.res.Resources
import android.util.TypedValue

val Number.toPx: Float
    get() = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        toFloat(),
        Resources.getSystem().displayMetrics
    )
