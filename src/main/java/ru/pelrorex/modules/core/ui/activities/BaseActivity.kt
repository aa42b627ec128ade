/*
 * Base activity that fills its analytics, preferences and auth manager fields from the
 * application's injector before creation goes on.
 */
package ru.pelrorex.modules.core.ui.activities

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import javax.inject.Inject
import ru.pelrorex.modules.core.analytics.Analytics
import ru.pelrorex.modules.core.auth.AuthManager
import ru.pelrorex.modules.core.di.Injector
import ru.pelrorex.modules.core.di.components.CoreComponent
import ru.pelrorex.modules.core.user.AppPreferences

open class BaseActivity : AppCompatActivity() {

    @Inject
    lateinit var analytics: Analytics

    @Inject
    lateinit var preferences: AppPreferences

    @Inject
    lateinit var authManager: AuthManager

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so the fields are already set when fragments are
        // restored there; the application context must implement Injector or the cast throws.
        inject(applicationContext as Injector)
        super.onCreate(savedInstanceState)
    }

    /**
     * Open so that subclasses can inject through their own component.
     */
    open fun inject(injector: Injector) {
        injector.component<CoreComponent>().inject(this)
    }
}
