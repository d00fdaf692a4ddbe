/*
 * Error kinds for the profile: three profile-picture failures, plus a general network error.
 */
package com.zenterel.profile.main.listitems

enum class ProfileErrorType {
    PROFILE_PICTURE_FILE_SIZE_TOO_LARGE,
    PROFILE_PICTURE_DELETE_ERROR,
    PROFILE_PICTURE_UPLOAD_ERROR,

    NETWORK_ERROR
}
