/*
 * A dialog listing the help items of the shared push view model. It uses the same row binding as
 * the push step, but without switches.
 */
package ru.pelrorex.modules.tour.new_tour.ui.fragments

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import javax.inject.Inject
import ru.pelrorex.modules.tour.R
import ru.pelrorex.modules.tour.ui.TourAdapter
import ru.pelrorex.modules.tour.ui.bindPush
import ru.pelrorex.modules.tour.ui.tourComponent

/** Explains each push setting of the tour's push step. */
class TourPushHelpDialogFragment : DialogFragment(R.layout.fragment_tour_push_help) {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Scoped to the activity, so it is the same instance the push step uses.
     */
    private val vm by activityViewModels<TourPushViewModel> { viewModelFactory }

    override fun onAttach(context: Context) {
        // Injected on attach, before onViewCreated first reads the view model.
        tourComponent(context).inject(this)
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (view as RecyclerView).adapter = TourAdapter(vm.helpItems, { R.layout.item_tour_push }) { itemView, item ->
            bindPush(itemView, item, null)
        }
    }
}
