/*
 * Hand-built object graph for the whole app. Most shared objects are lazy properties: each is
 * created on first read and reused afterwards, so they resolve in the order they are first needed
 * rather than the order they are declared. The inject overloads fill a screen's @Inject members.
 * Most of them start with injectBase, which sets analytics, preferences and authManager, and then
 * add the screen's own extras. ViewModels come from viewModelFactory, which maps each ViewModel
 * class to a generated factory. That factory's providers are lambdas over these properties, so
 * each lookup waits until the lambda is called. App creates the instance in onCreate, and screens
 * reach it through Injector.component().
 */
package ru.pelrorex

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import javax.inject.Provider
import ru.pelrorex.initialization.task.CategoriesInitializationTask
import ru.pelrorex.initialization.task.CategoriesPrepareInitializationTask
import ru.pelrorex.initialization.task.GeoInitializationTask
import ru.pelrorex.modules.comments.api.CommentsApi
import ru.pelrorex.modules.comments.di.components.CommentsComponent
import ru.pelrorex.modules.comments.ui.activities.FeedCommentsActivity
import ru.pelrorex.modules.comments.ui.activities.NewCommentActivity
import ru.pelrorex.modules.comments.ui.fragments.CommentsFragment
import ru.pelrorex.modules.core.analytics.Analytics
import ru.pelrorex.modules.core.applinks.AppLinkHandler
import ru.pelrorex.modules.core.applinks.AppLinkProcessor
import ru.pelrorex.modules.core.applinks.IAppLinkHandler
import ru.pelrorex.modules.core.auth.AuthManager
import ru.pelrorex.modules.core.categories.CategoriesApi
import ru.pelrorex.modules.core.categories.CategoriesManager
import ru.pelrorex.modules.core.config.app.ApplicationConfig
import ru.pelrorex.modules.core.config.app.FunctionsConfig
import ru.pelrorex.modules.core.config.app.ILocaleHolder
import ru.pelrorex.modules.core.config.app.LocaleHolder
import ru.pelrorex.modules.core.config.remoteconfig.AppReviewRemoteConfig
import ru.pelrorex.modules.core.config.remoteconfig.ab.PushSettingsABRemoteConfig
import ru.pelrorex.modules.core.di.components.CoreComponent
import ru.pelrorex.modules.core.entities.AppMarket
import ru.pelrorex.modules.core.initialization.NewInitializationManager
import ru.pelrorex.modules.core.push.PushManager
import ru.pelrorex.modules.core.push.PushPreferences
import ru.pelrorex.modules.core.tasks.update.IMigrationManager
import ru.pelrorex.modules.core.tasks.update.MigrationManager
import ru.pelrorex.modules.core.ui.activities.BaseActivity
import ru.pelrorex.modules.core.ui.activities.Splash2Activity
import ru.pelrorex.modules.core.ui.delegates.VersionDelegate
import ru.pelrorex.modules.core.ui.delegates.inappupdate.InAppUpdateDelegate
import ru.pelrorex.modules.core.ui.fragments.BaseFragment
import ru.pelrorex.modules.core.ui.fragments.UpdateVersionFragment
import ru.pelrorex.modules.core.ui.viewmodels.PushSettingsViewModel
import ru.pelrorex.modules.core.ui.viewmodels.PushSettingsViewModel_Factory
import ru.pelrorex.modules.core.ui.viewmodels.SplashViewModel
import ru.pelrorex.modules.core.ui.viewmodels.SplashViewModel_Factory
import ru.pelrorex.modules.core.user.AppPreferences
import ru.pelrorex.modules.core.user.SessionManager
import ru.pelrorex.modules.core.util.ads.ShowAdHolder
import ru.pelrorex.modules.core.util.appreview.AppReviewManager
import ru.pelrorex.modules.core.util.appreview.AppReviewNavigator
import ru.pelrorex.modules.core.util.appreview.AppReviewTracker
import ru.pelrorex.modules.statuses.di.components.StatusesComponent
import ru.pelrorex.modules.statuses.sources.StatusesSource
import ru.pelrorex.modules.statuses.ui.activities.NewStatusActivity
import ru.pelrorex.modules.statuses.ui.fragments.RightNowFragment
import ru.pelrorex.modules.statuses.ui.fragments.RightNowFragment_MembersInjector
import ru.pelrorex.modules.statuses.ui.fragments.StatusTabsFragment
import ru.pelrorex.modules.statuses.ui.fragments.StatusesListFragment
import ru.pelrorex.modules.tour.config.remoteconfig.TourRemoteConfig
import ru.pelrorex.modules.tour.di.TourComponent
import ru.pelrorex.modules.tour.new_tour.ui.activities.NewTourActivity
import ru.pelrorex.modules.tour.new_tour.ui.fragments.TourFavoritesFragment
import ru.pelrorex.modules.tour.new_tour.ui.fragments.TourFavoritesSearchFragment
import ru.pelrorex.modules.tour.new_tour.ui.fragments.TourHelloFragment
import ru.pelrorex.modules.tour.new_tour.ui.fragments.TourNewPushFragment
import ru.pelrorex.modules.tour.new_tour.ui.fragments.TourPushHelpDialogFragment
import ru.pelrorex.modules.tour.new_tour.ui.fragments.TourPushViewModel
import ru.pelrorex.modules.tour.new_tour.ui.fragments.TourPushViewModel_Factory
import ru.pelrorex.modules.tour.ui.TourHostActivity
import ru.pelrorex.modules.tour.ui.TourPushStepFragment
import ru.pelrorex.modules.tour.ui.activities.TourActivity
import ru.pelrorex.modules.tour.ui.fragments.TourAuthFragment
import ru.pelrorex.modules.tour.ui.fragments.TourPushFragment
import ru.pelrorex.modules.tour.ui.fragments.TourSearchFragment
import ru.pelrorex.modules.tour.ui.fragments.TourVideoFragment
import ru.pelrorex.modules.tour.ui.fragments.dialogs.TourVersionDialogFragment
import ru.pelrorex.modules.tour.ui.tournament.TourActivityTournament
import ru.pelrorex.modules.tour.ui.tournament.TourAuthTournamentFragment
import ru.pelrorex.modules.tour.ui.tournament.TourPushTournamentFragment
import ru.pelrorex.modules.tour.ui.tournament.TourTeamsFragment
import ru.pelrorex.stubs.AppVersionBackend
import ru.pelrorex.stubs.CategoriesBackend
import ru.pelrorex.stubs.CommentsBackend
import ru.pelrorex.stubs.LocalSignInService
import ru.pelrorex.stubs.PushBackend
import ru.pelrorex.stubs.StatusesBackend
import ru.pelrorex.stubs.StubBillingService
import ru.pelrorex.stubs.StubFullScreenAdService

