/*
 * Fetches one event for Room: call runs the bound query on the DAO's database, maps the first row
 * to a PrireRoEvent, then closes the cursor and releases the query. readEvent looks up every
 * column index before moving the cursor. It then turns text columns into nullable strings, integer
 * flags into booleans, and JSON text into lists, maps or a user through JsonHelper. One column
 * name is built at run time by the companion's decode, which holds StringCipher's shared lock
 * while it turns pairs of ints into chars.
 */
package o

import android.database.Cursor
import android.view.ViewConfiguration
import androidx.room.RoomSQLiteQuery
import androidx.room.util.CursorUtil

import com.prirero.android.domain.data.model.PrireRoEvent

import java.util.concurrent.Callable

/**
 * Runs one query and maps at most its first row to a PrireRoEvent, or returns null if there are no
 * rows.
 */
internal class EventQuery(
  private val codec: PrireRoDao,
  private val params: RoomSQLiteQuery
) : Callable<PrireRoEvent?> {
  /**
   * Lets the query run through any executor that accepts a Callable, such as a background thread.
   */
  override fun call(): PrireRoEvent? {
    return queryEvent()
  }

  /**
   * The finally block closes the cursor and releases the query on both return and exception, so
   * neither is leaked when mapping throws.
   */
  private fun queryEvent(): PrireRoEvent? {
    val result = codec.database.query(params, null)
    try {
      return readEvent(result)
    } finally {
      result.close()
      params.release()
    }
  }

  /**
   * Every index is resolved first, so a missing column throws before any row is read, even when
   * the result is empty.
   */
  private fun readEvent(cursor: Cursor): PrireRoEvent? {
    val eidColIndex = CursorUtil.getColumnIndexOrThrow(cursor, "eid")
    val pidColIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pid")
    val appEIDPIDColIndex = CursorUtil.getColumnIndexOrThrow(cursor, "appEIDPID")
    val actCodeColIndex = CursorUtil.getColumnIndexOrThrow(cursor, "actCode")
    val authKeyColIndex = CursorUtil.getColumnIndexOrThrow(cursor, "authKey")
    val imgUrlColIndex = CursorUtil.getColumnIndexOrThrow(cursor, "imgUrl")
    val isActivatingColIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isActivating")
    val isInvitationColIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isInvitation")
    val isTestEventColIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isTestEvent")
    val languagesColIndex = CursorUtil.getColumnIndexOrThrow(cursor, "languages")
    val mixPanelPIDColIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mixPanelPID")
    val activationUUIDColIndex = CursorUtil.getColumnIndexOrThrow(cursor, "activationUUID")
    val privateKeyColIndex = CursorUtil.getColumnIndexOrThrow(cursor, "privateKey")
    val manifestColIndex = CursorUtil.getColumnIndexOrThrow(cursor, "manifest")
    val nodeUrlColIndex = CursorUtil.getColumnIndexOrThrow(cursor, "nodeUrl")
    val parentEventColIndex = CursorUtil.getColumnIndexOrThrow(cursor, "parentEvent")
    val categoryIdColIndex = CursorUtil.getColumnIndexOrThrow(cursor, "categoryId")
    val eventDescriptionColIndex = CursorUtil.getColumnIndexOrThrow(cursor, "eventDescription")
    val eventSettingsColIndex = CursorUtil.getColumnIndexOrThrow(cursor, "eventSettings")
    val eventConfigColIndex = CursorUtil.getColumnIndexOrThrow(cursor, "eventConfig")
    // This name comes from decode. Its length argument is 4 minus getScrollBarFadeDuration()
    // shifted right by 16 bits, so the full four chars are used only when that shift yields 0.
    val encodedColIndex = CursorUtil.getColumnIndexOrThrow(
      cursor,
      decode(intArrayOf(1825812581, -1484689985), 4 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)).intern()
    )
    val userColIndex = CursorUtil.getColumnIndexOrThrow(cursor, "user")
    val timeZoneNameColIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timeZoneName")
    val stageColIndex = CursorUtil.getColumnIndexOrThrow(cursor, "stage")
    val activeEventColIndex = CursorUtil.getColumnIndexOrThrow(cursor, "activeEvent")
    val isActivationStoryboardCheckedColIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isActivationStoryboardChecked")
    val streamID3EnabledColIndex = CursorUtil.getColumnIndexOrThrow(cursor, "streamID3Enabled")

    // An empty result gives null, and any rows after the first are ignored.
    if (!cursor.moveToFirst()) {
      return null
    }

    // Each text column is checked with isNull first so that SQL NULL becomes Kotlin null rather
    // than a cursor value.
    val eid = if (cursor.isNull(eidColIndex)) null else cursor.getString(eidColIndex)
    val pid = if (cursor.isNull(pidColIndex)) null else cursor.getString(pidColIndex)
    val appEIDPID = if (cursor.isNull(appEIDPIDColIndex)) null else cursor.getString(appEIDPIDColIndex)
    val actCode = if (cursor.isNull(actCodeColIndex)) null else cursor.getString(actCodeColIndex)
    val authKey = if (cursor.isNull(authKeyColIndex)) null else cursor.getString(authKeyColIndex)
    val imgUrl = if (cursor.isNull(imgUrlColIndex)) null else cursor.getString(imgUrlColIndex)
    // Any nonzero integer counts as true.
    val isActivating = cursor.getInt(isActivatingColIndex) != 0
    val isInvitation = cursor.getInt(isInvitationColIndex) != 0
    val isTestEvent = cursor.getInt(isTestEventColIndex) != 0
    val languages = if (cursor.isNull(languagesColIndex)) null else cursor.getString(languagesColIndex)
    // JSON text columns are handed to JsonHelper as they are, null included.
    val languagesJSONArray = JsonHelper.parseStringList(languages)
    val mixPanelPID = if (cursor.isNull(mixPanelPIDColIndex)) null else cursor.getString(mixPanelPIDColIndex)
    val activationUUID = if (cursor.isNull(activationUUIDColIndex)) null else cursor.getString(activationUUIDColIndex)
    val privateKey = if (cursor.isNull(privateKeyColIndex)) null else cursor.getString(privateKeyColIndex)
    val manifest = if (cursor.isNull(manifestColIndex)) null else cursor.getString(manifestColIndex)
    val manifestJSONMap = JsonHelper.parseMap(manifest)
    val nodeUrl = if (cursor.isNull(nodeUrlColIndex)) null else cursor.getString(nodeUrlColIndex)
    val parentEvent = if (cursor.isNull(parentEventColIndex)) null else cursor.getString(parentEventColIndex)
    val categoryId = if (cursor.isNull(categoryIdColIndex)) null else cursor.getString(categoryIdColIndex)
    val eventDescription = if (cursor.isNull(eventDescriptionColIndex)) null else cursor.getString(eventDescriptionColIndex)
    val eventDescriptionJSONMap = JsonHelper.parseMap(eventDescription)
    val eventSettings = if (cursor.isNull(eventSettingsColIndex)) null else cursor.getString(eventSettingsColIndex)
    val eventSettingsJSONMap = JsonHelper.parseMap(eventSettings)
    val eventConfig = if (cursor.isNull(eventConfigColIndex)) null else cursor.getString(eventConfigColIndex)
    val eventConfigJSONMap = JsonHelper.parseMap(eventConfig)
    val encodedColumn = if (cursor.isNull(encodedColIndex)) null else cursor.getString(encodedColIndex)
    val encodedColumnJSONMap = JsonHelper.parseMap(encodedColumn)
    val user = if (cursor.isNull(userColIndex)) null else cursor.getString(userColIndex)
    val userObject = JsonHelper.parseUser(user)
    val timeZoneName = if (cursor.isNull(timeZoneNameColIndex)) null else cursor.getString(timeZoneNameColIndex)
    val stage = if (cursor.isNull(stageColIndex)) null else cursor.getString(stageColIndex)
    val activeEvent = cursor.getInt(activeEventColIndex) != 0
    val isActivationStoryboardChecked = cursor.getInt(isActivationStoryboardCheckedColIndex) != 0
    // Unlike the other flags, this column is read as text and parsed as a map.
    val streamID3Enabled = if (cursor.isNull(streamID3EnabledColIndex)) null else cursor.getString(streamID3EnabledColIndex)
    val streamID3EnabledJSONMap = JsonHelper.parseMap(streamID3Enabled)
    // The arguments are positional, so their order must match the PrireRoEvent constructor exactly.
    return PrireRoEvent(eid, pid, appEIDPID, actCode, authKey, imgUrl, isActivating, isInvitation, isTestEvent, languagesJSONArray, mixPanelPID, activationUUID, privateKey, manifestJSONMap, nodeUrl, parentEvent, categoryId, eventDescriptionJSONMap, eventSettingsJSONMap, eventConfigJSONMap, encodedColumnJSONMap, userObject, timeZoneName, stage, activeEvent, isActivationStoryboardChecked, streamID3EnabledJSONMap)
  }

  companion object {
    /**
     * Eighteen ints: decode XORs entries 0 to 15 in its sixteen rounds and entries 16 and 17 after
     * the loop.
     */
    private val cipherKey = intArrayOf(
      1253133548, -1793308074, 1210890468, 435499963, 451853881, -1991864745, 480268297,
      2028925857, 1162536652, -562325996, 1170691598, 2071079095, -6474656, 147942109, -1553996974, 663956086,
      -927753889, -126717943
    )

    // Decodes an encoded string literal, two ints per block of four chars.
    private fun decode(encoded: IntArray, length: Int): String {
      // index, left and right are shared fields of StringCipher, so the lock stops concurrent
      // decodes from overwriting each other's state.
      synchronized(StringCipher.lock) {
        val block = CharArray(4)
        // Each int yields two chars, so two ints fill four chars.
        val out = CharArray(encoded.size shl 1)
        // decode works on a copy, so StringCipher.transformKey receives the copy and never the
        // shared cipherKey array.
        val roundKeys = cipherKey.copyOf()
        StringCipher.index = 0
        // Each pass consumes two ints, so encoded must have an even size or encoded[index + 1]
        // goes out of bounds.
        while (StringCipher.index < encoded.size) {
          // Each int is split into its high and low 16 bits.
          block[0] = (encoded[StringCipher.index] shr 16).toChar()
          block[1] = encoded[StringCipher.index].toChar()
          block[2] = (encoded[StringCipher.index + 1] shr 16).toChar()
          block[3] = encoded[StringCipher.index + 1].toChar()
          // Recombining the chars rebuilds the two original ints as left and right.
          StringCipher.left = (block[0].code shl 16) + block[1].code
          StringCipher.right = (block[2].code shl 16) + block[3].code
          StringCipher.transformKey(roundKeys)
          // Each round XORs left with that round's key, mixes roundFunction(left) into right, then
          // swaps the halves.
          for (round in 0 until 16) {
            StringCipher.left = StringCipher.left xor roundKeys[round]
            StringCipher.right = StringCipher.roundFunction(StringCipher.left) xor StringCipher.right
            val swap = StringCipher.left
            StringCipher.left = StringCipher.right
            StringCipher.right = swap
          }
          // This undoes the swap from the last round, then applies keys 16 and 17. right ends up
          // as the pre-swap right XOR roundKeys[16].
          val swap = StringCipher.left
          StringCipher.left = StringCipher.right
          StringCipher.right = swap
          StringCipher.right = swap xor roundKeys[16]
          StringCipher.left = StringCipher.left xor roundKeys[17]
          // ushr keeps the high 16 bits free of sign extension when the halves are split back into
          // chars.
          block[0] = (StringCipher.left ushr 16).toChar()
          block[1] = StringCipher.left.toChar()
          block[2] = (StringCipher.right ushr 16).toChar()
          block[3] = StringCipher.right.toChar()
          StringCipher.transformKey(roundKeys)
          // Block output goes at twice the int index: index 2 fills out[4] to out[7].
          out[StringCipher.index shl 1] = block[0]
          out[(StringCipher.index shl 1) + 1] = block[1]
          out[(StringCipher.index shl 1) + 2] = block[2]
          out[(StringCipher.index shl 1) + 3] = block[3]
          StringCipher.index += 2
        }
        // Only the first length chars are returned. A length above out.size, or a negative one,
        // throws.
        return String(out, 0, length)
      }
    }
  }
}
