/*
 * Shows the favourite-category step. After the view is made, it loads all categories and the
 * stored favourites, lets taps toggle them, and saves only the changes when the user moves on. One
 * TourFavorites object holds the list and the choice, and the search child screen reads it through
 * this fragment. Loading and saving both run through busy, which hides the content behind a
 * progress view until the work ends.
 */
package ru.pelrorex.modules.tour.new_tour.ui.fragments

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import javax.inject.Inject
import kotlinx.coroutines.launch
import ru.pelrorex.modules.core.categories.CategoriesManager
import ru.pelrorex.modules.core.di.Injector
import ru.pelrorex.modules.storage.model.categories.Category
import ru.pelrorex.modules.tour.R
import ru.pelrorex.modules.tour.databinding.FragmentTourFavoritesBinding
import ru.pelrorex.modules.tour.di.TourComponent
import ru.pelrorex.modules.tour.ui.TourAdapter
import ru.pelrorex.modules.tour.ui.TourFavorites
import ru.pelrorex.modules.tour.ui.TourStepFragment

class TourFavoritesFragment : TourStepFragment(R.layout.fragment_tour_favorites) {

    @Inject
    lateinit var categoriesManager: CategoriesManager

    /**
     * Public because TourFavoritesSearchFragment reads it. It is built on first use, which comes
     * after injection has set categoriesManager.
     */
    val favorites by lazy { TourFavorites(categoriesManager) }

    private lateinit var binding: FragmentTourFavoritesBinding
    private lateinit var grid: TourAdapter<Category>

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The grid starts empty because nothing is loaded yet; the busy block below fills it.
        grid = categoriesAdapter()
        binding = FragmentTourFavoritesBinding.bind(view).apply {
            // For example, at step index 1 of 3 steps the bar shows 2 of 3.
            tourProgressBar.max = tour.steps.size
            tourProgressBar.progress = tour.step + 1
            recyclerView.adapter = grid
            // The search opens in the child fragment manager and is put on its back stack, so back
            // closes it and returns to the grid.
            searchLayoutContainer.setOnClickListener {
                childFragmentManager.beginTransaction()
                    .replace(R.id.search_container, TourFavoritesSearchFragment())
                    .addToBackStack(null)
                    .commit()
            }
            buttonSave.setOnClickListener { next() }
        }
        busy {
            favorites.load()
            grid.show(favorites.categories)
        }
    }

    /** A list of categories with the favourites checked; a tap toggles one. */
    fun categoriesAdapter() = TourAdapter(favorites.categories, { R.layout.item_tour_favorites }) { view, category ->
        view.findViewById<TextView>(R.id.name)!!.text = category.name
        view.findViewById<View>(R.id.selection_check)!!.isVisible = category.id in favorites.chosen
        view.setOnClickListener {
            favorites.toggle(category)
            // Refreshes both the adapter whose row was tapped and the main grid, so a toggle made
            // in the search list shows in both.
            notifyDataSetChanged()
            grid.notifyDataSetChanged()
        }
    }

    /**
     * Saves the choice before advancing, with the content hidden until saving is done.
     */
    override fun next() = busy {
        favorites.save()
        super.next()
    }

    private fun busy(work: suspend () -> Unit) {
        binding.progressView.isVisible = true
        binding.contentGroup.isVisible = false
        viewLifecycleOwner.lifecycleScope.launch {
            work()
            binding.progressView.isVisible = false
            binding.contentGroup.isVisible = true
        }
    }

    override fun inject(injector: Injector) = injector.component<TourComponent>().inject(this)
}
