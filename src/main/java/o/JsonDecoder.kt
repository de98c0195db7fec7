package o

import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.ActivatedPerson
import kotlin.jvm.Throws

/**
 * All readers share PrireRoRepository.objectMapper and its settings; the anonymous TypeReference keeps
 * the generic type that erasure would drop.
 */
object JsonDecoder {

    /**
     * Malformed JSON throws instead of returning null.
     */
    @Throws(JsonProcessingException::class)
    fun readMap(json: String): Map<String, Any> =
        PrireRoRepository.objectMapper.readValue(json, object : TypeReference<Map<String, Any>>() {})


    @Throws(JsonProcessingException::class)
    fun readStringList(json: String): List<String> =
        PrireRoRepository.objectMapper.readValue(json, object : TypeReference<List<String>>() {})

    @Throws(JsonProcessingException::class)
    fun readUser(user: String): ActivatedPerson =
        PrireRoRepository.objectMapper.readValue(user, object : TypeReference<ActivatedPerson>() {})
}
