/*
 * Checks sign-in through continueAfterLogin and sign-out against the component AuthManager's state
 * stream.
 */
package ru.pelrorex.modules.core.auth

import org.robolectric.RuntimeEnvironment.getApplication
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.pelrorex.App

@RunWith(RobolectricTestRunner::class)
class AuthManagerTest {
    private val auth = (getApplication() as App).component.authManager

    @Test
    fun continueAfterLoginBeforeAndAfterSignIn() {
        // Subscribing first means every later change is recorded; the stream emits no initial
        // value here.
        val states = auth.onAuthorizationStateChanged().test()
        assertFalse(auth.isUserAuthorized)
        // The first call signs in, emits the user id and completes; the second call, already
        // signed in, emits the id again without a new state change.
        auth.continueAfterLogin("comment_add", "screen").test().assertValue(auth.user.id).assertComplete()
        assertTrue(auth.isUserAuthorized)
        auth.continueAfterLogin().test().assertValue(auth.user.id)
        states.assertValues(true)
        auth.signOut()
        assertFalse(auth.isUserAuthorized)
        states.assertValues(true, false)
    }
}
