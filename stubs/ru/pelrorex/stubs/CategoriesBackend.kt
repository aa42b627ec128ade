// Stand-in for the app's backend server: the category list and the country code of the caller.
package ru.pelrorex.stubs

import java.io.IOException
import java.util.Locale

import ru.pelrorex.modules.core.categories.Categories
import ru.pelrorex.modules.core.categories.CategoriesApi
import ru.pelrorex.modules.storage.model.categories.Category

class CategoriesBackend : CategoriesApi {
    val categories = mutableListOf(
            Category(1, "Football"),
            Category(2, "Hockey"),
            Category(3, "Basketball"),
            Category(4, "Tennis"),
            Category(5, "Formula 1"),
            Category(Categories.KAZAKHSTAN.id, "Kazakhstan"),
            Category(6, "Esports", true),
            Category(7, "Padel", true),
    )
    var reachable = true

    override suspend fun categories(): List<Category> = answer { categories.toList() }

    /**
     * Uses this process's default locale, or "RU" when it has no country; a remote server cannot
     * see that locale.
     */
    override suspend fun countryCode(): String = answer { Locale.getDefault().country.ifEmpty { "RU" } }

    private fun <T> answer(body: () -> T): T = if (reachable) body() else throw IOException("Backend unreachable")
}
