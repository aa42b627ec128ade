/*
 * A push setting row. Its key is exposed as flagId, and isChecked can change in place.
 */
package ru.pelrorex.modules.core.ui.items.push

import ru.pelrorex.modules.core.ui.items.Item

class PushSettingItem(
    key: String,
    val iconId: Int,
    val titleId: Int,
    val descriptionId: Int,
    var isChecked: Boolean,
    val isArrowEnabled: Boolean
) : Item {
    val flagId = key
}
