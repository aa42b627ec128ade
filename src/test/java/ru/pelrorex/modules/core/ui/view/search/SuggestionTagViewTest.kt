/*
 * Binds a SuggestionTag to a SuggestionTagView placed in a started InvaluableLeagueActivity and
 * checks the name text and its black colour. It also checks that binding asks the callback to load
 * the logo into the tag image and that a tap passes the tag's link to the callback.
 */
package ru.pelrorex.modules.core.ui.view.search

import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import ru.pelrorex.modules.core.R
import ru.pelrorex.modules.core.api.model.search.universal.SuggestionTag
import ru.pelrorex.modules.core.ui.activities.InvaluableLeagueActivity

@RunWith(RobolectricTestRunner::class)
class SuggestionTagViewTest {

    @Test
    fun showsTagAndReportsTap() {
        // The activity only provides a themed context and a window for the view.
        val activity = Robolectric.buildActivity(InvaluableLeagueActivity::class.java).setup().get()
        val view = SuggestionTagView(activity).also { activity.setContentView(it) }
        val calls = mutableListOf<Any>()
        view.setTag(SuggestionTag("Zenit", "z.png", "link"), object : SuggestionTagView.Callback {
            override fun handleTap(link: String) { calls += link }
            override fun loadTagImage(logo: String, imageView: ImageView) { calls += logo to imageView }
        })
        val name = view.findViewById<TextView>(R.id.tag_name)!!
        assertEquals("Zenit" to Color.BLACK, name.text.toString() to name.currentTextColor)
        view.performClick()
        // The image request is first because it happens when the tag is bound, before the tap.
        assertEquals(listOf("z.png" to view.findViewById<ImageView>(R.id.tag_image)!!, "link"), calls)
    }
}
