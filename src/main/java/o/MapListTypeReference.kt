/*
 * Subclassing TypeReference keeps the List<Map<String, Any>> type argument available to Jackson at
 * runtime.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

class MapListTypeReference : TypeReference<List<Map<String, Any>>>()
