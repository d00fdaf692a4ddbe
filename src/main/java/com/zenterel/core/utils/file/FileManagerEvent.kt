/*
 * Lists the outcomes a file check or decode can report: singleton objects for each error kind, and
 * data classes that carry the checked preview document or the ready file.
 */
package com.zenterel.core.utils.file

import com.zenterel.core.entities.documents.PreviewDocument
import java.io.File

sealed class FileManagerEvent {
    object DecodingError : FileManagerEvent()

    object PreviewError : FileManagerEvent()

    object PreviewErrorTooBig : FileManagerEvent()

    object PreviewErrorWrongFormat : FileManagerEvent()

    object PreviewErrorDocumentWithPassword : FileManagerEvent()

    data class FileIsValid(val document: PreviewDocument) : FileManagerEvent()

    data class FileReady(val file: File) : FileManagerEvent()
}
