package com.zenterel.uicommon.utils

import android.content.Context
import kotlin.math.roundToInt

object PxDpUtils {

    /**
     * For example 32 dp gives 96 px at a density of 3.0.
     */
    fun convertDpToPixel(dp: Int, context: Context): Int =
        (dp * context.resources.displayMetrics.density).roundToInt()
}
