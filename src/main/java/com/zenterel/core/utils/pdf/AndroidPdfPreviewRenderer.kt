/*
 * Renders each page of a PDF file into a display bitmap through the platform PdfRenderer, and
 * separately scales an existing bitmap to fit a square bound. loadPDF opens a file descriptor,
 * wraps it in a renderer and renders the pages in order, closing each page before the next one
 * opens, then returns the list in Result.Success. Any throwable along the way is logged and
 * returned as Result.Error instead of propagating.
 */
package com.zenterel.core.utils.pdf

import android.graphics.Bitmap
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import com.zenterel.core.utils.Result
import java.io.File
import kotlin.math.min
import kotlin.math.roundToInt
import timber.log.Timber

object AndroidPdfPreviewRenderer : PdfPreviewRenderer {

    override suspend fun loadPDF(
        previewFile: File,
        mode: Int,
        screenWidthHeight: Pair<Int, Int>?
    ): Result<List<Bitmap>> {
        return try {
            val parcelFileDescriptor = ParcelFileDescriptor.open(previewFile, mode)
            // use closes the descriptor after the inner finally has closed the renderer, and also
            // when opening or rendering fails.
            parcelFileDescriptor.use {
            val renderer = PdfRenderer(parcelFileDescriptor)
            try {
            synchronized(renderer) {
                val pages = (0 until renderer.pageCount).map { index ->
                    renderer.openPage(index).let { page ->
                        try {
                        // The screen width is used only when a pair is given and both of its
                        // values are positive; otherwise the page's own width is the bound.
                        val maxWidth = if (screenWidthHeight != null
                            && screenWidthHeight.first > 0
                            && screenWidthHeight.second > 0
                        ) {
                            screenWidthHeight.first
                        } else {
                            page.width
                        }
                        // The ratio fits the page into a maxWidth-by-maxWidth square: for a
                        // 600x800 page and screen width 1200, min(2.0, 1.5) = 1.5 gives a 900x1200
                        // bitmap.
                        val ratio = min(maxWidth.toFloat() / page.width, maxWidth.toFloat() / page.height)
                        Bitmap.createBitmap(
                            (ratio * page.width).roundToInt(),
                            (ratio * page.height).roundToInt(),
                            Bitmap.Config.ARGB_8888
                        )
                            .apply { page.render(this, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY) }
                        } finally {
                            // PdfRenderer allows only one open page at a time, so the page must be
                            // closed even when rendering throws, or the next openPage fails.
                            page.close()
                        }
                    }
                }
                Result.Success(pages)
            }
            } finally {
                renderer.close()
            }
            }
        } catch (throwable: Throwable) {
            Timber.e(throwable, "error converting pdf to bitmap")
            Result.Error(null, throwable.message, throwable)
        }
    }

    /**
     * Scales so the longer side equals maxImageSize while keeping the aspect ratio, enlarging
     * small images too: 400x200 with a bound of 100 gives min(0.25, 0.5) = 0.25 and a 100x50
     * bitmap.
     */
    fun scaleDown(realImage: Bitmap, maxImageSize: Float, filter: Boolean = true): Bitmap {
        val ratio: Float = min(
            (maxImageSize / realImage.width),
            (maxImageSize / realImage.height)
        )
        val width = (ratio * realImage.width).roundToInt()
        val height = (ratio * realImage.height).roundToInt()

        return Bitmap.createScaledBitmap(
            realImage,
            width,
            height,
            filter
        )
    }
}
