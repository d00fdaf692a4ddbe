/*
 * Models app-wide events as a closed set of fixed states, login outcomes and serializable
 * deeplinks, each reporting whether an update is available.
 */
package com.zenterel.core.entities.appevent

import com.zenterel.core.RedirectionManager
import com.zenterel.core.utils.Result
import kotlinx.serialization.Serializable

sealed interface GlobalEvent {
    val isUpdateAvailable: Boolean

    /**
     * These singletons always report false, while the data variants let callers set the flag.
     */
    object UpdateRequired : GlobalEvent {
        override val isUpdateAvailable = false
    }

    object Maintenance : GlobalEvent {
        override val isUpdateAvailable = false
    }

    data class UserNotLogged(override val isUpdateAvailable: Boolean = false) : GlobalEvent

    data class LoginError(val error: Result.Error, override val isUpdateAvailable: Boolean = false) : GlobalEvent

    @Serializable
    sealed class Deeplink : GlobalEvent {

        /**
         * The serialization plugin requires RedirectionKey and UTMs to be serializable for Link to
         * compile.
         */
        @Serializable
        data class Link(
            val key: RedirectionManager.RedirectionKey,
            val navId: Int,
            val utms: UTMs,
            val payload: String?,
            override val isUpdateAvailable: Boolean = false
        ) : Deeplink()

        @Serializable
        data class ClickAction(
            val action: String,
            override val isUpdateAvailable: Boolean = false
        ) : Deeplink()

        @Serializable
        data class Signin(
            val action: String,
            override val isUpdateAvailable: Boolean = false
        ) : Deeplink()
    }

    /**
     * A bare Logged() reports no update, matching the other defaults.
     */
    data class Logged(override val isUpdateAvailable: Boolean = false) : GlobalEvent
}
