/*
 * Hosts one section fragment in a container built in code. The section comes from the
 * AppLinkTarget extra, and the screen takes its title from that fragment.
 */
package ru.pelrorex.modules.core.ui.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import ru.pelrorex.modules.core.R
import ru.pelrorex.modules.core.applinks.AppLinkTarget
import ru.pelrorex.modules.core.ui.fragments.BaseFragment
import ru.pelrorex.modules.statuses.ui.fragments.RightNowFragment
import ru.pelrorex.modules.statuses.ui.fragments.StatusTabsFragment

/** The main screen: hosts the main section, or the section an app link asks for. */
class MainActivity : ToolbarActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply { id = R.id.container })
        // Runs only on first creation; after recreation the fragment manager restores the fragment
        // already in the container.
        if (savedInstanceState == null) {
            // commitNow attaches the fragment before the lookup below runs.
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, createFragment(intent.getSerializableExtra(EXTRA_TARGET) as AppLinkTarget?))
                .commitNow()
        }
        val titleRes = (supportFragmentManager.findFragmentById(R.id.container) as BaseFragment).titleRes
        // A titleRes of 0 keeps the current title.
        if (titleRes != 0) setTitle(titleRes)
    }

    /**
     * Branch order matters. RightNow with a tag above 0 opens that tag, and RightNow with 0 opens
     * the default. Statuses needs a tag above 0. Everything else, such as null, Main, Comments or
     * Statuses with tag 0, gives StatusTabsFragment(0, true).
     */
    private fun createFragment(target: AppLinkTarget?): BaseFragment = when {
        target is AppLinkTarget.RightNow && target.tagId > 0 -> RightNowFragment.newInstance(target.tagId)
        target is AppLinkTarget.RightNow -> RightNowFragment.newInstance()
        target is AppLinkTarget.Statuses && target.tagId > 0 -> StatusTabsFragment.newInstance(target.tagId, false)
        else -> StatusTabsFragment.newInstance(0, true)
    }

    companion object {
        private const val EXTRA_TARGET = "app_link_target"

        /**
         * A null target stores a null extra, which reads back as null and opens the default
         * section.
         */
        @JvmStatic
        @JvmOverloads
        fun intent(context: Context, target: AppLinkTarget? = null): Intent =
            Intent(context, MainActivity::class.java).putExtra(EXTRA_TARGET, target)
    }
}
