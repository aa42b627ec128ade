/*
 * Marker row for the add-status entry, carrying the user's avatar reference.
 */
package ru.pelrorex.modules.statuses.ui.items

import ru.pelrorex.modules.core.ui.items.Item

class AddStatusItem(val avatar: String?) : Item
