/*
 * Converts responses into Resume, replacing null fields with empty strings, and checks emptiness.
 */
@file:JvmName("ResumeKt")

package com.zenterel.core.entities.profile

fun ResumeResponse.toModel(): Resume {
    return Resume(
        fileName = file_name ?: "",
        url = url ?: "",
    )
}

fun Resume?.isEmptyOrNull(): Boolean {
    // A null receiver is treated as empty.
    return this?.isEmpty() ?: true
}

fun Resume.isEmpty(): Boolean {
    return fileName.isEmpty() && url.isEmpty()
}

fun Resume.isNotEmpty(): Boolean {
    return !isEmpty()
}
