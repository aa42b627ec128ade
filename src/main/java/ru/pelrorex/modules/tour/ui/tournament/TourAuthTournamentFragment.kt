/*
 * The tournament tour's sign-in step, using the shared TourAuthStepFragment behaviour on its own
 * layout.
 */
package ru.pelrorex.modules.tour.ui.tournament

import ru.pelrorex.modules.core.di.Injector
import ru.pelrorex.modules.tour.R
import ru.pelrorex.modules.tour.di.TourComponent
import ru.pelrorex.modules.tour.ui.TourAuthStepFragment

class TourAuthTournamentFragment : TourAuthStepFragment(R.layout.fragment_tour_auth_tournament) {

    override fun inject(injector: Injector) = injector.component<TourComponent>().inject(this)
}
