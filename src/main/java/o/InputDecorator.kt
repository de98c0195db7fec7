/*
 * Turns a parameter map into an in-app notification and sends it as a local broadcast.
 * showNotification reads the content, style, action and duration from the map and packs them into
 * a Bundle under fixed keys. It then sends that Bundle through AppComponents.localBroadcaster on
 * an Intent whose action string comes from decode. A null map is logged and sends nothing. decode
 * keeps its key and loop counter in fields of getRightDecorationWidth and holds the lock on
 * getRightDecorationWidth.write while it uses them.
 */
package o

import android.content.Intent
import android.os.Bundle
import android.view.ViewConfiguration
import androidx.core.os.bundleOf
import com.prirero.android.helpers.CouchTyper
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.notification.inapp.data.InAppNotificationContent
import com.prirero.android.notification.inapp.data.InAppNotificationStyle
import com.prirero.android.utils.ObjectMapperFactory

object InputDecorator {
    private const val STRING_KEY = -6411258873469498143L

    fun showNotification(params: Map<String, Any>?) {
        if (params == null) {
            logWarning("Non intrusive notification parameters are NULL!")
            return
        }

        val inAppNotificationContent = buildContent(params)
        val inAppNotificationStyle = buildStyle(params)
        val appScriptInfo = buildAction(params)
        val duration = getDuration(params)

        dispatch(inAppNotificationContent, inAppNotificationStyle, appScriptInfo, duration)
    }

    private fun buildContent(params: Map<String, Any>): InAppNotificationContent {
        // Title and body come from the nested "message" map, and a missing or null entry there
        // becomes "".
        val message = params["message"] as Map<String, Any>
        val title = message.getString("title")
        val body = message.getString("body")
        return InAppNotificationContent(title, body)
    }

    /**
     * Any value is turned into its toString form, so a number 5 gives "5", while an absent or null
     * value gives "".
     */
    private fun Map<String, Any>.getString(key: String) = this[key]?.toString() ?: ""

    private fun getDuration(params: Map<String, Any>):Int {
        return params.getInt("duration")
    }

    private fun Map<String, Any>.getInt(key: String): Int {
        // A missing "duration" gives 0. A value that is present goes through CouchTyper.toInt with
        // 0 as its fallback.
        if (!containsKey(key)) return 0
        return CouchTyper.toInt(this[key], 0)
    }

    private fun buildStyle(params: Map<String, Any>): InAppNotificationStyle {
        val iconSlug = params.getString("icon")
        val iconColor = params.getString("iconColor")
        val backgroundColor = params.getString("backgroundColor")
        val contentColor = params.getString("contentColor")

        // The argument order differs from the read order, because contentColor is passed before
        // backgroundColor.
        return InAppNotificationStyle(iconSlug, iconColor, contentColor, backgroundColor)
    }

    private fun buildAction(params: Map<String, Any>): AppScriptInfo {
        // The nested "action" value is converted into an AppScriptInfo by the mapper from
        // ObjectMapperFactory.
        return ObjectMapperFactory.getMapper().convertValue(params["action"], AppScriptInfo::class.java)
    }

    private fun dispatch(
        content: InAppNotificationContent,
        style: InAppNotificationStyle,
        action: AppScriptInfo,
        duration: Int
    ) {
        val bundle = buildBundle(content, style, action, duration)

        sendBroadcast(bundle)
    }

    private fun buildBundle(
        content: InAppNotificationContent,
        style: InAppNotificationStyle,
        action: AppScriptInfo,
        duration: Int
    ): Bundle {
        // Receivers read these four keys, and the duration is stored as an Int.
        return bundleOf(
            "data" to content,
            "notification_style" to style,
            "notification_action" to action,
            "notification_duration" to duration
        )
    }

    private fun sendBroadcast(bundle: Bundle) {

        Intent(decode(charArrayOf(), 4073 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)).intern()).also {
            // The bundle is attached as extras before the Intent is sent.
            it.putExtras(bundle)
            AppComponents.localBroadcaster.sendBroadcast(it)
        }
    }

    private fun logWarning(s: String) {
        Logger.warn(s)
    }

    // Decodes an encoded string literal using a per-position key and the shared string key
    private fun decode(chars: CharArray, key: Int): String {
        // Each output char is the input char XORed with its index times the key, then XORed with
        // STRING_KEY as a Long and cut back to a char. At index 0 only STRING_KEY changes the
        // char.
        synchronized(getRightDecorationWidth.write) {
            getRightDecorationWidth.RemoteActionCompatParcelizer = key
            val result = CharArray(chars.size)
            getRightDecorationWidth.IconCompatParcelizer = 0
            while (getRightDecorationWidth.IconCompatParcelizer < chars.size) {
                val index = getRightDecorationWidth.IconCompatParcelizer
                result[index] = ((chars[index].code xor (index * getRightDecorationWidth.RemoteActionCompatParcelizer))
                    .toLong() xor STRING_KEY).toInt().toChar()
                getRightDecorationWidth.IconCompatParcelizer++
            }
            return String(result)
        }
    }
}
