package com.prirero.android.helpers

import android.content.Intent
import androidx.fragment.app.Fragment

/**
 * Hands content to the other apps through the system share sheet.
 */
class ShareHelper {

    /**
     * Shares [content]: its "title" becomes the subject and the sheet's title, and the "content" of
     * each item of its "data" list, text or an image's address, one line each, the text.
     */
    fun share(fragment: Fragment, content: Map<*, *>) {
        val title = content["title"] as? String
        val text = (content["data"] as? List<*>).orEmpty()
            .mapNotNull { (it as? Map<*, *>)?.get("content")?.toString() }
            .joinToString("\n")
        val intent = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_SUBJECT, title)
            .putExtra(Intent.EXTRA_TEXT, text)
        fragment.startActivity(Intent.createChooser(intent, title))
    }
}
