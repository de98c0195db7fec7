/*
 * Targets the same type as MapTypeRef: a nullable map from strings to any values.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

internal class StringMapTypeRef : TypeReference<Map<String, Any>?>()
