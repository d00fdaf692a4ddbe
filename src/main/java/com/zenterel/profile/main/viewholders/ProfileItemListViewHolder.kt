/*
 * Base for profile list view holders, each bound to one ProfileListItem subtype.
 */
package com.zenterel.profile.main.viewholders

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import com.zenterel.profile.main.listitems.ProfileListItem

sealed class ProfileItemListViewHolder<T : ProfileListItem>(viewBinding: ViewBinding) :
    RecyclerView.ViewHolder(viewBinding.root) {
    /**
     * The listener may be null, so bindings must call it null-safely.
     */
    abstract fun onBind(item: T, listener: ProfileItemListListener? = null)
}
