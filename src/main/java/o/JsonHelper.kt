package o

import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.fasterxml.jackson.module.kotlin.readValue
import com.prirero.android.models.ActivatedPerson

/**
 * The database's JSON text columns: the mapper that writes them and the readers that turn them
 * back into values. SQL NULL reads as the empty value (no user: null).
 */
class JsonHelper {
    companion object {
        @JvmStatic
        val mapper: ObjectMapper = jacksonObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)

        @JvmStatic
        fun parseMap(json: String?): Map<String, Any> = if (json == null) emptyMap() else mapper.readValue(json)

        @JvmStatic
        fun parseStringList(json: String?): List<String> = if (json == null) emptyList() else mapper.readValue(json)

        @JvmStatic
        fun parseUser(json: String?): ActivatedPerson? = if (json == null) null else mapper.readValue(json)
    }
}
