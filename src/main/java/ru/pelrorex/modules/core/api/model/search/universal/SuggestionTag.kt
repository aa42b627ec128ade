/*
 * A plain holder of a tag's title, logo and app link strings.
 */
package ru.pelrorex.modules.core.api.model.search.universal

class SuggestionTag(val title: String, val logo: String, val appLink: String)
