/*
 * Runs the tournament tour in this order: sign-in, team picking, then push settings, each built
 * from its constructor reference when reached.
 */
package ru.pelrorex.modules.tour.ui.tournament

import ru.pelrorex.modules.core.di.Injector
import ru.pelrorex.modules.tour.di.TourComponent
import ru.pelrorex.modules.tour.ui.TourHostActivity

class TourActivityTournament : TourHostActivity() {

    override val steps = listOf(::TourAuthTournamentFragment, ::TourTeamsFragment, ::TourPushTournamentFragment)

    override fun inject(injector: Injector) = injector.component<TourComponent>().inject(this)
}
