/*
 * Boolean push settings stored in one SharedPreferences file under fixed keys, with typed getters
 * and setters built on get and set. PushManager reads the needs-update flag kept here, sends
 * settings to the backend, and then clears the flag.
 */
package ru.pelrorex.modules.core.push

import android.content.SharedPreferences

/** Push flags, all on until set; setting any of them marks the backend's copy as out of date. */
class PushPreferences(private val prefs: SharedPreferences) {

    /**
     * An unset key reads as true, so a fresh install starts with every push on and the update flag
     * raised.
     */
    operator fun get(key: String) = prefs.getBoolean(key, true)

    operator fun set(key: String, enabled: Boolean) {
        // For any other key, the second put marks the backend copy stale; for NEED_UPDATE both
        // puts write the same value, so set(NEED_UPDATE, false) clears it. For example,
        // setPushesEnabled(false) stores pushes_enabled=false and sets the flag to true.
        prefs.edit().putBoolean(key, enabled).putBoolean(NEED_UPDATE, key != NEED_UPDATE || enabled).apply()
    }

    /** Every push setting the backend keeps, by preference key. */
    val settings get() = (FLAGS + PushEventType.values().map { it.preferenceKey }).associateWith { get(it) }

    fun arePushesEnabled() = get(PUSHES)
    fun setPushesEnabled(enabled: Boolean) = set(PUSHES, enabled)
    fun areBreakingNewsEnabled() = get(BREAKING_NEWS)
    fun setBreakingNewsEnabled(enabled: Boolean) = set(BREAKING_NEWS, enabled)
    fun areFavoriteTagsEnabled() = get(FAVORITE_TAGS)
    fun setFavoriteTagsEnabled(enabled: Boolean) = set(FAVORITE_TAGS, enabled)
    fun areFavoriteSportsEnabled() = get(FAVORITE_SPORTS)
    fun setFavoriteSportsEnabled(enabled: Boolean) = set(FAVORITE_SPORTS, enabled)
    fun isCommentReplyEnabled() = get(COMMENT_REPLY)
    fun setCommentReplyEnabled(enabled: Boolean) = set(COMMENT_REPLY, enabled)
    fun areMatchPushesEnabled() = get(MATCH_PUSHES)
    fun setMatchPushesEnabled(enabled: Boolean) = set(MATCH_PUSHES, enabled)
    fun setFantasyEnabled(enabled: Boolean) = set(FANTASY, enabled)
    fun needToUpdateSubscriptions() = get(NEED_UPDATE)
    fun setNeedToUpdateSubscriptions(need: Boolean) = set(NEED_UPDATE, need)

    private companion object {
        const val PUSHES = "pushes_enabled"
        const val BREAKING_NEWS = "push_breaking_news"
        const val FAVORITE_TAGS = "push_favorite_tags"
        const val FAVORITE_SPORTS = "push_favorite_sports"
        const val COMMENT_REPLY = "push_comment_reply"
        const val MATCH_PUSHES = "push_matches"
        const val FANTASY = "push_fantasy"
        const val NEED_UPDATE = "push_need_to_update_subscriptions"
        // FLAGS plus the 15 PushEventType keys give settings 22 entries; NEED_UPDATE is in neither
        // list, so settings leaves it out.
        val FLAGS = listOf(PUSHES, BREAKING_NEWS, FAVORITE_TAGS, FAVORITE_SPORTS, COMMENT_REPLY, MATCH_PUSHES, FANTASY)
    }
}
