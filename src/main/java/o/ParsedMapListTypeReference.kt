/*
 * Supplies the List<Map<String, Any>> target type that loadEvents passes to ParsedListFlow for
 * parsing cached JSON.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

class ParsedMapListTypeReference : TypeReference<List<Map<String, Any>>>()
