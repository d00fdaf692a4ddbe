/*
 * Passes the picture Uri to imageToBase64.encode and returns its string Result unchanged.
 */
package com.zenterel.profile.main

import android.net.Uri

internal suspend fun ProfileViewModel.encodeUserPicture(uri: Uri): Result<String> =
    imageToBase64.encode(uri)
