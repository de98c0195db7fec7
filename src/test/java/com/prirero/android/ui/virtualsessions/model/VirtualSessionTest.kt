/*
 * Reads VirtualSession from JSON with a Kotlin-aware Jackson mapper. A full object turns wire
 * values such as "3rdparty" and "live" into enum constants. A bare object falls back to defaults.
 */
package com.prirero.android.ui.virtualsessions.model

import android.app.Application
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.fasterxml.jackson.module.kotlin.readValue
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VirtualSessionTest {

    private val mapper = jacksonObjectMapper()

    @Test
    fun readsWireNamesAndDefaults() {
        val session: VirtualSession = mapper.readValue(
            """{"id":"s1","width":16,"height":9,"provider":"3rdparty","state":"live","is_live":true,"start_time":1}"""
        )
        assertEquals(VirtualSession.Provider.THIRD_PARTY, session.provider)
        assertEquals(VirtualSession.State.LIVE, session.state)
        assertTrue(session.alreadyStarted)

        // Only id, width and height are given: provider becomes STUDIO, state becomes PENDING, and
        // alreadyStarted is false.
        val plain: VirtualSession = mapper.readValue("""{"id":"s2","width":1,"height":1}""")
        assertEquals(VirtualSession.Provider.STUDIO, plain.provider)
        assertEquals(VirtualSession.State.PENDING, plain.state)
        assertFalse(plain.alreadyStarted)
    }
}
