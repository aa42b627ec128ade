/*
 * Display data for one notification row; a subclass can fix the icon pair.
 */
package ru.pelrorex.modules.profile.presentation.items

open class NotificationItem(
    val unRead: Boolean,
    val iconType: Int,
    val iconTypeDisabled: Int,
    val title: String,
    val subtitle: String,
    val subject: String,
    val time: String,
    val avatar: String?
)
