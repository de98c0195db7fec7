/*
 * Ties each navigation string to a navigation action id and a fragment class, and resolves
 * incoming strings to those entries. fromNavString walks the entries in declaration order and
 * falls back to UNKNOWN, reporting unmatched strings to Crashlytics as non-fatal exceptions. The
 * nested BitmapDecodeCallable does not depend on the enum entries: when call() runs, it reads a
 * source's bytes and decodes them into a bitmap.
 */
package com.prirero.android

import android.graphics.BitmapFactory
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.grainger.nssm2020.R
import com.prirero.android.fragments.BlankFragment
import com.prirero.android.fragments.BlocksListNavFragment
import com.prirero.android.fragments.BlocksNavFragment
import com.prirero.android.fragments.CarouselNavFragment
import com.prirero.android.fragments.DocumentNavFragment
import com.prirero.android.fragments.EnumNavFragment
import com.prirero.android.fragments.ListNavFragment
import com.prirero.android.fragments.LoadingFragment
import com.prirero.android.fragments.MediaNavFragment
import com.prirero.android.fragments.ScanNavFragment
import com.prirero.android.fragments.SessionsNavFragment
import com.prirero.android.fragments.WebViewNavFragment
import com.prirero.android.fragments.agenda.AgendaNavFragment
import com.prirero.android.fragments.conversation.ConversationNavFragment
import com.prirero.android.fragments.conversation.NewMessageNavFragment
import com.prirero.android.modules.meeting.NewMeetingNavUi
import com.prirero.android.modules.qrscanner.ScannerNavFragment
import com.prirero.android.notes.NoteNavUi
import o.EncodedImage
import java.io.IOException
import java.util.concurrent.Callable

/**
 * fragmentName is not given per entry; every entry here goes through the three-argument
 * constructor, so it always equals the fully qualified name of fragmentClass.
 */
enum class NavDirectionsType(@JvmField val navString: String,
                             @JvmField val fragmentDestination: Int,
                             @JvmField val fragmentClass: Class<*>,
                             @JvmField val fragmentName: String) {

    EnumNav("enum_nav", R.id.to_fragment_enum, EnumNavFragment::class.java),
    BlocksNav("blocks_nav", R.id.to_fragment_blocks, BlocksNavFragment::class.java),
    BetterBlocksNav("blocks_list_nav", R.id.to_fragment_blocks_list, BlocksListNavFragment::class.java),
    ConversationNav("conversation_nav", R.id.to_fragment_conversation, ConversationNavFragment::class.java),
    CarouselNav("carousel_nav", R.id.to_fragment_carousel, CarouselNavFragment::class.java),
    ListNav("list_nav", R.id.to_fragment_list_nav, ListNavFragment::class.java),
    NoteNav("note_nav", R.id.to_fragment_note, NoteNavUi::class.java),
    NewMessageNav("newmessage_nav", R.id.to_fragment_new_message, NewMessageNavFragment::class.java),
    NewMeetingNav("newmeeting_nav", R.id.to_fragment_new_meeting, NewMeetingNavUi::class.java),
    ScanNav("scan_nav", R.id.to_fragment_scan, ScanNavFragment::class.java),
    ScannerNav("scanner_nav", R.id.to_fragment_scanner, ScannerNavFragment::class.java),
    SessionsNav("sessionslist_nav", R.id.to_fragment_sessions, SessionsNavFragment::class.java),
    AgendaNav("agenda_nav", R.id.to_fragment_agenda, AgendaNavFragment::class.java),
    WebViewNav("webview_nav", R.id.to_fragment_webView, WebViewNavFragment::class.java),
    DocumentNav("document_nav", R.id.to_fragment_document, DocumentNavFragment::class.java),
    MediaNav("media_nav", R.id.to_fragment_media, MediaNavFragment::class.java),
    LoadingNav("downloading_nav", R.id.to_fragment_loading, LoadingFragment::class.java),
    // Fallback destination for nav strings that are not recognized
    UNKNOWN("", R.id.to_fragment_blank, BlankFragment::class.java);

    /**
     * Derives fragmentName from the class, so EnumNav gets the name of EnumNavFragment including
     * its package.
     */
    constructor(navString: String,
                fragmentDestination: Int,
                fragmentClass: Class<*>) :
            this(navString, fragmentDestination, fragmentClass, fragmentClass.name)

    /**
     * Helper to access the nav string
     */
    fun read(): String {
        return navString
    }

    companion object {
        @JvmStatic
        fun fromNavString(navId: String?): NavDirectionsType {
            // values() returns a fresh array on each call, so the lookup is a linear scan in which
            // the first entry whose navString equals navId wins.
            values().forEach { type ->
                if (type.navString == navId) {
                    return type
                }
            }
            // navigation_bar_nav has no entry, yet it returns UNKNOWN without a report; any other
            // unmatched value, including null, is recorded before the fallback.
            if (navId != "navigation_bar_nav") {
                FirebaseCrashlytics.getInstance()
                        .recordException(IllegalStateException("Trying to get direction from: $navId"))
            }
            return UNKNOWN
        }
    }

    /**
     * Decodes the image data of the given source into a bitmap
     *
     * @see BitmapFactory.decodeByteArray
     */
    class BitmapDecodeCallable : Callable<Any> {

        /**
         * Assigned by the public constructor; call() reads it twice, once for the bytes and once
         * for the error message.
         */
        private lateinit var source: EncodedImage.Source

        private constructor()


        constructor(source: EncodedImage.Source) {
            this.source = source
        }

        @Throws(IOException::class)
        override fun call(): Any {
            // Any exception thrown while reading propagates out of call(), as nothing here catches
            // it.
            val writeImageData = source.readBytes()

            // decodeByteArray returns null when the bytes cannot be decoded as an image; inside
            // run, this is that nullable bitmap, and a non-null result is returned as Any.
            BitmapFactory.decodeByteArray(writeImageData, 0, writeImageData.size).run {
                if (this == null) {
                    // The message includes source.name to identify the failing
                    // source.
                    throw IOException("Failed to decode image: ${source.name}")
                } else {
                    return this
                }
            }
        }
    }
}
