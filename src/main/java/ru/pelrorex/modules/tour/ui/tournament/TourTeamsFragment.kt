/*
 * Lets the user pick teams in the tournament tour, stored as favourite categories. The list starts
 * empty and fills once loading ends, and each tap toggles a team. Moving on saves only the changed
 * choices and then advances.
 */
package ru.pelrorex.modules.tour.ui.tournament

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import javax.inject.Inject
import kotlinx.coroutines.launch
import ru.pelrorex.modules.core.categories.CategoriesManager
import ru.pelrorex.modules.core.di.Injector
import ru.pelrorex.modules.storage.model.categories.Category
import ru.pelrorex.modules.tour.R
import ru.pelrorex.modules.tour.databinding.ItemTourTeamsBinding
import ru.pelrorex.modules.tour.di.TourComponent
import ru.pelrorex.modules.tour.ui.TourAdapter
import ru.pelrorex.modules.tour.ui.TourFavorites
import ru.pelrorex.modules.tour.ui.TourStepFragment

/** The teams to follow, kept as favourite categories. */
class TourTeamsFragment : TourStepFragment(R.layout.fragment_tour_list) {

    @Inject
    lateinit var categoriesManager: CategoriesManager

    private val favorites by lazy { TourFavorites(categoriesManager) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bind runs with the adapter as receiver, so notifyDataSetChanged here redraws this list.
        val teams = TourAdapter(emptyList<Category>(), { R.layout.item_tour_teams }) { itemView, team ->
            with(ItemTourTeamsBinding.bind(itemView)) {
                teamName.text = team.name
                // The check mark reflects the current choice, not the stored one.
                checkmark.isVisible = team.id in favorites.chosen
                root.setOnClickListener {
                    favorites.toggle(team)
                    notifyDataSetChanged()
                }
            }
        }
        view.findViewById<RecyclerView>(R.id.recycler_view)!!.adapter = teams
        // Tied to the view's lifecycle, so loading stops if the view is destroyed first.
        viewLifecycleOwner.lifecycleScope.launch {
            favorites.load()
            teams.show(favorites.categories)
        }
    }

    override fun next() {
        // The tour advances only after saving finishes.
        viewLifecycleOwner.lifecycleScope.launch {
            favorites.save()
            super.next()
        }
    }

    override fun inject(injector: Injector) = injector.component<TourComponent>().inject(this)
}
