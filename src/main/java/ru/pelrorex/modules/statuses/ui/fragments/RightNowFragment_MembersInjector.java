/*
 * Sets the injected StatusesSource on a RightNowFragment by direct field assignment; the private
 * constructor leaves only the static method.
 */
package ru.pelrorex.modules.statuses.ui.fragments;

import ru.pelrorex.modules.statuses.sources.StatusesSource;

public final class RightNowFragment_MembersInjector {
  private RightNowFragment_MembersInjector() {
  }

  public static void injectStatusesSource(RightNowFragment instance, StatusesSource statusesSource) {
    instance.statusesSource = statusesSource;
  }
}
