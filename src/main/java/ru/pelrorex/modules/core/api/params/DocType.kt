/*
 * Document types keyed by their wire name; byName("status") gives STATUS and any other string
 * gives null.
 */
package ru.pelrorex.modules.core.api.params

import java.io.Serializable

enum class DocType(val typeName: String) : Serializable {
    STATUS("status");

    companion object {
        @JvmStatic
        fun byName(name: String): DocType? = values().firstOrNull { it.typeName == name }
    }
}
