/*
 * Asks which tour version to run and hands the tapped button's id to TourActivity.start.
 */
package ru.pelrorex.modules.tour.ui.fragments.dialogs

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import ru.pelrorex.modules.tour.R
import ru.pelrorex.modules.tour.ui.activities.TourActivity
import ru.pelrorex.modules.tour.ui.tourComponent

class TourVersionDialogFragment : DialogFragment(R.layout.dialog_tour_version) {

    override fun onAttach(context: Context) {
        tourComponent(context).inject(this)
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Not cancelable, so the tour cannot go on without a choice.
        isCancelable = false
        // Each button's own id is the version value.
        for (id in intArrayOf(R.id.tour_version_round, R.id.tour_version_square, R.id.tour_version_video)) {
            view.findViewById<View>(id)!!.setOnClickListener {
                // The dialog is dismissed before the first step is shown.
                dismiss()
                (requireActivity() as TourActivity).start(id)
            }
        }
    }
}
