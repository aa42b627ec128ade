/*
 * Builds TourPushViewModel from four providers in two steps. First the view model is constructed
 * with push manager, push preferences and push settings config. Then analytics is set through
 * TourPushViewModel_MembersInjector. get() runs both steps on each call. create() and
 * newInstance() are static entry points: one builds the factory, the other constructs the view
 * model without analytics.
 */
package ru.pelrorex.modules.tour.new_tour.ui.fragments;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.pelrorex.modules.core.analytics.Analytics;
import ru.pelrorex.modules.core.config.remoteconfig.ab.PushSettingsABRemoteConfig;
import ru.pelrorex.modules.core.push.PushManager;
import ru.pelrorex.modules.core.push.PushPreferences;

public final class TourPushViewModel_Factory implements Factory<TourPushViewModel> {
    /**
     * Providers are stored rather than values, so each get() asks every provider again; whether
     * that yields new objects depends on how each provider is scoped.
     */
    private final Provider<PushManager> pushManagerProvider;

    private final Provider<PushPreferences> pushPreferencesProvider;

    private final Provider<PushSettingsABRemoteConfig> pushSettingsRemoteConfigProvider;

    private final Provider<Analytics> analyticsProvider;

    public TourPushViewModel_Factory(Provider<PushManager> pushManagerProvider,
            Provider<PushPreferences> pushPreferencesProvider,
            Provider<PushSettingsABRemoteConfig> pushSettingsRemoteConfigProvider,
            Provider<Analytics> analyticsProvider) {
        this.pushManagerProvider = pushManagerProvider;
        this.pushPreferencesProvider = pushPreferencesProvider;
        this.pushSettingsRemoteConfigProvider = pushSettingsRemoteConfigProvider;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public TourPushViewModel get() {
        // Only three dependencies go through the constructor. Analytics is set on the next line,
        // so it is not yet set from this path while the constructor runs.
        TourPushViewModel instance = newInstance(pushManagerProvider.get(), pushPreferencesProvider.get(), pushSettingsRemoteConfigProvider.get());
        TourPushViewModel_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
        return instance;
    }

    /**
     * Static shortcut equivalent to calling the constructor with the same four providers.
     */
    public static TourPushViewModel_Factory create(Provider<PushManager> pushManagerProvider,
            Provider<PushPreferences> pushPreferencesProvider,
            Provider<PushSettingsABRemoteConfig> pushSettingsRemoteConfigProvider,
            Provider<Analytics> analyticsProvider) {
        return new TourPushViewModel_Factory(pushManagerProvider, pushPreferencesProvider, pushSettingsRemoteConfigProvider, analyticsProvider);
    }

    /**
     * Leaves analytics unset; a caller using this directly must inject it, as get() does.
     */
    public static TourPushViewModel newInstance(PushManager pushManager,
            PushPreferences pushPreferences,
            PushSettingsABRemoteConfig pushSettingsRemoteConfig) {
        return new TourPushViewModel(pushManager, pushPreferences, pushSettingsRemoteConfig);
    }
}
