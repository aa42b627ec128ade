/*
 * Push event kinds; preferenceKey prefixes the lowercased name, so GOAL maps to "push_event_goal".
 */
package ru.pelrorex.modules.core.push

enum class PushEventType {
    MATCH_START, MATCH_END, GOAL, BEFORE_MATCH_START, BREAK, YELLOW_CARD, RED_CARD, VIDEO, TEAM_PLAYER,
    HOCKEY_MATCH_START, HOCKEY_MATCH_END, HOCKEY_GOAL, HOCKEY_BREAK, HOCKEY_PERIOD_START, HOCKEY_BEFORE_MATCH_START;

    val preferenceKey get() = "push_event_" + name.lowercase()
}
