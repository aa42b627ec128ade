/*
 * Exposes blocking CategoriesManager reads and writes as suspend functions: each one switches to
 * the IO dispatcher with withContext, makes one manager call or property read there, and returns
 * its result unchanged.
 */
package ru.pelrorex.modules.core.categories

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.pelrorex.modules.storage.model.categories.Category
import ru.pelrorex.modules.storage.model.categories.FavouriteCategory

suspend fun CategoriesManager.coRemoveFavouriteCategoryById(id: Long): Unit = withContext(Dispatchers.IO) {
    removeFavouriteCategoryByIdBlocking(id)
}

/**
 * The property reads, like list, also run inside the IO context, so any storage access behind a
 * getter stays off the caller's thread.
 */
suspend fun CategoriesManager.coList(): List<Category> = withContext(Dispatchers.IO) {
    list
}

suspend fun CategoriesManager.coGetFavoriteCategories(): List<FavouriteCategory> = withContext(Dispatchers.IO) {
    favouriteCategories
}

suspend fun CategoriesManager.coGetFavoriteCategoriesIds(): Array<Long> = withContext(Dispatchers.IO) {
    favoriteCategoriesIds
}

/**
 * Returns the same category object it was given, not anything produced by the manager.
 */
suspend fun CategoriesManager.coAddFavoriteCategory(category: Category): Category = withContext(Dispatchers.IO) {
    addFavoriteCategoryBlocking(category)
    category
}

suspend fun CategoriesManager.coGetCategoryPushSubscriptions(): LongArray = withContext(Dispatchers.IO) {
    categoryPushSubscriptionsBlocking
}

suspend fun CategoriesManager.coSaveCategoryPushSubscriptions(ids: LongArray): Unit = withContext(Dispatchers.IO) {
    saveCategoryPushSubscriptionsBlocking(ids)
}
