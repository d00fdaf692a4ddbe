package com.zenterel.core.utils.file

/**
 * The result of the file check case.
 */
enum class FileValidity {
    /**
     * Produced by FileManager.checkFileValidity and turned into events by asEvent.
     */
    IS_VALID,
    WRONG_FORMAT,
    TOO_BIG,
}
