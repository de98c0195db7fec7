/*
 * Turns the function's parameters into a NavDoc and opens it in the screen that fits its type.
 * execute picks a navigation id from the parameters, records it for crash reports, and merges that
 * id's defaults from the app config with the given parameters. loadNavDocument then converts the
 * merged map into a NavDoc and dispatches on its navigation type to the PDF loader, a
 * virtual-session activity, a paginated list, or a top fragment built by getNavDirections. The PDF
 * path uses a shared pending flag on PdfHandler, so only one load starts at a time.
 */
package com.prirero.android.functions

import android.content.Context
import android.text.TextUtils
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.grainger.nssm2020.R
import com.prirero.android.fragments.paginatedlist.PaginatedListNavFrg
import com.prirero.android.models.navdoc.DocumentNavDoc
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.models.navdoc.WebViewNavDoc
import com.prirero.android.pdf.loading.LoadPdfFragment
import com.prirero.android.utils.ObjectMapperFactory
import androidx.navigation.NavDirections
import com.google.firebase.crashlytics.FirebaseCrashlytics
import o.Logger
import o.WebNavBridge
import o.App
import o.PdfHandler
import o.PrireRoUri
import o._decodeSplitEscaped

open class OpenNavFunction : UIPrireRoFunction() {
    override fun execute(fragment: Fragment) {
        val config = App.get()
        val parameters: Map<String, Any> = parameters
        // The "nav_id" key wins, and the "" key is used only when "nav_id" is missing or empty.
        var navId = parameters["nav_id"] as String?
        if (TextUtils.isEmpty(navId)) {
            navId = parameters[""] as String?
        }
        val defaults: Map<String, Map<String, Any?>?> = config.valuesMap
        //Recording the navId
        if (navId != null) {
            // The id goes to Crashlytics before any navigation, so a crash further down still
            // reports which id was being opened.
            FirebaseCrashlytics.getInstance().setCustomKey(REPORT_NAV_DOC_TYPE, navId)
        }
        //No navId == load the document from the parameters alone
        if (TextUtils.isEmpty(navId)) {
            // With no id there are no config defaults to merge, so the raw parameters are
            // converted as they are.
            loadNavDocument(fragment, parameters)
            return
        }

        //For these navIds, return to the Home Fragment, so we reuse it
        if (decrypt(charArrayOf(), 9).intern() == navId || decrypt(charArrayOf(), 8).intern() == navId) {
            // If the home destination is on the back stack, the first pop removes everything above
            // it and the second pop removes home itself.
            val navController = NavHostFragment.findNavController(fragment)
            if (navController.popBackStack(R.id.fragment_home, false)) {
                navController.popBackStack()
            }
        }
        // Defaults go in first and parameters second, so a caller's value overrides the config's.
        // For example, defaults {title=A, x=1} with parameters {title=B} give {title=B, x=1}.
        val map = HashMap<String, Any?>()
        defaults[navId]?.let { map.putAll(it) }
        map.putAll(parameters)
        loadNavDocument(fragment, map)
    }

    /**
     * Converts the arguments to a NavDoc and opens it.
     * It uses the Fragment in the parameter to reach a NavController
     */
    open fun loadNavDocument(fragment: Fragment, args: Map<String, Any?>) {
        val mapper = ObjectMapperFactory.getMapper()
        val navDoc = mapper.convertValue(args, NavDoc::class.java)
        // Dispatch on the ordinal of the navigation directions type
        val type = navDoc.navDirectionsType.ordinal
        // Routing depends on the enum's declaration order, so reordering its constants changes
        // which screen opens. Any type other than 14, 5 or 13 goes straight to addTopFragment.
        when (type) {
            14 -> {
                // Type 14 must deserialize as a DocumentNavDoc, or this cast throws.
                showPdfFragment(fragment, navDoc as DocumentNavDoc)
                return
            }
            13, 5 -> {
                // Only type 13 is cast to WebViewNavDoc. A live stream id takes priority over the
                // paginated-list check.
                if (type == 13) {
                    val wnd = navDoc as WebViewNavDoc
                    if (wnd.liveStreamId != null) {
                        openVirtualSessionFragment(fragment, wnd)
                        return
                    }
                }
                // Types 5 and 13 without a remote data source, or type 13 without a live stream
                // id, fall through to the top fragment.
                if (navDoc.remoteDs != null) {
                    openPaginatedListFragment(fragment, navDoc)
                    return
                }
            }
        }

        //Otherwise add it as a top fragment
        addTopFragment(fragment, getNavDirections(navDoc, mUri.isInternal))
    }

