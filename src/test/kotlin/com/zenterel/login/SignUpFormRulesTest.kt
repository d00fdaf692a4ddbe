/*
 * Builds the sign-up view models directly, with hand-made dependencies, and checks their
 * validation LiveData for emails, passwords and names. Network interfaces are dynamic proxies:
 * inert ones throw on any call, so a request on these paths fails the test, and silent ones answer
 * null. Coroutines run on Dispatchers.Unconfined, so checks that launch coroutines have finished
 * before the assertions read their values.
 */
package com.zenterel.login

import com.zenterel.core.authentication.UserAuthenticator
import com.zenterel.core.entities.selfTaughtSchool
import com.zenterel.login.signup.credentials.SignUpCredentialsViewModel
import com.zenterel.login.signup.info.SignUpInfoViewModel
import com.zenterel.network.repository.login.signup.SignUpRemoteDataSource
import com.zenterel.network.repository.login.signup.SignUpRepository
import com.zenterel.network.repository.splash.SplashRemoteDataSource
import com.zenterel.network.repository.splash.SplashRepository
import com.zenterel.network.repository.tokentosession.TokenToSessionRemoteDataSource
import com.zenterel.network.repository.tokentosession.TokenToSessionRepository
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import utils.ICoroutineContextProvider
import java.lang.reflect.Proxy

/**
 * The checks of the sign-up forms: empty field, bad email, weak password. No request is sent on
 * these paths, so the network interfaces are inert.
 */
@RunWith(RobolectricTestRunner::class)
class SignUpFormRulesTest {

    /**
     * Every method call on the proxy throws, including toString, equals and hashCode, which makes
     * any unexpected use visible.
     */
    private inline fun <reified T> inert(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ ->
            throw IllegalStateException("not expected in this test")
        } as T

    /**
     * Every call returns null, for dependencies whose calls the tests do not check.
     */
    private inline fun <reified T> silent(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    /**
     * All three dispatchers run work at once in the calling thread, up to the first suspension.
     */
    private val unconfined = object : ICoroutineContextProvider {
        override val main = Dispatchers.Unconfined
        override val IO = Dispatchers.Unconfined
        override val default = Dispatchers.Unconfined
    }

    private fun credentialsViewModel() = SignUpCredentialsViewModel(
        SignUpRepository(SignUpRemoteDataSource(inert(), inert())),
        silent(),
        silent(),
        unconfined
    )

    @Test
    fun `a bad or empty email is marked incorrect and keeps the form closed`() {
        val viewModel = credentialsViewModel()
        // MediatorLiveData only updates from its sources while it has an active observer, so an
        // empty observer is attached before its value is read.
        viewModel.loginMediator.observeForever { }

        // The cases are: empty, no at sign, no dot in the domain, and a doubled at sign. Each must
        // set the incorrect flag and leave the mediator false.
        for (email in listOf("", "student", "student@school", "student@@school.edu")) {
            viewModel.usernameLiveData.value = email
            viewModel.completeCheckEmail()
            assertTrue(email, viewModel.userNameIncorrectLiveData.value!!)
            assertFalse(email, viewModel.loginMediator.value!!)
        }
    }

    @Test
    fun `a career-center school accepts only its own mail domains`() {
        val viewModel = credentialsViewModel()
        // A copy of the self-taught school with a career center that is limited to school.edu
        // addresses.
        viewModel.selectedSchool = selfTaughtSchool.copy(hasCC = true, ccDomainNames = listOf("school.edu"))

        viewModel.usernameLiveData.value = "student@other.edu"
        viewModel.completeCheckEmail()

        // other.edu is outside ccDomainNames, so the address is marked incorrect.
        assertTrue(viewModel.userNameIncorrectLiveData.value!!)
    }

    @Test
    fun `a weak password fails and shows the rules it misses`() {
        val viewModel = credentialsViewModel()

        viewModel.passwordLiveData.value = "password"
        assertFalse(viewModel.isPasswordValid())
        assertTrue(viewModel.passwordIncorrectLiveData.value!!)
        // For "password": 8 characters fails length, no capital fails, lowercase passes, and the
        // fourth rule fails; the order matches the rule list on the sign-up screen.
        assertEquals(
            listOf(false, false, true, false),
            listOf(
                viewModel.passwordCharacterLengthLiveData.value,
                viewModel.passwordCharacterCapitalLiveData.value,
                viewModel.passwordCharacterLowercaseLiveData.value,
                viewModel.passwordCharacterSpecialLiveData.value
            )
        )

        viewModel.passwordLiveData.value = "Password1234"
        // "Password1234" has 12 characters, with a capital, lowercase letters and digits.
        assertTrue(viewModel.isPasswordValid())
        assertFalse(viewModel.passwordIncorrectLiveData.value!!)
    }

    @Test
    fun `an empty or non-name first name is invalid`() {
        // Only checkName is exercised, so unrelated collaborators are inert or silent, and the
        // authenticator is a real one on the Robolectric application.
        val viewModel = SignUpInfoViewModel(
            selfTaughtSchool,
            "1.0",
            SignUpRepository(SignUpRemoteDataSource(inert(), inert())),
            UserAuthenticator(RuntimeEnvironment.getApplication()),
            inert(),
            TokenToSessionRepository(TokenToSessionRemoteDataSource(inert())),
            SplashRepository(SplashRemoteDataSource(inert())),
            silent(),
            silent(),
            silent(),
            unconfined
        )

        val results = listOf("", "   ", "R2D2", "Jean-Pierre").map {
            viewModel.checkName(it)
            // Runs whatever checkName posted to the main looper, so nameValidityLD holds this
            // name's result when it is read.
            ShadowLooper.idleMainLooper()
            viewModel.nameValidityLD.value
        }

        // Empty, blank and a name with digits are rejected; a hyphenated name is accepted.
        assertEquals(listOf(false, false, false, true), results)
    }
}
