/*
 * Runs a query through codec and maps each cursor row into a PrireRoEvent, so the result can be
 * handed to anything that accepts a Callable. readEvents looks up every column index by name once,
 * before any row is read. It then walks the cursor with moveToNext, turning text columns into
 * nullable strings and integer columns into booleans. Several text columns are passed through
 * createObjectNode helpers before they reach the constructor. One column name is built at runtime
 * by the companion's xorChars, which reads xorTable and a shared counter under a lock.
 */
package o

import android.database.Cursor
import android.graphics.Color
import android.text.TextUtils
import com.prirero.android.domain.data.model.PrireRoEvent
import java.util.concurrent.Callable

/**
 * Reads every row of the query from codec into a list of PrireRoEvent. The cursor is always closed
 * and the callback always released once reading starts.
 */
class EventListCallable internal constructor(private val codec: ObjectCodec,
                                             private val callback: onViewPositionChanged) : Callable<List<PrireRoEvent>> {

    /**
     * Declared nullable for the Callable contract, but readEvents only ever returns a list, empty
     * when the cursor has no rows.
     */
    @Throws(Exception::class)
    override fun call(): List<PrireRoEvent>? = readEvents()

    /**
     * Builds a new list on every call; exceptions from the query, the column lookups or the row
     * conversions propagate to the caller of call.
     */
    @Throws(Exception::class)
    private fun readEvents(): List<PrireRoEvent> {

        // The query is started with callback and a null second argument, before the try block, so
        // if this call throws there is no cursor to close and the finally block does not run.
        val cursor: Cursor = codec.AudioAttributesCompatParcelizer_3.read(callback, null)

        // The cursor is closed and the query released whether reading succeeds or fails
        try {
            // Indexes are resolved once here so that the per-row code reads columns by int
            // position instead of by name on every row.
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
            val mixPanelPIDIndex = `MediaBrowserCompat$CustomActionResultReceiver`.read(cursor, "mixPanelPID")
            val activationUUIDIndex = `MediaBrowserCompat$CustomActionResultReceiver`.read(cursor, "activationUUID")
            val privateKeyIndex = `MediaBrowserCompat$CustomActionResultReceiver`.read(cursor, "privateKey")
            val manifestIndex = `MediaBrowserCompat$CustomActionResultReceiver`.read(cursor, "manifest")
            val nodeUrlIndex = `MediaBrowserCompat$CustomActionResultReceiver`.read(cursor, "nodeUrl")
            val parentEventIndex = `MediaBrowserCompat$CustomActionResultReceiver`.read(cursor, "parentEvent")
            val categoryIdIndex = `MediaBrowserCompat$CustomActionResultReceiver`.read(cursor, "categoryId")
            val eventDescriptionIndex = `MediaBrowserCompat$CustomActionResultReceiver`.read(cursor, "eventDescription")
            val eventSettingsIndex = `MediaBrowserCompat$CustomActionResultReceiver`.read(cursor, "eventSettings")
            val eventConfigIndex = `MediaBrowserCompat$CustomActionResultReceiver`.read(cursor, "eventConfig")
            // The column name is produced by xorChars rather than written as a literal.
            // Color.green(0) is 0, so decoding starts at the first char of xorTable. The length
            // argument must not reach past the four chars of xorTable, or xorChars throws
            // ArrayIndexOutOfBoundsException.
            val hiddenColumnIndex = `MediaBrowserCompat$CustomActionResultReceiver`.read(cursor,
                    xorChars(Color.green(0), (android.os.Process.myPid() shr 22) + 4,
                            (48496 - TextUtils.lastIndexOf("", '0', 0)).toChar()).intern())
            val userIndex = `MediaBrowserCompat$CustomActionResultReceiver`.read(cursor, "user")

            val timeZoneNameIndex = `MediaBrowserCompat$CustomActionResultReceiver`.read(cursor, "timeZoneName")

            val stageIndex = `MediaBrowserCompat$CustomActionResultReceiver`.read(cursor, "stage")
            val activeEventIndex = `MediaBrowserCompat$CustomActionResultReceiver`.read(cursor, "activeEvent")
            val isActivationStoryboardCheckedIndex = `MediaBrowserCompat$CustomActionResultReceiver`.read(cursor, "isActivationStoryboardChecked")
            val streamId3EnabledIndex = `MediaBrowserCompat$CustomActionResultReceiver`.read(cursor, "streamID3Enabled")

            // Presized to the cursor's row count, so rows are added without the list growing.
            val result = ArrayList<PrireRoEvent>(cursor.count)
            // The loop has no exit condition of its own; it only leaves through the return below
            // or through an exception.
            do {
                // Assumes the cursor starts before its first row, so the first moveToNext lands on
                // row 0; an empty cursor returns the empty list at once.
                if (!cursor.moveToNext()) {
                    return result
                }

                // Each nullable text column is checked with isNull first, so a SQL NULL stays null
                // instead of being read as a string.
                val eid = if (cursor.isNull(eidIndex)) null else cursor.getString(eidIndex)

                val pid = if (!cursor.isNull(pidIndex)) cursor.getString(pidIndex) else null

                val appEidPid = if (cursor.isNull(appEidPidIndex)) null else cursor.getString(appEidPidIndex)

                val actCode = if (cursor.isNull(actCodeIndex)) null else cursor.getString(actCodeIndex)

                val authKey = if (cursor.isNull(authKeyIndex)) null else cursor.getString(authKeyIndex)

                val imgUrl = if (cursor.isNull(imgUrlIndex)) null else cursor.getString(imgUrlIndex)

                // Flag columns are stored as integers: 0 maps to false and any other value maps to
                // true, for example 1 or -1 both give true.
                val isActivating = cursor.getInt(isActivatingIndex) != 0

                val isInvitation = cursor.getInt(isInvitationIndex) != 0

                val isTestEvent = cursor.getInt(isTestEventIndex) != 0

                // The raw nullable text is handed to createObjectNode, and whatever it returns
                // becomes the languages argument.
                val languages = createObjectNode.AudioAttributesCompatParcelizer(if (cursor.isNull(languagesIndex)) null else cursor.getString(languagesIndex))

                val mixPanelPid = if (cursor.isNull(mixPanelPIDIndex)) null else cursor.getString(mixPanelPIDIndex)

                val activationUuid = if (cursor.isNull(activationUUIDIndex)) null else cursor.getString(activationUUIDIndex)

                val privateKey = if (cursor.isNull(privateKeyIndex)) null else cursor.getString(privateKeyIndex)

                // The JSON-like columns (manifest, descriptions, settings, config and the
                // runtime-named column) all go through createObjectNode.read, which receives null
                // for a NULL cell.
                val manifest = createObjectNode.read(if (cursor.isNull(manifestIndex)) null else cursor.getString(manifestIndex))

                val nodeUrl = if (cursor.isNull(nodeUrlIndex)) null else cursor.getString(nodeUrlIndex)

                val parentEvent = if (!cursor.isNull(parentEventIndex)) cursor.getString(parentEventIndex) else null

                val categoryId = if (cursor.isNull(categoryIdIndex)) null else cursor.getString(categoryIdIndex)

                val eventDescription = createObjectNode.read(if (cursor.isNull(eventDescriptionIndex)) null else cursor.getString(eventDescriptionIndex))

                val eventSettings = createObjectNode.read(if (!cursor.isNull(eventSettingsIndex)) cursor.getString(eventSettingsIndex) else null)

                val eventConfig = createObjectNode.read(if (cursor.isNull(eventConfigIndex)) null else cursor.getString(eventConfigIndex))

                val hiddenColumnMap = createObjectNode.read(if (cursor.isNull(hiddenColumnIndex)) null else cursor.getString(hiddenColumnIndex))

                // Unlike the other structured columns, user goes through createObjectNode.write.
                val user = createObjectNode.write(if (!cursor.isNull(userIndex)) cursor.getString(userIndex) else null)

                val timeZoneName = if (!cursor.isNull(timeZoneNameIndex)) cursor.getString(timeZoneNameIndex) else null

                val stage = if (cursor.isNull(stageIndex)) null else cursor.getString(stageIndex)

                val activeEvent = cursor.getInt(activeEventIndex) != 0

                val isActivationStoryboardChecked = cursor.getInt(isActivationStoryboardCheckedIndex) != 0

                // This holds a 0 or 1 marker rather than the column's value. A NULL cell gives 0,
                // and any non-null cell gives 1.
                val streamId3Enabled = if (cursor.isNull(streamId3EnabledIndex)) 0 else 1

                // The string is read only when the marker is 1, so a NULL cell stays null. It is
                // converted through createObjectNode.read as the last constructor argument.
                val streamID3Enabled = if (1 != streamId3Enabled) null else cursor.getString(streamId3EnabledIndex)

                // The arguments are positional and must follow the PrireRoEvent constructor's
                // parameter order exactly.
                result.add(PrireRoEvent(eid, pid, appEidPid, actCode, authKey, imgUrl, isActivating, isInvitation, isTestEvent, languages, mixPanelPid, activationUuid, privateKey, manifest, nodeUrl, parentEvent, categoryId, eventDescription, eventSettings, eventConfig, hiddenColumnMap, user, timeZoneName, stage, activeEvent, isActivationStoryboardChecked, createObjectNode.read(streamID3Enabled)))
            } while (true)
        } finally {
            // The cursor is closed before the callback is released, and both steps run even when
            // the loop throws.
            cursor.close()
            callback.RemoteActionCompatParcelizer()
        }
    }

    companion object {

        /**
         * Multiplied by each char's position while decoding, so the first char is not affected by
         * it.
         */
        private var xorKey = -4731875026557337703L
        private val xorTable = charArrayOf('\ubd18', '\u42d9', '\u427b', '\u43d4')

        // Decodes an obfuscated string from xorTable, starting at offset
        private fun xorChars(offset: Int, length: Int, key: Char): String {
            // getPaddingEnd.write is shared static state used as the loop counter, so the lock
            // keeps concurrent calls from advancing each other's counter.
            synchronized(getPaddingEnd.RemoteActionCompatParcelizer) {
                val cArr = CharArray(length)
                // The counter is reset to 0 on every call, because it keeps the previous call's
                // final value.
                getPaddingEnd.write = 0
                while (getPaddingEnd.write < length) {
                    // Each output char is xorTable[i + offset] xor (i * xorKey) xor key, cut down
                    // to 16 bits. At i = 0 the middle term is 0, so the first char is just
                    // xorTable[offset] xor key.
                    cArr[getPaddingEnd.write] = (xorTable[getPaddingEnd.write + offset].code.toLong() xor getPaddingEnd.write * xorKey xor key.code.toLong()).toInt()
                        .toChar()
                    getPaddingEnd.write++
                }
                return String(cArr)
            }
        }
    }
}
