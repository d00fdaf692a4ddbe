/*
 * Turns an image URI into Base64 text and reports failure through kotlin.Result.
 */
package com.zenterel.core.utils.file

import android.net.Uri

interface ImageToBase64 {
    suspend fun encode(imageUri: Uri): Result<String>
}
