/*
 * Failure result carrying a message; equality and hash depend only on that message.
 */
package com.zenterel.core.authentication

internal class Error(val error: String) : ResultSaveToAccountManager() {
    override fun equals(other: Any?): Boolean {
        return (other as? Error)?.error == this.error
    }

    override fun hashCode(): Int {
        return error.hashCode() * 31
    }
}
