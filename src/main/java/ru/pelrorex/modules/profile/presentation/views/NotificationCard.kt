/*
 * A card view that shows one notification item. setNotificationItem stores the item, styles the
 * card as read or unread, fills the text fields and hands avatar loading to the callback. Taps on
 * the card are forwarded to the callback with the stored item, and so are icon taps when the item
 * is a subscription item. Set callback before setNotificationItem, because the avatar is requested
 * only during that call.
 */
package ru.pelrorex.modules.profile.presentation.views

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat

import ru.pelrorex.modules.core.util.DimensUtils
import ru.pelrorex.modules.profile.R
import ru.pelrorex.modules.profile.databinding.ItemNotificationBinding
import ru.pelrorex.modules.profile.presentation.items.NotificationItem
import ru.pelrorex.modules.profile.presentation.items.UserSubscribedItem

class NotificationCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : CardView(context, attrs, defStyleAttr), View.OnClickListener {

    /**
     * The binding is inflated with this card as the parent, so the item layout's views become the
     * card's content.
     */
    private val binding: ItemNotificationBinding = ItemNotificationBinding.inflate(LayoutInflater.from(context), this)

    /**
     * This is the last item passed to setNotificationItem. It stays null until then, and while it
     * is null, card taps do nothing.
     */
    var item: NotificationItem? = null
    /**
     * The callback is read when each event happens, so it can be set or replaced after binding,
     * except for avatar loading.
     */
    var callback: NotificationCardCallback? = null
    /**
     * When true, onMeasure gives the card 8dp left, right and bottom margins and no top margin,
     * but only if the parent uses margin layout params.
     */
    var withMargins = false

    init {
        isClickable = true
        radius = DimensUtils.dipToPix(context, 5f)

        // The elevation setter exists only from API 21, so older devices keep the default
        // shadowless card.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            elevation = DimensUtils.dipToPix(context, 4f)
        }

        setOnClickListener(this)
    }


    fun setNotificationItem(item: NotificationItem) {
        with(item) {
            this@NotificationCard.item = this

            // unRead false selects the read style (disabled icon, caution-coloured text, gray
            // background); true selects the unread style (normal icon, black text, white
            // background).
            if (!unRead) {
                setRead(this)
            } else {
                setUnRead(this)
            }

            binding.title.text = title
            binding.subtitle.text = subtitle
            binding.text.text = subject
            binding.time.text = time

            // The avatar may be null; the callback decides how to load it into the avatar view.
            callback?.onAvatarLoad(avatar, binding.avatar)

            // This runs on every bind, so the else branch clears the background and clickability a
            // previous subscription item left on a reused card.
            setSubscriptionClickListener()
        }
    }

    private fun setSubscriptionClickListener() {
        with(binding) {
            if (item is UserSubscribedItem) {
                icon.background = ContextCompat.getDrawable(context, R.drawable.bg_borderless_button)
                icon.isClickable = true
                // The listener reads the item property at tap time, so it reports whichever item
                // is bound then. The cast is needed because a mutable property cannot be
                // smart-cast.
                icon.setOnClickListener { callback?.onClickToSubscribe(item as NotificationItem) }
            } else {
                icon.background = null
                icon.isClickable = false
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        if (withMargins && layoutParams is ViewGroup.MarginLayoutParams) {
            val params = layoutParams as ViewGroup.MarginLayoutParams
            val margin = DimensUtils.dipToPix(context, 8f).toInt()
            params.setMargins(margin, 0, margin, margin)

            // This asks for another layout pass so the parent applies the changed margins.
            requestLayout()
        }
    }

    override fun onClick(v: View) {
        item?.let {
            callback?.onClick(it)
        }
    }

    private fun setRead(item: NotificationItem) {
        with(binding) {
            icon.setImageDrawable(ContextCompat.getDrawable(context, item.iconTypeDisabled))
            title.setTextColor(ContextCompat.getColor(context, R.color.caution_text))
            text.setTextColor(ContextCompat.getColor(context, R.color.caution_text))
        }
        setCardBackgroundColor(ContextCompat.getColor(context, R.color.gray_F5))
    }

    private fun setUnRead(item: NotificationItem) {
        with(binding) {
            icon.setImageDrawable(ContextCompat.getDrawable(context, item.iconType))
            title.setTextColor(ContextCompat.getColor(context, R.color.black))
            text.setTextColor(ContextCompat.getColor(context, R.color.black))
        }

        setCardBackgroundColor(ContextCompat.getColor(context, R.color.white))
    }

    /**
     * The owner of the card implements this to handle card taps and subscription taps, and to load
     * the avatar image into the given view.
     */
    interface NotificationCardCallback {
        fun onClick(item: NotificationItem)
        fun onClickToSubscribe(item: NotificationItem)
        fun onAvatarLoad(avatar: String?, view: ImageView)
    }
}
