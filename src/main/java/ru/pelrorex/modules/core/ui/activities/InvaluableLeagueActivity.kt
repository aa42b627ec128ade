/*
 * Shows a promotional screen whose content area and button both open a fixed web address through
 * an ACTION_VIEW intent and record an analytics event. Each resume records a screen-start event.
 */
package ru.pelrorex.modules.core.ui.activities

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import ru.pelrorex.modules.core.R
import ru.pelrorex.modules.core.analytics.Events
import ru.pelrorex.modules.core.databinding.ActivityInvaluableLeagueBinding

class InvaluableLeagueActivity : ToolbarActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityInvaluableLeagueBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        setTitle(R.string.sidebar_invaluable_league)
        // The whole container and the button call the same handler, so a tap anywhere on the
        // content opens the page.
        binding.container.setOnClickListener { click() }
        binding.button.setOnClickListener { click() }
    }

    private fun click() {
        val intent = Intent(Intent.ACTION_VIEW).setData(Uri.parse("http://link.example/promo"))
        startActivityForResult(intent, 2222)
        analytics.track(Events.MASTER_CARD, "vote", "special/mastercard")
    }

    override fun onResume() {
        // This is tracked before super.onResume, so the event is recorded ahead of any resume work
        // in the base class.
        analytics.trackScreenStart("special/mastercard")
        super.onResume()
    }
}