/** The app's one component: builds the app-wide objects and sets the screens' @Inject members. */
class AppComponent(val app: App) : CoreComponent, StatusesComponent, CommentsComponent, TourComponent {

    // region FRAME
    val sharedPreferences: SharedPreferences by lazy { PreferenceManager.getDefaultSharedPreferences(app) }
    val appPreferences by lazy { AppPreferences(app) }
    val analytics by lazy { Analytics() }
    val authManager by lazy { AuthManager(LocalSignInService()) }
    /**
     * Reading this also builds applicationConfig, which is declared further down. The forward
     * reference works only because both properties are lazy, so nothing is read during
     * construction.
     */
    val sessionManager by lazy { SessionManager(sharedPreferences, applicationConfig.versionCode) }
    /**
     * Shares applicationConfig with sessionManager and the splash ViewModel, so all of them see
     * one config instance.
     */
    val appLinkProcessor by lazy { AppLinkProcessor(applicationConfig) }
    val appLinkHandler: IAppLinkHandler by lazy { AppLinkHandler() }

    /**
     * The map is keyed by exact class. If create() is called for a ViewModel that is not listed,
     * getValue throws NoSuchElementException, and a subclass does not match its parent's entry.
     */
    val viewModelFactory: ViewModelProvider.Factory by lazy {
        // Each lambda reads its property only when invoked, so listing a dependency here builds
        // nothing by itself.
        val factories = mapOf<Class<*>, Provider<out ViewModel>>(
            SplashViewModel::class.java to SplashViewModel_Factory.create(
                { app }, { functionsConfig }, { applicationConfig }, { analytics }, { sessionManager },
                { versionDelegate }, { inAppUpdateDelegate }, { newInitializationManager }, { appLinkProcessor },
                { appLinkHandler }, { pushManager }, { migrationManager }, { showAdHolder }, { appMarket },
                { appReviewManager }),
            PushSettingsViewModel::class.java to PushSettingsViewModel_Factory.create(
                { pushManager }, { pushPreferences }, { analytics }, { showMatchPushesPreferences }),
            TourPushViewModel::class.java to TourPushViewModel_Factory.create(
                { pushManager }, { pushPreferences }, { pushSettingsABRemoteConfig }, { analytics }))
        object : ViewModelProvider.Factory {
            // The unchecked cast holds because each key's provider comes from the generated
            // factory for that same class.
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = factories.getValue(modelClass).get() as T
        }
    }

