/*
 * Declares one method returning a CancellationException. Its error-level deprecation makes Kotlin
 * references to it fail to compile.
 */
package o

import java.util.concurrent.CancellationException

import kotlin.DeprecationLevel

@Deprecated(
    message = "This is internal API and may be removed in the future releases",
    level = DeprecationLevel.ERROR
)
interface getParser : deserializerInstance {
    public fun MediaDescriptionCompat(): CancellationException
}
