package o

import android.os.Bundle
import com.prirero.android.models.navdoc.NavDoc

/** The arguments a conversation screen opens another with: the nav doc NavFragment reads, and how the next screen shows. */
object ConversationArgs {
    fun build(navDoc: NavDoc, overlayDetails: Boolean, shouldNotify: Boolean): Bundle = Bundle().apply {
        putSerializable("nav_doc", navDoc)
        putBoolean("overlay_details", overlayDetails)
        putBoolean("should_notify", shouldNotify)
    }
}
