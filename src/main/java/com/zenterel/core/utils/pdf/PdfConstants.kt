/*
 * Shared support address and legal-page links opened through a web PDF viewer; both URLs take the
 * locale language once, when first read, so later assignments to locale leave them unchanged.
 */
package com.zenterel.core.utils.pdf

import java.util.Locale

const val contactEmail = "support.student@careers.example"
const val contactEmailLink = "mailto:$contactEmail"
private const val pdfViewerString = "https://docs.google.com/viewerng/viewer?url="
var locale = Locale.getDefault().language
val termsAndConditionsURL =
    "${pdfViewerString}https://www.careers.example/$locale/about/terms-for-members"
val privacyPolicyURL =
    "${pdfViewerString}https://www.careers.example/$locale/about/privacy-policy"
