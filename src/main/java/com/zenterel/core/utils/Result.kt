package com.zenterel.core.utils

sealed class Result<out T> {
    data class Success<out T>(val data: T) : Result<T>()

    open class Error(
        val code: Int? = null,
        message: String? = null,
        val throwable: Throwable? = null,
        val messageError: String? = message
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

/**
 * Transforms the data of a Success; Error and Loading pass through unchanged.
 */
inline fun <T, R> Result<T>.map(transform: (T) -> R): Result<R> = when (this) {
    is Result.Success -> Result.Success(transform(data))
    is Result.Error -> this
    is Result.Loading -> this
}

@JvmName("mapResult")
inline fun <T, R> map(result: Result<T>, transform: (T) -> R): Result<R> = result.map(transform)

/**
 * Runs action on a Success only and returns this result unchanged, so calls can be chained.
 */
inline fun <T> Result<T>.onSuccess(action: (T) -> Unit): Result<T> {
    if (this is Result.Success) action(data)
    return this
}

inline fun <T> Result<T>.onError(action: (Result.Error) -> Unit): Result<T> {
    if (this is Result.Error) action(this)
    return this
}

/**
 * The data of a Success, else null.
 */
fun <T> Result<T>.getDataOrNull(): T? = (this as? Result.Success)?.data

@JvmName("getDataOrNullOf")
fun <T> getDataOrNull(result: Result<T>): T? = result.getDataOrNull()

/**
 * Maps a kotlin.Result to this Result: a failure becomes an Error carrying its throwable.
 */
fun <T> kotlin.Result<T>.asInternalResult(): Result<T> = fold(
    onSuccess = { Result.Success(it) },
    onFailure = { Result.Error(throwable = it) }
)
