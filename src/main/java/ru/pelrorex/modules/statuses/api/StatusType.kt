/*
 * Enumerates status list types. Each has a numeric id that the pager adapters use as a stable page
 * id, and getByName falls back to UNDEFINED for unknown names.
 */
package ru.pelrorex.modules.statuses.api

enum class StatusType(val id: Int, label: String) {

    MY(0, "my"),
    NEW(1, "new"),
    TOP(2, "top"),
    MAIN_TAG(3, "main"),
    NEW_TAG(4, "new"),
    UNDEFINED(-1, "undefined");

    companion object {
        // Matches against the enum constant name, not the label
        @JvmStatic
        fun getByName(name: String): StatusType {
            for (type in values()) {
                if (type.name == name) {
                    return type
                }
            }
            return UNDEFINED
        }
    }
}
