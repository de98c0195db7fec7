/*
 * Reads at most one event record from a Room query and maps its columns into a PrireRoEvent.
 * call() runs readEvent(), which gets a cursor from the codec for the stored query, looks up every
 * column index before touching any row, then reads the first row. Integer flags become booleans,
 * and text columns that hold structured values pass through createObjectNode helpers. The cursor
 * is closed on every exit path. One column name is built at runtime by the companion's decode
 * routine, which works under a shared lock.
 */
package o

import android.database.Cursor
import android.view.ViewConfiguration
import com.prirero.android.domain.data.model.PrireRoEvent
import java.util.concurrent.Callable

/**
 * codec supplies the cursor and changed is the query passed to it; changed is released only at
 * finalization, so one instance can be called more than once.
 */
internal class EventQueryCallable(private val codec: ObjectCodec, private val changed: onViewPositionChanged) : Callable<Any?> {
    private fun readEvent(): PrireRoEvent? {
        // A fresh cursor is obtained on each call, so every call re-runs the query rather than
        // reusing earlier results.
        val cursor: Cursor = codec.AudioAttributesCompatParcelizer_3.read(changed, null)
        try {
            // All indices are resolved before moveToFirst so the row reads below use plain integer
            // positions; the same lookup is also made for the final column.
            val blankIndex = MediaBrowserCompat.CustomActionResultReceiver.read(cursor, "")
            val pidIndex = MediaBrowserCompat.CustomActionResultReceiver.read(cursor, "pid")
            val appEidPidIndex = MediaBrowserCompat.CustomActionResultReceiver.read(cursor, "appEIDPID")
            val actCodeIndex = MediaBrowserCompat.CustomActionResultReceiver.read(cursor, "actCode")
            val authKeyIndex = MediaBrowserCompat.CustomActionResultReceiver.read(cursor, "authKey")
            val imgUrlIndex = MediaBrowserCompat.CustomActionResultReceiver.read(cursor, "imgUrl")
            val isActivatingIndex = MediaBrowserCompat.CustomActionResultReceiver.read(cursor, "isActivating")
            val isInvitationIndex = MediaBrowserCompat.CustomActionResultReceiver.read(cursor, "isInvitation")
            val isTestEventIndex = MediaBrowserCompat.CustomActionResultReceiver.read(cursor, "isTestEvent")
            val languagesIndex = MediaBrowserCompat.CustomActionResultReceiver.read(cursor, "languages")
            val mixPanelPidIndex = MediaBrowserCompat.CustomActionResultReceiver.read(cursor, "mixPanelPID")
            val activationUuidIndex = MediaBrowserCompat.CustomActionResultReceiver.read(cursor, "activationUUID")
            val privateKeyIndex = MediaBrowserCompat.CustomActionResultReceiver.read(cursor, "privateKey")
            val manifestIndex = MediaBrowserCompat.CustomActionResultReceiver.read(cursor, "manifest")
            val nodeUrlIndex = MediaBrowserCompat.CustomActionResultReceiver.read(cursor, "nodeUrl")
            val parentEventIndex = MediaBrowserCompat.CustomActionResultReceiver.read(cursor, "parentEvent")
            val categoryIdIndex = MediaBrowserCompat.CustomActionResultReceiver.read(cursor, "categoryId")
            val eventDescriptionIndex = MediaBrowserCompat.CustomActionResultReceiver.read(cursor, "eventDescription")
            val eventSettingsIndex = MediaBrowserCompat.CustomActionResultReceiver.read(cursor, "eventSettings")
            val eventConfigIndex = MediaBrowserCompat.CustomActionResultReceiver.read(cursor, "eventConfig")
            // This column name is not a literal: it is computed by decode from an empty array and
            // an offset derived from the window touch slop.
            val hiddenIndex = MediaBrowserCompat.CustomActionResultReceiver.read(cursor, decode(CharArray(0), ViewConfiguration.getWindowTouchSlop() shr 8).intern())
            val userIndex = MediaBrowserCompat.CustomActionResultReceiver.read(cursor, "user")
            val timeZoneNameIndex = MediaBrowserCompat.CustomActionResultReceiver.read(cursor, "timeZoneName")
            val stageIndex = MediaBrowserCompat.CustomActionResultReceiver.read(cursor, "stage")
            val activeEventIndex = MediaBrowserCompat.CustomActionResultReceiver.read(cursor, "activeEvent")
            val storyboardCheckedIndex = MediaBrowserCompat.CustomActionResultReceiver.read(cursor, "isActivationStoryboardChecked")
            val trailingBlankIndex = MediaBrowserCompat.CustomActionResultReceiver.read(cursor, "")
            // An empty result yields null; when several rows match, only the first is read and the
            // rest are ignored.
            if (!cursor.moveToFirst()) {
                return null
            }
            // Text columns are checked with isNull first so a SQL NULL maps to a Kotlin null
            // instead of being read as a string.
            val blank = if (cursor.isNull(blankIndex)) null else cursor.getString(blankIndex)
            val pid = if (cursor.isNull(pidIndex)) null else cursor.getString(pidIndex)
            val appEidPid = if (cursor.isNull(appEidPidIndex)) null else cursor.getString(appEidPidIndex)
            val actCode = if (cursor.isNull(actCodeIndex)) null else cursor.getString(actCodeIndex)
            val authKey = if (cursor.isNull(authKeyIndex)) null else cursor.getString(authKeyIndex)
            val imgUrl = if (cursor.isNull(imgUrlIndex)) null else cursor.getString(imgUrlIndex)
            // Flags are stored as integers and read without a null check: any nonzero value such
            // as 1 gives true, 0 gives false.
            val isActivating = cursor.getInt(isActivatingIndex) != 0
            val isInvitation = cursor.getInt(isInvitationIndex) != 0
            val isTestEvent = cursor.getInt(isTestEventIndex) != 0
            val languagesJson = if (cursor.isNull(languagesIndex)) null else cursor.getString(languagesIndex)
            // The languages column uses its own converter, unlike manifest, description, settings,
            // config and the decoded column, which share createObjectNode.read.
            val languages = createObjectNode.AudioAttributesCompatParcelizer(languagesJson)
            val mixPanelPid = if (cursor.isNull(mixPanelPidIndex)) null else cursor.getString(mixPanelPidIndex)
            val activationUuid = if (cursor.isNull(activationUuidIndex)) null else cursor.getString(activationUuidIndex)
            val privateKey = if (cursor.isNull(privateKeyIndex)) null else cursor.getString(privateKeyIndex)
            val manifestJson = if (cursor.isNull(manifestIndex)) null else cursor.getString(manifestIndex)
            val manifest = createObjectNode.read(manifestJson)
            val nodeUrl = if (cursor.isNull(nodeUrlIndex)) null else cursor.getString(nodeUrlIndex)
            val parentEvent = if (cursor.isNull(parentEventIndex)) null else cursor.getString(parentEventIndex)
            val categoryId = if (cursor.isNull(categoryIdIndex)) null else cursor.getString(categoryIdIndex)
            val eventDescriptionJson = if (cursor.isNull(eventDescriptionIndex)) null else cursor.getString(eventDescriptionIndex)
            val eventDescription = createObjectNode.read(eventDescriptionJson)
            val eventSettingsJson = if (cursor.isNull(eventSettingsIndex)) null else cursor.getString(eventSettingsIndex)
            val eventSettings = createObjectNode.read(eventSettingsJson)
            val eventConfigJson = if (cursor.isNull(eventConfigIndex)) null else cursor.getString(eventConfigIndex)
            val eventConfig = createObjectNode.read(eventConfigJson)
            val hiddenJson = if (cursor.isNull(hiddenIndex)) null else cursor.getString(hiddenIndex)
            val hidden = createObjectNode.read(hiddenJson)
            val userJson = if (cursor.isNull(userIndex)) null else cursor.getString(userIndex)
            // The user column is converted with createObjectNode.write, a different helper from
            // the other JSON-like columns.
            val user = createObjectNode.write(userJson)
            val timeZoneName = if (cursor.isNull(timeZoneNameIndex)) null else cursor.getString(timeZoneNameIndex)
            val stage = if (cursor.isNull(stageIndex)) null else cursor.getString(stageIndex)
            val activeEvent = cursor.getInt(activeEventIndex) != 0
            val storyboardChecked = cursor.getInt(storyboardCheckedIndex) != 0
            val trailingBlankJson = if (cursor.isNull(trailingBlankIndex)) null else cursor.getString(trailingBlankIndex)
            // Arguments are positional, so their order must follow the PrireRoEvent constructor
            // exactly; the final column is converted inline as the last argument.
            return PrireRoEvent(blank, pid, appEidPid, actCode, authKey, imgUrl, isActivating, isInvitation, isTestEvent, languages, mixPanelPid, activationUuid, privateKey, manifest, nodeUrl, parentEvent, categoryId, eventDescription, eventSettings, eventConfig, hidden, user, timeZoneName, stage, activeEvent, storyboardChecked, createObjectNode.read(trailingBlankJson))
        } finally {
            // Runs after both return paths and after any exception thrown while reading, so the
            // cursor is never left open by this method.
            cursor.close()
        }
    }

