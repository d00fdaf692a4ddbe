/*
 * Android service that hands out the Koin-injected UserAuthenticator's binder, so the system
 * account framework reaches that authenticator.
 */
package com.zenterel.core.authentication

import android.app.Service
import android.content.Intent
import android.os.IBinder

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class UserService : Service(), KoinComponent {
    private val userAuthenticator by inject<UserAuthenticator>()

    override fun onBind(intent: Intent) = userAuthenticator.iBinder
}
