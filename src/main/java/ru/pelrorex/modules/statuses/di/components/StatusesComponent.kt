/*
 * NewStatusActivity and StatusesListFragment call the matching overload from their
 * inject(Injector) override to fill their @Inject fields, such as StatusesSource.
 */
package ru.pelrorex.modules.statuses.di.components

import ru.pelrorex.modules.statuses.ui.activities.NewStatusActivity
import ru.pelrorex.modules.statuses.ui.fragments.RightNowFragment
import ru.pelrorex.modules.statuses.ui.fragments.StatusTabsFragment
import ru.pelrorex.modules.statuses.ui.fragments.StatusesListFragment

interface StatusesComponent {
    fun inject(fragment: RightNowFragment)
    fun inject(fragment: StatusTabsFragment)
    fun inject(fragment: StatusesListFragment)
    fun inject(activity: NewStatusActivity)
}
