/*
 * Opens document screens through the opennav function. The first test opens a document_nav doc,
 * finds the LoadPdfFragment dialog among the nav host's child fragments, then posts a cached PDF
 * file to the dialog's DocumentViewModel so the flow moves on to the PDF screen titled by the doc.
 * The second opens a downloading_nav screen and closes it from its Cancel button.
 */
package com.prirero.android.pdf.loading

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.grainger.nssm2020.R
import com.prirero.android.start.AppStart
import o.DocumentViewModel
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class LoadPdfFragmentTest {

    @Test
    fun openedDocumentShowsTheLoadingDialogThenThePdfScreen() {
        val activity = AppStart.launchPastLock() as FragmentActivity
        AppStart.activate("nssm2020", "NSM2020", "dana.reyes@example.com")
        AppStart.function(mapOf("method" to "opennav", "params" to mapOf(
            "_id" to "guide", "navtype" to "document_nav", "title" to "Show guide",
            "docLocation" to System.getProperty("prirero.server") + "/api/v1/eid/nssm2020/files/guide.pdf")))
        // The progress bar shows while the loading dialog waits for its file.
        assertNotNull(AppStart.byId("progressBar"))
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        // The dialog lives in the nav host's child fragment manager, not the activity's; single()
        // also fails if there is not exactly one.
        val dialog = host.childFragmentManager.fragments.filterIsInstance<LoadPdfFragment>().single()
        // The download stops before its request: RenderValues' defaults read the hidden-named class
        // o.nextLongValue (data absent). Its result, the file written to the cache, is handed on here.
        val file = File(activity.cacheDir, "Show_guide.pdf").apply { writeText("%PDF-1.4\n%%EOF\n") }
        // ViewModelProvider scoped to the dialog returns the dialog's own view model, so posting
        // to its file LiveData reaches what the dialog observes.
        ViewModelProvider(dialog)[DocumentViewModel::class.java].file.postValue(file)
        AppStart.idle()
        // The doc's title on screen shows the PDF screen took over from the loading dialog.
        assertTrue("Show guide" in AppStart.texts())
    }

    /** The download screen closes from its Cancel button. */
    @Test
    fun theDownloadScreenClosesFromItsCancelButton() {
        AppStart.launchPastLock()
        AppStart.function(mapOf("method" to "opennav", "params" to mapOf("_id" to "download", "navtype" to "downloading_nav", "title" to "Downloading")))
        AppStart.tap("cancel_button")
        AppStart.idle()
        // Cancel removes the download screen, so its button is no longer found.
        assertNull(AppStart.byId("cancel_button"))
    }
}
