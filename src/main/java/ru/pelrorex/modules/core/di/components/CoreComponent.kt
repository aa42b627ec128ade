/*
 * Injection entry points for core screens: each overload fills the @Inject fields of one activity
 * or fragment type, chosen by the static type of the argument.
 */
package ru.pelrorex.modules.core.di.components

import ru.pelrorex.modules.core.ui.activities.BaseActivity
import ru.pelrorex.modules.core.ui.activities.Splash2Activity
import ru.pelrorex.modules.core.ui.fragments.BaseFragment
import ru.pelrorex.modules.core.ui.fragments.UpdateVersionFragment

interface CoreComponent {
    fun inject(activity: BaseActivity)
    fun inject(activity: Splash2Activity)
    fun inject(fragment: BaseFragment)
    fun inject(fragment: UpdateVersionFragment)
}
