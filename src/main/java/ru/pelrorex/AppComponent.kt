package ru.pelrorex

import android.content.SharedPreferences
import android.preference.PreferenceManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Provider
import ru.pelrorex.modules.comments.di.components.CommentsComponent
import ru.pelrorex.modules.comments.ui.activities.FeedCommentsActivity
import ru.pelrorex.modules.core.analytics.Analytics
import ru.pelrorex.modules.core.applinks.AppLinkHandler
import ru.pelrorex.modules.core.applinks.AppLinkProcessor
import ru.pelrorex.modules.core.applinks.IAppLinkHandler
import ru.pelrorex.modules.core.auth.AuthManager
import ru.pelrorex.modules.core.di.components.CoreComponent
import ru.pelrorex.modules.core.ui.activities.BaseActivity
import ru.pelrorex.modules.core.ui.activities.Splash2Activity
import ru.pelrorex.modules.core.ui.fragments.BaseFragment
import ru.pelrorex.modules.core.ui.viewmodels.PushSettingsViewModel
import ru.pelrorex.modules.core.ui.viewmodels.PushSettingsViewModel_Factory
import ru.pelrorex.modules.core.ui.viewmodels.SplashViewModel
import ru.pelrorex.modules.core.ui.viewmodels.SplashViewModel_Factory
import ru.pelrorex.modules.core.user.AppPreferences
import ru.pelrorex.modules.core.user.SessionManager
import ru.pelrorex.modules.statuses.di.components.StatusesComponent
import ru.pelrorex.modules.statuses.ui.fragments.RightNowFragment
import ru.pelrorex.modules.statuses.ui.fragments.RightNowFragment_MembersInjector
import ru.pelrorex.modules.statuses.ui.fragments.StatusTabsFragment
import ru.pelrorex.modules.tour.di.TourComponent
import ru.pelrorex.modules.tour.new_tour.ui.fragments.TourPushViewModel
import ru.pelrorex.modules.tour.new_tour.ui.fragments.TourPushViewModel_Factory
import ru.pelrorex.stubs.LocalSignInService

/** The app's one component: builds the app-wide objects and sets the screens' @Inject members. */
class AppComponent(val app: App) : CoreComponent, StatusesComponent, CommentsComponent, TourComponent {

    // region FRAME
    val sharedPreferences: SharedPreferences by lazy { PreferenceManager.getDefaultSharedPreferences(app) }
    val appPreferences by lazy { AppPreferences(app) }
    val analytics by lazy { Analytics() }
    val authManager by lazy { AuthManager(LocalSignInService()) }
    val sessionManager by lazy { SessionManager(sharedPreferences, applicationConfig.versionCode) }
    val appLinkProcessor by lazy { AppLinkProcessor(applicationConfig) }
    val appLinkHandler: IAppLinkHandler by lazy { AppLinkHandler() }

