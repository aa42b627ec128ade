/*
 * Runs the splash screen by sending start and data events to SplashViewModel and drawing whichever
 * UIState it publishes. Startup begins in start(), which sends a start event and then resolves a
 * deep link, from Firebase Dynamic Links or the launching intent, into a data event. Rendering
 * does one of four things: it animates the logo and reports the end, reports the animation as
 * skipped, shows a retry panel on error, or opens an update screen or in-app update flow. Results
 * of the in-app update come back through onActivityResult, and a finish event from the view model
 * closes the activity.
 */
package ru.pelrorex.modules.core.ui.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.activity.viewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.firebase.dynamiclinks.ktx.dynamicLinks
import com.google.firebase.ktx.Firebase
import javax.inject.Inject
import ru.pelrorex.modules.core.R
import ru.pelrorex.modules.core.config.app.ApplicationConfig
import ru.pelrorex.modules.core.databinding.ActivitySplash2Binding
import ru.pelrorex.modules.core.di.Injector
import ru.pelrorex.modules.core.di.components.CoreComponent
import ru.pelrorex.modules.core.ui.fragments.BaseFragment
import ru.pelrorex.modules.core.ui.fragments.UpdateVersionFragment
import ru.pelrorex.modules.core.ui.viewmodels.SplashViewModel
import ru.pelrorex.modules.core.ui.viewmodels.UIState
import ru.pelrorex.modules.utils.ui.ViewUtils
import timber.log.Timber

class Splash2Activity : BaseActivity(), UpdateVersionFragment.Listener {

    @Inject
    lateinit var applicationConfig: ApplicationConfig

    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    private val binding by viewBinding<ActivitySplash2Binding>()
    private val vm by viewModels<SplashViewModel> { viewModelFactory }
    /**
     * This is kept as a field so that the same instance given to observeForever can be removed in
     * onDestroy; an inline lambda could not be unregistered.
     */
    private val finishEventObserver = Observer<Unit> { finish() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A launcher intent for an activity that is not the task root means the task already
        // exists, so this closes at once instead of restarting the splash flow on top of it.
        if (!isTaskRoot && isOpenedFromLauncher()) {
            finish()
            return
        }

        setContentView(R.layout.activity_splash2)

        vm.state.observe({lifecycle}) { renderUI(it) }
        // observeForever delivers the finish event even while the activity is stopped, so the
        // observer must be removed in onDestroy to avoid leaking the activity.
        vm.finishEvent.observeForever(finishEventObserver)
        vm.fullScreenAds.observe(this) {
            it.show(this)
        }
        vm.logs.observe({lifecycle}) {
            binding.textLoadingDebug.text = it
        }

        binding.zeroData.setTextColor(ResourcesCompat.getColor(resources, R.color.splash_text, theme))
        // Retry from the error panel reruns the whole start sequence, including the dynamic link
        // lookup.
        binding.zeroData.setCallback { start() }
        // The loading log text is shown only in debug mode, although the logs are observed in
        // every mode.
        binding.textLoadingDebug.isVisible = applicationConfig.applicationDebugMode

        start()
    }

    override fun onResume() {
        super.onResume()
        analytics.trackScreenStart("")
    }

    private fun start() {
        vm.onEvent(SplashViewModel.StartUIEvent())
        checkForDynamicLinks()
    }

    private fun checkForDynamicLinks() {
        Firebase.dynamicLinks
            .getDynamicLink(intent)
            .addOnSuccessListener(this) { pendingDynamicLinkData ->
                Timber.d("Dynamic link data: $pendingDynamicLinkData")
            }
            .addOnFailureListener(this) {
                Timber.d("Could not retrieve dynamic link data")
            }
            .addOnCompleteListener {
                // The Firebase link is used only if it exists and either the intent has no URI or
                // the intent's host equals the configured dynamic-links host. For example, an
                // intent URI with any other host is passed on unchanged, and a failed lookup falls
                // back to the intent URI, which may be null.
                val localUri = intent?.data
                val resultUri = if (it.isSuccessful) it.result?.link else null
                val deepLink = if (resultUri != null && (localUri == null || localUri.host == applicationConfig.dynamicLinksHost)) {
                    resultUri
                } else localUri

                // This is sent from the complete listener, so the data event follows both success
                // and failure. Unlike the two listeners above, it is not scoped to this activity.
                vm.onEvent(SplashViewModel.StartDataEvent(deepLink))
            }
    }

