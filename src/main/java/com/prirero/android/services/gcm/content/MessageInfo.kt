package com.prirero.android.services.gcm.content

import java.io.Serializable

/**
 * The title and body of a chat message shown as a notification.
 */
data class MessageInfo(var title: String? = null, var body: String? = null) : Serializable
