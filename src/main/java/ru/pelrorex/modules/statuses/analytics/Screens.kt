/*
 * Builds analytics screen names: type MY gives "statuses_my", and tag 42 gives "statuses_tag_42".
 */
package ru.pelrorex.modules.statuses.analytics

import ru.pelrorex.modules.statuses.api.StatusType

object Screens {
    @JvmStatic
    fun getStatusesListScreenName(type: StatusType) = "statuses_${type.name.lowercase()}"

    @JvmStatic
    fun getTagStatusesListScreenName(tagId: Long) = "statuses_tag_$tagId"
}
