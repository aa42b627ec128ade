/*
 * Drives three onboarding flows (NewTourActivity, TourActivity and TourActivityTournament) click
 * by click in Robolectric. It checks the favourite categories and push settings they save, the
 * steps shown, and that each flow ends by starting MainActivity, finishing, and clearing the
 * session's need to show the tour. Each test starts with three saved categories. The click helper
 * records the current step's fragment name before each click and idles the main looper after it,
 * so fragment transactions and posted work run before the next assertion. The last test checks
 * that generated view bindings throw an error naming a missing view.
 */
package ru.pelrorex.modules.tour

import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.pelrorex.App
import ru.pelrorex.modules.core.ui.activities.MainActivity
import ru.pelrorex.modules.storage.model.categories.Category
import ru.pelrorex.modules.tour.databinding.FragmentTourFavoritesBinding
import ru.pelrorex.modules.tour.databinding.FragmentTourPushNewBinding
import ru.pelrorex.modules.tour.databinding.ItemTourTeamsBinding
import ru.pelrorex.modules.tour.databinding.LayoutTourFavoritesSearchBinding
import ru.pelrorex.modules.tour.new_tour.ui.activities.NewTourActivity
import ru.pelrorex.modules.tour.ui.activities.TourActivity
import ru.pelrorex.modules.tour.ui.tournament.TourActivityTournament

@RunWith(RobolectricTestRunner::class)
class TourTest {
    private val app = RuntimeEnvironment.getApplication() as App
    private val component get() = app.component
    private val shown = mutableListOf<String>()

    @Before
    fun categories() = component.categoriesManager.saveList(listOf(Category(1, "Football"), Category(2, "Hockey"), Category(3, "Tennis")))

    /**
     * Advances the main looper's clock by 50 ms, so tasks delayed up to then also run, not only
     * those already due.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))

    /**
     * Polls up to 100 times. Each round sleeps 10 ms of real time so background threads can
     * finish, then idles the looper, for about 1 s of sleep and 5 s of looper time at most. The
     * condition is checked before the first sleep, so a condition that already holds returns at
     * once; a condition that never holds ends the test with an AssertionError.
     */
    private fun waitFor(done: () -> Boolean) {
        repeat(100) {
            if (done()) return
            Thread.sleep(10)
            idle()
        }
        throw AssertionError("timed out")
    }

    private fun AppCompatActivity.step() = supportFragmentManager.findFragmentById(R.id.container)!!

    /**
     * By default the click targets a view in the current step's root, but a list row can be passed
     * instead. Because the step is recorded on every click, shown can hold the same name several
     * times.
     */
    private fun AppCompatActivity.click(id: Int, view: View = step().requireView()) {
        shown += step().javaClass.simpleName
        view.findViewById<View>(id)!!.performClick()
        idle()
    }

    /**
     * Positions are child indexes, not adapter positions; each tap waits until that child has been
     * laid out.
     */
    private fun RecyclerView.tap(vararg positions: Int) = positions.forEach {
        waitFor { childCount > it }
        getChildAt(it).performClick()
        idle()
    }

    private fun AppCompatActivity.assertTourDone() {
        assertEquals(MainActivity::class.java.name, shadowOf(this).nextStartedActivity.component!!.className)
        assertTrue(isFinishing)
        assertFalse(component.sessionManager.needToShowTour())
    }

