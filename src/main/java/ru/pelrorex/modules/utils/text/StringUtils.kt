/*
 * Text helpers for hashing, and for joining and splitting around a divider.
 */
package ru.pelrorex.modules.utils.text

import java.security.MessageDigest

object StringUtils {
    /**
     * The MD5 of the text's UTF-8 bytes as 32 lowercase hex digits, two per byte.
     */
    @JvmStatic
    fun md5(text: String): String =
        MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }

    /**
     * Joins each item's toString.
     */
    @JvmStatic
    fun concatThroughDivider(divider: String, items: Collection<*>): String = items.joinToString(divider)

    /** An empty string has no pieces. */
    @JvmStatic
    fun separateWithDivider(divider: String, text: String): List<String> =
        if (text.isEmpty()) emptyList() else text.split(divider)
}
