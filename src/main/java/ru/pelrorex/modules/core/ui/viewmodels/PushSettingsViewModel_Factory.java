/*
 * Builds PushSettingsViewModel instances for Dagger: the constructor stores four providers, and
 * each get() call takes one value from every provider and hands them to newInstance, which calls
 * the view model constructor.
 */
package ru.pelrorex.modules.core.ui.viewmodels;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.pelrorex.modules.core.analytics.Analytics;
import ru.pelrorex.modules.core.push.PushManager;
import ru.pelrorex.modules.core.push.PushPreferences;

public final class PushSettingsViewModel_Factory implements Factory<PushSettingsViewModel> {
  private final Provider<PushManager> pushManagerProvider;

  private final Provider<PushPreferences> pushPreferencesProvider;

  private final Provider<Analytics> analyticsProvider;

  /**
   * Supplies a boxed Boolean, but newInstance takes a primitive boolean, so a null from this
   * provider throws NullPointerException while unboxing in get().
   */
  private final Provider<Boolean> showMatchPushesPreferencesProvider;

  public PushSettingsViewModel_Factory(Provider<PushManager> pushManagerProvider,
      Provider<PushPreferences> pushPreferencesProvider, Provider<Analytics> analyticsProvider,
      Provider<Boolean> showMatchPushesPreferencesProvider) {
    this.pushManagerProvider = pushManagerProvider;
    this.pushPreferencesProvider = pushPreferencesProvider;
    this.analyticsProvider = analyticsProvider;
    this.showMatchPushesPreferencesProvider = showMatchPushesPreferencesProvider;
  }

  @Override
  public PushSettingsViewModel get() {
    // The providers are queried on every call, so each get() yields a new view model; whether its
    // dependencies are shared depends on how those providers are scoped.
    return newInstance(pushManagerProvider.get(), pushPreferencesProvider.get(), analyticsProvider.get(), showMatchPushesPreferencesProvider.get());
  }

  public static PushSettingsViewModel_Factory create(Provider<PushManager> pushManagerProvider,
      Provider<PushPreferences> pushPreferencesProvider, Provider<Analytics> analyticsProvider,
      Provider<Boolean> showMatchPushesPreferencesProvider) {
    return new PushSettingsViewModel_Factory(pushManagerProvider, pushPreferencesProvider, analyticsProvider, showMatchPushesPreferencesProvider);
  }

  /**
   * Builds the view model directly from objects the caller already holds, without going through
   * any provider.
   */
  public static PushSettingsViewModel newInstance(PushManager pushManager,
      PushPreferences pushPreferences, Analytics analytics, boolean showMatchPushesPreferences) {
    return new PushSettingsViewModel(pushManager, pushPreferences, analytics, showMatchPushesPreferences);
  }
}
