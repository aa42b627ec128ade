package ru.pelrorex.initialization.task

import ru.pelrorex.modules.core.categories.CategoriesApi
import ru.pelrorex.modules.core.categories.CategoriesManager
import ru.pelrorex.modules.core.initialization.InitializationState
import ru.pelrorex.modules.core.initialization.InitializationTask

/** Loads the category list from the backend; skipped while the stored list is younger than a day. */
class CategoriesInitializationTask(
        private val api: CategoriesApi,
        private val categoriesManager: CategoriesManager,
) : InitializationTask<Unit>() {

    override suspend fun execute(map: Map<Class<out InitializationTask<*>>, InitializationState>): Unit? {
        if (System.currentTimeMillis() - categoriesManager.listSavedAt < FRESH_MS) return null
        categoriesManager.saveList(api.categories())
        return Unit
    }

    private companion object {
        const val FRESH_MS = 24 * 60 * 60 * 1000L
    }
}
