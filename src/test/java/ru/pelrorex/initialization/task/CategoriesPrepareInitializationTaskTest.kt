/*
 * Runs the app component's initialization manager under Robolectric and checks how the categories
 * tasks seed, re-seed and report favourite categories. Each test calls start(), which runs the
 * tasks and appends each task's "Name: Result" line to log. A planted Timber tree copies the value
 * of the favorites_sports property into tracked, so tests can count how often favourites were
 * reported. Favourites are read back as an ordered id list, so expected order matters.
 * restartWithStaleList zeroes the stored list time so that the next start fetches categories again
 * instead of skipping.
 */
package ru.pelrorex.initialization.task

import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.pelrorex.App
import ru.pelrorex.modules.core.categories.*
import ru.pelrorex.modules.core.initialization.*
import ru.pelrorex.modules.storage.model.categories.Category
import ru.pelrorex.modules.storage.model.categories.FavouriteCategory
import ru.pelrorex.modules.tour.config.remoteconfig.TourRemoteConfig
import ru.pelrorex.stubs.CategoriesBackend
import timber.log.Timber

@RunWith(RobolectricTestRunner::class)
class CategoriesPrepareInitializationTaskTest {
    private val c = (RuntimeEnvironment.getApplication() as App).component
    /**
     * A getter, so the cast is redone on every access; tests flip reachable and edit categories on
     * this object between starts.
     */
    private val backend get() = c.categoriesApi as CategoriesBackend
    private val tracked = mutableListOf<String>()
    private val log = mutableListOf<String>()

    @Before
    fun plant() = Timber.plant(object : Timber.Tree() {
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            // Only messages beginning with "property favorites_sports" count, and only the text
            // after the first '=' is kept, so "property favorites_sports=1, 2, 3" adds "1, 2, 3".
            if (message.startsWith("property favorites_sports")) tracked += message.substringAfter('=')
        }
    })

    @After
    fun uproot() = Timber.uprootAll()

    /**
     * initialize is a suspend call, so runBlocking waits for every task; the lambda receives each
     * task's status line.
     */
    private fun start() = runBlocking { c.newInitializationManager.initialize { log += it } }
    private fun favourites() = c.categoriesManager.favoriteCategoriesIds.toList()
    private fun restartWithStaleList() {
        // Mode 0 is MODE_PRIVATE; commit writes synchronously, so the zero list_time is already
        // stored when start() reads it.
        c.app.getSharedPreferences("categories", 0).edit().putLong("list_time", 0).commit()
        start()
    }
    /**
     * Edits the backend list in place: only the entry with the given id is copied with the new
     * flag, and every other entry stays the same object.
     */
    private fun markNew(id: Long, new: Boolean) = backend.categories.replaceAll { if (it.id == id) it.copy(new = new) else it }

    @Test
    fun firstStartSavesThreeDefaultsOnceAndTracksThem() {
        // One session makes this the version's first launch; with two sessions, as in
        // noTrackingOfDefaultsAfterTheVersionsFirstLaunch, the defaults are saved but not tracked.
        c.sessionManager.startSession()
        start()
        assertEquals(listOf(1L, 2, 3, 6, 7), favourites())
        // Only the three defaults are reported, not the new categories 6 and 7 added with them.
        assertEquals(listOf("1, 2, 3"), tracked)
        assertEquals(listOf("CategoriesInitializationTask: Completed", "GeoInitializationTask: Completed",
                "CategoriesPrepareInitializationTask: Completed"), log)

        start()
        // drop(3) skips the first run's lines; on the second start both categories tasks report
        // Skipped while the Geo task still completes, and nothing new is tracked.
        assertEquals(listOf("CategoriesInitializationTask: Skipped", "GeoInitializationTask: Completed",
                "CategoriesPrepareInitializationTask: Skipped"), log.drop(3))
        assertEquals(1, tracked.size)

        c.categoriesManager.removeFavouriteCategoryByIdBlocking(1)
        restartWithStaleList()
        assertEquals(listOf(2L, 3, 6, 7), favourites())
        // After a refresh the whole current favourites list is reported, not just the defaults.
        assertEquals("2, 3, 6, 7", tracked.last())
    }

    @Test
    fun noDefaultsWhenTheNewTourIsDue() {
        // With the NEW tour group and the tour not yet shown, no defaults are added, leaving only
        // categories 6 and 7.
        c.tourRemoteConfig.option = TourRemoteConfig.Group.NEW
        start()
        assertEquals(listOf(6L, 7), favourites())
    }

    @Test
    fun defaultsWhenTheNewTourWasShown() {
        c.tourRemoteConfig.option = TourRemoteConfig.Group.NEW
        c.sessionManager.setTourShown()
        start()
        assertEquals(listOf(1L, 2, 3, 6, 7), favourites())
    }

    @Test
    @Config(qualifiers = "kk")
    fun kazakhstanFirstOnAKazakhDevice() {
        start()
        // The "kk" resource qualifier puts the Kazakhstan category ahead of the defaults.
        assertEquals(listOf(Categories.KAZAKHSTAN.id, 1, 2, 3, 6, 7), favourites())
    }

    @Test
    fun newCategoryAddedOnceAndAgainAfterItStopsBeingNew() {
        start()
        c.categoriesManager.removeFavouriteCategoryByIdBlocking(6)
        restartWithStaleList()
        assertFalse(6L in favourites())
        markNew(6, false)
        restartWithStaleList()
        assertFalse(6L in favourites())
        markNew(6, true)
        restartWithStaleList()
        assertEquals(listOf(1L, 2, 3, 7, 6), favourites())
    }

    @Test
    fun noTrackingOfDefaultsAfterTheVersionsFirstLaunch() {
        c.sessionManager.startSession()
        c.sessionManager.startSession()
        start()
        assertEquals(listOf(1L, 2, 3, 6, 7), favourites())
        assertTrue(tracked.isEmpty())
    }

    @Test
    fun extensionsWorkOnTheManagersStorage() = runBlocking {
        val m = c.categoriesManager
        val football = Category(1, "Football")
        assertSame(football, m.coAddFavoriteCategory(football))
        m.coAddFavoriteCategory(Category(2, "Hockey"))
        m.coAddFavoriteCategory(football)
        m.coRemoveFavouriteCategoryById(2)
        assertEquals(listOf(FavouriteCategory(1, "Football")), m.coGetFavoriteCategories())
        assertArrayEquals(arrayOf(1L), m.coGetFavoriteCategoriesIds())
        m.coSaveCategoryPushSubscriptions(longArrayOf(4, 5))
        assertArrayEquals(longArrayOf(4, 5), m.coGetCategoryPushSubscriptions())
        start()
        assertEquals(backend.categories, m.coList())
    }

    @Test
    fun failingTaskGivesItsCode() {
        backend.reachable = false
        // With the backend unreachable, initialization fails with code 101 and only the first task
        // logs, so later tasks never run.
        val e = assertThrows(InitializationException::class.java) { start() }
        assertEquals(101, e.code)
        assertEquals("CategoriesInitializationTask: Failed (Backend unreachable)", log.single())
        // This task depends on GeoInitializationTask, which its manager does not contain, and the
        // manager fails with code 100.
        val orphan = object : InitializationTask<Unit>() {
            override fun getDependencies() = listOf(GeoInitializationTask::class.java)
            override suspend fun execute(map: Map<Class<out InitializationTask<*>>, InitializationState>) = Unit
        }
        val e2 = assertThrows(InitializationException::class.java) { runBlocking { NewInitializationManager(listOf(orphan)).initialize() } }
        assertEquals(100, e2.code)
    }
}
