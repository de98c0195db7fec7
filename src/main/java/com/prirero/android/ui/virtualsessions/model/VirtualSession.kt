/*
 * Holds one virtual session's settings and status as Jackson maps them, with snake_case keys named
 * by JsonProperty and enums written as their type strings. alreadyStarted combines the live flags
 * with the start time and the device clock. For example, a startTime of 1000 and a clock of
 * 1,030,000 ms give a gap of 30,000 ms, so a live, unfinished session counts as started.
 */
package com.prirero.android.ui.virtualsessions.model

import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonValue

data class VirtualSession(
    val id: String,
    val url: String? = null,
    val expires: Long? = null,
    val width: Int,
    val height: Int,
    val clapping: Boolean = false,
    val qna: Boolean = false,
    val provider: Provider = Provider.STUDIO,
    val state: State = State.PENDING,
    @JsonProperty("who_is_watching") val whoIsWatching: Boolean = false,
    @JsonProperty("qna_anonymous_enabled") val anonymousEnabled: Boolean = false,
    @JsonProperty("qna_moderation_enabled") val qnaModerationEnabled: Boolean = false,
    @JsonProperty("start_time") val startTime: Long? = null,
    @JsonProperty("end_time") val endTime: Long? = null,
    @JsonProperty("is_live") val isLive: Boolean = false,
    @JsonProperty("is_finished") val isFinished: Boolean = false,
    @JsonProperty("is_published") val isPublished: Boolean = false,
    @JsonProperty("analytic_params") val analyticParams: Map<String, Any>? = null,
    @JsonProperty("is_third_party") val is3rdParty: Boolean = false,
    val cookies: Map<String, String>? = null
) {
    // startTime is in seconds; counts as started once live for at least 30 seconds
    val alreadyStarted: Boolean
        get() = isLive && !isFinished && (startTime != null && System.currentTimeMillis() - startTime * 1000 >= 30000L)

    /**
     * Each state is matched to JSON by its lowercase type string, not by the constant name.
     */
    enum class State(@get:JsonValue val type: String) {
        PENDING("pending"),
        LIVE("live"),
        FINISHED("finished"),
        PUBLISHED("published")
    }

    enum class Provider(@get:JsonValue val type: String) {
        RTMPS("RTMPS"),
        /**
         * The JSON value here is 3rdparty, not the constant name, and STREAMLESS is written as
         * none.
         */
        THIRD_PARTY("3rdparty"),
        STUDIO("studio"),
        STREAMLESS("none")
    }
}
