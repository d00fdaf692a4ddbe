/*
 * Copies a PDF stream into a file in buffer-sized chunks and reads a file back as Base64 text.
 * Exceptions become the project's Result through asInternalResult.
 */
package com.zenterel.core.utils.file

import android.util.Base64
import android.util.Base64OutputStream
import com.zenterel.core.utils.Result
import com.zenterel.core.utils.asInternalResult
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream

/**
 * A class to manage PDF files.
 */
class PDFFileManager(
    override val maxSize: Int = 1500,
    private val byteArraySize: Int = 1024,
) : FileManager {
    override val acceptedFormat = "application/pdf"

    override suspend fun getDecodedFile(
        parent: File,
        name: String,
        type: String,
        inputStream: InputStream?,
    ): Result<File> {
        val file = File(parent, name)
        // A null stream gives an error Result, and creating the File object alone writes nothing
        // to disk.
        return if (inputStream != null) {
            decodeFile(file, inputStream)
        } else {
            Result.Error(throwable = NullPointerException("No inputStream"))
        }
    }

    private fun decodeFile(
        outputFile: File,
        inputStream: InputStream,
    ): Result<File> = runCatching {
        val fos = FileOutputStream(outputFile)
        val buffer = ByteArray(byteArraySize)
        try {
            var length = inputStream.read(buffer)
            // read returns -1 at the end of the stream, and each pass writes only the first length
            // bytes of the buffer.
            while (length != -1) {
                fos.write(buffer, 0, length)
                length = inputStream.read(buffer)
            }
        } finally {
            // Both streams are closed even if copying throws, so this method also closes the
            // caller's inputStream.
            inputStream.close()
            fos.close()
        }
        outputFile
    }.asInternalResult()

    override suspend fun encryptFileToBase64(file: File): Result<String> = runCatching {
        FileInputStream(file).use { fis ->
            ByteArrayOutputStream().use { output ->
                Base64OutputStream(output, Base64.DEFAULT).use { base64FilterStream ->
                    fis.copyTo(base64FilterStream)
                }
                // This runs after the Base64 stream has been closed, which flushes its final block
                // into output.
                output.toString()
            }
        }
    }.asInternalResult()
}
