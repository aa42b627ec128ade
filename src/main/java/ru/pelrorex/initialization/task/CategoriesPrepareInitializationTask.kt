/*
 * Seeds and maintains the user's favorite categories once category and geo initialization have
 * run. execute loads the category list, saves a one-time default set of favorites (or, once that
 * is done, only reports current favorites to analytics), then adds categories flagged as new that
 * were not added before. Progress survives across launches in the preferences below.
 */
package ru.pelrorex.initialization.task

import javax.inject.Inject

import kotlin.coroutines.coroutineContext
import kotlin.math.min

import kotlinx.coroutines.ensureActive

import ru.pelrorex.modules.core.analytics.Analytics
import ru.pelrorex.modules.core.analytics.UserProperties
import ru.pelrorex.modules.core.categories.Categories
import ru.pelrorex.modules.core.categories.CategoriesManager
import ru.pelrorex.modules.core.categories.coAddFavoriteCategory
import ru.pelrorex.modules.core.categories.coGetFavoriteCategoriesIds
import ru.pelrorex.modules.core.categories.coList
import ru.pelrorex.modules.core.config.app.ILocaleHolder
import ru.pelrorex.modules.core.config.app.isKz
import ru.pelrorex.modules.core.initialization.InitializationState
import ru.pelrorex.modules.core.initialization.InitializationTask
import ru.pelrorex.modules.core.user.AppPreferences
import ru.pelrorex.modules.core.user.SessionManager
import ru.pelrorex.modules.core.util.extensions.boolean
import ru.pelrorex.modules.core.util.extensions.string
import ru.pelrorex.modules.storage.model.categories.Category
import ru.pelrorex.modules.tour.config.remoteconfig.TourRemoteConfig
import ru.pelrorex.modules.utils.text.StringUtils

import timber.log.Timber

/**
 * Saves default categories if there are not
 */
