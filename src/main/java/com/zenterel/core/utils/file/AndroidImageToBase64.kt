/*
 * Decodes the image behind a content URI into a bitmap and re-encodes it as JPEG, lowering quality
 * until it fits one mebibyte, then returns that data as Base64 text. Any exception along the way
 * becomes a failed kotlin.Result and is logged.
 */
package com.zenterel.core.utils.file

import android.content.Context
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.util.Base64
import java.io.ByteArrayOutputStream
import timber.log.Timber

class AndroidImageToBase64(val context: Context) : ImageToBase64 {
    override suspend fun encode(imageUri: Uri): Result<String> {
        // Result here is kotlin.Result, not the project's own Result type.
        return kotlin.runCatching {
            // ImageDecoder needs API 28, so older devices fall back to the MediaStore loader.
            val bitmap =
                if (Build.VERSION.SDK_INT >= 28) {
                    val source = ImageDecoder.createSource(context.contentResolver, imageUri)
                    ImageDecoder.decodeBitmap(source)
                } else {
                    MediaStore.Images.Media.getBitmap(context.contentResolver, imageUri)
                }
            val bytes = bitmap.getCompressedBitmapData()
            Base64.encodeToString(bytes, Base64.DEFAULT)
        }.onFailure {
            Timber.e(it, "Error while encoding profile picture")
        }
    }

    /**
     * Lowers the JPEG quality step by step until the data fits in [size] bytes,
     * or returns null when even the lowest quality is too big.
     */
    private fun Bitmap.getCompressedBitmapData(
        size: Int = 1024 * 1024,
    ): ByteArray? {
        var byteArray = getByteArray(100)
        var percentage = 50

        // The qualities tried are 100, then 50, 40 and 30; after 30 the counter drops to 20 and
        // the loop ends, so a bitmap still too big at 30 gives null.
        while (byteArray.size > size && percentage > 20) {
            byteArray = getByteArray(percentage)
            percentage -= 10
        }

        return byteArray.takeIf { it.size <= size }
    }

    /**
     * Each call compresses the whole bitmap again into a fresh stream.
     */
    private fun Bitmap.getByteArray(percentage: Int = 100): ByteArray =
        ByteArrayOutputStream().use { stream ->
            compress(Bitmap.CompressFormat.JPEG, percentage, stream)
            stream.toByteArray()
        }

    companion object {
        private const val BYTES_IN_MB = 1024 * 1024
        private const val NO_LOSS = 100
        private const val HALF_LOSS = 50
        private const val QUALITY_LOSS_STEP = 10
        private const val LOWEST_ACCEPTABLE_QUALITY = 20
    }
}
