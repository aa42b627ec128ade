/*
 * Shows one suggestion tag: setTag puts the tag title in black, makes the image visible and asks
 * the callback to load the logo into it. A tap anywhere on this view sends the tag's app link back
 * to the callback.
 */
package ru.pelrorex.modules.core.ui.view.search

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import ru.pelrorex.modules.core.api.model.search.universal.SuggestionTag
import ru.pelrorex.modules.core.databinding.ItemSuggestionTagBinding

class SuggestionTagView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Passing attachToRoot as true adds the inflated layout as children of this view, so no
     * separate addView call is needed.
     */
    private val binding = ItemSuggestionTagBinding.inflate(LayoutInflater.from(context), this, true)

    interface Callback {
        fun handleTap(link: String)
        fun loadTagImage(logo: String, imageView: ImageView)
    }

    fun setTag(tag: SuggestionTag, callback: Callback) {
        with(binding) {
            tagName.text = tag.title
            tagName.setTextColor(Color.BLACK)
            tagImage.visibility = View.VISIBLE
            callback.loadTagImage(tag.logo, tagImage)
            // The binding has no setOnClickListener of its own, so this call goes to the enclosing
            // view, and the whole tag is clickable.
            setOnClickListener { callback.handleTap(tag.appLink) }
        }
    }
}
