/*
 * Keeps one signed-in account and its tokens in Android's AccountManager, and serves as the system
 * authenticator for that account type. addAccountExplicitly replaces any existing account of the
 * type and stores the tokens through saveTokens. getToken, getRefreshToken and updateCredentials
 * then reach the account through the cached field or the first registered account. The companion's
 * currentToken mirrors the latest token for the whole process. Public methods turn the failures
 * they catch into a result object, a null, false or a log line rather than throwing.
 */
package com.zenterel.core.authentication

import android.accounts.AbstractAccountAuthenticator
import android.accounts.Account
import android.accounts.AccountAuthenticatorResponse
import android.accounts.AccountManager
import android.accounts.AuthenticatorException
import android.accounts.OperationCanceledException
import android.content.Context
import android.os.Bundle
import android.os.RemoteException

import com.zenterel.core.R
import com.zenterel.core.utils.extension.isNotNullNorEmpty
import com.zenterel.corenetwork.PersistentCookieJar

import java.io.IOException
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

import org.koin.core.component.KoinComponent

import timber.log.Timber

class UserAuthenticator(
        val context: Context
) : AbstractAccountAuthenticator(context), KoinComponent {
    /**
     * Set only by addAccountExplicitly. While null, getAccount looks the account up in
     * AccountManager instead.
     */
    private var account: Account? = null

    /**
     * The account name, account type and key names come from string resources, each read once on
     * first use.
     */
    private val userName: String by lazy {
        context.getString(R.string.username)
    }
    private val accountType: String by lazy {
        context.getString(R.string.token_type)
    }
    private val keyRefreshToken: String by lazy {
        context.getString(R.string.key_refresh_token)
    }
    private val authTokenType: String by lazy {
        context.getString(R.string.key_auth_token)
    }
    private val accountManager = AccountManager.get(context)

    /**
     * Replaces any account of this type with a new one and stores the tokens. It returns Success,
     * or an Error carrying the exception text for any Exception.
     */
    fun addAccountExplicitly(
            authToken: String,
            refreshToken: String?,
    ): ResultSaveToAccountManager {
        return try {
            // Removing first leaves only the new account for getAccount's first-account fallback
            // to find.
            removeAccountFromManager()
            account = Account(userName, accountType)
            accountManager.addAccountExplicitly(account, null, null)
            saveTokens(authToken, refreshToken)
            Success
        }
        catch (ex: NullAccountTypeException) {
            Timber.e(" Could not add account explicitly due to : $ex")
            Error(ex.toString())
        } catch (ex: AccountManagerSystemServerException) {
            Timber.e(" Could not add account explicitly due to : $ex")
            Error(ex.toString())
        } catch (ex: IllegalArgumentException) {
            Timber.e(" Could not add account explicitly due to : $ex")
            Error(ex.toString())
        } catch (ex: RuntimeException) {
            Timber.e(" Could not add account explicitly due to : $ex")
            Error(ex.toString())
        } catch (ex: Exception) {
            Timber.e(" Could not add account explicitly due to : $ex")
            Error(ex.toString())
        }
    }

    /**
     * Reads the token AccountManager has cached. A null account, when none is registered, makes
     * AccountManager throw IllegalArgumentException, which becomes null here.
     */
    private fun peekAuthToken() = try {
        accountManager.peekAuthToken(getAccount(), authTokenType)
    } catch (ex: IllegalArgumentException) {
        Timber.w(" Could not retrieve token due to : $ex")
        null
    }

    /**
     * Returns the cached token when it is non-empty. Otherwise it asks AccountManager
     * synchronously and returns null on timeout, cancellation, I/O or authenticator failure. Any
     * token found is also copied into currentToken.
     */
    fun getToken(): String? {
        peekAuthToken()?.let {
            // An empty cached string is treated like a missing one and falls through to the
            // blocking request.
            if (it.isNotNullNorEmpty()) {
                Timber.d("AuthToken retrieved from cache")
                currentToken = it
                return it
            }
        }
        return try {
            // runBlocking holds the calling thread until the result arrives. The wait is capped at
            // GET_TOKEN_TIMEOUT_MILLISECONDS (100 ms), and a timeout surfaces as
            // OperationCanceledException.
            runBlocking(Dispatchers.IO) {
                // notifyAuthFailure is false, so no notification is raised when no token exists.
                // Callback and handler are null, so the result is read only through the returned
                // future.
                accountManager.getAuthToken(getAccount(), authTokenType, null, false, null, null)
                        .getResult(GET_TOKEN_TIMEOUT_MILLISECONDS,TimeUnit.MILLISECONDS)
            }.getString(AccountManager.KEY_AUTHTOKEN)?.also { currentToken = it }
        } catch (ex: OperationCanceledException) {
            Timber.w("Token recovery failed due to : $ex}")
            null
        } catch (ex: IOException) {
            Timber.w("Token recovery  : $ex")
            null
        } catch (ex: AuthenticatorException) {
            Timber.w("Token recovery failed due to : $ex")
            null
        } catch (ex: IllegalArgumentException) {
            Timber.w("Token recovery failed due to : $ex")
            null
        }

    }

    // Falls back to the first registered account of this type when none is cached
    private fun getAccount() = account ?: run {
        val accounts = accountManager.getAccountsByType(accountType)
        // Null when no account of this type exists, which the AccountManager calls that use it
        // reject with IllegalArgumentException.
        accounts.firstOrNull()
    }

    /**
     * Invalidates the token currently held and stores the new pair. Failures are only logged, so
     * callers get no signal that the save failed.
     */
    fun updateCredentials(token: String, refreshToken: String?) {
        try {
            // getToken runs first and may block for up to the token timeout. Its result, possibly
            // null, is what gets invalidated.
            accountManager.invalidateAuthToken(accountType, getToken())
            saveTokens(token, refreshToken)
            Timber.d("Credentials updated")
        } catch (ex: NullAccountTypeException) {
            Timber.w(" Could not update credentials due to : $ex")
        } catch (ex: AccountManagerSystemServerException) {
            Timber.w(" Could not update credentials due to : $ex")
        } catch (ex: IllegalArgumentException) {
            Timber.w(" Could not update credentials due to : $ex")
        } catch (ex: RemoteException) {
            Timber.w(" Could not update credentials due to : $ex")
        }
    }

    /**
     * Writes the auth token, and the refresh token only when it is non-null, so a null
     * refreshToken keeps the stored one. On failure it clears currentToken and rethrows as one of
     * the two wrapper types.
     */
    private fun saveTokens(
            currentToken: String,
            refreshToken: String?
    ) {
        try {
            accountManager.setAuthToken(getAccount(), authTokenType, currentToken)
            refreshToken?.let {
                accountManager.setUserData(getAccount(), keyRefreshToken, it)
            }
            // Qualified because the parameter named currentToken shadows the companion property.
            UserAuthenticator.currentToken = currentToken
        } catch (ex: IllegalArgumentException) {
            UserAuthenticator.currentToken = ""
            throw NullAccountTypeException(ex)
        } catch (ex: RuntimeException) {
            UserAuthenticator.currentToken = ""
            // The wrapper keeps only the original's message and cause, not the original exception
            // itself.
            throw AccountManagerSystemServerException(ex)
        }
    }


    /**
     * Logout: removes every account of this type, clears saved cookies and resets currentToken.
     * Any Exception yields false and skips the steps after the one that failed.
     */
    fun removeAccount(): Boolean {
        return try {
            removeAccountFromManager()
            PersistentCookieJar.cleanSavedCookies(context)
            currentToken = ""
            true
        } catch (ex: Exception) {
            Timber.e("LogOut: Impossible to remove account due to $ex")
            false
        }
    }

    private fun removeAccountFromManager() {
        val accounts = accountManager.getAccountsByType(accountType)
        // With no accounts of this type, nothing is removed.
        accounts.forEach { account -> accountManager.removeAccountExplicitly(account) }
    }


    /**
     * Reads the refresh token from the account's user data. Returns null when there is no account
     * or the read fails.
     */
    fun getRefreshToken(): String? =
            try {
                Timber.d("Retrieving refreshToken")
                accountManager.getUserData(getAccount(), keyRefreshToken)
            } catch (ex: IllegalArgumentException) {
                Timber.w(ex)
                null
            } catch (ex: RuntimeException) {
                Timber.w(ex)
                null
            }

    /**
     * These framework callbacks return null and do no work.
     */
    override fun editProperties(response: AccountAuthenticatorResponse?, accountType: String?): Bundle? {
        return null
    }

    override fun getAuthTokenLabel(authTokenType: String?): String? {
        return null
    }

    override fun confirmCredentials(response: AccountAuthenticatorResponse?, account: Account?, options: Bundle?): Bundle? {
        return null
    }

    override fun updateCredentials(response: AccountAuthenticatorResponse?, account: Account?, authTokenType: String?, options: Bundle?): Bundle? {
        return null
    }

    /**
     * Removal is allowed for every account, with no checks.
     */
    override fun getAccountRemovalAllowed(response: AccountAuthenticatorResponse?, account: Account?): Bundle? {
        val result = Bundle()
        result.putBoolean(AccountManager.KEY_BOOLEAN_RESULT, true)
        return result
    }

    override fun addAccount(response: AccountAuthenticatorResponse?, accountType: String?, authTokenType: String?, requiredFeatures: Array<out String>?, options: Bundle?): Bundle? {
        return null
    }

    override fun getAuthToken(response: AccountAuthenticatorResponse?, account: Account?, authTokenType: String?, options: Bundle?): Bundle? {
        return null
    }

    override fun hasFeatures(response: AccountAuthenticatorResponse?, account: Account?, features: Array<out String>?): Bundle? {
        return null
    }

    /**
     * Thrown by saveTokens so callers can tell which AccountManager failure occurred. As inner
     * classes, each instance holds a reference to its UserAuthenticator.
     */
    inner class NullAccountTypeException(exception: IllegalArgumentException) : IllegalArgumentException(exception)
    inner class AccountManagerSystemServerException(exception: RuntimeException) : RuntimeException(exception.message, exception.cause)

    companion object {
        /**
         * Shared by all instances. It is set to "" on logout and on a failed save.
         */
        var currentToken = ""
        private const val GET_TOKEN_TIMEOUT_MILLISECONDS = 100L
    }
}
