/*
 * Koin module that registers the resume feature's two view models and wires their dependencies.
 */
package com.zenterel.resume

import com.zenterel.core.entities.documents.PreviewDocument
import com.zenterel.core.utils.file.PDFFileManager
import com.zenterel.core.utils.pdf.AndroidPdfPreviewRenderer
import com.zenterel.resume.preview.PreviewDocumentViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

val resumeModule: Module = module {
    // The "analytics" and "tracking" dependencies are looked up by name, and each view model gets
    // its own new PDFFileManager.
    viewModel {
        ResumeViewModel(
            get(),
            get(named("analytics")),
            PDFFileManager(),
            get(named("tracking"))
        )
    }
    // The document is not taken from the container; the caller passes it as the first parameter
    // when resolving this view model.
    viewModel { (profilePreviewDocument: PreviewDocument) ->
        PreviewDocumentViewModel(
            get(),
            profilePreviewDocument,
            AndroidPdfPreviewRenderer,
            PDFFileManager()
        )
    }
}
