/*
 * Builds a legal_requirement_evt analytics event whose ByteQuadsCanonicalizer properties hold the
 * given string in RemoteActionCompatParcelizer.
 */
package o

class _startFloat(isFromClass: String): AnalyticsEvent("legal_requirement_evt") {
    init {
        val properties = ByteQuadsCanonicalizer()
        properties.RemoteActionCompatParcelizer = isFromClass
        super.setProperties(properties)
    }
}
