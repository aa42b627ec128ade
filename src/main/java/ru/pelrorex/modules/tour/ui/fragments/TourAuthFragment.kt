/*
 * A sign-in step whose layout depends on the host TourActivity's version.
 */
package ru.pelrorex.modules.tour.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ru.pelrorex.modules.core.di.Injector
import ru.pelrorex.modules.tour.R
import ru.pelrorex.modules.tour.di.TourComponent
import ru.pelrorex.modules.tour.ui.TourAuthStepFragment
import ru.pelrorex.modules.tour.ui.activities.TourActivity

/** The sign-in step in the look of the tour's version. */
class TourAuthFragment : TourAuthStepFragment(0) {

    /**
     * The base gets no layout id because this method inflates its own. Square and video versions
     * get their own layouts, and any other value gets the round one. The host must be a
     * TourActivity.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(when ((requireActivity() as TourActivity).version) {
            R.id.tour_version_square -> R.layout.fragment_tour_auth_square
            R.id.tour_version_video -> R.layout.fragment_tour_auth_video
            else -> R.layout.fragment_tour_auth_round
        }, container, false)

    override fun inject(injector: Injector) = injector.component<TourComponent>().inject(this)
}
