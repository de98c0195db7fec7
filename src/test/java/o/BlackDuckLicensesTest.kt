/*
 * Checks how the bundled licence data parses with Jackson, under Robolectric with a plain
 * Application. The shipped licenses.json must list at least one component, and each component
 * needs a licence text naming it and a notice with its project name. A document that leaves out
 * the other lists must still read, with those lists empty.
 */
package o

import android.app.Application
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BlackDuckLicensesTest {

    private fun read(json: String): BlackDuckLicenses = jacksonObjectMapper().readValue(json, BlackDuckLicenses::class.java)

    @Test
    fun everyShippedComponentHasALicenceNamingItAndANotice() {
        val licenses = read(File("src/main/assets/licenses.json").readText())
        assertTrue(licenses.componentLicenses.isNotEmpty())
        // The detail view takes the first licence text listing the component, and fails without one.
        licenses.componentLicenses.map { it.component }.forEach { component ->
            assertTrue(component.projectName, licenses.licenseTexts.any { it.components.contains(component) })
            // Notices are matched by project name only, while licence texts must contain the whole
            // component value.
            assertTrue(component.projectName, licenses.componentNoticeTexts.any { it.componentProjectName == component.projectName })
        }
    }

    @Test
    fun omittedListsReadAsEmpty() {
        val licenses = read("""{"componentLicenses":[{"component":{"projectName":"A"},"licenses":[]}]}""")
        assertEquals("A", licenses.componentLicenses.single().component.projectName)
        assertTrue(licenses.licenseTexts.isEmpty() && licenses.componentCopyrightTexts.isEmpty() && licenses.componentNoticeTexts.isEmpty())
    }
}
