/*
 * Models a piece of text inside a larger string that is bound to an action, filled from the JSON
 * keys text, metadata, index and icon_url. applyStyle marks the label's range in a Spannable as
 * bold and clickable. When that clickable range is tapped, the nested span adds the label to its
 * action's parameters under "text" and passes the action to the app-script executor. Equality and
 * hashing use all four fields, so two instances holding the same values match.
 */
package com.prirero.android.models

import android.graphics.Typeface
import android.text.Spannable
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.view.View
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.IOException
import java.io.Serializable
import java.util.Arrays
import java.util.Objects
import o.AppComponents
import o.Logger

/**
 * Linked text model class.
 */
data class LinkedText @JvmOverloads constructor(@JsonProperty("text") var label: String = "",
                       @JsonProperty("metadata") var metadata: Any?,
                       @JsonProperty("index") var startIndex: Int = 0,
                       @JsonProperty("icon_url") var iconUrl: String = "") : Serializable {

    companion object {
        /**
         * This pins the Java serialization version id; changing it makes previously serialized
         * instances fail to deserialize.
         */
        private const val serialVersionUID = 5677583653529076755L
    }

    /**
     * Span class used to style the string.
     */
    class LinkedTextSpan(val linkedText: LinkedText) : ClickableSpan() {
        /**
         * While this is null, tapping the span does nothing, though the text still looks like a
         * link.
         */
        var action: AppScriptInfo? = null

        override fun onClick(view: View) {
            action?.let {
                try {
                    // The label goes into the map from cloneParams, and that map is assigned back
                    // to the action. The executor therefore sees the tapped text under "text".
                    val params = it.cloneParams().apply {
                        put("text", linkedText.label)
                    }
                    it.params = params
                    AppComponents.appScriptsExecutor.executeAppScript(it)
                } catch (e: IOException) {
                    Logger.report(e)
                }
            }
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            // This keeps the link colour set by ClickableSpan but removes its underline; the bold
            // comes from the separate StyleSpan.
            ds.isUnderlineText = false
        }
    }

    /**
     * Both spans cover startIndex up to startIndex plus the label length, so startIndex 4 with
     * label "Help" styles characters 4 to 7. The parameter is used, not the field of the same
     * name. The range must lie within the spannable, otherwise setSpan throws.
     */
    fun applyStyle(targetSpannable: Spannable, startIndex: Int, action: AppScriptInfo?) {
        val bold: StyleSpan = StyleSpan(Typeface.BOLD)
        val clickable = LinkedTextSpan(this).apply {
            this.action = action
        }
        targetSpannable.setSpan(clickable, startIndex, label.length + startIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        targetSpannable.setSpan(bold, startIndex, label.length + startIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other == null || javaClass != other.javaClass) {
            return false
        }

        other as LinkedText

        return (startIndex == other.startIndex
                && Objects.equals(iconUrl, other.iconUrl)
                && Objects.equals(label, other.label)
                && Objects.equals(metadata, other.metadata))
    }

    override fun hashCode(): Int {
        // This hashes the same four fields that equals compares, so equal instances always hash
        // alike.
        return Arrays.hashCode(arrayOf<Any?>(startIndex, iconUrl, label, metadata))
    }

    override fun toString(): String {
        return "LinkedText{iconUrl='$iconUrl', label='$label', metadata=$metadata, startIndex=$startIndex}"
    }

}
