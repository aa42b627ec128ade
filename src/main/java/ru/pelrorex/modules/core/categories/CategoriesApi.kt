/*
 * Suspending calls that fetch the category list and a country code string.
 */
package ru.pelrorex.modules.core.categories

import ru.pelrorex.modules.storage.model.categories.Category

interface CategoriesApi {
    suspend fun categories(): List<Category>

    suspend fun countryCode(): String
}
