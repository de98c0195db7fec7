/*
 * Checks toFileName: spaces, hyphens, slashes and dots become underscores before .pdf is added,
 * and an empty title gives pdf_file.pdf.
 */
package o

import org.junit.Assert.assertEquals
import org.junit.Test

class DocumentViewModelTest {

    @Test
    fun aDocumentIsCachedUnderItsTitleMadeSafeForAFileName() {
        assertEquals("Q3_report_final_v2_0.pdf", DocumentViewModel.toFileName("Q3 report-final/v2.0"))
        assertEquals("pdf_file.pdf", DocumentViewModel.toFileName(""))
    }
}
