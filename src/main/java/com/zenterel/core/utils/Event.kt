package com.zenterel.core.utils

/**
 * Used as a wrapper for data that is exposed via a LiveData or SharedFlow that represents an event.
 */
open class Event<out T>(private val content: T) {

    var hasBeenHandled = false
        private set // Allow external read but not write

    /**
     * Returns the content and prevents its use again.
     */
    fun getContentIfNotHandled(): T? {
        // Only the first call gets the content; every later call returns null.
        return if (hasBeenHandled) {
            null
        } else {
            hasBeenHandled = true
            content
        }
    }

    /**
     * Property form of getContentIfNotHandled, with the same one-time effect.
     */
    val contentIfNotHandled: T?
        @JvmName("contentIfNotHandled") get() = getContentIfNotHandled()

    /**
     * Returns the content, even if it's already been handled.
     */
    fun peekContent(): T = content

    /**
     * Equality and hash ignore hasBeenHandled, so handled and unhandled events with equal content
     * compare equal.
     */
    override fun equals(other: Any?) = other is Event<*> && other.content == content

    override fun hashCode() = content.hashCode() * 31
}
