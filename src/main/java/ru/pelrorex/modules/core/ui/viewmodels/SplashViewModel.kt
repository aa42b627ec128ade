/*
 * Drives the start screen in two phases, and both must finish before it leaves. StartUIEvent
 * starts a session once per view model, runs migrations on a version's first launch and emits the
 * logo state. StartDataEvent then runs, in a coroutine, the version check, an optional in-app
 * update that waits for the user's answer, and initialization. Both the animation events and the
 * end of loading call proceed. proceed goes ahead only when data is ready, the animation is done
 * and a splash activity is alive. It then offers an ad, updates push settings, opens the tour, the
 * link or the main screen, and emits finishEvent.
 */
package ru.pelrorex.modules.core.ui.viewmodels

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import ru.pelrorex.modules.core.analytics.Analytics
import ru.pelrorex.modules.core.applinks.AppLinkProcessor
import ru.pelrorex.modules.core.applinks.IAppLinkHandler
import ru.pelrorex.modules.core.config.app.ApplicationConfig
import ru.pelrorex.modules.core.config.app.FunctionsConfig
import ru.pelrorex.modules.core.entities.AppMarket
import ru.pelrorex.modules.core.initialization.InitializationException
import ru.pelrorex.modules.core.initialization.NewInitializationManager
import ru.pelrorex.modules.core.push.PushManager
import ru.pelrorex.modules.core.tasks.update.IMigrationManager
import ru.pelrorex.modules.core.ui.activities.MainActivity
import ru.pelrorex.modules.core.ui.activities.Splash2Activity
import ru.pelrorex.modules.core.ui.delegates.VersionDelegate
import ru.pelrorex.modules.core.ui.delegates.inappupdate.InAppUpdateDelegate
import ru.pelrorex.modules.core.user.SessionManager
import ru.pelrorex.modules.core.util.ads.FullScreenAd
import ru.pelrorex.modules.core.util.ads.ShowAdHolder
import ru.pelrorex.modules.core.util.appreview.AppReviewManager
import ru.pelrorex.modules.tour.config.remoteconfig.TourRemoteConfig
import ru.pelrorex.modules.tour.new_tour.ui.activities.NewTourActivity
import ru.pelrorex.modules.tour.ui.activities.TourActivity
import ru.pelrorex.modules.tour.ui.tournament.TourActivityTournament

/**
 * The start: session and migrations, update checks, initialization; once both the start and the
 * logo animation are done, an ad when allowed, push settings, then the next screen.
 */
