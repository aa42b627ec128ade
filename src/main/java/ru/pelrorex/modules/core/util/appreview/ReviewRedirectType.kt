/*
 * NONE opens nothing, while MARKET and NATIVE both open the store page.
 */
package ru.pelrorex.modules.core.util.appreview

enum class ReviewRedirectType { NONE, MARKET, NATIVE }
