/*
 * Checks how LockProperties is read from JSON by a plain Jackson ObjectMapper: the shipped
 * app_lock.json asset, and hand-written documents where a key is missing or has the wrong type.
 * LockType.read turns the lock_type string into its enum entry, and the test pins down that this
 * match is case-sensitive.
 */
package com.prirero.android.lock.data

import android.app.Application
import com.fasterxml.jackson.databind.ObjectMapper
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LockPropertiesTest {

    /**
     * A default mapper with no modules or features set, so only LockProperties itself decides how
     * keys bind.
     */
    private val mapper = ObjectMapper()

    private fun read(json: String): LockProperties = mapper.readValue(json, LockProperties::class.java)

    @Test
    fun shippedAppLockSettingsEnableAPinLock() {
        // Read from the source tree relative to the test run's working directory, so the check
        // sees the file the app ships.
        val properties = read(File("src/main/assets/app_lock.json").readText())
        assertTrue(properties.isLockEnabled)
        assertEquals(LockType.PIN, LockType.read(properties.lockType))
        assertEquals(4, properties.minLength)
        assertEquals(5, properties.maxFailedAttempts)
        assertTrue(properties.isFingerprintAllowed)
    }

    @Test
    fun missingSettingKeepsItsDefaultAndAMistypedOneTurnsTheLockOff() {
        // No fingerprint key here: the value stays at its default, false.
        val missingFingerprint = read(
            """{"enabled":true,"lock_type":"password","title":"t","subtitle":"s","min_length":6,"max_failed_attempts":3,"expiration_time":0}"""
        )
        assertTrue(missingFingerprint.isLockEnabled)
        assertFalse(missingFingerprint.isFingerprintAllowed)
        assertEquals(6, missingFingerprint.minLength)
        assertEquals(LockType.PASSWORD, LockType.read(missingFingerprint.lockType))

        // min_length as a string rather than a number turns the whole lock off, even with enabled
        // set to true.
        val textLength = read("""{"enabled":true,"lock_type":"pin","min_length":"4"}""")
        assertFalse(textLength.isLockEnabled)

        // Upper-case "PIN" gives UNKNOWN: the match is case-sensitive.
        assertEquals(LockType.UNKNOWN, LockType.read("PIN"))
    }
}
