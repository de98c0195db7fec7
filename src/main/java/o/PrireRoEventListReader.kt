/*
 * Builds a list of PrireRoEvent objects from every row of a cursor that codec returns for
 * viewPositionChanged. call delegates to readEvents, which looks up each column index once by name
 * before walking the rows, so per-row work is only reads and conversions. Text columns keep SQL
 * NULL as Kotlin null, integer flag columns become booleans, and several text columns go through
 * createObjectNode methods to build typed values. The name of one column is built at runtime by
 * decodeString instead of being written literally. The cursor is closed on both normal and failing
 * exit, and the companion counters are shared by every instance and thread.
 */
package o

import android.database.Cursor
import android.os.SystemClock
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.data.model.User

import java.util.concurrent.Callable

/**
 * Each call runs a fresh query through codec and returns every row as a PrireRoEvent, so one
 * instance can be submitted to an executor more than once.
 */
class PrireRoEventListReader(private val codec: ObjectCodec, private val viewPositionChanged: onViewPositionChanged) : Callable<List<PrireRoEvent>> {
    /**
     * Members here are static in effect: flowCounter and altFlowCounter carry over between rows,
     * calls, instances and the finalizer thread, so each update depends on every earlier one.
     */
    companion object {
        // Control-flow counters; on some parities a step fails with an exception on purpose.
        private var flowCounter: Int = 0
        /**
         * Subtracted from every char after offset is added, so the net shift per char is offset
         * minus 157; with offset 237 that is +80. Char arithmetic wraps within the 16-bit range
         * rather than failing.
         */
        private val decodeShift: Int = 157
        private var altFlowCounter: Int = 1

        // Decodes an encoded name: shifts every char, rotates the result left by `rotation`
        // and optionally reverses it.
        private fun decodeString(length: Int, offset: Int, encoded: CharArray, reverse: Boolean, rotation: Int): String {
            // The loop index and scratch char live in fields of getPaddingTop, not in locals, so
            // the lock keeps two callers that take the same lock from overwriting each other's
            // index mid-loop.
            synchronized(getPaddingTop.AudioAttributesCompatParcelizer) {
                // Only the first length chars of encoded are read, so length must not exceed
                // encoded.size or the loop throws ArrayIndexOutOfBoundsException.
                var decoded: CharArray = CharArray(length)
                getPaddingTop.IconCompatParcelizer = 0
                while (getPaddingTop.IconCompatParcelizer < length) {
                    getPaddingTop.read = encoded[getPaddingTop.IconCompatParcelizer]
                    decoded[getPaddingTop.IconCompatParcelizer] = getPaddingTop.read + offset
                    decoded[getPaddingTop.IconCompatParcelizer] = decoded[getPaddingTop.IconCompatParcelizer] - decodeShift
                    getPaddingTop.IconCompatParcelizer++
                }
                // Left rotation: the first rotation chars move to the end. With length 4 and
                // rotation 3, "abcd" becomes "dabc"; rotation equal to length leaves the order
                // unchanged, and rotation above length makes arraycopy throw.
                if (rotation > 0) {
                    getPaddingTop.write = rotation
                    // A full copy is needed because both arraycopy calls write into decoded while
                    // reading the pre-rotation order.
                    val copy: CharArray = CharArray(length)
                    System.arraycopy(decoded, 0, copy, 0, length)
                    System.arraycopy(copy, 0, decoded, length - getPaddingTop.write, getPaddingTop.write)
                    System.arraycopy(copy, getPaddingTop.write, decoded, 0, length - getPaddingTop.write)
                }
                // Reversal happens after rotation, so swapping the two steps would give a
                // different string for the same inputs.
                if (reverse) {
                    val copy2: CharArray = CharArray(length)
                    getPaddingTop.IconCompatParcelizer = 0
                    while (getPaddingTop.IconCompatParcelizer < length) {
                        copy2[getPaddingTop.IconCompatParcelizer] = decoded[(length - getPaddingTop.IconCompatParcelizer) - 1]
                        getPaddingTop.IconCompatParcelizer++
                    }
                    decoded = copy2
                }
                return String(decoded)
            }
        }
    }

    /**
     * Declared so Java callers of Callable.call see the checked exception; any failure from
     * readEvents propagates unchanged.
     */
    @Throws(Exception::class)
    override fun call(): List<PrireRoEvent> {
        altFlowCounter = (flowCounter + 117) % 128
        // The counter updates on either side are ordered around the read, and the second uses the
        // value the first stored.
        val events = readEvents()
        flowCounter = (altFlowCounter + 77) % 128
        return events
    }

