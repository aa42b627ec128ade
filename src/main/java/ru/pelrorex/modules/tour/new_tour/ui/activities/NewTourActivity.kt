/*
 * Runs a three-step tour in this order: TourHelloFragment, TourFavoritesFragment, then
 * TourNewPushFragment. TourHostActivity builds each step from its constructor reference when it is
 * reached and ends the tour after the last one.
 */
package ru.pelrorex.modules.tour.new_tour.ui.activities

import ru.pelrorex.modules.core.di.Injector
import ru.pelrorex.modules.tour.di.TourComponent
import ru.pelrorex.modules.tour.new_tour.ui.fragments.TourFavoritesFragment
import ru.pelrorex.modules.tour.new_tour.ui.fragments.TourHelloFragment
import ru.pelrorex.modules.tour.new_tour.ui.fragments.TourNewPushFragment
import ru.pelrorex.modules.tour.ui.TourHostActivity

class NewTourActivity : TourHostActivity() {

    override val steps = listOf(::TourHelloFragment, ::TourFavoritesFragment, ::TourNewPushFragment)

    override fun inject(injector: Injector) = injector.component<TourComponent>().inject(this)
}
