/*
 * Describes a document to preview, as a local file with metadata or an online URL, each tagged
 * with a Parcelable category.
 */
package com.zenterel.core.entities.documents

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Subclasses override documentType so it is a data class property, part of equals and of what
 * Parcelize writes.
 */
sealed class PreviewDocument(open val documentType: DocumentType) : Parcelable {

    @Parcelize
    data class File(
        val fileUri: String,
        val fileType: String,
        val fileSize: Long,
        val fileName: String,
        override val documentType: DocumentType
    ) : PreviewDocument(documentType)

    @Parcelize
    data class Online(
        val url: String,
        override val documentType: DocumentType
    ) : PreviewDocument(documentType)

    /**
     * The subclass, not the name string, tells the category apart.
     */
    sealed class DocumentType(open val name: String) : Parcelable {

        @Parcelize
        data class Resume(override val name: String) : DocumentType(name)

        @Parcelize
        data class Motivation(override val name: String) : DocumentType(name)

        @Parcelize
        data class Other(override val name: String) : DocumentType(name)
    }
}
