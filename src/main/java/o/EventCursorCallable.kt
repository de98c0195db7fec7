/*
 * Runs a prepared Room query and turns the first row of its result into a PrireRoEvent, or returns
 * null when there is no row. call hands off to readEvent. readEvent resolves every column index,
 * reads text and integer-flag columns, and passes JSON-text columns to the JsonHelper parsers. One
 * column name has no literal in the code; the companion's decrypt builds it at runtime with a
 * block transform whose loop state lives in StringCipher fields shared under its lock. The cursor
 * is closed and the query released in a finally block, so after call returns the query object has
 * been released.
 */
package o

import android.database.Cursor
import android.text.TextUtils
import androidx.room.RoomSQLiteQuery
import androidx.room.util.CursorUtil

import com.prirero.android.domain.data.model.PrireRoEvent

import java.util.concurrent.Callable

/**
 * Loads the single stored event row through the codec's reader and maps it to a PrireRoEvent, or to
 * null when the query returns no rows.
 */
internal class EventCursorCallable internal constructor(
    private val codec: PrireRoDao,
    private val changed: RoomSQLiteQuery
) : Callable<PrireRoEvent?> {

    /**
     * Callable entry point with no logic of its own. Any exception from the query, a missing
     * column or a JsonHelper parser reaches whoever invokes call.
     */
    @Throws(Exception::class)
    override fun call(): PrireRoEvent? {
        return readEvent()
    }

    @Throws(Exception::class)
    private fun readEvent(): PrireRoEvent? {
        // The query runs on codec's database with no cancellation signal. The cursor is opened
        // before the try, so if query itself throws, the finally block does not run and the query
        // is not released here.
        val cursor: Cursor = codec.database.query(changed, null)
        try {
            // Get Column Indexes
            val eidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "eid")
            // getColumnIndexOrThrow throws when a column is absent. Every index is resolved before
            // moveToFirst, so a schema mismatch fails even when the result is empty.
            val pidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pid")
            val appEidPidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "appEIDPID")
            val actCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "actCode")
            val authKeyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "authKey")

            val imgUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "imgUrl")
            val isActivatingIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isActivating")
            val isInvitationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isInvitation")
            val isTestEventIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isTestEvent")
            val languagesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "languages")
            val mixPanelPidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mixPanelPID")
            val activationUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "activationUUID")

            val privateKeyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "privateKey")
            val manifestIndex = CursorUtil.getColumnIndexOrThrow(cursor, "manifest")

            val nodeUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "nodeUrl")
            val parentEventIndex = CursorUtil.getColumnIndexOrThrow(cursor, "parentEvent")
            val categoryIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "categoryId")
            val eventDescriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "eventDescription")
            val eventSettingsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "eventSettings")
            val eventConfigIndex = CursorUtil.getColumnIndexOrThrow(cursor, "eventConfig")

            // This name comes from decrypt, not from a literal. It passes one pair of packed ints
            // plus a character count and interns the resulting string.
            val decryptedIndex = CursorUtil.getColumnIndexOrThrow(cursor,
                decrypt(intArrayOf(1461288102, -1202930224), 4 - TextUtils.indexOf("", "", 0, 0)).intern())
            val userIndex = CursorUtil.getColumnIndexOrThrow(cursor, "user")
            val timeZoneNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timeZoneName")
            val stageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "stage")
            val activeEventIndex = CursorUtil.getColumnIndexOrThrow(cursor, "activeEvent")
            val activationStoryboardCheckedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isActivationStoryboardChecked")
            val streamId3EnabledIndex = CursorUtil.getColumnIndexOrThrow(cursor, "streamID3Enabled")


            val prireRoEvent: PrireRoEvent?
            if (cursor.moveToFirst()) {
                // Each nullable text column is tested with isNull first, so a SQL NULL maps to a
                // Kotlin null explicitly.
                val eid = if (cursor.isNull(eidIndex)) null else cursor.getString(eidIndex)
                val pid = if (cursor.isNull(pidIndex)) null else cursor.getString(pidIndex)
                val appEidPid = if (cursor.isNull(appEidPidIndex)) null else cursor.getString(appEidPidIndex)
                val actCode = if (cursor.isNull(actCodeIndex)) null else cursor.getString(actCodeIndex)
                val authKey = if (cursor.isNull(authKeyIndex)) null else cursor.getString(authKeyIndex)
                val imgUrl = if (cursor.isNull(imgUrlIndex)) null else cursor.getString(imgUrlIndex)
                // Flags are stored as integers: any nonzero value, such as 1 or -1, becomes true,
                // and 0 becomes false.
                val isActivating = cursor.getInt(isActivatingIndex) != 0
                val isInvitation = cursor.getInt(isInvitationIndex) != 0
                val isTestEvent = cursor.getInt(isTestEventIndex) != 0
                val languagesString = if (cursor.isNull(languagesIndex)) null else cursor.getString(languagesIndex)
                // The raw text goes to the parser even when it is null. How null is handled is
                // left to JsonHelper.
                val languages = JsonHelper.parseStringList(languagesString)
                val mixPanelPid = if (cursor.isNull(mixPanelPidIndex)) null else cursor.getString(mixPanelPidIndex)
                val activationUuid = if (cursor.isNull(activationUuidIndex)) null else cursor.getString(activationUuidIndex)

                val privateKey = if (cursor.isNull(privateKeyIndex)) null else cursor.getString(privateKeyIndex)
                val manifestString = if (cursor.isNull(manifestIndex)) null else cursor.getString(manifestIndex)
                val manifest = JsonHelper.parseMap(manifestString)
                val nodeUrl = if (cursor.isNull(nodeUrlIndex)) null else cursor.getString(nodeUrlIndex)

                val parentEvent = if (cursor.isNull(parentEventIndex)) null else cursor.getString(parentEventIndex)
                val categoryId = if (cursor.isNull(categoryIdIndex)) null else cursor.getString(categoryIdIndex)
                val eventDescriptionString = if (cursor.isNull(eventDescriptionIndex)) null else cursor.getString(eventDescriptionIndex)
                val eventDescription = JsonHelper.parseMap(eventDescriptionString)
                val eventSettingsString = if (cursor.isNull(eventSettingsIndex)) null else cursor.getString(eventSettingsIndex)
                val eventSettings = JsonHelper.parseMap(eventSettingsString)
                val eventConfigString = if (cursor.isNull(eventConfigIndex)) null else cursor.getString(eventConfigIndex)
                val eventConfig = JsonHelper.parseMap(eventConfigString)

                val decryptedString = if (cursor.isNull(decryptedIndex)) null else cursor.getString(decryptedIndex)
                val decrypted = JsonHelper.parseMap(decryptedString)

                val userString = if (cursor.isNull(userIndex)) null else cursor.getString(userIndex)
                // Unlike the map-shaped columns, the user column goes through its own parser.
                val user = JsonHelper.parseUser(userString)
                val timeZoneName = if (cursor.isNull(timeZoneNameIndex)) null else cursor.getString(timeZoneNameIndex)

                val stage = if (cursor.isNull(stageIndex)) null else cursor.getString(stageIndex)
                val activeEvent = cursor.getInt(activeEventIndex) != 0
                val activationStoryboardChecked = cursor.getInt(activationStoryboardCheckedIndex) != 0
                val streamId3EnabledString = if (cursor.isNull(streamId3EnabledIndex)) null else cursor.getString(streamId3EnabledIndex)
                // This column is parsed as a map by the same parser as the other JSON columns, not
                // read as an integer flag.
                val streamId3Enabled = JsonHelper.parseMap(streamId3EnabledString)

                // Arguments are positional, so this order must match PrireRoEvent's parameter
                // list. Swapping two String arguments would still compile and silently misplace
                // data.
                prireRoEvent = PrireRoEvent(eid, pid,
                    appEidPid, actCode,
                    authKey, imgUrl,
                    isActivating, isInvitation,
                    isTestEvent, languages,
                    mixPanelPid, activationUuid,
                    privateKey, manifest, nodeUrl,
                    parentEvent, categoryId,
                    eventDescription, eventSettings,
                    eventConfig, decrypted,
                    user, timeZoneName,
                    stage, activeEvent,
                    activationStoryboardChecked, streamId3Enabled)
            } else {
                // An empty result gives null rather than an exception.
                prireRoEvent = null
            }

            return prireRoEvent
        } finally {
            // This runs on both a normal return and an exception. The cursor is closed first, then
            // the query is released.
            cursor.close()
            changed.release()
        }
    }

    companion object {

        /**
         * Holds eighteen words: entries 0 to 15 are used one per round, and entries 16 and 17 are
         * applied after the rounds. Each call clones the table, so changes made by transformKey
         * never reach this array.
         */
        private val keyTable = intArrayOf(760694231, 121186482, 668961244, -1110855580, 1281492696, 1493483065, -164175130,
            580666027, 249426470, -1351676362, -1783109855, 1794879072, 1957962828, -1529987355, 634101304, 1610234725,
            -1886523672, -386818810)

        /**
         * Reads digitKeys in pairs. Each pair is one block of four 16-bit chars, so the output
         * buffer holds twice as many chars as there are ints, and length then trims it. For
         * example, two ints give four chars. The pairing needs an even size, or index + 1 runs
         * past the end. length must not exceed twice the size.
         */
        private fun decrypt(digitKeys: IntArray, length: Int): String {
            var result = ""
            // The loop state lives in shared fields of StringCipher, so concurrent calls
            // must not interleave.
            synchronized(StringCipher.lock) {
                val UnicodeCharArray = CharArray(4)
                // Output buffer: size shl 1 equals size times two.
                val `in` = CharArray(digitKeys.size shl 1)
                val key = keyTable.clone()
                // index is a shared field, so it is reset inside the lock before each decoding.
                StringCipher.index = 0
                while (StringCipher.index < digitKeys.size) {
                    // Split two ints into four chars.
                    UnicodeCharArray[0] = (digitKeys[StringCipher.index] shr 16).toChar()
                    UnicodeCharArray[1] = digitKeys[StringCipher.index].toChar()
                    UnicodeCharArray[2] = (digitKeys[StringCipher.index + 1] shr 16).toChar()
                    UnicodeCharArray[3] = digitKeys[StringCipher.index + 1].toChar()

                    // Join the four chars back into two ints.
                    StringCipher.left = (UnicodeCharArray[0].toInt() shl 16) + UnicodeCharArray[1].toInt()
                    StringCipher.right = (UnicodeCharArray[2].toInt() shl 16) + UnicodeCharArray[3].toInt()

                    // Decrypt the data.
                    StringCipher.transformKey(key)
                    var k = 0
                    // Each of the 16 rounds mixes in one key word on the left half. It then
                    // replaces the right half with roundFunction(left) xor right and swaps the
                    // halves.
                    while (k < 16) {
                        StringCipher.left = StringCipher.left xor key[k]
                        StringCipher.right = StringCipher.roundFunction(StringCipher.left) xor StringCipher.right
                        val temp = StringCipher.left
                        StringCipher.left = StringCipher.right
                        StringCipher.right = temp
                        ++k
                    }
                    // Undo the last swap and apply the final two key words.
                    var temp = StringCipher.left
                    // This swap cancels the swap made by the sixteenth round, before the last two
                    // key words are applied.
                    StringCipher.left = StringCipher.right
                    StringCipher.right = temp
                    StringCipher.right = StringCipher.right xor key[16]
                    StringCipher.left = StringCipher.left xor key[17]
                    // Turn Int into Char.
                    UnicodeCharArray[0] = (StringCipher.left ushr 16).toChar()
                    UnicodeCharArray[1] = StringCipher.left.toChar()
                    UnicodeCharArray[2] = (StringCipher.right ushr 16).toChar()
                    UnicodeCharArray[3] = StringCipher.right.toChar()
                    StringCipher.transformKey(key)
                    // Because index advances by two, the block starting at index i fills chars 2i
                    // to 2i+3. For example, index 2 writes positions 4 to 7.
                    `in`[StringCipher.index shl 1] = UnicodeCharArray[0]
                    `in`[(StringCipher.index shl 1) + 1] = UnicodeCharArray[1]
                    `in`[(StringCipher.index shl 1) + 2] = UnicodeCharArray[2]
                    `in`[(StringCipher.index shl 1) + 3] = UnicodeCharArray[3]
                    StringCipher.index += 2
                }
                // Keeps only the first length chars, dropping the rest of the last block.
                result = String(`in`, 0, length)

            }
            // The result is a local value, so it is returned after the lock is released.
            return result
        }
    }

}