class SplashViewModel(
    private val context: Context,
    private val functionsConfig: FunctionsConfig,
    private val applicationConfig: ApplicationConfig,
    private val analytics: Analytics,
    private val sessionManager: SessionManager,
    private val versionDelegate: VersionDelegate,
    private val inAppUpdateDelegate: InAppUpdateDelegate,
    private val newInitManager: NewInitializationManager,
    private val appLinkProcessor: AppLinkProcessor,
    private val appLinkHandler: IAppLinkHandler,
    private val pushManager: PushManager,
    private val migrationManager: IMigrationManager,
    private val showAd: ShowAdHolder,
    private val market: AppMarket,
    private val appReviewManager: AppReviewManager,
) : BaseViewModel() {

    class StartUIEvent : UIEvent
    class StartDataEvent(val link: Uri?) : UIEvent
    class AnimationSkippedUIEvent : UIEvent
    class AnimationEndUIEvent : UIEvent

    class StartUIState(val animateLogo: Boolean, val showOwnerLogo: Boolean) : UIState
    class ZeroDataUIState(val errorCode: Int) : UIState
    class UpdateRequiredUIState : UIState
    /**
     * LiveData redelivers the last state to a new observer, for example after rotation, so the
     * flag keeps one state from starting the store flow twice.
     */
    class InAppUpdateRequiredUIState(private val start: (Activity, Int) -> Unit) : UIState {
        private var started = false

        fun startIfNotStarted(activity: Activity, requestCode: Int) {
            if (started) return
            started = true
            start(activity, requestCode)
        }
    }

    private val _state = MutableLiveData<UIState>()
    val state: LiveData<UIState> = _state
    private val _finishEvent = MutableLiveData<Unit>()
    val finishEvent: LiveData<Unit> = _finishEvent
    private val _fullScreenAds = MutableLiveData<FullScreenAd>()
    val fullScreenAds: LiveData<FullScreenAd> = _fullScreenAds
    private val _logs = MutableLiveData<String>()
    val logs: LiveData<String> = _logs

    /**
     * Guards the session start, migrations and crash recording, so a repeated StartUIEvent does
     * not run them again.
     */
    private var sessionStarted = false
    /**
     * The loading coroutine. start and load both cancel it, so only one run is active at a time.
     */
    private var job: Job? = null
    private var link: Uri? = null
    /**
     * dataReady and animationDone are the two conditions that proceed waits for, and start resets
     * both.
     */
    private var dataReady = false
    private var animationDone = false
    /**
     * Any of the three in-app update callbacks completes it, which lets loading continue. A second
     * completion has no effect.
     */
    private var inAppUpdateResult: CompletableDeferred<Unit>? = null
    /**
     * Holds all initialization log lines, so each value posted to logs has every line so far.
     */
    private val logLines = StringBuilder()

    /**
     * The most recently started Splash2Activity, cleared when it is destroyed. proceed needs it to
     * start the next screen.
     */
    private var host: Activity? = null
    private val hostTracker = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityStarted(activity: Activity) {
            if (activity is Splash2Activity) host = activity
        }

        override fun onActivityDestroyed(activity: Activity) {
            if (activity === host) host = null
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    }

    init {
        (context.applicationContext as Application).registerActivityLifecycleCallbacks(hostTracker)
    }

    override fun onEvent(event: UIEvent) {
        when (event) {
            is StartUIEvent -> start()
            is StartDataEvent -> load(event.link)
            is AnimationSkippedUIEvent, is AnimationEndUIEvent -> {
                // A skipped animation and a finished one are treated alike.
                animationDone = true
                proceed()
            }
        }
    }

    fun onInAppUpdateAccepted() {
        analytics.track("in_app_update", "accepted", "")
        // The deferred is null until an update has been offered, so an early callback does
        // nothing.
        inAppUpdateResult?.complete(Unit)
    }

    fun onInAppUpdateDenied() {
        analytics.track("in_app_update", "denied", "")
        // Only a denial is recorded, so an acceptance or a failure does not count towards the
        // denial limit.
        inAppUpdateDelegate.recordDenial()
        inAppUpdateResult?.complete(Unit)
    }

    fun onInAppUpdateFailed() {
        analytics.track("in_app_update", "failed", "")
        inAppUpdateResult?.complete(Unit)
    }

    private fun start() {
        // A restart cancels any loading in progress and clears both flags, so nothing proceeds
        // until a new StartDataEvent loads again.
        job?.cancel()
        dataReady = false
        animationDone = false
        logLines.clear()
        if (!sessionStarted) {
            sessionStarted = true
            sessionManager.startSession()
            recordCrashes()
            // Migrations get the current version code and run only on the first start of a new
            // version.
            if (sessionManager.isVersionFirstLaunch()) migrationManager.migrate(applicationConfig.versionCode)
        }
        _state.value = StartUIState(functionsConfig.animateLogo, functionsConfig.showOwnerLogo)
    }

    private fun load(link: Uri?) {
        // The link is kept for proceed, which may run later, when the animation ends.
        this.link = link
        job?.cancel()
        job = viewModelScope.launch {
            // A required update ends the run here, so neither initialization nor proceed is
            // reached.
            if (versionDelegate.isUpdateRequired()) {
                _state.value = UpdateRequiredUIState()
                return@launch
            }
            // An in-app update is offered only in the Google Play build, and only when the
            // delegate found an eligible one.
            if (market == AppMarket.GOOGLE_PLAY && inAppUpdateDelegate.findUpdate()) {
                // The deferred is stored before the state is emitted, because an observer may
                // start the flow at once and a failure would then complete it right away.
                val result = CompletableDeferred<Unit>().also { inAppUpdateResult = it }
                // If the flow cannot start, the failure path completes the deferred, so loading
                // does not wait forever.
                _state.value = InAppUpdateRequiredUIState { activity, requestCode ->
                    if (!inAppUpdateDelegate.startUpdate(activity, requestCode)) onInAppUpdateFailed()
                }
                // Suspends until the update is accepted, denied or failed. Each of these then
                // continues to initialization.
                result.await()
            }
            try {
                newInitManager.initialize(::log)
            } catch (e: InitializationException) {
                analytics.track("start", "initialization_failed", e.code.toString())
                _state.value = ZeroDataUIState(e.code)
                return@launch
            }
            // Data is ready, but proceed still waits for the animation and a live host.
            dataReady = true
            proceed()
        }
    }

    private fun log(line: String) {
        // appendLine ends each line with a newline. After lines A and B, logs holds both.
        _logs.value = logLines.appendLine(line).toString()
    }

    private fun proceed() {
        val activity = host
        // The run continues only when all three conditions hold, so whichever of them is met last
        // triggers the real work.
        if (!dataReady || !animationDone || activity == null) return
        // Cleared first, so a second animation event cannot start the next screen twice.
        dataReady = false
        // The ad is only published here; the observer shows it.
        showAd.adToShow()?.let { _fullScreenAds.value = it }
        pushManager.updatePushSettings(false)
        // The tour takes precedence over any link.
        if (sessionManager.needToShowTour()) {
            activity.startActivity(Intent(context, tourScreen()))
        } else if (!appLinkHandler.open(activity, appLinkProcessor.process(link))) {
            activity.startActivity(MainActivity.intent(context))
        }
        _finishEvent.value = Unit
    }

    /**
     * Picks the tour screen from the configured group. Because the when is an expression, it must
     * cover every group.
     */
    private fun tourScreen() = when (functionsConfig.tourGroup) {
        TourRemoteConfig.Group.NEW -> NewTourActivity::class.java
        TourRemoteConfig.Group.OLD -> TourActivity::class.java
        TourRemoteConfig.Group.TOURNAMENT -> TourActivityTournament::class.java
    }

    /** Crashes count for the app review rules: each one is recorded before the app goes down. */
    private fun recordCrashes() {
        // Chains onto the current handler. If that handler is already a CrashRecorder, its own
        // next is reused, so a later start replaces the recorder instead of nesting one inside
        // another.
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        val next = if (previous is CrashRecorder) previous.next else previous
        Thread.setDefaultUncaughtExceptionHandler(CrashRecorder(appReviewManager, next))
    }

    private class CrashRecorder(
        val appReviewManager: AppReviewManager,
        val next: Thread.UncaughtExceptionHandler?,
    ) : Thread.UncaughtExceptionHandler {
        /**
         * Records the crash first, then passes the error to the earlier handler.
         */
        override fun uncaughtException(thread: Thread, error: Throwable) {
            appReviewManager.recordAppCrash()
            next?.uncaughtException(thread, error)
        }
    }

    /**
     * Unregistering stops the Application's callback list from keeping this view model reachable.
     */
    override fun onCleared() {
        (context.applicationContext as Application).unregisterActivityLifecycleCallbacks(hostTracker)
    }
}
