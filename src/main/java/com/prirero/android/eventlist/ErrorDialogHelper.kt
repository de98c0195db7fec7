package com.prirero.android.eventlist

import androidx.fragment.app.FragmentManager
import com.prirero.android.dialogs.ErrorDialog
import o.AppComponents

/**
 * Shows an error to the user: the translated message with its error code, so support can tell
 * errors apart; onOk runs when the user confirms.
 */
object ErrorDialogHelper {
    @JvmStatic
    fun show(fragmentManager: FragmentManager, errorCode: Int, messageKey: String, titleKey: String?, onOk: (() -> Unit)?) {
        val translator = AppComponents.translator
        val title = titleKey?.let { translator.translate(it) } ?: ""
        val message = "${translator.translate(messageKey)} ($errorCode)"
        ErrorDialog(onOk).showSelf(fragmentManager, title, message)
    }
}
