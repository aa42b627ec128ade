/*
 * Checks the AppReviewManager rules for the crash popup and for the in-comments review request,
 * using sessions and comment rate-ups. Each test begins with one session from init. The request
 * needs ten comment rate-ups in one session or fifty overall, stops after a review, and after a
 * recorded request stays off until more than fifty sessions later.
 */
package ru.pelrorex.modules.core.util.appreview

import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.pelrorex.App

@RunWith(RobolectricTestRunner::class)
class AppReviewManagerTest {
    private val c = ApplicationProvider.getApplicationContext<App>().component
    private val m = c.appReviewManager
    private fun session(n: Int = 1) = repeat(n) { c.sessionManager.startSession() }
    private fun rate(n: Int) = repeat(n) { m.recordRate("comment", 1) }
    private val request get() = m.shouldShowNativeCommentRequest()

    /**
     * JUnit makes a new instance for each test, so every test starts after exactly one session.
     */
    init { session() }

    @Test
    fun crashAndPopupOncePerVersion() {
        // After a crash the popup is not due in the next session, only in the one after it, and
        // recording the popup request turns it off again.
        m.recordAppCrash()
        session()
        assertFalse(m.shouldShowPopup())
        session()
        assertTrue(m.shouldShowPopup())
        m.recordRequestWithPopup()
        assertFalse(m.shouldShowPopup())
    }

    @Test
    fun rateUpsInARowPerSession() {
        // The -1 and the status rate-up neither count nor reset the run: nine plus one comment
        // rate-up is ten and makes the request due, while a new session starts the count again.
        rate(9); m.recordRate("comment", -1); m.recordRate("status", 1)
        assertFalse(request)
        rate(1)
        assertTrue(request)
        session(); rate(9)
        assertFalse(request)
    }

    @Test
    fun rateUpsTotalThenReview() {
        // 5 × 9 + 4 = 49 rate-ups over six sessions is not enough; the fiftieth makes the request
        // due, and a review turns off both prompts.
        repeat(5) { session(); rate(9) }
        session(); rate(4)
        assertFalse(request)
        rate(1)
        assertTrue(request)
        m.recordReviewFromComment(5f)
        assertFalse(m.shouldShowPopup() || request)
    }

    @Test
    fun requestSpacing() {
        // Recording a request does not clear it in the current session; fifty later sessions still
        // block it, and the fifty-first allows it again.
        rate(10); m.recordRequestFromComments()
        assertTrue(request)
        session(50); rate(10)
        assertFalse(request)
        session(); rate(10)
        assertTrue(request)
    }

}