    /**
     * Sets the three members every BaseActivity receives. The more specific inject methods call
     * this first and then add their own fields.
     */
    fun injectBase(activity: BaseActivity) {
        activity.analytics = analytics
        activity.preferences = appPreferences
        activity.authManager = authManager
    }

    fun injectBase(fragment: BaseFragment) {
        fragment.analytics = analytics
        fragment.preferences = appPreferences
        fragment.authManager = authManager
    }

    /**
     * Overload resolution uses the argument's static type. A call with a Splash2Activity reaches
     * the fuller override below, while a call typed as plain BaseActivity gets only the base
     * fields.
     */
    override fun inject(activity: BaseActivity) = injectBase(activity)

    override fun inject(fragment: BaseFragment) = injectBase(fragment)

    /**
     * Splash also needs the factory to build SplashViewModel, whose factory takes fifteen
     * providers from this graph.
     */
    override fun inject(activity: Splash2Activity) {
        injectBase(activity)
        activity.applicationConfig = applicationConfig
        activity.viewModelFactory = viewModelFactory
    }

    override fun inject(fragment: RightNowFragment) {
        injectBase(fragment)
        // Sets statusesSource through the generated members injector rather than by direct
        // assignment, as the other overloads do.
        RightNowFragment_MembersInjector.injectStatusesSource(fragment, statusesSource)
    }

    override fun inject(fragment: StatusTabsFragment) = injectBase(fragment)

    override fun inject(activity: FeedCommentsActivity) = injectBase(activity)
    // endregion

    // region SPLASH
    val applicationConfig by lazy { ApplicationConfig(app) }
    /**
     * Depends on tourRemoteConfig from the categories region, so the first read builds that as
     * well.
     */
    val functionsConfig by lazy { FunctionsConfig(app, tourRemoteConfig) }
    /**
     * valueOf throws IllegalArgumentException unless the string resource exactly matches an
     * AppMarket constant name, so that resource and the enum must stay in step.
     */
    val appMarket by lazy { AppMarket.valueOf(app.getString(R.string.settings_app_market)) }
    val appVersionBackend by lazy { AppVersionBackend() }
    val versionDelegate by lazy { VersionDelegate(appVersionBackend, appPreferences, applicationConfig.versionCode) }
    val inAppUpdateDelegate by lazy { InAppUpdateDelegate(AppUpdateManagerFactory.create(app), appPreferences) }
    val migrationManager: IMigrationManager by lazy { MigrationManager(appPreferences) }
    val fullScreenAdService by lazy { StubFullScreenAdService() }
    val billingService by lazy { StubBillingService() }
    /**
     * One holder combines the ad service, the billing service and appPreferences. Splash receives
     * it through the ViewModel factory.
     */
    val showAdHolder by lazy { ShowAdHolder(fullScreenAdService, billingService, appPreferences) }

    /**
     * Adds appMarket on top of the base fields, for this version screen.
     */
    override fun inject(fragment: UpdateVersionFragment) {
        injectBase(fragment)
        fragment.appMarket = appMarket
    }
    // endregion

    // region CATEGORIES
    val categoriesApi: CategoriesApi by lazy { CategoriesBackend() }
    /**
     * Categories are kept in their own "categories" preferences file, separate from the default
     * preferences that sessionManager uses. pushManager and two tour fragments share this same
     * manager.
     */
    val categoriesManager by lazy { CategoriesManager(app.getSharedPreferences("categories", Context.MODE_PRIVATE)) }
    val tourRemoteConfig by lazy { TourRemoteConfig(app) }
    val localeHolder: ILocaleHolder by lazy { LocaleHolder(app) }
    /**
     * Building the task list reads its constructor arguments at once. The first read of this
     * property therefore also builds categoriesApi, categoriesManager, appPreferences,
     * localeHolder, tourRemoteConfig, sessionManager and analytics.
     */
    val newInitializationManager by lazy {
        NewInitializationManager(listOf(
                CategoriesInitializationTask(categoriesApi, categoriesManager),
                GeoInitializationTask(categoriesApi, appPreferences),
                CategoriesPrepareInitializationTask(
                        localeHolder, appPreferences, categoriesManager, tourRemoteConfig, sessionManager, analytics),
        ))
    }
    // endregion

    // region STATUSES
    val statusesSource by lazy { StatusesSource(StatusesBackend(), authManager) }

