/*
 * The push-settings step of TourActivity on fragment_tour_list; it lists the shared settings and
 * saves them on moving on.
 */
package ru.pelrorex.modules.tour.ui.fragments

import ru.pelrorex.modules.core.di.Injector
import ru.pelrorex.modules.tour.R
import ru.pelrorex.modules.tour.di.TourComponent
import ru.pelrorex.modules.tour.ui.TourPushStepFragment

class TourPushFragment : TourPushStepFragment(R.layout.fragment_tour_list) {

    override fun inject(injector: Injector) = injector.component<TourComponent>().inject(this)
}
