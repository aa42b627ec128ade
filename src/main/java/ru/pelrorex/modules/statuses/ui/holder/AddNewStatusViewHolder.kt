/*
 * Binds the "add status" row in a list: tapping anywhere on the row calls the callback, and the
 * user's avatar is loaded into the icon. Glide decodes the avatar as a center-cropped bitmap,
 * shows a default placeholder while loading, and draws the result as a circle.
 */
package ru.pelrorex.modules.statuses.ui.holder

import android.graphics.Bitmap

import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.BitmapImageViewTarget

import ru.pelrorex.modules.core.ui.holders.BaseItemHolder
import ru.pelrorex.modules.statuses.R
import ru.pelrorex.modules.statuses.databinding.AddStatusViewBinding
import ru.pelrorex.modules.statuses.ui.items.AddStatusItem

class AddNewStatusViewHolder(
    private val binding: AddStatusViewBinding,
    private val callback: AddStatusCallback
) : BaseItemHolder<AddStatusItem>(binding.root) {

    override fun bindData(data: AddStatusItem?) {
        // The click listener is set again on every bind, so a recycled holder keeps calling the
        // same callback.
        itemView.setOnClickListener { callback.onClick() }
        loadUserAvatar(data?.avatar)
    }

    private fun loadUserAvatar(url: String?) {
        Glide.with(itemView.context)
            .load(url)
            .asBitmap()
            .centerCrop()
            .placeholder(R.drawable.ic_avatar_default)
            .into(object : BitmapImageViewTarget(binding.icon) {
                // Replaces the target's plain bitmap with a circular drawable built from the same
                // bitmap.
                override fun setResource(resource: Bitmap) {
                    val roundedBmp = RoundedBitmapDrawableFactory.create(itemView.context.resources, resource)
                    roundedBmp.isCircular = true
                    binding.icon.setImageDrawable(roundedBmp)
                }
            })
    }

    interface AddStatusCallback {
        fun onClick()
    }
}
