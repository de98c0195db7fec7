/*
 * Runs an app script through the shared executor, takes the first ScanResult its flow emits,
 * stores it and opens the fragment's bottom sheet with it. The close button is then shown or
 * hidden from that result's isDismissable flag. Scan and dismiss scripts take the same path. On a
 * failed flow the error is reported, pendingResult is cleared and no sheet opens.
 */
package o

import android.view.View
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.navdoc.ScannerNavDoc
import com.prirero.android.modules.qrscanner.ScanResult
import com.prirero.android.modules.qrscanner.ScannerNavFragment
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull

/**
 * Scanner nav handler that runs app scripts and shows the resulting [ScanResult]
 * in a bottom sheet.
 */
class ScannerNavView(
    frg: ScannerNavFragment,
    navDoc: ScannerNavDoc,
    view: View
) : BaseNavView<ScannerNavDoc, ScannerNavFragment>(frg, navDoc, view) {

    /**
     * Holds the latest result from either script and stays null until a flow emits one.
     */
    var scanResult: ScanResult? = null
    /**
     * Set to null whenever a script flow fails.
     */
    private val pendingResult = AtomicReference<String>()

    /** The last code handed to the scan script; a repeat of it is ignored until it is cleared. */
    val lastScannedCode: AtomicReference<String> get() = pendingResult

    fun navFragment(): ScannerNavFragment = navFragment!!

    fun rootView(): View = AudioAttributesImplApi26Parcelizer

    override fun `MediaBrowserCompat$MediaItem`(): BaseNavView.IconCompatParcelizer? = null

    suspend fun scanAppScript(appScriptInfo: AppScriptInfo) {
        AppComponents.appScriptsExecutor
            .executeAppScriptFlow<ScanResult>(appScriptInfo)
            .catch { error ->
                Logger.report(error, "scanner_nav.scan result error")
                // Because catch absorbs the error, firstOrNull returns null and the let block is
                // skipped.
                pendingResult.set(null)
            }
            .firstOrNull()
            ?.let {
                // Must be stored first, because openBottomSheet reads it with !!.
                scanResult = it
                openBottomSheet()
            }
    }

    private fun openBottomSheet() {
        navFragment().openBottomSheetOnUiThread(scanResult!!)
        updateCloseSheetButton()
    }

    /**
     * Needs scanResult to be set, or the !! throws a NullPointerException.
     */
    fun updateCloseSheetButton() {
        if (scanResult!!.isDismissable) {
            navFragment().showCloseSheetButton()
        } else {
            navFragment().hideCloseSheetButton()
        }
    }

    /**
     * A result here replaces scanResult and reopens the sheet with it.
     */
    suspend fun dismissAppScript(appScriptInfo: AppScriptInfo) {
        AppComponents.appScriptsExecutor
            .executeAppScriptFlow<ScanResult>(appScriptInfo)
            .catch { error ->
                Logger.report(error, "Bottom sheet dismiss result error: ")
                pendingResult.set(null)
            }
            .firstOrNull()
            ?.let {
                scanResult = it
                openBottomSheet()
            }
    }
}
