/*
 * Builds the app's Room database over the SQLCipher open-helper factory, with both migrations, and
 * checks its DAO. Events round-trip with their list and map fields, only the active event is
 * returned as active, and invitation events are listed. Accounts with the same id replace each
 * other. Each test instance builds its own database object, which is closed after the test.
 */
package com.prirero.android.domain.db

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.db.dto.DBAccount
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import net.sqlcipher.database.SQLiteDatabase
import net.sqlcipher.database.SupportFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PrireRoDBTest {

    // Built as AppComponents.setUp builds it: the generated PrireRoDB_Impl over the SQLCipher factory.
    private val db = Room.databaseBuilder(ApplicationProvider.getApplicationContext(), PrireRoDB::class.java, "PrireRoDb")
        .addMigrations(PrireRoDB.MIGRATION_1, PrireRoDB.MIGRATION_2)
        .openHelperFactory(SupportFactory(SQLiteDatabase.getBytes("secret".toCharArray())))
        .build()
    private val dao = db.prireRoDao()

    @After
    fun close() = db.close()

    /**
     * Builds an event with fixed values in which only eid, active and invitation vary. The second
     * field is p1, which matches the getEvent lookup below.
     */
    private fun event(eid: String, active: Boolean, invitation: Boolean = false) = PrireRoEvent(
        eid, "p1", "$eid-p1", "code-$eid", "key", "img", false, invitation, false, listOf("en", "de"), "mp", "uuid",
        "pk", mapOf("version" to 2), "https://node", "", "", mapOf("title" to "Summit $eid"), emptyMap(), emptyMap(),
        mapOf("hello" to "Hallo"), null, "Europe/Berlin", "live", active, false, emptyMap()
    )

    @Test
    fun eventsRoundTripAndOnlyTheActiveOneIsFound() = runBlocking {
        // Before any insert there is no active event.
        assertNull(dao.getActiveEvent())
        dao.insertEvent(event("e1", active = false, invitation = true))
        dao.insertEvent(event("e2", active = true))

        val active = dao.getActiveEvent()!!
        assertEquals("e2", active.eid)
        assertEquals(listOf("en", "de"), active.languages)
        assertEquals("Summit e2", active.eventDescription["title"])
        assertEquals("Hallo", active.i18n!!["hello"])
        // Only e1 was inserted with invitation set.
        assertEquals(listOf("e1"), dao.getInvitationEvents().first().map { it.eid })
        assertEquals("e1", dao.getEvent("e1", "p1")!!.eid)

        // After the active event is deleted, only e1 remains and no event is active.
        dao.deleteEvent(active)
        assertEquals(1, dao.getEventCount())
        assertNull(dao.getActiveEvent())
    }

    @Test
    fun accountsKeepTypeAndCredentialsAndReplaceById() = runBlocking {
        dao.insertAccount(DBAccount("a@b.c", DBAccount.Type.Email, credentials = mapOf("pin" to "1234"), expired = true))
        dao.insertAccount(DBAccount("a@b.c", DBAccount.Type.AccountLogin, credentials = mapOf("pin" to "9999"), expired = true))

        val stored = dao.getAccounts().first().single()
        assertEquals(DBAccount.Type.AccountLogin, stored.type)
        assertEquals("9999", stored.credentials["pin"])
        assertTrue(stored.expired)

        // setActiveAccount is expected to clear expired on the account with that id.
        dao.setActiveAccount("a@b.c")
        assertFalse(dao.getAccounts().first().single().expired)
        dao.deleteAccount(stored)
        assertEquals(0, dao.getAccountCount())
    }
}
