/*
 * The push-settings step of this tour, which adds a toolbar menu that opens the help dialog for
 * the settings.
 */
package ru.pelrorex.modules.tour.new_tour.ui.fragments

import android.os.Bundle
import android.view.View
import ru.pelrorex.modules.core.di.Injector
import ru.pelrorex.modules.tour.R
import ru.pelrorex.modules.tour.databinding.FragmentTourPushNewBinding
import ru.pelrorex.modules.tour.di.TourComponent
import ru.pelrorex.modules.tour.ui.TourPushStepFragment

class TourNewPushFragment : TourPushStepFragment(R.layout.fragment_tour_push_new) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Keeps the inherited setup of the list and the next button.
        super.onViewCreated(view, savedInstanceState)
        // Any menu item opens the help dialog; returning true marks the click as handled.
        FragmentTourPushNewBinding.bind(view).toolbar.setOnMenuItemClickListener {
            TourPushHelpDialogFragment().show(childFragmentManager, null)
            true
        }
    }

    override fun inject(injector: Injector) = injector.component<TourComponent>().inject(this)
}
