/*
 * Reads and writes three newline-separated lists in one SharedPreferences file: the category list
 * with its save time, favourites as "id;name" lines, and push subscription ids one per line. Every
 * getter parses the stored text afresh, and each writer replaces a whole list through apply.
 */
package ru.pelrorex.modules.core.categories

import android.content.SharedPreferences

import ru.pelrorex.modules.storage.model.categories.Category
import ru.pelrorex.modules.storage.model.categories.FavouriteCategory

/** Categories, favourites and push subscriptions kept in SharedPreferences, one "id;new;name" line per category. */
class CategoriesManager(private val prefs: SharedPreferences) {

    /**
     * The split limit keeps semicolons inside names: "225;true;A;B" gives id 225, flag true and
     * name "A;B". A line with fewer than three parts throws.
     */
    val list: List<Category>
        get() = lines(KEY_LIST).map { it.split(";", limit = 3).let { (id, new, name) -> Category(id.toLong(), name, new.toBoolean()) } }

    /**
     * This is zero until saveList has run once.
     */
    val listSavedAt: Long get() = prefs.getLong(KEY_LIST_TIME, 0L)

    fun saveList(categories: List<Category>) {
        prefs.edit()
                .putString(KEY_LIST, categories.joinToString("\n") { "${it.id};${it.new};${it.name}" })
                .putLong(KEY_LIST_TIME, System.currentTimeMillis())
                .apply()
    }

    val favouriteCategories: List<FavouriteCategory>
        get() = lines(KEY_FAVOURITES).map { it.split(";", limit = 2).let { (id, name) -> FavouriteCategory(id.toLong(), name) } }

    val favoriteCategoriesIds: Array<Long> get() = favouriteCategories.map { it.id }.toTypedArray()

    /**
     * Synchronized so that two concurrent adds cannot both read the old list and drop each other's
     * entry. An id that is already present leaves the list unchanged.
     */
    @Synchronized
    fun addFavoriteCategoryBlocking(category: Category) {
        val favourites = favouriteCategories
        if (favourites.none { it.id == category.id }) saveFavourites(favourites + FavouriteCategory(category.id, category.name))
    }

    /**
     * Removing an id that is not stored rewrites the same list unchanged.
     */
    @Synchronized
    fun removeFavouriteCategoryByIdBlocking(id: Long) = saveFavourites(favouriteCategories.filter { it.id != id })

    fun getCategoriesIds(list: List<Category>): Array<Long> = list.map { it.id }.toTypedArray()

    val categoryPushSubscriptionsBlocking: LongArray
        get() = lines(KEY_PUSH).map { it.toLong() }.toLongArray()

    fun saveCategoryPushSubscriptionsBlocking(ids: LongArray) {
        prefs.edit().putString(KEY_PUSH, ids.joinToString("\n")).apply()
    }

    private fun saveFavourites(favourites: List<FavouriteCategory>) {
        prefs.edit().putString(KEY_FAVOURITES, favourites.joinToString("\n") { "${it.id};${it.name}" }).apply()
    }

    /**
     * An absent key reads as "", which splits into one empty piece that is filtered out, so an
     * empty value parses to no lines.
     */
    private fun lines(key: String) = prefs.getString(key, "")!!.split("\n").filter { it.isNotEmpty() }

    private companion object {
        const val KEY_LIST = "list"
        const val KEY_LIST_TIME = "list_time"
        const val KEY_FAVOURITES = "favourites"
        const val KEY_PUSH = "push_subscriptions"
    }
}
