/*
 * A subscription notification that supplies the subscribe icon and its disabled variant as the
 * icon pair and forwards every other argument unchanged.
 */
package ru.pelrorex.modules.profile.presentation.items

import ru.pelrorex.modules.profile.R

class UserSubscribedItem(unRead: Boolean, title: String, subtitle: String, subject: String, time: String, avatar: String?) :
    NotificationItem(
        unRead, R.drawable.ic_notification_subscribe, R.drawable.ic_notification_subscribe_disabled,
        title, subtitle, subject, time, avatar
    )