    /**
     * Builds the NavDirections for a previously prepared NavDoc; the back flag is taken from the uri
     */
    open fun getNavDirections(navDoc: NavDoc, backEnable: Boolean): NavDirections {
        // The back flag always comes from mUri.isInternal, whatever value the caller passes.
        val backEnable = mUri.isInternal
        return WebNavBridge.Destination(navDoc, backEnable, true)
    }

    open fun logError(msg: String?, t: Throwable?) {
        // With a throwable, the message goes with it to Logger.report. Without one, only the
        // message is logged as an error.
        t?.let { Logger.report(it, msg) } ?: Logger.error(msg)
    }

    open fun setPrireRoUri(uri: PrireRoUri?) {
        super.setUri(uri)
    }

    open fun openVirtualSessionFragment(fragment: Fragment, wnd: WebViewNavDoc?) {
        // requireActivity throws if the fragment is not attached. That happens before the try, so
        // the catch does not handle it.
        val activity: Context = fragment.requireActivity()
        try { // Start the virtual session
            activity.startActivity(_decodeSplitEscaped.newIntent(activity, wnd))
        } catch (ex: Exception) {
            // A failed launch is recorded with the stream id, written as "null" when absent, and
            // is not rethrown.
            FirebaseCrashlytics.getInstance().setCustomKey("liveStreamId", wnd?.liveStreamId ?: "null")
            FirebaseCrashlytics.getInstance().recordException(ex)
        }
    }

    open fun openPaginatedListFragment(fragment: Fragment, navDoc: NavDoc?) {
        val navController = NavHostFragment.findNavController(fragment)
        // A null navDoc throws here, before navigation.
        navController.navigate(R.id.to_fragment_paginated_list, PaginatedListNavFrg.bundleFromNavDoc(navDoc!!))
    }

    open fun showPdfFragment(fragment: Fragment, documentNavDoc: DocumentNavDoc?) {
        val pdfRequestHolder = PdfHandler.create()
        pdfRequestHolder.prepare()
        val pdfState = PdfHandler.create()
        // While a load is pending, a second request only logs and returns, without navigating.
        if (pdfState.pending) {
            Logger.log("%s: %s", LOG_TAG, "Loading a pdf, please wait...")
            return
        }
        if (documentNavDoc == null) throw RuntimeException("navDoc is null!")
        // The flag and the document are set before navigating, so the loading destination can read
        // them from the handler.
        pdfState.pending = true
        pdfState.navDoc = documentNavDoc
        val destArgs = LoadPdfFragment.newBundleWithNavDoc(documentNavDoc)
        val navController = NavHostFragment.findNavController(fragment)
        navController.navigate(R.id.to_fragment_pdf_loading, destArgs)
    }

    companion object {
        /**
         * Crashlytics key under which execute records the navigation id.
         */
        private const val REPORT_NAV_DOC_TYPE = "NavDoc"
        private const val LOG_TAG = "PdfHandler"

        /**
         * The four key chars are mixed into every decrypt round, two per half-step.
         */
        private const val CIPHER_KEY_1 = '\u7682'
        private const val CIPHER_KEY_2 = '\u0eb3'
        private const val CIPHER_KEY_3 = '\ua4f2'
        private const val CIPHER_KEY_4 = '\udc43'

        // Decodes an encoded string, two chars at a time, and keeps the first `length` chars
        private fun decrypt(encoded: CharArray, length: Int): String {
            // The first commit leaves the encoded data empty: with no data there is nothing to decode.
            if (encoded.isEmpty()) return ""
            // Chars are handled in pairs, reading index and index + 1, so an odd-length input
            // would go past the end of the array.
            val decoded = CharArray(encoded.size)
            val block = CharArray(2)
            var index = 0
            while (index < encoded.size) {
                block[0] = encoded[index]
                block[1] = encoded[index + 1]
                // Each pair goes through 16 rounds. Each round subtracts from the second char a
                // mix of the first with sum and keys 1 and 2, then from the first a mix of the new
                // second with keys 3 and 4, then lowers sum.
                var sum = 58224
                for (round in 0 until 16) {
                    val first = block[0].code
                    block[1] = (block[1].code - (((first + sum) xor ((first shl 4) + CIPHER_KEY_1.code))
                            xor ((first ushr 5) + CIPHER_KEY_2.code))).toChar()
                    val second = block[1].code
                    block[0] = (block[0].code - (((second + sum) xor ((second shl 4) + CIPHER_KEY_3.code))
                            xor ((second ushr 5) + CIPHER_KEY_4.code))).toChar()
                    sum -= 40503
                }
                decoded[index] = block[0]
                decoded[index + 1] = block[1]
                index += 2
            }
            // length must not exceed the input size. Chars beyond it are decoded but dropped.
            return String(decoded, 0, length)
        }
    }
}
