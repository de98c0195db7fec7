/*
 * Holds an agenda list's filter state as an event property, built from just a list id with the
 * other fields left null. It also nests a reader that loads the cached Crashlytics settings JSON
 * from the app's file store. The reader yields null when the file is absent, cannot be opened or
 * fails to parse.
 */
package o

import android.content.Context

import com.google.firebase.crashlytics.internal.common.CommonUtils
import com.google.firebase.crashlytics.internal.persistence.FileStore

import java.io.File
import java.io.FileInputStream

import org.json.JSONObject

data class AgendaFiltersEventProperty private constructor(val listId: String, var hasBeenApplied: Boolean?, var filters: String?, var query: String?) :
    EventProperty() {
    
    constructor(listId: String) : this(
        listId = listId, hasBeenApplied = null, filters = null, query = null
    )
    
    class Reader(@JvmField var context: Context) {
        
        fun write(): JSONObject? {
            val inputStream: FileInputStream?
            LogUtil.writeData()
            try {
                val settingsFile = FileStore(context).getCommonFile("com.crashlytics.settings.json")
                if (!settingsFile.exists()) {
                    LogUtil.writeData()
                    return null
                }
                inputStream = FileInputStream(settingsFile)
            } catch (e: Exception) {
                LogUtil.writeData()
                return null
            }
            var settings: JSONObject? = null
            try {
                // A parse failure leaves settings null, and the finally block closes the stream in
                // either case.
                settings = JSONObject(CommonUtils.streamToString(inputStream!!))
            } catch (e: Exception) {
                LogUtil.writeData()
            } finally {
                CommonUtils.closeOrLog(inputStream, "Error while closing settings cache file.")
            }
            return settings
        }
    }
}