    /**
     * The list screen and NewStatusActivity receive the same statusesSource instance.
     */
    override fun inject(fragment: StatusesListFragment) {
        injectBase(fragment)
        fragment.statusesSource = statusesSource
    }

    override fun inject(activity: NewStatusActivity) {
        injectBase(activity)
        activity.statusesSource = statusesSource
    }
    // endregion

    // region COMMENTS
    val commentsApi: CommentsApi by lazy { CommentsBackend() }

    /**
     * The editor and every CommentsFragment page share one commentsApi.
     */
    override fun inject(activity: NewCommentActivity) {
        injectBase(activity)
        activity.api = commentsApi
    }

    override fun inject(fragment: CommentsFragment) {
        injectBase(fragment)
        fragment.api = commentsApi
        fragment.appReviewManager = appReviewManager
    }
    // endregion

    // region PUSH
    val pushBackend by lazy { PushBackend() }
    /**
     * Push settings are kept in a separate "push" preferences file.
     */
    val pushPreferences by lazy { PushPreferences(app.getSharedPreferences("push", Context.MODE_PRIVATE)) }
    /**
     * Uses the same categoriesManager as the startup tasks.
     */
    val pushManager by lazy { PushManager(pushPreferences, categoriesManager, pushBackend) }
    val pushSettingsABRemoteConfig by lazy { PushSettingsABRemoteConfig(app) }
    /**
     * Unlike its neighbours, this is a var read eagerly from a boolean resource while the
     * component is constructed. PushSettingsViewModel reads it through a lambda, so a reassignment
     * is seen by providers invoked afterwards.
     */
    var showMatchPushesPreferences = app.resources.getBoolean(R.bool.settings_show_match_pushes_preferences)
    /**
     * Navigator and tracker are built inline for this manager alone and are not shared. Reading
     * this property also builds sessionManager, sharedPreferences, appMarket and analytics.
     */
    val appReviewManager by lazy {
        AppReviewManager(AppReviewRemoteConfig(app), sessionManager, sharedPreferences, AppReviewNavigator(appMarket),
            AppReviewTracker(analytics), applicationConfig.versionCode)
    }
    // endregion

    // region TOUR
    private fun injectTour(activity: TourHostActivity) {
        // Tour host activities also receive sessionManager.
        injectBase(activity)
        activity.sessionManager = sessionManager
    }

    /**
     * Push-step fragments receive the ViewModel factory so they can build ViewModels from the map
     * above.
     */
    private fun injectTour(fragment: TourPushStepFragment) {
        injectBase(fragment)
        fragment.viewModelFactory = viewModelFactory
    }

    /**
     * Each tour activity or push-step fragment is sent to the private helper for its base type.
     */
    override fun inject(activity: NewTourActivity) = injectTour(activity)

    override fun inject(activity: TourActivity) = injectTour(activity)

    override fun inject(activity: TourActivityTournament) = injectTour(activity)

    override fun inject(fragment: TourNewPushFragment) = injectTour(fragment)

    override fun inject(fragment: TourPushFragment) = injectTour(fragment)

    override fun inject(fragment: TourPushTournamentFragment) = injectTour(fragment)

    /**
     * These tour fragments need only the base fields.
     */
    override fun inject(fragment: TourHelloFragment) = injectBase(fragment)

    override fun inject(fragment: TourFavoritesSearchFragment) = injectBase(fragment)

    override fun inject(fragment: TourAuthFragment) = injectBase(fragment)

    override fun inject(fragment: TourSearchFragment) = injectBase(fragment)

    override fun inject(fragment: TourVideoFragment) = injectBase(fragment)

    override fun inject(fragment: TourAuthTournamentFragment) = injectBase(fragment)

    /**
     * Favourites and teams screens read categories directly, so they receive categoriesManager.
     */
    override fun inject(fragment: TourFavoritesFragment) {
        injectBase(fragment)
        fragment.categoriesManager = categoriesManager
    }

    override fun inject(fragment: TourTeamsFragment) {
        injectBase(fragment)
        fragment.categoriesManager = categoriesManager
    }

    override fun inject(fragment: TourPushHelpDialogFragment) {
        // Only the factory is set here. injectBase is not called, so analytics, preferences and
        // authManager are not assigned on this dialog.
        fragment.viewModelFactory = viewModelFactory
    }

    /**
     * There is nothing to inject; the override exists only to satisfy TourComponent.
     */
    override fun inject(fragment: TourVersionDialogFragment) = Unit
    // endregion
}
