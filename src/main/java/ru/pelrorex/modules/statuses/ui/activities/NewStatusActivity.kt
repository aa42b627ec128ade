/*
 * A screen for writing a status: a bare EditText is the content, and one always-shown menu action
 * publishes it. On that action the trimmed text goes to StatusesSource.publish, an analytics event
 * records the screen passed in through startForAdd, a toast confirms and the activity closes.
 * StatusesComponent fills statusesSource through the inject override.
 */
package ru.pelrorex.modules.statuses.ui.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.EditText
import android.widget.Toast
import javax.inject.Inject
import ru.pelrorex.modules.core.di.Injector
import ru.pelrorex.modules.core.ui.activities.ToolbarActivity
import ru.pelrorex.modules.statuses.R
import ru.pelrorex.modules.statuses.di.components.StatusesComponent
import ru.pelrorex.modules.statuses.sources.StatusesSource

class NewStatusActivity : ToolbarActivity() {

    @Inject
    lateinit var statusesSource: StatusesSource

    private lateinit var input: EditText

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Giving the EditText an id lets Android save and restore its text when the activity is
        // recreated.
        input = EditText(this).apply { id = R.id.input }
        setContentView(input)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menu.add(0, R.id.action_publish_status, 0, R.string.publish_status)
            .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId != R.id.action_publish_status) return super.onOptionsItemSelected(item)
        val text = input.text.toString().trim()
        // Blank or whitespace-only input still consumes the click, but it publishes nothing and
        // keeps the screen open.
        if (text.isNotEmpty()) {
            statusesSource.publish(text)
            analytics.track("statuses", "status_published", intent.getStringExtra(EXTRA_FROM_SCREEN) ?: "")
            Toast.makeText(this, R.string.status_successfully_published, Toast.LENGTH_SHORT).show()
            finish()
        }
        return true
    }

    override fun inject(injector: Injector) {
        injector.component<StatusesComponent>().inject(this)
    }

    companion object {
        private const val EXTRA_FROM_SCREEN = "from_screen"

        /**
         * A null activity makes this a no-op.
         */
        @JvmStatic
        fun startForAdd(activity: Activity?, fromScreen: String) {
            activity?.startActivity(Intent(activity, NewStatusActivity::class.java).putExtra(EXTRA_FROM_SCREEN, fromScreen))
        }
    }
}
