/*
 * Base analytics event that adds JSON-named document id, app version and session id fields to the
 * named event.
 */
package com.prirero.android.utils.analytics.events

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonProperty
import o.AnalyticsDispatcher
import o.AnalyticsEvent

/**
 * The jitter defaults to a random value from 0 through 10000, inclusive.
 */
open class PrireRoAnalyticsEvent(name: String, @get:JsonProperty(value = "document_id") val docId: String, @get:JsonProperty(value = "app_version") val appVersion: String = "2.7.0", val jitter: Long = (0L..10000L).random(), @JsonIgnore val doNotTrack: Boolean = false, @get:JsonProperty(value = "session_id") val sessionId: String? = AnalyticsDispatcher.getInstance().label) : AnalyticsEvent(name)
