/*
 * Supplies SplashViewModel instances to Dagger by wiring fifteen dependencies into its
 * constructor. The constructor only stores one Provider per dependency, and no dependency is
 * resolved until get() runs. Each get() call asks every provider for a value in a fixed order and
 * passes the results to newInstance, which invokes the SplashViewModel constructor, so a new view
 * model is created on each call. The static create method is a shortcut for the constructor, and
 * newInstance can be used on its own when the dependencies are already at hand.
 */
package ru.pelrorex.modules.core.ui.viewmodels;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.pelrorex.modules.core.analytics.Analytics;
import ru.pelrorex.modules.core.applinks.AppLinkProcessor;
import ru.pelrorex.modules.core.applinks.IAppLinkHandler;
import ru.pelrorex.modules.core.config.app.ApplicationConfig;
import ru.pelrorex.modules.core.config.app.FunctionsConfig;
import ru.pelrorex.modules.core.entities.AppMarket;
import ru.pelrorex.modules.core.initialization.NewInitializationManager;
import ru.pelrorex.modules.core.push.PushManager;
import ru.pelrorex.modules.core.tasks.update.IMigrationManager;
import ru.pelrorex.modules.core.ui.delegates.VersionDelegate;
import ru.pelrorex.modules.core.ui.delegates.inappupdate.InAppUpdateDelegate;
import ru.pelrorex.modules.core.user.SessionManager;
import ru.pelrorex.modules.core.util.ads.ShowAdHolder;
import ru.pelrorex.modules.core.util.appreview.AppReviewManager;

public final class SplashViewModel_Factory implements Factory<SplashViewModel> {
  /**
   * Whatever Context this provider yields is handed straight to the view model, so that Context's
   * lifetime is decided where the provider is bound.
   */
  private final Provider<Context> contextProvider;

  private final Provider<FunctionsConfig> functionsConfigProvider;

  private final Provider<ApplicationConfig> applicationConfigProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<VersionDelegate> versionDelegateProvider;

  private final Provider<InAppUpdateDelegate> inAppUpdateDelegateProvider;

  private final Provider<NewInitializationManager> newInitManagerProvider;

  private final Provider<AppLinkProcessor> appLinkProcessorProvider;

  private final Provider<IAppLinkHandler> appLinkHandlerProvider;

  private final Provider<PushManager> pushManagerProvider;

  private final Provider<IMigrationManager> migrationManagerProvider;

  /**
   * Yields the ShowAdHolder that newInstance receives as its showAd argument.
   */
  private final Provider<ShowAdHolder> showAdProvider;

  /**
   * A plain provider, so it is asked again for an AppMarket on every get() call rather than once.
   */
  private final Provider<AppMarket> marketProvider;

  private final Provider<AppReviewManager> appReviewManagerProvider;

  /**
   * Only stores the providers and calls get() on none of them, so any failure while building a
   * dependency surfaces later, in get(), not here.
   */
  public SplashViewModel_Factory(Provider<Context> contextProvider,
      Provider<FunctionsConfig> functionsConfigProvider,
      Provider<ApplicationConfig> applicationConfigProvider, Provider<Analytics> analyticsProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<VersionDelegate> versionDelegateProvider,
      Provider<InAppUpdateDelegate> inAppUpdateDelegateProvider,
      Provider<NewInitializationManager> newInitManagerProvider,
      Provider<AppLinkProcessor> appLinkProcessorProvider,
      Provider<IAppLinkHandler> appLinkHandlerProvider, Provider<PushManager> pushManagerProvider,
      Provider<IMigrationManager> migrationManagerProvider, Provider<ShowAdHolder> showAdProvider,
      Provider<AppMarket> marketProvider,
      Provider<AppReviewManager> appReviewManagerProvider) {
    this.contextProvider = contextProvider;
    this.functionsConfigProvider = functionsConfigProvider;
    this.applicationConfigProvider = applicationConfigProvider;
    this.analyticsProvider = analyticsProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.versionDelegateProvider = versionDelegateProvider;
    this.inAppUpdateDelegateProvider = inAppUpdateDelegateProvider;
    this.newInitManagerProvider = newInitManagerProvider;
    this.appLinkProcessorProvider = appLinkProcessorProvider;
    this.appLinkHandlerProvider = appLinkHandlerProvider;
    this.pushManagerProvider = pushManagerProvider;
    this.migrationManagerProvider = migrationManagerProvider;
    this.showAdProvider = showAdProvider;
    this.marketProvider = marketProvider;
    this.appReviewManagerProvider = appReviewManagerProvider;
  }

  @Override
  public SplashViewModel get() {
    // Java evaluates these arguments left to right, so the fifteen providers are queried in the
    // order listed and any work done while building a dependency happens in that order; the order
    // must also line up with the parameter list of newInstance.
    return newInstance(contextProvider.get(), functionsConfigProvider.get(), applicationConfigProvider.get(), analyticsProvider.get(), sessionManagerProvider.get(), versionDelegateProvider.get(), inAppUpdateDelegateProvider.get(), newInitManagerProvider.get(), appLinkProcessorProvider.get(), appLinkHandlerProvider.get(), pushManagerProvider.get(), migrationManagerProvider.get(), showAdProvider.get(), marketProvider.get(), appReviewManagerProvider.get());
  }

  /**
   * Static equivalent of the constructor that takes the providers in the same order and adds no
   * caching or checks.
   */
  public static SplashViewModel_Factory create(Provider<Context> contextProvider,
      Provider<FunctionsConfig> functionsConfigProvider,
      Provider<ApplicationConfig> applicationConfigProvider, Provider<Analytics> analyticsProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<VersionDelegate> versionDelegateProvider,
      Provider<InAppUpdateDelegate> inAppUpdateDelegateProvider,
      Provider<NewInitializationManager> newInitManagerProvider,
      Provider<AppLinkProcessor> appLinkProcessorProvider,
      Provider<IAppLinkHandler> appLinkHandlerProvider, Provider<PushManager> pushManagerProvider,
      Provider<IMigrationManager> migrationManagerProvider, Provider<ShowAdHolder> showAdProvider,
      Provider<AppMarket> marketProvider,
      Provider<AppReviewManager> appReviewManagerProvider) {
    return new SplashViewModel_Factory(contextProvider, functionsConfigProvider, applicationConfigProvider, analyticsProvider, sessionManagerProvider, versionDelegateProvider, inAppUpdateDelegateProvider, newInitManagerProvider, appLinkProcessorProvider, appLinkHandlerProvider, pushManagerProvider, migrationManagerProvider, showAdProvider, marketProvider, appReviewManagerProvider);
  }

  /**
   * Creates the view model straight from resolved dependencies, skipping the providers; the
   * parameter list mirrors the SplashViewModel constructor, so adding a dependency means changing
   * the fields, the constructor, create, get() and this method together.
   */
  public static SplashViewModel newInstance(Context context, FunctionsConfig functionsConfig,
      ApplicationConfig applicationConfig, Analytics analytics, SessionManager sessionManager,
      VersionDelegate versionDelegate, InAppUpdateDelegate inAppUpdateDelegate,
      NewInitializationManager newInitManager, AppLinkProcessor appLinkProcessor,
      IAppLinkHandler appLinkHandler, PushManager pushManager, IMigrationManager migrationManager,
      ShowAdHolder showAd, AppMarket market, AppReviewManager appReviewManager) {
    return new SplashViewModel(context, functionsConfig, applicationConfig, analytics, sessionManager, versionDelegate, inAppUpdateDelegate, newInitManager, appLinkProcessor, appLinkHandler, pushManager, migrationManager, showAd, market, appReviewManager);
  }
}
