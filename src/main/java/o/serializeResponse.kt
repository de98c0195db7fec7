/*
 * Turns a map's "response" value into a string through instance's objectMapper, normalizing row
 * lists first.
 */
package o

fun serializeResponse(response: Map<String, Any>?): String? {
    return if (response != null) {
        // A null map or an absent "response" both yield null.
        val myResponse = response["response"] ?: return null
        val m: Any?
        when (myResponse) {
            is Map<*, *> -> {
                val rows = myResponse["rows"]
                // A rows list replaces the whole map, so keys other than rows are dropped.
                m = if (rows is List<*>) {
                    instance.normalizeRows(rows)
                } else myResponse
            }
            is List<*> -> {
                m = instance.normalizeRows(myResponse)
            }
            else -> m = myResponse
        }
        instance.objectMapper().writeValueAsString(m)
    } else null
}
