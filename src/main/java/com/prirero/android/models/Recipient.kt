package com.prirero.android.models

import com.prirero.android.utils.RenderValues
import o.TemplateRenderer

/** A person a message or meeting goes to: the id sent to the server and the name shown on its chip and in suggestions. */
class Recipient(val id: String, val name: String) {

    /**
     * A recipient a new message starts with: its "id", and its name rendered from the screen's
     * "title" template against its fields ("fname lname" without one).
     */
    constructor(data: Map<String, Any?>, mustacheTemplates: Map<String, Any>) : this(
        data["id"]?.toString() ?: "",
        (mustacheTemplates["title"] as? String)?.let { TemplateRenderer.render(it, RenderValues(data)) }
            ?: listOfNotNull(data["fname"], data["lname"]).joinToString(" ")
    ) {
        senderName = data["sender_name"]?.toString() ?: ""
    }

    /** The name a message is signed with ("sender_name"); empty when the data gives none. */
    var senderName: String = ""

    /** The text of the recipient's chip. */
    val token: String
        get() = name

    override fun toString(): String = name
}
