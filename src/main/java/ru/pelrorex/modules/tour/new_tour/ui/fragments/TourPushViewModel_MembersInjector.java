/*
 * Sets the analytics dependency straight into a TourPushViewModel field; the class offers only
 * this static helper.
 */
package ru.pelrorex.modules.tour.new_tour.ui.fragments;

import ru.pelrorex.modules.core.analytics.Analytics;

public final class TourPushViewModel_MembersInjector {
  private TourPushViewModel_MembersInjector() {
  }

  public static void injectAnalytics(TourPushViewModel instance, Analytics analytics) {
    instance.analytics = analytics;
  }
}
