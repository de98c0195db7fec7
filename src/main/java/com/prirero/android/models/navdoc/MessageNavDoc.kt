package com.prirero.android.models.navdoc

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.ui.inflaters.rowinfo.ConversationRowInfo
import o.RowInfoCalculator

/**
 * A conversation, new message or conversation details screen: the chat's name, the recipients and
 * text a new message starts with, whether video calls may be started, and the scripts the screen
 * runs (send, mark as read, rename, participant actions, after sending).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
open class MessageNavDoc : RenderableNavDoc() {
    var chatName: String? = null
    var recipients: List<Map<String, Any?>>? = null
    var message: String? = null
    var enableVideoCalls: Boolean = false
    var actions: Actions = Actions()

    /** Reads each message row into its row info, by the rows' render type. */
    @get:JsonIgnore
    val rowInfoCalculator: RowInfoCalculator<ConversationRowInfo>?
        get() = RowRenderType.fromString(renderInfo.rowNavRenderType).getRowInfoCalculator(this)

    @JsonIgnoreProperties(ignoreUnknown = true)
    class Actions : java.io.Serializable {
        var sendButton: AppScriptInfo = AppScriptInfo()
        var markMessageAsRead: AppScriptInfo? = null
        var onMessageSent: AppScriptInfo? = null
        var renameChatRoom: AppScriptInfo? = null
        var participantInteractions: AppScriptInfo? = null
    }
}
