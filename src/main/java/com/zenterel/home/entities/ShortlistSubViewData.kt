/*
 * Pairs a lifecycle owner with the HomeViewModel for a shortlist sub-view.
 */
package com.zenterel.home.entities

import androidx.lifecycle.LifecycleOwner

import com.zenterel.home.HomeViewModel

data class ShortlistSubViewData(
    val lifecycleOwner: LifecycleOwner,
    val viewModel: HomeViewModel
)
