/*
 * Binds the profile header: picture, full name, university info and an edit action. initPicture
 * loads a non-empty URL with Glide, cropped to a circle with a placeholder, and otherwise shows
 * the empty-profile drawable directly. Both the picture and its edit icon share one click listener
 * that reports the URL to ProfileItemListListener. The companion registers view type 1 and
 * inflates the binding for the list adapter.
 */
package com.zenterel.profile.main.viewholders

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.zenterel.core.utils.extension.isNotNullNorEmpty
import com.zenterel.profile.R
import com.zenterel.profile.databinding.ViewProfileHeaderBinding
import com.zenterel.profile.main.listitems.Header
import com.zenterel.uicommon.utils.ViewHolderBuilder

internal class HeaderItemViewHolder(private val binding: ViewProfileHeaderBinding) :
    ProfileItemListViewHolder<Header>(binding) {

    override fun onBind(item: Header, listener: ProfileItemListListener?) {
        initPicture(binding, item, listener)
        binding.profileName.text = item.fullName
        binding.profileUniInfo.text = item.uniInfo
        // With a null listener or callback the tap does nothing.
        binding.profileEdit.setOnClickListener { listener?.onUpdateProfileClicked?.invoke() }
    }

    private fun initPicture(
        binding: ViewProfileHeaderBinding,
        item: Header,
        listener: ProfileItemListListener?
    ) {
        item.profilePictureUrl.let { urlString ->
            val picture =
                if (urlString.isNotNullNorEmpty()) Glide.with(binding.root.context)
                    .load(Uri.parse(urlString))
                    .centerInside()
                    .placeholder(R.drawable.ic_empty_profile_pic)
                    .circleCrop()
                    .into(binding.profileUserPic)
                else null
            // Glide's into returns a target, so this fallback runs only when the URL was null or
            // empty.
            picture ?: binding.profileUserPic.setImageResource(R.drawable.ic_empty_profile_pic)
            val clickListener = View.OnClickListener {
                // The current URL is passed even when it is null or empty.
                listener?.onProfilePictureClicked?.invoke(item.profilePictureUrl)
            }
            binding.profileUserPicEdit.setOnClickListener(clickListener)
            binding.profileUserPic.setOnClickListener(clickListener)
        }
    }

    companion object : ViewHolderBuilder<ProfileItemListViewHolder<Header>> {

        override val viewType: Int = 1

        override fun build(
            inflater: LayoutInflater,
            parent: ViewGroup
        ): ProfileItemListViewHolder<Header> =
            HeaderItemViewHolder(ViewProfileHeaderBinding.inflate(inflater, parent, false))
    }

}
