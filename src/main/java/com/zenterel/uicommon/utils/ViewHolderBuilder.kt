/*
 * Contract for making a typed view holder from an inflater and parent, tagged with its view type.
 */
package com.zenterel.uicommon.utils

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

interface ViewHolderBuilder<T : RecyclerView.ViewHolder> {
    val viewType: Int

    fun build(inflater: LayoutInflater, parent: ViewGroup): T
}