class CategoriesPrepareInitializationTask @Inject constructor(
        private val localeHolder: ILocaleHolder,
        prefs: AppPreferences,
        private val categoriesManager: CategoriesManager,
        private val tourRemoteConfig: TourRemoteConfig,
        private val sessionManager: SessionManager,
        private val analytics: Analytics,
) : InitializationTask<Unit>() {

    /**
     * Keys are stored as MD5 hashes of the constants. defaultCategoriesSaved turns true only after
     * every default favorite was added, so a failure part-way leads to another attempt on the next
     * launch.
     */
    private var defaultCategoriesSaved: Boolean by prefs.adapter.preferences.boolean(StringUtils.md5(KEY_DEFAULT_CATEGORIES_SAVED))
    private var kzChecked: Boolean by prefs.adapter.preferences.boolean(StringUtils.md5(KEY_KZ_CHECKED))
    private var alreadyAddedCategoriesPref: String by prefs.adapter.preferences.string(StringUtils.md5(ALREADY_ADDED_CATEGORIES), "")

    override fun getDependencies() = listOf(
            CategoriesInitializationTask::class.java,
            GeoInitializationTask::class.java
    )

    /**
     * Returns null without touching favorites when category initialization was skipped, Unit
     * otherwise. ensureActive stops a cancelled task before any favorite is written.
     */
    override suspend fun execute(map: Map<Class<out InitializationTask<*>>, InitializationState>): Unit? {
        if (map[CategoriesInitializationTask::class.java] == InitializationState.Skipped) return null

        val categories = categoriesManager.coList()
        coroutineContext.ensureActive()
        saveDefaultFavoriteCategoriesIfNeed(categories)
        addNewCategoriesToFavorites(categories)
        return Unit
    }

    // region save
    private suspend fun saveDefaultFavoriteCategoriesIfNeed(categories: List<Category>) {
        // An empty list leaves the flag false, so seeding is tried again on a later launch. Both
        // early exits still report existing favorites.
        if (defaultCategoriesSaved || categories.isEmpty()) {
            val ids = categoriesManager.coGetFavoriteCategoriesIds()
            trackFavoriteCategories(ids)
            return
        }

        // No top categories are preselected when the new tour will be shown. Otherwise the first
        // DEFAULT_CATEGORIES_COUNT are used, e.g. 3 of 10, or both when only 2 exist.
        val count = if (needToShowNewTour()) 0 else min(DEFAULT_CATEGORIES_COUNT, categories.size)
        // The extra slot is for the Kazakhstan category, which may lie beyond count.
        val categoriesToAdd = ArrayList<Category>(count + 1).apply {
            addAll(categories.subList(0, count))

            // check if devide locale is kk, need to add hc kazahstan separately, cos it can be out of "default top" category
            if (localeHolder.isKz()) {
                categories
                        .firstOrNull { it.id == Categories.KAZAKHSTAN.id }
                        ?.let {
                            // Removing first avoids a duplicate: top [A, B, C] becomes [K, A, B,
                            // C], and [A, K, C] becomes [K, A, C]. This also runs when count is 0.
                            remove(it)
                            add(0, it)
                            kzChecked = true
                        }
            }
        }
        for (category in categoriesToAdd) {
            categoriesManager.coAddFavoriteCategory(category)
            Timber.d("save initial category %s", category)
        }
        // Defaults are reported only on the first launch of this app version.
        if (sessionManager.isVersionFirstLaunch()) {
            val categoryIds = categoriesManager.getCategoriesIds(categoriesToAdd)
            trackFavoriteCategories(categoryIds)
        }

        Timber.d("saved initial categories %d", categoriesToAdd.size)
        defaultCategoriesSaved = true
    }

    // условия для показа новой мини-обучалки не совпадают с условиями для дефолтных категорий
    // этим условиям соответствуют обратные условия новой мини-обучалки, то есть не нужно
    // добавлять дефолтные категории
    private fun needToShowNewTour(): Boolean {
        return sessionManager.needToShowTour()
                && tourRemoteConfig.option == TourRemoteConfig.Group.NEW
    }

    private fun trackFavoriteCategories(ls: Array<Long>) {
        analytics.trackProperty(UserProperties.FAVORITES_SPORTS, ls.joinToString())
    }
    // endregion save

    private suspend fun addNewCategoriesToFavorites(categories: List<Category>) {
        // The record of auto-added ids keeps a new category from being added again on every launch
        // after the user removes it.
        val alreadyAdded = getAlreadyAddedCategoriesIds().toMutableList()
        for (category in categories) {
            if (category.isNewCategory()) {
                if (!alreadyAdded.contains(category.id)) {
                    categoriesManager.coAddFavoriteCategory(category)
                    alreadyAdded.add(category.id)
                    Timber.d("Added new category to favourites: %s", category.name)
                }
            } else {
                // Dropping the id means a category marked new again later is re-added. Ids of
                // categories absent from the list stay recorded.
                alreadyAdded.remove(category.id)
                Timber.d("Category %s is not marked as new", category.name)
            }
        }
        saveAlreadyAddedCategoriesIds(alreadyAdded)
    }

    private fun getAlreadyAddedCategoriesIds(): List<Long> {
        // Splitting on "," and trimming reads back the string written by
        // saveAlreadyAddedCategoriesIds, e.g. "5, 12" gives [5, 12].
        if (alreadyAddedCategoriesPref.isEmpty()) return emptyList()

        // ids are stored with ", " as separator
        return alreadyAddedCategoriesPref
                .split(",")
                .map { it.trim().toLong() }
    }

    private fun saveAlreadyAddedCategoriesIds(ids: List<Long>) {
        // An empty list is stored as an empty string, which reads back as no ids.
        alreadyAddedCategoriesPref = ids.joinToString()
    }

    private companion object {
        const val KEY_DEFAULT_CATEGORIES_SAVED = "key_default_categories_saved"
        const val KEY_KZ_CHECKED = "key_kz_checked"
        const val ALREADY_ADDED_CATEGORIES = "already_added_categories"
        /**
         * Number of leading categories preselected as default favorites.
         */
        const val DEFAULT_CATEGORIES_COUNT = 3
    }

}
