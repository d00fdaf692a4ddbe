package com.zenterel.core.utils

sealed class Result<T> {
    data class Success<T>(val data: T) : Result<T>()

    open class Error(
        val code: Int? = null,
        val messageError: String? = null,
        val throwable: Throwable? = null
    ) : Result<Nothing>() {
        /**
         * Only code counts: errors differing only in message or throwable are equal, and hashCode
         * matches this.
         */
        override fun equals(other: Any?) = other is Error && other.code == code

        override fun hashCode() = 31 * (code?.hashCode() ?: 0)
    }

    object Loading : Result<Nothing>()
}
