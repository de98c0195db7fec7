package o

import com.fasterxml.jackson.core.type.TypeReference

/**
 * Dummy map type reference to access type info at runtime.
 */
class MapTypeReference : TypeReference<Map<String, Any?>>()
