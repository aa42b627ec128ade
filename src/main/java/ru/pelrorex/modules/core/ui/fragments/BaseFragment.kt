/*
 * The base fragment fills analytics, preferences and authManager from the app's core component
 * when it attaches. It also offers Rx transformers that end a stream when the view or the fragment
 * is destroyed. The application context must implement Injector, or onAttach fails with a
 * ClassCastException. Subclasses override inject to use their own component.
 */
package ru.pelrorex.modules.core.ui.fragments

import android.content.Context
import android.content.res.Configuration
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import io.reactivex.ObservableTransformer
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import ru.pelrorex.modules.core.analytics.Analytics
import ru.pelrorex.modules.core.auth.AuthManager
import ru.pelrorex.modules.core.di.Injector
import ru.pelrorex.modules.core.di.components.CoreComponent
import ru.pelrorex.modules.core.ui.activities.ToolbarActivity
import ru.pelrorex.modules.core.user.AppPreferences

open class BaseFragment : Fragment {

    constructor() : super()

    constructor(@LayoutRes layoutId: Int) : super(layoutId)

    @Inject
    lateinit var analytics: Analytics

    @Inject
    lateinit var preferences: AppPreferences

    @Inject
    lateinit var authManager: AuthManager

    private val viewDestroyed = PublishSubject.create<Unit>()
    private val destroyed = PublishSubject.create<Unit>()

    /**
     * Throws if the fragment is not attached or if its activity is not a ToolbarActivity.
     */
    val toolbarActivity: ToolbarActivity get() = requireActivity() as ToolbarActivity

    /**
     * Defaults to 0, and subclasses override it.
     */
    open val titleRes: Int get() = 0

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so the fields are already set by the time the
        // superclass code runs.
        inject(context.applicationContext as Injector)
        super.onAttach(context)
    }

    protected open fun inject(injector: Injector) {
        injector.component<CoreComponent>().inject(this)
    }

    /** Tabs fill the width in portrait and sit centred in landscape. */
    fun redrawTabs(tabs: TabLayout, orientation: Int) {
        tabs.tabMode = TabLayout.MODE_FIXED
        tabs.tabGravity = if (orientation == Configuration.ORIENTATION_LANDSCAPE) TabLayout.GRAVITY_CENTER else TabLayout.GRAVITY_FILL
    }

    /**
     * takeUntil completes the stream at onDestroyView, so a view created again by the same
     * fragment needs new subscriptions.
     */
    fun <T> unsubscribeOnDestroyView(): ObservableTransformer<T, T> =
        ObservableTransformer { it.takeUntil(viewDestroyed) }

    fun <T> unsubscribeOnDestroy(): ObservableTransformer<T, T> =
        ObservableTransformer { it.takeUntil(destroyed) }

    override fun onDestroyView() {
        // Emitted before super, so subscribers complete while the view still exists.
        viewDestroyed.onNext(Unit)
        super.onDestroyView()
    }

    override fun onDestroy() {
        destroyed.onNext(Unit)
        super.onDestroy()
    }
}
