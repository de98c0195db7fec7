/*
 * Sealed script source variants; each instance gets a random Long id taken from a random UUID's
 * high bits.
 */
package o

import java.util.UUID

sealed class ScriptSource(val id: Long) {

    constructor() : this(UUID.randomUUID().mostSignificantBits)

    data class JsData(val js: String) : ScriptSource()
    data class UrlData(val url: String) : ScriptSource()
    object Empty : ScriptSource()
    object Unknown : ScriptSource()
}
