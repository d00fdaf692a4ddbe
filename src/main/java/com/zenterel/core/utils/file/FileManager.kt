package com.zenterel.core.utils.file

import com.zenterel.core.utils.Result
import java.io.File
import java.io.InputStream

/**
 * Handle all interactions with files.
 */
interface FileManager {

    /** The maximum size accepted for a file. */
    val maxSize: Int

    /** The format accepted for a file. */
    val acceptedFormat: String

    /**
     * Writes the content of [inputStream] into a file named [name] in [parent].
     */
    suspend fun getDecodedFile(
        parent: File,
        name: String,
        type: String,
        inputStream: InputStream?,
    ): Result<File>

    /**
     * Reads [file] and returns its content encoded in Base64.
     */
    suspend fun encryptFileToBase64(file: File): Result<String>

    /**
     * Exact, case-sensitive match against acceptedFormat; a null type never matches.
     */
    fun isGoodFileFormat(type: String?) = type.equals(acceptedFormat)
    fun checkFileValidity(
        size: Long?,
        type: String?,
    ): FileValidity? {
        // Size is checked before format, so a file both too big and of the wrong type reports
        // TOO_BIG; an unknown size counts as too big.
        return when {
            size == null || size > maxSize -> FileValidity.TOO_BIG
            !isGoodFileFormat(type) -> FileValidity.WRONG_FORMAT
            else -> FileValidity.IS_VALID
        }
    }
}
