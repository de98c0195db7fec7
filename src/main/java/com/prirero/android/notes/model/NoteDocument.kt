/*
 * Jackson-mapped note document that keeps raw backing fields and exposes them through properties
 * that fill in defaults on read. Owner, type and both timestamps therefore always serialize with a
 * value, even when nothing was set. Note bodies are held both as plain content and as a list of
 * typed elements. Each element's JSON "type" name chooses its subclass when read, and that same
 * name is written back through the Type enum.
 */
package com.prirero.android.notes.model

import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonSubTypes
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonValue
import com.prirero.android.api.PrireRoDocument
import java.io.Serializable
import o.AppComponents
import org.joda.time.DateTime

open class NoteDocument : PrireRoDocument() {

    /**
     * Null means unset; the properties below substitute a default on read and never write it back,
     * so these stay null until a setter runs.
     */
    @JvmField
    protected var fpOwner: String? = null
    @JvmField
    protected var fpType: String? = null
    @JvmField
    protected var timestamp: Long? = null
    @JvmField
    protected var timestampEdited: Long? = null

    // Falls back to the user of the active event when no owner is set
    @get:JsonProperty(KEY_FP_OWNER)
    @set:JsonProperty(KEY_FP_OWNER)
    @set:JvmName("setDocumentOwnerPersistent")
    var fpOwnerPersistent: String?
        get() {
            // With no owner set, each read needs an active event with a non-null user and looks
            // its id up again.
            return fpOwner ?: AppComponents.repository.activeEvent.user!!.id
        }
        set(value) {
            fpOwner = value
        }

    /**
     * An unset type reads as whatever NOTE_FP_TYPE holds at the moment of the read.
     */
    @get:JsonProperty(KEY_FP_TYPE)
    var fpTypePersistent: String?
        get() = fpType ?: NOTE_FP_TYPE
        set(value) {
            fpType = value
        }

    /**
     * An unset timestamp reads as the current time in milliseconds, taken anew on each call, so
     * two reads or two serializations of an unset document can differ.
     */
    @get:JsonProperty(KEY_TIMESTAMP)
    var timestampPersistent: Long?
        get() = timestamp ?: DateTime.now().millis
        set(value) {
            timestamp = value
        }

    /**
     * Java callers use getTimestampEdited and setTimestampEdited, named after the backing field
     * rather than the property.
     */
    @get:JsonProperty(KEY_TIMESTAMP_EDITED)
    @get:JvmName("getTimestampEdited")
    @set:JvmName("setTimestampEdited")
    var timestampEditedPersistent: Long?
        get() = timestampEdited ?: DateTime.now().millis
        set(value) {
            timestampEdited = value
        }

    @get:JsonProperty(KEY_BODY)
    var content: String? = null

    @get:JsonProperty(KEY_PARENT_DOC_ID)
    var parentDocId: String? = null

    /**
     * Each element in this list is resolved to TextNoteElement or ImageNoteElement from its own
     * type property.
     */
    @JsonProperty(KEY_NOTE_ELEMENTS)
    var noteElements: MutableList<NoteElement>? = null

    /**
     * Prints the raw backing fields, not the defaulted properties, so unset values show as null;
     * id and revision come from PrireRoDocument.
     */
    override fun toString(): String =
            "NoteDocument{" +
                    "fpOwner='" + fpOwner + '\''.toString() +
                    ", fpType='" + fpType + '\''.toString() +
                    ", content='" + content + '\''.toString() +
                    ", parentDocId='" + parentDocId + '\''.toString() +
                    ", timestamp=" + timestamp +
                    ", timestampEdited=" + timestampEdited +
                    ", noteElements=" + noteElements +
                    ", id='" + id + '\''.toString() +
                    ", revision='" + revision + '\''.toString() +
                    '}'.toString()

    companion object {
        const val KEY_FP_OWNER = "fp_owner"
        const val KEY_FP_TYPE = "fp_type"
        const val KEY_BODY = "body"
        const val KEY_PARENT_DOC_ID = "parent_doc_id"
        const val KEY_TIMESTAMP = "timestamp"
        const val KEY_TIMESTAMP_EDITED = "timestamp_edited"
        const val KEY_NOTE_ELEMENTS = "rich_text_body"

        // Mutable and exposed as a Java field, so changing it alters the type read from every
        // document whose fpType is unset.
        @JvmField
        var NOTE_FP_TYPE = "note"

        private const val serialVersionUID = 809690689462935876L
    }

    class TextNoteElement : NoteElement() {
        @JsonProperty(KEY_TEXT)
        var text: String? = null

        companion object {
            private const val serialVersionUID = -1724605849334832075L

            private const val KEY_TEXT = "text"
        }
    }

    class ImageNoteElement : NoteElement() {
        /**
         * Unlike the document timestamp this has no fallback, so a value missing from the JSON
         * stays 0.
         */
        @JsonProperty(KEY_TIMESTAMP)
        var timestamp: Long = 0
        @JsonProperty(KEY_URL)
        var url: String? = null
        @JsonProperty(KEY_IMAGE_DATA)
        var imageData: HashMap<String, Any>? = null

        companion object {

            private const val serialVersionUID = -863052782545920317L

            private const val KEY_TIMESTAMP = "timestamp"
            private const val KEY_URL = "url"
            private const val KEY_IMAGE_DATA = "image_data"
        }
    }

    /**
     * The JSON "type" name picks the subclass, "text" or "image"; visible = true also lets that
     * name fill the type field.
     */
    @JsonTypeInfo(
        use = JsonTypeInfo.Id.NAME,
        visible = true,
        property = "type")
    @JsonSubTypes(value = [
        JsonSubTypes.Type(value = TextNoteElement::class, name = "text"),
        JsonSubTypes.Type(value = ImageNoteElement::class, name = "image")
    ])
    abstract class NoteElement : Serializable {
        enum class Type(private val value: String) {
            TEXT("text"),
            IMAGE("image");

            /**
             * Writes each constant as its lowercase value, which matches the subtype names
             * registered above.
             */
            @JsonValue
            override fun toString(): String {
                return value
            }

        }

        @JsonProperty(TYPE)
        var type: Type? = null

        companion object {

            private const val serialVersionUID = -2430624648327160822L
            private const val TYPE = "type"
        }
    }
}
