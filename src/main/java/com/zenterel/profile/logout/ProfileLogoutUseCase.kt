/*
 * Implements LogoutUseCase by clearing local session state and, for SSO, calling the backend
 * logout first. logOutFromSSO runs on the IO context. It calls the repository logout, logs a
 * failure, builds the disconnect URL, runs logOut, then posts the URL to the LiveData from
 * getLogoutSSOLD. The bypass flag is read once at construction and suppresses the disconnect URL.
 */
package com.zenterel.profile.logout

import android.net.Uri

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.zenterel.analytics.legacy.AnalyticsType
import com.zenterel.core.BaseUseCase
import com.zenterel.core.SharedPrefsCore
import com.zenterel.core.authentication.URLHelper
import com.zenterel.core.authentication.UserAuthenticator
import com.zenterel.core.entities.School
import com.zenterel.core.repository.profile.ProfileRepository
import com.zenterel.core.utils.Result
import com.zenterel.core.utils.navigation.BackStackIds
import com.zenterel.profile.SharedPrefsProfile

import timber.log.Timber

import utils.CoroutineContextProvider
import utils.ICoroutineContextProvider

internal open class ProfileLogoutUseCase(
        private val analytics: AnalyticsType,
        private val userAuthenticator: UserAuthenticator,
        private val profileRepository: ProfileRepository,
        private val corePrefs: SharedPrefsCore,
        contextProvider: ICoroutineContextProvider = CoroutineContextProvider)
    : BaseUseCase(contextProvider), LogoutUseCase {
    private val _logoutSSO = MutableLiveData<Uri>()
    /**
     * Read once, so a later change to the preference has no effect on this instance.
     */
    private val isByPassUser = corePrefs.isByPassUser()

    /**
     * A null stored value is reported as false.
     */
    override val shouldUpdateScope: Boolean
        get() = corePrefs.shouldUpdateScope ?: false

    companion object {
        private const val WWW_ORG_DOMAIN = "public"
        private const val SUCCESS = 200
    }

    /**
     * Called on logout from zenterel app
     */
    override fun logOut(): Boolean {
        // Every step runs in order. Only the account removal and the prefs clear affect the
        // result, which is true only when both succeed.
        analytics.resetTraits()
        profileRepository.resetProfile()
        val accountRemoved = userAuthenticator.removeAccount()
        val sharedPrefClear = SharedPrefsProfile.clearSharedPrefs()
        BackStackIds.clear()
        SharedPrefsCore.setShouldUpdateScope(null)
        return accountRemoved && sharedPrefClear
    }

    /**
     * Compute URL to trigger logout on IDP
     */
    override fun computeDisconnectUrl(): Uri? =
        (if (isByPassUser) null else userAuthenticator)?.getToken()
            ?.run { URLHelper.computeDisconnectUrl(this) }

    override fun logOutFromSSO(school: School?) {
        launch(contextProvider.io, "logout") {
            // A null school ends the coroutine without logging out or posting anything.
            if (school == null) return@launch
            val response = profileRepository.logout(school.organizationDomain)
            // Only an Error whose code differs from SUCCESS is logged. The logout continues in
            // every case.
            if (response is Result.Error && response.code != SUCCESS) {
                Timber.e(
                        IDPFailedException(
                                "Logout from IDP failed : school = ${school.organizationDomain}",
                                response.throwable
                        )
                )
            }
            // Built before logOut, which calls removeAccount on the same authenticator that
            // getToken reads from.
            val disconnectUrl = computeDisconnectUrl()
            logOut()
            // postValue is used because this runs on the IO context. A null URL, as for bypass
            // users, is posted too.
            _logoutSSO.postValue(disconnectUrl)
        }
    }

    /**
     * Returns null for a null school or for the public domain. Otherwise the repository gives the
     * URL for the school's domain.
     */
    override fun getURLLogOutSSO(school: School?): String? = school
            ?.takeIf { it.organizationDomain != WWW_ORG_DOMAIN }
            ?.run {
                profileRepository.provideLogOutUrl(school.organizationDomain)
            }

    override fun getLogoutSSOLD(): LiveData<Uri> = _logoutSSO
}