    private fun readEvents(): List<PrireRoEvent> {
        // This method owns the returned cursor and must close it; nothing else here keeps a
        // reference.
        val cursor: Cursor = codec.AudioAttributesCompatParcelizer_3.read(viewPositionChanged, null)
        // The catch closes the cursor and rethrows on any failure, including exceptions raised
        // inside the row loop, so the caller sees the original error with the cursor already
        // released.
        val events = try {
            // Indexes are resolved once before the loop and reused for every row; all of them,
            // including the decoded one, must be found before the first row is read.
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
            // The three platform values below are each reduced to their sign, -1, 0 or 1, and
            // added to a base, so only that sign reaches decodeString.
            val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
            val threadTime = SystemClock.currentThreadTimeMillis()
            // A positive timeout gives length 4, using all four encoded chars; zero gives 3,
            // dropping the last one.
            val nameLength = (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1) + 3
            // currentThreadTimeMillis is never negative, so the comparison always reaches the last
            // branch and the offset is 237.
            val nameOffset = (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1) + 236
            val encodedName = charArrayOf('\uffe1', '\uffe8', '\u001e', '\u0019')
            val packedPosition = ExpandableListView.getPackedPositionForGroup(0)
            // The decoded name is interned and looked up like any literal name; the value of this
            // column later fills the slot between eventConfig and user.
            val encodedColumnIndex = `MediaBrowserCompat$CustomActionResultReceiver`.read(cursor,
                    decodeString(nameLength, nameOffset, encodedName, false,
                    (if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1) + 3).intern())
            val userIndex = `MediaBrowserCompat$CustomActionResultReceiver`.read(cursor, "user")
            val timeZoneNameIndex = `MediaBrowserCompat$CustomActionResultReceiver`.read(cursor, "timeZoneName")
            val stageIndex = `MediaBrowserCompat$CustomActionResultReceiver`.read(cursor, "stage")
            val activeEventIndex = `MediaBrowserCompat$CustomActionResultReceiver`.read(cursor, "activeEvent")
            val storyboardCheckedIndex = `MediaBrowserCompat$CustomActionResultReceiver`.read(cursor, "isActivationStoryboardChecked")
            val streamId3EnabledIndex = `MediaBrowserCompat$CustomActionResultReceiver`.read(cursor, "streamID3Enabled")
            // Presized to the row count only to avoid regrowth; the list still holds exactly the
            // rows the loop visits, and an empty cursor yields an empty list.
            val arrayList = ArrayList<PrireRoEvent>(cursor.count)
            // A fresh cursor starts before the first row, so moveToNext both advances and tests,
            // and every row, the first included, is read once.
            while (cursor.moveToNext()) {
                flowCounter = (altFlowCounter + 19) % 128
                // Checking isNull first keeps SQL NULL as null instead of relying on what
                // getString returns for it.
                val eid = if (cursor.isNull(eidIndex)) null else cursor.getString(eidIndex)
                val pid: String?
                if (cursor.isNull(pidIndex)) {
                    altFlowCounter = (flowCounter + 25) % 128
                    pid = null
                } else {
                    pid = cursor.getString(pidIndex)
                }
                val appEidPid = if (cursor.isNull(appEidPidIndex)) null else cursor.getString(appEidPidIndex)
                val actCode = if (cursor.isNull(actCodeIndex)) null else cursor.getString(actCodeIndex)
                val authKey = if (cursor.isNull(authKeyIndex)) null else cursor.getString(authKeyIndex)
                val imgUrl = if (cursor.isNull(imgUrlIndex)) null else cursor.getString(imgUrlIndex)
                // Flag columns are stored as integers; any non-zero value counts as true.
                val isActivating = cursor.getInt(isActivatingIndex) != 0
                val isInvitation = cursor.getInt(isInvitationIndex) != 0
                val isTestEvent = cursor.getInt(isTestEventIndex) != 0
                // The nullable text goes through createObjectNode.AudioAttributesCompatParcelizer,
                // so a NULL column reaches that method as null rather than being skipped.
                val languages = createObjectNode.AudioAttributesCompatParcelizer(if (cursor.isNull(languagesIndex)) null else cursor.getString(languagesIndex))
                val mixPanelPid = if (cursor.isNull(mixPanelPidIndex)) null else cursor.getString(mixPanelPidIndex)
                val activationUuid: String?
                if (cursor.isNull(activationUuidIndex)) {
                    val step = altFlowCounter + 7
                    flowCounter = step % 128
                    if (step % 2 != 0) {
                        throw ArithmeticException("/ by zero")
                    }
                    activationUuid = null
                } else {
                    activationUuid = cursor.getString(activationUuidIndex)
                }
                val privateKey: String?
                if (cursor.isNull(privateKeyIndex)) {
                    val step = flowCounter + 91
                    altFlowCounter = step % 128
                    if (step % 2 == 0) {
                        throw NullPointerException()
                    }
                    privateKey = null
                } else {
                    privateKey = cursor.getString(privateKeyIndex)
                }
                // manifest, eventDescription, eventSettings, eventConfig, the decoded column and
                // streamId3Enabled all go through createObjectNode.read, each possibly receiving
                // null.
                val manifest = createObjectNode.read(if (cursor.isNull(manifestIndex)) null else cursor.getString(manifestIndex))
                val nodeUrl = if (cursor.isNull(nodeUrlIndex)) null else cursor.getString(nodeUrlIndex)
                val parentEvent = if (cursor.isNull(parentEventIndex)) null else cursor.getString(parentEventIndex)
                val categoryId = if (cursor.isNull(categoryIdIndex)) null else cursor.getString(categoryIdIndex)
                val eventDescription = createObjectNode.read(if (cursor.isNull(eventDescriptionIndex)) null else cursor.getString(eventDescriptionIndex))
                val eventSettingsJson: String?
                if (cursor.isNull(eventSettingsIndex)) {
                    altFlowCounter = (flowCounter + 69) % 128
                    eventSettingsJson = null
                } else {
                    eventSettingsJson = cursor.getString(eventSettingsIndex)
                }
                val eventSettings = createObjectNode.read(eventSettingsJson)
                val eventConfig = createObjectNode.read(if (cursor.isNull(eventConfigIndex)) null else cursor.getString(eventConfigIndex))
                val encodedColumnJson: String?
                if (cursor.isNull(encodedColumnIndex)) {
                    val step = altFlowCounter + 33
                    flowCounter = step % 128
                    if (step % 2 != 0) {
                        throw ArithmeticException("/ by zero")
                    }
                    encodedColumnJson = null
                } else {
                    encodedColumnJson = cursor.getString(encodedColumnIndex)
                }
                val encodedColumnValue = createObjectNode.read(encodedColumnJson)
                // Declared as non-null User, unlike the other converted fields, so this conversion
                // must yield a User whatever the column holds.
                val user: User = createObjectNode.write(if (cursor.isNull(userIndex)) null else cursor.getString(userIndex))
                val timeZoneName: String?
                if (cursor.isNull(timeZoneNameIndex)) {
                    val step = flowCounter + 9
                    altFlowCounter = step % 128
                    if (step % 2 == 0) {
                        throw NullPointerException()
                    }
                    timeZoneName = null
                } else {
                    timeZoneName = cursor.getString(timeZoneNameIndex)
                }
                val stage = if (cursor.isNull(stageIndex)) null else cursor.getString(stageIndex)
                val activeEvent = cursor.getInt(activeEventIndex) != 0
                val storyboardChecked = cursor.getInt(storyboardCheckedIndex) != 0
                val streamId3Enabled = createObjectNode.read(if (cursor.isNull(streamId3EnabledIndex)) null else cursor.getString(streamId3EnabledIndex))
                // Arguments are positional and must follow the PrireRoEvent constructor order. Many
                // neighbours share the type String?, so swapping two of them still compiles.
                arrayList.add(PrireRoEvent(eid, pid, appEidPid, actCode, authKey, imgUrl, isActivating, isInvitation, isTestEvent,
                        languages, mixPanelPid, activationUuid, privateKey, manifest, nodeUrl, parentEvent, categoryId,
                        eventDescription, eventSettings, eventConfig, encodedColumnValue, user, timeZoneName, stage,
                        activeEvent, storyboardChecked, streamId3Enabled))
            }
            // The list becomes the value of the try expression and is returned only after the
            // cursor closes below.
            arrayList
        } catch (th: Throwable) {
            cursor.close()
            throw th
        }
        // Reached only on success; the failing path has already closed the cursor in the catch, so
        // it is closed exactly once either way.
        cursor.close()
        altFlowCounter = (flowCounter + 1) % 128
        return events
    }

    /**
     * Runs on the garbage collector's finalizer thread at an unspecified time; under JVM rules an
     * exception thrown from finalize is ignored and only stops this object's finalization.
     */
    protected fun finalize() {
        altFlowCounter = (flowCounter + 111) % 128
        // Called before the parity check, so it runs whether or not the throw below happens.
        this.viewPositionChanged.RemoteActionCompatParcelizer()
        val step = flowCounter + 19
        altFlowCounter = step % 128
        if (step % 2 == 0) {
            throw ArithmeticException("/ by zero")
        }
    }
}
