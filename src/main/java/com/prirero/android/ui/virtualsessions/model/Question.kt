package com.prirero.android.ui.virtualsessions.model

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
        val sent: Long = 0
) {
    /** The avatar of the asker: initials (or a letter) on a colour that stays the same per person. */
    fun avatarFor() = AvatarColors.forQuestion(this)
}
