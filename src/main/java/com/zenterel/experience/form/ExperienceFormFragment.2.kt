package com.zenterel.experience.form

import android.content.res.Resources
import android.util.TypedValue

/**
 * Converts dp to pixels with system metrics; at density 2, 8 gives 16f.
 */
internal fun Number.toPx() = TypedValue.applyDimension(
  TypedValue.COMPLEX_UNIT_DIP, this.toFloat(), Resources.getSystem().displayMetrics
)