    /**
     * Delegates to readEvent, so the result is either one PrireRoEvent or null when the query
     * returned no rows.
     */
    override fun call(): Any? {
        return readEvent()
    }

    // Releases the underlying query once this callable is collected.
    protected fun finalize() {
        // Nothing else in this class calls this release, so the query stays usable until the
        // garbage collector runs finalize.
        this.changed.RemoteActionCompatParcelizer()
    }

    companion object {
        /**
         * Used twice by decode: as the seed for the initial character array and as the
         * per-position multiplier inside the mixing loop.
         */
        private const val KEY = 170086837414753076L

        // Decodes an obfuscated string literal.
        private fun decode(chars: CharArray, offset: Int): String {
            // The loop index and the derived position are static fields on getPaddingLeft, so
            // without this lock concurrent decodes would overwrite each other's counters.
            synchronized(getPaddingLeft.RemoteActionCompatParcelizer) {
                val decoded = getPaddingLeft.IconCompatParcelizer(KEY, chars, offset)
                // Starting at index 4 leaves the first four characters untouched; they act as a
                // repeating key and are dropped from the returned string.
                getPaddingLeft.write = 4
                while (getPaddingLeft.write < decoded.size) {
                    getPaddingLeft.AudioAttributesCompatParcelizer = getPaddingLeft.write - 4
                    // Each character is XORed with one of the four key characters and with (index
                    // - 4) * KEY, then narrowed back to a Char; at index 4 the multiplier is 0, so
                    // only decoded[0] applies, and at index 5 it is decoded[1] and 1 * KEY.
                    decoded[getPaddingLeft.write] = (decoded[getPaddingLeft.write].code.toLong()
                            xor decoded[getPaddingLeft.write % 4].code.toLong()
                            xor (getPaddingLeft.AudioAttributesCompatParcelizer * KEY)).toInt().toChar()
                    getPaddingLeft.write++
                }
                // The result skips the four key characters, so an array of length n gives a string
                // of length n - 4.
                return String(decoded, 4, decoded.size - 4)
            }
        }
    }
}
