/*
 * Starts Timber debug logging when no tree is planted yet, builds the AppComponent, and hands it
 * to any screen that asks through Injector.component().
 */
package ru.pelrorex

import android.app.Application
import ru.pelrorex.modules.core.di.Injector
import timber.log.Timber

class App : Application(), Injector {

    lateinit var component: AppComponent

    override fun onCreate() {
        super.onCreate()
        if (Timber.treeCount() == 0) Timber.plant(Timber.DebugTree())
        component = AppComponent(this)
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> component(): T = component as T
}
