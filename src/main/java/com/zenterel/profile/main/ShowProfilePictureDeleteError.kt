/*
 * Reports a failed profile picture deletion through displayProfilePictureError with its own error
 * type.
 */
package com.zenterel.profile.main

import com.zenterel.profile.main.listitems.ProfileErrorType

internal suspend fun ProfileViewModel.showProfilePictureDeleteError() {
    displayProfilePictureError(ProfileErrorType.PROFILE_PICTURE_DELETE_ERROR)
}