    @Test
    fun newTourSavesFavouritesAndPushSettings() {
        component.categoriesManager.addFavoriteCategoryBlocking(Category(3, "Tennis"))
        val tour = Robolectric.buildActivity(NewTourActivity::class.java).setup().get()
        tour.click(R.id.button_next)
        val grid = tour.findViewById<RecyclerView>(R.id.recycler_view)!!
        grid.tap(0, 2)
        // The progress bar is expected to read 2 after the two grid taps.
        assertEquals(2, tour.findViewById<ProgressBar>(R.id.tour_progress_bar)!!.progress)

        tour.click(R.id.search_layout_container)
        val search = tour.step().childFragmentManager.findFragmentById(R.id.search_container)!!.requireView()
        val query = search.findViewById<EditText>(R.id.search_edit_text)!!
        // The query is upper case, and it is still expected to give a first result row to tap.
        query.setText("HOCK")
        idle()
        search.findViewById<RecyclerView>(R.id.recycler_view)!!.tap(0)
        query.setText("golf")
        assertTrue(search.findViewById<View>(R.id.zeroData)!!.isShown)
        // Back is expected to close only the search child fragment and leave the favourites step
        // in place.
        tour.onBackPressed()
        idle()
        assertTrue(tour.step().childFragmentManager.fragments.isEmpty())
        tour.click(R.id.button_save)
        // Saving moves to the push step, which may appear only after later work, so the test waits
        // for its toolbar.
        waitFor { tour.step().view?.findViewById<Toolbar>(R.id.toolbar) != null }

        val push = FragmentTourPushNewBinding.bind(tour.step().requireView())
        push.toolbar.menu.performIdentifierAction(R.id.action_help, 0)
        idle()
        val help = tour.step().childFragmentManager.fragments.single() as DialogFragment
        // The help dialog lists one item fewer than the push list; TourPushViewModelTest expects
        // that list to start with a header item.
        assertEquals(push.recyclerView.adapter!!.itemCount - 1, (help.requireView() as RecyclerView).adapter!!.itemCount)
        waitFor { push.recyclerView.childCount > 1 }
        // Each row is scrolled into view first so that its view holder exists; only rows 4 and 5
        // are expected to show an arrow.
        val arrows = (1..5).map {
            push.recyclerView.scrollToPosition(it); idle()
            push.recyclerView.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<View>(R.id.arrow)!!.isShown
        }
        assertEquals(listOf(false, false, false, true, true), arrows)
        push.recyclerView.scrollToPosition(0); idle()
        // Row 1's switch is expected to be the breaking-news one, since breaking news is off at
        // the end.
        tour.click(R.id.switch1, push.recyclerView.getChildAt(1))
        tour.click(R.id.button_next)

        // Tennis was a favourite before the tour, yet only Football and Hockey are expected
        // afterwards.
        assertEquals(listOf(1L, 2L), component.categoriesManager.favoriteCategoriesIds.sorted())
        assertFalse(component.pushPreferences.areBreakingNewsEnabled())
        assertEquals(listOf("TourHelloFragment", "TourFavoritesFragment", "TourNewPushFragment"), shown.distinct())
        tour.assertTourDone()
    }

    @Test
    fun oldTourInVideoVersionSignsIn() {
        val tour = Robolectric.buildActivity(TourActivity::class.java).setup().get()
        // The old tour first shows a version-choice dialog as its only fragment.
        val version = tour.supportFragmentManager.fragments.single() as DialogFragment
        version.requireView().findViewById<View>(R.id.tour_version_video)!!.performClick()
        idle()
        tour.click(R.id.button_next)
        tour.click(R.id.button_login)
        assertTrue(component.authManager.isUserAuthorized)
        tour.click(R.id.button_next)
        tour.click(R.id.button_next)
        // Each click here happens on a different step, so the full sequence is compared without
        // removing duplicates.
        assertEquals(listOf("TourVideoFragment", "TourAuthFragment", "TourPushFragment", "TourSearchFragment"), shown)
        tour.assertTourDone()
    }

    @Test
    fun tournamentTourKeepsChosenTeams() {
        val tour = Robolectric.buildActivity(TourActivityTournament::class.java).setup().get()
        // Skipping is expected to leave the user signed out.
        tour.click(R.id.skip_text)
        assertFalse(component.authManager.isUserAuthorized)
        val teams = tour.findViewById<RecyclerView>(R.id.recycler_view)!!
        teams.tap(1)
        assertTrue(ItemTourTeamsBinding.bind(teams.getChildAt(1)).checkmark.isShown)
        assertFalse(ItemTourTeamsBinding.bind(teams.getChildAt(0)).checkmark.isShown)
        tour.click(R.id.button_next)
        waitFor { tour.step().javaClass.simpleName == "TourPushTournamentFragment" }
        tour.click(R.id.button_next)
        // Choosing row 1 is expected to save category 2 as the only favourite.
        assertEquals(listOf(2L), component.categoriesManager.favoriteCategoriesIds.toList())
        tour.assertTourDone()
    }

    @Test
    fun bindingsNameTheMissingView() {
        // The app theme is applied so that layouts using theme attributes can inflate.
        val inflater = LayoutInflater.from(ContextThemeWrapper(app, ru.pelrorex.R.style.AppTheme))
        // Inflates the layout without a parent, detaches the required view, and expects bind to
        // throw a NullPointerException naming that view's resource entry. The message uses the
        // package ru.pelrorex for ids from both the tour module's and the app's R classes.
        fun assertMissing(layout: Int, id: Int, bind: (View) -> Any) {
            val root = inflater.inflate(layout, null)
            root.findViewById<View>(id)!!.let { (it.parent as ViewGroup).removeView(it) }
            val error = assertThrows(NullPointerException::class.java) { bind(root) }
            assertEquals("Missing required view with ID: ru.pelrorex:id/" + app.resources.getResourceEntryName(id), error.message)
        }
        assertMissing(R.layout.fragment_tour_favorites, R.id.search_container, FragmentTourFavoritesBinding::bind)
        assertMissing(R.layout.fragment_tour_push_new, R.id.toolbar, FragmentTourPushNewBinding::bind)
        assertMissing(R.layout.item_tour_teams, R.id.checkmark, ItemTourTeamsBinding::bind)
        assertMissing(ru.pelrorex.R.layout.layout_tour_favorites_search, R.id.search_edit_text, LayoutTourFavoritesSearchBinding::bind)
    }
}
