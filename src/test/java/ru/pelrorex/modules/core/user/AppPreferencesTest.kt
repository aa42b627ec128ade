/*
 * Checks AppPreferences against the raw SharedPreferences it writes. appVersion reads -1 when
 * unset and is stored under an opaque key, while the bookmaker flag uses a readable key. Sidebar
 * tournaments are stored comma-joined with no spaces, keep their order, read as empty when
 * missing, and throw NumberFormatException when a piece is not a number.
 */
package ru.pelrorex.modules.core.user

import org.robolectric.RuntimeEnvironment.getApplication
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.pelrorex.App

@RunWith(RobolectricTestRunner::class)
class AppPreferencesTest {
    private val c = (getApplication() as App).component
    private val prefs = c.appPreferences
    private val stored = c.sharedPreferences

    @Test
    fun hashedAndPlainKeys() {
        prefs.setBookmakerAgeValid(true)
        assertEquals(-1, prefs.appVersion)
        prefs.appVersion = 5
        assertEquals(5, stored.getInt("fd60937a8a1baaa829fd9d3f04ee0452", 0))
        assertTrue(stored.getBoolean("bookmaker_age_validation", false))
    }

    @Test
    fun sidebarTournamentsRoundTrip() {
        assertEquals(emptyList<Long>(), prefs.sidebarTournaments)
        prefs.setSidebarTournaments(listOf(3L, 1L, 20L))
        assertEquals("3,1,20", stored.getString("prefs_sidebar_tournaments", null))
        assertEquals(listOf(3L, 1L, 20L), prefs.sidebarTournaments)
    }

    @Test(expected = NumberFormatException::class)
    fun sidebarTournamentsBadPiece() {
        stored.edit().putString("prefs_sidebar_tournaments", "1,x").commit()
        // Reading the property is enough to parse the stored string, so the exception comes from
        // this getter.
        prefs.sidebarTournaments
    }
}
