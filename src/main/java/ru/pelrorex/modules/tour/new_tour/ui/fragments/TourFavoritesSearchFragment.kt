/*
 * Filters the parent favourites screen's categories by the typed text and shares that screen's
 * choice, so a tap here toggles the same favourite.
 */
package ru.pelrorex.modules.tour.new_tour.ui.fragments

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.RecyclerView
import ru.pelrorex.modules.core.di.Injector
import ru.pelrorex.modules.core.ui.fragments.BaseFragment
import ru.pelrorex.modules.tour.R
import ru.pelrorex.modules.tour.databinding.LayoutTourFavoritesSearchBinding
import ru.pelrorex.modules.tour.di.TourComponent

/** Finds the favourites screen's categories by name. */
class TourFavoritesSearchFragment : BaseFragment(R.layout.fragment_tour_favorites_search) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Works only as a child of TourFavoritesFragment; the cast throws otherwise.
        val favorites = requireParentFragment() as TourFavoritesFragment
        // Starts with the full category list; the filter applies only after the text first
        // changes.
        val found = favorites.categoriesAdapter()
        val zeroData = view.findViewById<View>(R.id.zeroData)!!
        view.findViewById<RecyclerView>(R.id.recycler_view)!!.adapter = found
        val search = LayoutTourFavoritesSearchBinding.bind(view.findViewById(R.id.search_layout)!!)
        search.searchEditText.doAfterTextChanged { text ->
            found.show(favorites.favorites.categories.filter { it.name.contains(text.toString(), ignoreCase = true) })
            // zeroData shows when nothing matches.
            zeroData.isVisible = found.items.isEmpty()
        }
    }

    override fun inject(injector: Injector) = injector.component<TourComponent>().inject(this)
}
