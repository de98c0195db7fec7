package o

import android.database.Cursor
import android.text.TextUtils

import com.prirero.android.domain.data.model.PrireRoEvent

import java.util.concurrent.Callable

/**
 * Loads the single stored event row through the codec's reader and maps it to a PrireRoEvent, or to
 * null when the query returns no rows.
 */
internal class EventCursorCallable internal constructor(
    private val codec: ObjectCodec,
    private val changed: onViewPositionChanged
) : Callable<PrireRoEvent?> {

    @Throws(Exception::class)
    override fun call(): PrireRoEvent? {
        return readEvent()
    }

    @Throws(Exception::class)
    private fun readEvent(): PrireRoEvent? {
        // The cursor is opened before the try, so the finally block releases only a cursor that
        // was actually obtained.
        val cursor: Cursor = codec.reader.read(changed, null)
        try {
            // Get Column Indexes
            val eidIndex = `MediaBrowserCompat$CustomActionResultReceiver`.read(cursor, "eid")
            val pidIndex = `MediaBrowserCompat$CustomActionResultReceiver`.read(cursor, "pid")
            val appEidPidIndex = `MediaBrowserCompat$CustomActionResultReceiver`.read(cursor, "appEIDPID")
            val actCodeIndex = `MediaBrowserCompat$CustomActionResultReceiver`.read(cursor, "actCode")
            val authKeyIndex = `MediaBrowserCompat$CustomActionResultReceiver`.read(cursor, "authKey")

            val imgUrlIndex = `MediaBrowserCompat$CustomActionResultReceiver`.read(cursor, "imgUrl")
            val isActivatingIndex = `MediaBrowserCompat$CustomActionResultReceiver`.read(cursor, "isActivating")
            val isInvitationIndex = `MediaBrowserCompat$CustomActionResultReceiver`.read(cursor, "isInvitation")
            val isTestEventIndex = `MediaBrowserCompat$CustomActionResultReceiver`.read(cursor, "isTestEvent")
            val languagesIndex = `MediaBrowserCompat$CustomActionResultReceiver`.read(cursor, "languages")
            val mixPanelPidIndex = `MediaBrowserCompat$CustomActionResultReceiver`.read(cursor, "mixPanelPID")
            val activationUuidIndex = `MediaBrowserCompat$CustomActionResultReceiver`.read(cursor, "activationUUID")

            val privateKeyIndex = `MediaBrowserCompat$CustomActionResultReceiver`.read(cursor, "privateKey")
            val manifestIndex = `MediaBrowserCompat$CustomActionResultReceiver`.read(cursor, "manifest")

            val nodeUrlIndex = `MediaBrowserCompat$CustomActionResultReceiver`.read(cursor, "nodeUrl")
            val parentEventIndex = `MediaBrowserCompat$CustomActionResultReceiver`.read(cursor, "parentEvent")
            val categoryIdIndex = `MediaBrowserCompat$CustomActionResultReceiver`.read(cursor, "categoryId")
            val eventDescriptionIndex = `MediaBrowserCompat$CustomActionResultReceiver`.read(cursor, "eventDescription")
            val eventSettingsIndex = `MediaBrowserCompat$CustomActionResultReceiver`.read(cursor, "eventSettings")
            val eventConfigIndex = `MediaBrowserCompat$CustomActionResultReceiver`.read(cursor, "eventConfig")

            // The column name is produced at runtime from the encoded pair rather than written as
            // a literal.
            val decryptedIndex = `MediaBrowserCompat$CustomActionResultReceiver`.read(cursor,
                decrypt(intArrayOf(1461288102, -1202930224), 4 - TextUtils.indexOf("", "", 0, 0)).intern())
            val userIndex = `MediaBrowserCompat$CustomActionResultReceiver`.read(cursor, "user")
            val timeZoneNameIndex = `MediaBrowserCompat$CustomActionResultReceiver`.read(cursor, "timeZoneName")
            val stageIndex = `MediaBrowserCompat$CustomActionResultReceiver`.read(cursor, "stage")
            val activeEventIndex = `MediaBrowserCompat$CustomActionResultReceiver`.read(cursor, "activeEvent")
            val activationStoryboardCheckedIndex = `MediaBrowserCompat$CustomActionResultReceiver`.read(cursor, "isActivationStoryboardChecked")
            val streamId3EnabledIndex = `MediaBrowserCompat$CustomActionResultReceiver`.read(cursor, "streamID3Enabled")


            val prireRoEvent: PrireRoEvent?
            if (cursor.moveToFirst()) {
                val eid = if (cursor.isNull(eidIndex)) null else cursor.getString(eidIndex)
                val pid = if (cursor.isNull(pidIndex)) null else cursor.getString(pidIndex)
                val appEidPid = if (cursor.isNull(appEidPidIndex)) null else cursor.getString(appEidPidIndex)
                val actCode = if (cursor.isNull(actCodeIndex)) null else cursor.getString(actCodeIndex)
                val authKey = if (cursor.isNull(authKeyIndex)) null else cursor.getString(authKeyIndex)
                val imgUrl = if (cursor.isNull(imgUrlIndex)) null else cursor.getString(imgUrlIndex)
                // Boolean flags are stored as integers, and any non-zero value counts as true.
                val isActivating = cursor.getInt(isActivatingIndex) != 0
                val isInvitation = cursor.getInt(isInvitationIndex) != 0
                val isTestEvent = cursor.getInt(isTestEventIndex) != 0
                // Text-encoded columns are read with an isNull check first, so their converter
                // receives null for a NULL column instead of a string.
                val languagesString = if (cursor.isNull(languagesIndex)) null else cursor.getString(languagesIndex)
                val languages = createObjectNode.AudioAttributesCompatParcelizer(languagesString)
                val mixPanelPid = if (cursor.isNull(mixPanelPidIndex)) null else cursor.getString(mixPanelPidIndex)
                val activationUuid = if (cursor.isNull(activationUuidIndex)) null else cursor.getString(activationUuidIndex)

                val privateKey = if (cursor.isNull(privateKeyIndex)) null else cursor.getString(privateKeyIndex)
                val manifestString = if (cursor.isNull(manifestIndex)) null else cursor.getString(manifestIndex)
                val manifest = createObjectNode.read(manifestString)
                val nodeUrl = if (cursor.isNull(nodeUrlIndex)) null else cursor.getString(nodeUrlIndex)

                val parentEvent = if (cursor.isNull(parentEventIndex)) null else cursor.getString(parentEventIndex)
                val categoryId = if (cursor.isNull(categoryIdIndex)) null else cursor.getString(categoryIdIndex)
                val eventDescriptionString = if (cursor.isNull(eventDescriptionIndex)) null else cursor.getString(eventDescriptionIndex)
                val eventDescription = createObjectNode.read(eventDescriptionString)
                val eventSettingsString = if (cursor.isNull(eventSettingsIndex)) null else cursor.getString(eventSettingsIndex)
                val eventSettings = createObjectNode.read(eventSettingsString)
                val eventConfigString = if (cursor.isNull(eventConfigIndex)) null else cursor.getString(eventConfigIndex)
                val eventConfig = createObjectNode.read(eventConfigString)

                val decryptedString = if (cursor.isNull(decryptedIndex)) null else cursor.getString(decryptedIndex)
                val decrypted = createObjectNode.read(decryptedString)

                val userString = if (cursor.isNull(userIndex)) null else cursor.getString(userIndex)
                val user = createObjectNode.write(userString)
                val timeZoneName = if (cursor.isNull(timeZoneNameIndex)) null else cursor.getString(timeZoneNameIndex)

                val stage = if (cursor.isNull(stageIndex)) null else cursor.getString(stageIndex)
                val activeEvent = cursor.getInt(activeEventIndex) != 0
                val activationStoryboardChecked = cursor.getInt(activationStoryboardCheckedIndex) != 0
                val streamId3EnabledString = if (cursor.isNull(streamId3EnabledIndex)) null else cursor.getString(streamId3EnabledIndex)
                val streamId3Enabled = createObjectNode.read(streamId3EnabledString)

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
                prireRoEvent = null
            }

            return prireRoEvent
        } finally {
            // Closing here runs on success, on the null path and on any exception, and the
            // follow-up call on changed always runs after the close.
            cursor.close()
            changed.RemoteActionCompatParcelizer()
        }
    }

    companion object {

        private val keyTable = intArrayOf(760694231, 121186482, 668961244, -1110855580, 1281492696, 1493483065, -164175130,
            580666027, 249426470, -1351676362, -1783109855, 1794879072, 1957962828, -1529987355, 634101304, 1610234725,
            -1886523672, -386818810)

        /**
         * Decodes pairs of ints into chars and keeps the first length chars. digitKeys must have
         * an even size because each step reads two entries, and each pair yields four chars. For
         * example, two ints give at most four chars, so length must not exceed 2 × digitKeys.size
         * or the String constructor throws.
         */
        private fun decrypt(digitKeys: IntArray, length: Int): String {
            var result = ""
            // The loop state lives in shared fields of getLeftDecorationWidth, so concurrent calls
            // must not interleave.
            synchronized(getLeftDecorationWidth.read) {
                val UnicodeCharArray = CharArray(4)
                val `in` = CharArray(digitKeys.size shl 1)
                // Works on a copy, so changes made to key leave keyTable unchanged for later
                // calls.
                val key = keyTable.clone()
                getLeftDecorationWidth.write = 0
                while (getLeftDecorationWidth.write < digitKeys.size) {
                    // Split two ints into four chars.
                    UnicodeCharArray[0] = (digitKeys[getLeftDecorationWidth.write] shr 16).toChar()
                    // The low 16 bits come from toChar, and the high 16 bits come from shr 16 on
                    // the line above.
                    UnicodeCharArray[1] = digitKeys[getLeftDecorationWidth.write].toChar()
                    UnicodeCharArray[2] = (digitKeys[getLeftDecorationWidth.write + 1] shr 16).toChar()
                    UnicodeCharArray[3] = digitKeys[getLeftDecorationWidth.write + 1].toChar()

                    // Join the four chars back into two ints.
                    getLeftDecorationWidth.IconCompatParcelizer = (UnicodeCharArray[0].toInt() shl 16) + UnicodeCharArray[1].toInt()
                    // Rejoining reproduces each int bit for bit because chars are unsigned. For
                    // example, 0x00010002 splits into 0x0001 and 0x0002 and rejoins to 0x00010002.
                    getLeftDecorationWidth.RemoteActionCompatParcelizer = (UnicodeCharArray[2].toInt() shl 16) + UnicodeCharArray[3].toInt()

                    // Decrypt the data.
                    getLeftDecorationWidth.AudioAttributesCompatParcelizer(key)
                    var k = 0
                    // Sixteen rounds use key[0] to key[15], leaving key[16] and key[17] for the
                    // final step, so key must hold at least 18 entries.
                    while (k < 16) {
                        getLeftDecorationWidth.IconCompatParcelizer = getLeftDecorationWidth.IconCompatParcelizer xor key[k]
                        getLeftDecorationWidth.RemoteActionCompatParcelizer = getLeftDecorationWidth.AudioAttributesCompatParcelizer(getLeftDecorationWidth.IconCompatParcelizer) xor getLeftDecorationWidth.RemoteActionCompatParcelizer
                        val temp = getLeftDecorationWidth.IconCompatParcelizer
                        getLeftDecorationWidth.IconCompatParcelizer = getLeftDecorationWidth.RemoteActionCompatParcelizer
                        getLeftDecorationWidth.RemoteActionCompatParcelizer = temp
                        ++k
                    }
                    // Undo the last swap and apply the final two key words.
                    var temp = getLeftDecorationWidth.IconCompatParcelizer
                    // The last round's swap is reversed before the two final key words are
                    // applied.
                    getLeftDecorationWidth.IconCompatParcelizer = getLeftDecorationWidth.RemoteActionCompatParcelizer
                    getLeftDecorationWidth.RemoteActionCompatParcelizer = temp
                    getLeftDecorationWidth.RemoteActionCompatParcelizer = getLeftDecorationWidth.RemoteActionCompatParcelizer xor key[16]
                    getLeftDecorationWidth.IconCompatParcelizer = getLeftDecorationWidth.IconCompatParcelizer xor key[17]
                    // Turn Int into Char.
                    UnicodeCharArray[0] = (getLeftDecorationWidth.IconCompatParcelizer ushr 16).toChar()
                    UnicodeCharArray[1] = getLeftDecorationWidth.IconCompatParcelizer.toChar()
                    UnicodeCharArray[2] = (getLeftDecorationWidth.RemoteActionCompatParcelizer ushr 16).toChar()
                    UnicodeCharArray[3] = getLeftDecorationWidth.RemoteActionCompatParcelizer.toChar()
                    getLeftDecorationWidth.AudioAttributesCompatParcelizer(key)
                    // write advances by 2 per pair, so write shl 1 places each group of four chars
                    // contiguously. For example, write 0 fills indexes 0 to 3, and write 2 fills
                    // indexes 4 to 7.
                    `in`[getLeftDecorationWidth.write shl 1] = UnicodeCharArray[0]
                    `in`[(getLeftDecorationWidth.write shl 1) + 1] = UnicodeCharArray[1]
                    `in`[(getLeftDecorationWidth.write shl 1) + 2] = UnicodeCharArray[2]
                    `in`[(getLeftDecorationWidth.write shl 1) + 3] = UnicodeCharArray[3]
                    getLeftDecorationWidth.write += 2
                }
                // Chars past length are dropped, and the buffer is sized from digitKeys rather
                // than from length.
                result = String(`in`, 0, length)

            }
            return result
        }
    }

}
