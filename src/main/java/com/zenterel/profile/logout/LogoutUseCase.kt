/*
 * Contract for ending a session: local logout, SSO logout posted through LiveData, disconnect URL
 * building and a scope-update flag.
 */
package com.zenterel.profile.logout

import android.net.Uri

import androidx.lifecycle.LiveData

import com.zenterel.core.entities.School

interface LogoutUseCase {
    fun logOut(): Boolean
    fun computeDisconnectUrl(): Uri?
    fun logOutFromSSO(school: School?)
    fun getURLLogOutSSO(school: School?): String?
    fun getLogoutSSOLD(): LiveData<Uri>
    val shouldUpdateScope: Boolean
}
