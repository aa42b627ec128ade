/*
 * Startup task that asks the categories backend for the country code and stores it in
 * AppPreferences. Unlike the categories task it has no freshness check, so it fetches on every
 * run.
 */
package ru.pelrorex.initialization.task

import ru.pelrorex.modules.core.categories.CategoriesApi
import ru.pelrorex.modules.core.initialization.InitializationState
import ru.pelrorex.modules.core.initialization.InitializationTask
import ru.pelrorex.modules.core.user.AppPreferences

class GeoInitializationTask(
        private val api: CategoriesApi,
        private val prefs: AppPreferences,
) : InitializationTask<Unit>() {

    override suspend fun execute(map: Map<Class<out InitializationTask<*>>, InitializationState>): Unit? {
        prefs.setCountryCode(api.countryCode())
        return Unit
    }
}
