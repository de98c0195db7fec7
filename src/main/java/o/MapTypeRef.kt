/*
 * Type token that lets Jackson parse JSON into a nullable string-keyed map.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

internal class MapTypeRef : TypeReference<Map<String, Any>?>()
