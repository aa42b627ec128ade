/*
 * Opens with a version dialog instead of the first step. The tapped button's id becomes version,
 * which decides whether a video step leads the list and which sign-in layout is used. The version
 * is kept across recreation along with the step index.
 */
package ru.pelrorex.modules.tour.ui.activities

import android.os.Bundle
import ru.pelrorex.modules.core.di.Injector
import ru.pelrorex.modules.tour.R
import ru.pelrorex.modules.tour.di.TourComponent
import ru.pelrorex.modules.tour.ui.TourHostActivity
import ru.pelrorex.modules.tour.ui.fragments.TourAuthFragment
import ru.pelrorex.modules.tour.ui.fragments.TourPushFragment
import ru.pelrorex.modules.tour.ui.fragments.TourSearchFragment
import ru.pelrorex.modules.tour.ui.fragments.TourVideoFragment
import ru.pelrorex.modules.tour.ui.fragments.dialogs.TourVersionDialogFragment

/** The tour of the OLD group: its version (an id `tour_version_*`) is picked first. */
class TourActivity : TourHostActivity() {

    var version = 0
        private set

    /**
     * Recomputed on each read. The video version gives four steps; any other value, including 0
     * before a choice, gives three.
     */
    override val steps
        get() = listOfNotNull(
            if (version == R.id.tour_version_video) ::TourVideoFragment else null,
            ::TourAuthFragment, ::TourPushFragment, ::TourSearchFragment
        )

    override fun onCreate(savedInstanceState: Bundle?) {
        // Restored before super.onCreate, which restores the step fragments that may read it.
        version = savedInstanceState?.getInt(VERSION) ?: 0
        super.onCreate(savedInstanceState)
    }

    override fun begin() = TourVersionDialogFragment().show(supportFragmentManager, null)

    /**
     * Sets the version first so that show builds step 0 from the matching list.
     */
    fun start(version: Int) {
        this.version = version
        show()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(VERSION, version)
    }

    override fun inject(injector: Injector) = injector.component<TourComponent>().inject(this)

    private companion object {
        const val VERSION = "tour_version"
    }
}
