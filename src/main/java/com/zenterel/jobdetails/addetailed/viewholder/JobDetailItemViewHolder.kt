/*
 * Sealed base holder for these detail items; it hands the binding's root view to RecyclerView's
 * holder.
 */
package com.zenterel.jobdetails.addetailed.viewholder

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

internal sealed class JobDetailItemViewHolder(
    viewBinding: ViewBinding,
) : RecyclerView.ViewHolder(viewBinding.root)
