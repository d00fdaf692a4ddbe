package com.zenterel.profile.experience

import android.content.res.Resources
import android.util.TypedValue

/**
 * Device-independent pixels to pixels, e.g. 16 at density 2.0 gives 32f.
 */
private fun Number.toPx() : Float =
    TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this.toFloat(),
        Resources.getSystem().displayMetrics
    )
