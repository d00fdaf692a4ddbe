/*
 * Renders an inline profile error card whose background and message are chosen from the item's
 * colour and error type; the item carries no text of its own, only these enums.
 */
package com.zenterel.profile.main.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup

import com.zenterel.core.R as CoreR
import com.zenterel.profile.R
import com.zenterel.profile.databinding.ViewProfileErrorBinding
import com.zenterel.profile.main.listitems.Error
import com.zenterel.profile.main.listitems.ProfileCardColor
import com.zenterel.profile.main.listitems.ProfileErrorType
import com.zenterel.uicommon.utils.ViewHolderBuilder

class ErrorItemViewHolder(
    private val binding: ViewProfileErrorBinding
) : ProfileItemListViewHolder<Error>(binding) {

    override fun onBind(item: Error, listener: ProfileItemListListener?) {
        // Both when expressions cover every enum constant with no else, so adding a colour or
        // error type fails compilation until it gets a resource here.
        binding.background.setBackgroundResource(
            when (item.backgroundColor) {
                // Colours come from this module's resources, messages from the core module's
                // strings.
                ProfileCardColor.WHITE -> R.color.white
                ProfileCardColor.TRANSPARENT -> R.color.transparent
            }
        )
        binding.errorMsg.setText(
            when (item.errorType) {
                ProfileErrorType.PROFILE_PICTURE_FILE_SIZE_TOO_LARGE -> CoreR.string.profile_user_picture_error_file_size
                ProfileErrorType.PROFILE_PICTURE_DELETE_ERROR -> CoreR.string.profile_picture_delete_error
                ProfileErrorType.PROFILE_PICTURE_UPLOAD_ERROR -> CoreR.string.profile_picture_upload_error
                // Network failures get the generic technical error text rather than a
                // picture-specific one.
                ProfileErrorType.NETWORK_ERROR -> CoreR.string.technical_error_message
            }
        )
    }

    companion object : ViewHolderBuilder<ProfileItemListViewHolder<Error>> {

        override fun build(inflater: LayoutInflater, parent: ViewGroup): ProfileItemListViewHolder<Error> =
            ErrorItemViewHolder(ViewProfileErrorBinding.inflate(inflater, parent, false))

        override val viewType: Int
            get() = 2
    }
}
