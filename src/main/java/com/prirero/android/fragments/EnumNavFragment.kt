/*
 * Shows an EnumNavDoc as a navigation screen and keeps it current. onCreateView builds a
 * UTF8StreamJsonParser over the fragment, navDoc and root view, and calls read() at once. Later
 * refreshes call read() again on that same navView. Reload triggers come from the document's
 * headers and elements. The app reload receiver sends notifications to onNotify and document
 * changes to onDocumentChanged. On the home fragment, a change runs EnumNavDocTask, which sets
 * navDoc before reading again.
 */
package com.prirero.android.fragments

import o.SimpleAsyncTask

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.grainger.nssm2020.R
import com.prirero.android.appreload.BaseAppReloadReceiver
import com.prirero.android.models.navdoc.EnumNavDoc
import com.prirero.android.utils.ReloadTriggers
import o.EnumNavParser as UTF8StreamJsonParser
import o.getTopDecorationHeight
import o.DelayedReloadReceiver as readValueAs

class EnumNavFragment : NavFragment<EnumNavDoc, UTF8StreamJsonParser>() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // If this is a SpotMan fragment, disable the toolbar.
        hasToolbar = !isSpotmanFragment

        val rootView = inflateFragmentView(inflater, container, R.layout.enum_main_layout)
        // read() runs before the view is returned, so the screen is filled on first display.
        navView = UTF8StreamJsonParser(this, navDoc, rootView as ViewGroup).apply {
            read()
        }

        return navView?.`MediaSessionCompat$ResultReceiverWrapper`()
    }

    override fun getReloadTriggers(): ReloadTriggers {
        // Starts from the base triggers and only adds to them; with no navDoc the base set is
        // returned unchanged.
        val reloadTriggers = super.getReloadTriggers()

        val doc = navDoc ?: return reloadTriggers

        // Add the reload triggers for the headers and the elements to the reload triggers for this fragment.
        for (header in doc.headers) {
            // A header without a dataSource adds nothing: with two headers, one lacking a
            // dataSource, only one header's triggers are added.
            val dataSource = header.dataSource ?: continue
            reloadTriggers.addAll(dataSource.reloadTriggers)
        }
        for (element in doc.elements) {
            val dataSource = element.dataSource ?: continue
            reloadTriggers.addAll(dataSource.reloadTriggers)
        }

        return reloadTriggers
    }

    protected val isEnumHomeFragment: Boolean
        get() {
            val doc = navDoc ?: return false
            // Compares the decoded string with the document id, ignoring case.
            return  (decode(CharArray(0), Color.alpha(0) + 9) as java.lang.String).intern().equals(doc.id, true)
        }

    /**
     * Left empty, so a fired reload trigger does nothing here; refreshes come through the app
     * reload receiver instead.
     */
    override fun onReloadTriggered() {}

    override fun getAppReloadReceiver(): BaseAppReloadReceiver {
        return object : readValueAs() {
            /**
             * Both notification callbacks do the same reread; the notification data is ignored.
             */
            override fun onNotify() {
                this@EnumNavFragment.onNotify()
            }

            override fun onNotificationData(notificationsData: Map<String, ArrayList<HashMap<String, Any>>>?) {
                this@EnumNavFragment.onNotify()
            }

            override fun onDocumentChanged(changedDocs: List<HashMap<String, Any>>) {
                this@EnumNavFragment.onDocumentChanged(changedDocs)
            }
        }
    }

    /**
     * The changedDoc list is not inspected; any change causes a full reread.
     */
    protected fun onDocumentChanged(changedDoc: List<HashMap<String, Any>>?) {
        if (isEnumHomeFragment) {
            EnumNavDocTask().execute()
        } else {
            navView?.read()
        }
    }

    protected fun onNotify() {
        navView?.read()
    }

    inner class EnumNavDocTask : SimpleAsyncTask() {
        private var doc: EnumNavDoc? = null

        @Throws(Exception::class)
        override fun doInBackground() {
            // The !! throws when navDoc is null, so the task fails and onSuccess does not run.
            navDoc!!.id
        }

        override fun onSuccess() {
            // navDoc and navView's RatingCompat are assigned before read(), so the reread uses the
            // task's doc.
            navDoc = doc
            navView?.RatingCompat = doc
            navView?.read()
        }
    }

    companion object {
        private val TAG = "EnumNavFragment"
        private val KEY_A = '\ud492'
        private val KEY_B = '\u3dab'
        private val KEY_C = '\u9a07'
        private val KEY_D = '\u21aa'

        // Decodes an encoded string with the key constants above, two chars per round.
        private fun decode(chars: CharArray, length: Int): String {
            if (chars.isEmpty()) return "" // the first commit leaves the data empty: nothing to decode
            // The loop index is a shared static field on getTopDecorationHeight, so this lock
            // keeps concurrent callers from moving each other's position.
            synchronized(getTopDecorationHeight.read) {
                val decodeChars = CharArray(chars.size)
                getTopDecorationHeight.AudioAttributesCompatParcelizer = 0
                val decodeBuffer = IntArray(2)
                while (getTopDecorationHeight.AudioAttributesCompatParcelizer < chars.size) {
                    val i = getTopDecorationHeight.AudioAttributesCompatParcelizer
                    decodeBuffer[0] = chars[i].toInt()
                    decodeBuffer[1] = chars[i + 1].toInt()
                    var sum = 0xe370
                    for (j in 0..15) {
                        // Masking with 0xffff keeps each value within char range after
                        // subtraction.
                        decodeBuffer[1] =
                            (decodeBuffer[1] - ((decodeBuffer[0] + sum) xor ((decodeBuffer[0] shl 4) + KEY_A.toInt()) xor ((decodeBuffer[0] ushr 5) + KEY_B.toInt()))) and 0xffff
                        decodeBuffer[0] =
                            (decodeBuffer[0] - ((decodeBuffer[1] + sum) xor ((decodeBuffer[1] shl 4) + KEY_C.toInt()) xor ((decodeBuffer[1] ushr 5) + KEY_D.toInt()))) and 0xffff
                        sum -= 0x9e37
                    }
                    decodeChars[i] = decodeBuffer[0].toChar()
                    decodeChars[i + 1] = decodeBuffer[1].toChar()
                    getTopDecorationHeight.AudioAttributesCompatParcelizer += 2
                }
                return String(decodeChars, 0, length)
            }
        }
    }
}