    override fun onDestroy() {
        // The finish observer is removed before super.onDestroy; otherwise the view model would
        // keep a reference to this finished activity.
        vm.finishEvent.removeObserver(finishEventObserver)
        super.onDestroy()
    }

    override fun onCloseButtonClick() {
        // do nothing
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_IN_APP_UPDATE) {
            // Any result code other than OK or CANCELED is treated as a failed update.
            when (resultCode) {
                RESULT_OK -> vm.onInAppUpdateAccepted()
                RESULT_CANCELED -> vm.onInAppUpdateDenied()
                else -> vm.onInAppUpdateFailed()
            }
        }
    }

    private fun renderUI(uiState: UIState) {
        when (uiState) {
            is SplashViewModel.StartUIState -> {
                ViewUtils.hide(binding.zeroData)
                if (uiState.animateLogo) {
                    binding.frameSplash.background = getDrawable(R.drawable.bg_splash)
                    startLogoAnimation()
                } else {
                    // The overlay is made INVISIBLE rather than GONE, so it hides without changing
                    // the layout, and the view model is told that no animation end will follow.
                    binding.transparentView.visibility = View.INVISIBLE
                    vm.onEvent(SplashViewModel.AnimationSkippedUIEvent())
                }
                if (uiState.showOwnerLogo) {
                    // The owner logo fades in over the platform's medium animation duration.
                    val animationDuration = resources
                        .getInteger(android.R.integer.config_mediumAnimTime)
                        .toLong()
                    binding.logoOwner.animate()
                        .alpha(1f)
                        .setDuration(animationDuration)
                        .start()
                }
            }
            is SplashViewModel.ZeroDataUIState -> showZeroData(uiState.errorCode)
            is SplashViewModel.UpdateRequiredUIState -> showUpdateFragment()
            is SplashViewModel.InAppUpdateRequiredUIState -> uiState.startIfNotStarted(this, REQUEST_IN_APP_UPDATE)
        }
    }

    private fun startLogoAnimation() = with(binding) {
        // The animation is posted so it runs after layout; before measurement the width is 0 and
        // the translation would move nothing. Sliding by its own width over 3000 ms moves the
        // overlay fully off its starting position.
        transparentView.post {
            transparentView.animate()
                .translationX(transparentView.width.toFloat())
                .setDuration(3000)
                .withEndAction { vm.onEvent(SplashViewModel.AnimationEndUIEvent()) }
                .start()
        }
    }

    private fun showZeroData(errorCode: Int) = with(binding) {
        ViewUtils.show(zeroData)
        zeroData.setMessage(R.string.error_something_went_wrong)
        zeroData.setAction(R.string.action_retry)

        // A negative code shows only the retry panel. A code of zero or more also shows a long
        // toast; for example, code 5 fills the format string with "5".
        if (errorCode >= 0) {
            val message = getString(R.string.error_sync_message_with_code)
            val formattedMessage = String.format(message, errorCode.toString())
            Toast.makeText(this@Splash2Activity, formattedMessage, Toast.LENGTH_LONG).show()
        }
    }

    private fun showUpdateFragment() {
        // An instance already registered under this tag is reused instead of creating a new one,
        // and one already added (e.g. restored with a recreated activity) stays as it is.
        val fragment = supportFragmentManager.findFragmentByTag(UpdateVersionFragment::class.java.name) as? BaseFragment
            ?: UpdateVersionFragment()
        if (fragment.isAdded) return
        supportFragmentManager.beginTransaction().apply {
            add(R.id.container, fragment, UpdateVersionFragment::class.java.name)
            // Adding to the back stack lets Back remove the update screen first instead of closing
            // the activity directly.
            addToBackStack(UpdateVersionFragment::class.java.name)
        }.commit()
    }

    /**
     * Both the launcher category and the MAIN action are required, so other intents that reach
     * this activity are not treated as a launcher start.
     */
    private fun isOpenedFromLauncher(): Boolean = intent.hasCategory(Intent.CATEGORY_LAUNCHER) && intent.action == Intent.ACTION_MAIN

    override fun inject(injector: Injector) {
        // This fills the @Inject fields from CoreComponent; onCreate reads applicationConfig and
        // the view model factory, so injection must be done by then.
        injector.component<CoreComponent>().inject(this)
    }

    companion object {
        private const val REQUEST_IN_APP_UPDATE = 1000
    }
}
