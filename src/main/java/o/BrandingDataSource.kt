/*
 * Holds a branding value and parses a branding response body into a string-keyed map with Jackson.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.utils.ObjectMapperFactory
import okhttp3.ResponseBody

class BrandingDataSource(internal val branding: String) : AccountWebServiceBase() {

    /**
     * Subclassing TypeReference keeps the generic Map type available at runtime for Jackson.
     */
    class BrandingTypeReference : TypeReference<Map<String, Any>>()

    fun parseTrTreeBrandingResponse(it: ResponseBody): Map<String, Any> {
        val mapper = ObjectMapperFactory.getMapper()
        return mapper.readValue(
            it.byteStream(),
            BrandingTypeReference()
        )
    }
}
