/*
 * Jackson type token capturing Map<String, Any> for deserializing string-keyed maps.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

class MapTypeRef8 : TypeReference<Map<String, Any>>()
