package com.prirero.android.ui.virtualsessions.model

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import o.AvatarColors

/**
 * A question asked in a virtual session's Q&A: its text, who asked it (no participant when asked
 * anonymously) and when it was sent, in seconds.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class Question(
        val id: String,
        val pid: String? = null,
        val participant: String? = null,
        val question: String = "",
        val sent: Long = 0,
        val status: Status? = null
) {
    /** The avatar of the asker: initials (or a letter) on a colour that stays the same per person. */
    fun avatarFor() = AvatarColors.forQuestion(this)

    /** Where the question stands in the moderation; the one being answered now is highlighted. */
    enum class Status {
        highlighted, other;

        companion object {
            /** Any state but highlighted reads as other. */
            @JvmStatic
            @JsonCreator
            fun of(value: String?) = values().find { it.name == value } ?: other
        }
    }
}
