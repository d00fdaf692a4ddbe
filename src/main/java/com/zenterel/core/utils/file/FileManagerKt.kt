/*
 * Turns a FileValidity into a FileManagerEvent wrapped in Event. Both overloads map the errors the
 * same way and differ only in the valid case, which carries either a PreviewDocument or a File.
 */
@file:JvmName("FileManagerKt")

package com.zenterel.core.utils.file

import com.zenterel.core.entities.documents.PreviewDocument
import com.zenterel.core.utils.Event
import java.io.File

/**
 * The when is an expression with no else branch, so it must cover every FileValidity value.
 */
fun FileValidity.asEvent(previewDocument: PreviewDocument): Event<FileManagerEvent> = when (this) {
    FileValidity.TOO_BIG -> Event(FileManagerEvent.PreviewErrorTooBig)
    FileValidity.WRONG_FORMAT -> Event(FileManagerEvent.PreviewErrorWrongFormat)
    FileValidity.IS_VALID -> Event(FileManagerEvent.FileIsValid(previewDocument))
}

fun FileValidity.asEvent(file: File): Event<FileManagerEvent> = when (this) {
    FileValidity.TOO_BIG -> Event(FileManagerEvent.PreviewErrorTooBig)
    FileValidity.WRONG_FORMAT -> Event(FileManagerEvent.PreviewErrorWrongFormat)
    FileValidity.IS_VALID -> Event(FileManagerEvent.FileReady(file))
}