    val viewModelFactory: ViewModelProvider.Factory by lazy {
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
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = factories.getValue(modelClass).get() as T
        }
    }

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

    override fun inject(activity: BaseActivity) = injectBase(activity)

    override fun inject(fragment: BaseFragment) = injectBase(fragment)

    override fun inject(activity: Splash2Activity) {
        injectBase(activity)
        activity.applicationConfig = applicationConfig
        activity.viewModelFactory = viewModelFactory
    }

    override fun inject(fragment: RightNowFragment) {
        injectBase(fragment)
        RightNowFragment_MembersInjector.injectStatusesSource(fragment, statusesSource)
    }

    override fun inject(fragment: StatusTabsFragment) = injectBase(fragment)

    override fun inject(activity: FeedCommentsActivity) = injectBase(activity)
    // endregion

    // region SPLASH
    val applicationConfig by lazy { ru.pelrorex.modules.core.config.app.ApplicationConfig(app) }
    val functionsConfig by lazy { ru.pelrorex.modules.core.config.app.FunctionsConfig(app, tourRemoteConfig) }
    val appMarket by lazy { ru.pelrorex.modules.core.entities.AppMarket.valueOf(app.getString(R.string.settings_app_market)) }
    val appVersionBackend by lazy { ru.pelrorex.stubs.AppVersionBackend() }
    val versionDelegate by lazy {
        ru.pelrorex.modules.core.ui.delegates.VersionDelegate(appVersionBackend, appPreferences, applicationConfig.versionCode)
    }
    val inAppUpdateDelegate by lazy {
        ru.pelrorex.modules.core.ui.delegates.inappupdate.InAppUpdateDelegate(
            com.google.android.play.core.appupdate.AppUpdateManagerFactory.create(app), appPreferences)
    }
    val migrationManager: ru.pelrorex.modules.core.tasks.update.IMigrationManager by lazy {
        ru.pelrorex.modules.core.tasks.update.MigrationManager(appPreferences)
    }
    val fullScreenAdService by lazy { ru.pelrorex.stubs.StubFullScreenAdService() }
    val billingService by lazy { ru.pelrorex.stubs.StubBillingService() }
    val showAdHolder by lazy { ru.pelrorex.modules.core.util.ads.ShowAdHolder(fullScreenAdService, billingService, appPreferences) }

    override fun inject(fragment: ru.pelrorex.modules.core.ui.fragments.UpdateVersionFragment) {
        injectBase(fragment)
        fragment.appMarket = appMarket
    }
    // endregion

    // region CATEGORIES
    val categoriesApi: ru.pelrorex.modules.core.categories.CategoriesApi by lazy { ru.pelrorex.stubs.CategoriesBackend() }
    val categoriesManager by lazy {
        ru.pelrorex.modules.core.categories.CategoriesManager(app.getSharedPreferences("categories", android.content.Context.MODE_PRIVATE))
    }
    val tourRemoteConfig by lazy { ru.pelrorex.modules.tour.config.remoteconfig.TourRemoteConfig(app) }
    val localeHolder: ru.pelrorex.modules.core.config.app.ILocaleHolder by lazy { ru.pelrorex.modules.core.config.app.LocaleHolder(app) }
    val newInitializationManager by lazy {
        ru.pelrorex.modules.core.initialization.NewInitializationManager(listOf(
                ru.pelrorex.initialization.task.CategoriesInitializationTask(categoriesApi, categoriesManager),
                ru.pelrorex.initialization.task.GeoInitializationTask(categoriesApi, appPreferences),
                ru.pelrorex.initialization.task.CategoriesPrepareInitializationTask(
                        localeHolder, appPreferences, categoriesManager, tourRemoteConfig, sessionManager, analytics),
        ))
    }
    // endregion

    // region STATUSES
    val statusesSource by lazy {
        ru.pelrorex.modules.statuses.sources.StatusesSource(ru.pelrorex.stubs.StatusesBackend(), authManager)
    }

    override fun inject(fragment: ru.pelrorex.modules.statuses.ui.fragments.StatusesListFragment) {
        injectBase(fragment)
        fragment.statusesSource = statusesSource
    }

    override fun inject(activity: ru.pelrorex.modules.statuses.ui.activities.NewStatusActivity) {
        injectBase(activity)
        activity.statusesSource = statusesSource
    }
    // endregion

    // region COMMENTS
    val commentsApi: ru.pelrorex.modules.comments.api.CommentsApi by lazy { ru.pelrorex.stubs.CommentsBackend() }

    override fun inject(activity: ru.pelrorex.modules.comments.ui.activities.NewCommentActivity) {
        injectBase(activity)
        activity.api = commentsApi
    }

    override fun inject(fragment: ru.pelrorex.modules.comments.ui.fragments.CommentsFragment) {
        injectBase(fragment)
        fragment.api = commentsApi
        fragment.appReviewManager = appReviewManager
    }
    // endregion

    // region PUSH
    val pushBackend by lazy { ru.pelrorex.stubs.PushBackend() }
    val pushPreferences by lazy {
        ru.pelrorex.modules.core.push.PushPreferences(app.getSharedPreferences("push", android.content.Context.MODE_PRIVATE))
    }
    val pushManager by lazy { ru.pelrorex.modules.core.push.PushManager(pushPreferences, categoriesManager, pushBackend) }
    val pushSettingsABRemoteConfig by lazy { ru.pelrorex.modules.core.config.remoteconfig.ab.PushSettingsABRemoteConfig(app) }
    var showMatchPushesPreferences = app.resources.getBoolean(R.bool.settings_show_match_pushes_preferences)
    val appReviewManager by lazy {
        ru.pelrorex.modules.core.util.appreview.AppReviewManager(
            ru.pelrorex.modules.core.config.remoteconfig.AppReviewRemoteConfig(app), sessionManager, sharedPreferences,
            ru.pelrorex.modules.core.util.appreview.AppReviewNavigator(appMarket),
            ru.pelrorex.modules.core.util.appreview.AppReviewTracker(analytics), applicationConfig.versionCode)
    }
    // endregion

    // region TOUR
    private fun injectTour(activity: ru.pelrorex.modules.tour.ui.TourHostActivity) {
        injectBase(activity)
        activity.sessionManager = sessionManager
    }

    private fun injectTour(fragment: ru.pelrorex.modules.tour.ui.TourPushStepFragment) {
        injectBase(fragment)
        fragment.viewModelFactory = viewModelFactory
    }

    override fun inject(activity: ru.pelrorex.modules.tour.new_tour.ui.activities.NewTourActivity) = injectTour(activity)

    override fun inject(activity: ru.pelrorex.modules.tour.ui.activities.TourActivity) = injectTour(activity)

    override fun inject(activity: ru.pelrorex.modules.tour.ui.tournament.TourActivityTournament) = injectTour(activity)

    override fun inject(fragment: ru.pelrorex.modules.tour.new_tour.ui.fragments.TourNewPushFragment) = injectTour(fragment)

    override fun inject(fragment: ru.pelrorex.modules.tour.ui.fragments.TourPushFragment) = injectTour(fragment)

    override fun inject(fragment: ru.pelrorex.modules.tour.ui.tournament.TourPushTournamentFragment) = injectTour(fragment)

    override fun inject(fragment: ru.pelrorex.modules.tour.new_tour.ui.fragments.TourHelloFragment) = injectBase(fragment)

    override fun inject(fragment: ru.pelrorex.modules.tour.new_tour.ui.fragments.TourFavoritesSearchFragment) = injectBase(fragment)

    override fun inject(fragment: ru.pelrorex.modules.tour.ui.fragments.TourAuthFragment) = injectBase(fragment)

    override fun inject(fragment: ru.pelrorex.modules.tour.ui.fragments.TourSearchFragment) = injectBase(fragment)

    override fun inject(fragment: ru.pelrorex.modules.tour.ui.fragments.TourVideoFragment) = injectBase(fragment)

    override fun inject(fragment: ru.pelrorex.modules.tour.ui.tournament.TourAuthTournamentFragment) = injectBase(fragment)

    override fun inject(fragment: ru.pelrorex.modules.tour.new_tour.ui.fragments.TourFavoritesFragment) {
        injectBase(fragment)
        fragment.categoriesManager = categoriesManager
    }

    override fun inject(fragment: ru.pelrorex.modules.tour.ui.tournament.TourTeamsFragment) {
        injectBase(fragment)
        fragment.categoriesManager = categoriesManager
    }

    override fun inject(fragment: ru.pelrorex.modules.tour.new_tour.ui.fragments.TourPushHelpDialogFragment) {
        fragment.viewModelFactory = viewModelFactory
    }

    override fun inject(fragment: ru.pelrorex.modules.tour.ui.fragments.dialogs.TourVersionDialogFragment) = Unit
    // endregion
}
