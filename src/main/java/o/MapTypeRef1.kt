/*
 * Jackson type token that lets readers produce Map<String, Any> values.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

class MapTypeRef3 : TypeReference<Map<String, Any>>()
