/*
 * Jackson type token used to parse JSON into Map<String, Any>.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

class MapTypeRef1 : TypeReference<Map<String, Any>>()
