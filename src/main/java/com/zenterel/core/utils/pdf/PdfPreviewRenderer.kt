/*
 * Abstracts turning a PDF file, opened with the given mode, into a list of page bitmaps wrapped in
 * a Result.
 */
package com.zenterel.core.utils.pdf

import android.graphics.Bitmap
import com.zenterel.core.utils.Result
import java.io.File

interface PdfPreviewRenderer {

    suspend fun loadPDF(
        previewFile: File,
        mode: Int,
        screenWidthHeight: Pair<Int, Int>?
    ): Result<List<Bitmap>>

}
