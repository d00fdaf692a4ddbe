/*
 * Bundles a lifecycle owner and a ShortlistViewModel into one value passed as a unit.
 */
package com.zenterel.shortlist

import androidx.lifecycle.LifecycleOwner

data class ShortlistSubViewData(
    val lifecycleOwner: LifecycleOwner,
    val viewModel: ShortlistViewModel
)
