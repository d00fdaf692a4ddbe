/*
 * Visibility setters callable on a possibly null view; a null receiver changes nothing and yields
 * null.
 */
package com.zenterel.uicommon

import android.view.View

fun View?.visible() =
    this?.run { visibility = View.VISIBLE }

fun View?.invisible() =
    this?.run { visibility = View.INVISIBLE }

fun View?.gone() =
    this?.run { visibility = View.GONE }
