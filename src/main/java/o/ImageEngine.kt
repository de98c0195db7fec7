/*
 * Holds helpers for image requests. They build an error result from fallback or error drawables,
 * decide whether a hardware bitmap config may be used, and check whether transformations can run
 * on a request's config. Each instance picks a hardware bitmap policy from the API level and
 * blocklist. Factory builds transports only for the encodings it was given.
 */
package o

import android.graphics.Bitmap
import android.os.Build
import coil.request.NullRequestDataException

class ImageEngine(
    @JvmField val logger: LogPrinter?,
) {
    companion object {
        @JvmField
        val ALLOWED_CONFIGS = if (Build.VERSION.SDK_INT >= 26) {
            arrayOf(Bitmap.Config.ARGB_8888, Bitmap.Config.RGBA_F16)
        } else {
            arrayOf(Bitmap.Config.ARGB_8888)
        }

        @JvmStatic
        fun createErrorResult(request: RequestData, throwable: Throwable): ErrorResult {
            return ErrorResult(
                if (throwable is NullRequestDataException) {
                    fetch(request, request.fallbackDrawable, request.fallbackResId, request.defaults.fallbackDrawable)
                } else {
                    fetch(request, request.errorDrawable, request.errorResId, request.defaults.errorDrawable)
                },
                request,
                throwable
            )
        }

        @JvmStatic
        fun isConfigAllowed(request: RequestData, requestedConfig: Bitmap.Config): Boolean {
            // Only HARDWARE on API 26 or later can be refused: when the request disallows
            // hardware, or when an attached view target is not hardware accelerated. A detached
            // view is allowed.
            if (Build.VERSION.SDK_INT >= 26 && requestedConfig == Bitmap.Config.HARDWARE) {
                if (!request.allowHardware) return false
                val target = request.target
                if (target is ViewTarget<*> && target.view.isAttached && !target.view.isHardwareAccelerated) {
                    return false
                }
            }
            return true
        }

        @JvmStatic
        fun isSupported(request: RequestData): Boolean {
            // Passes when there are no transformations, or when the config is ARGB_8888, or
            // RGBA_F16 on API 26 and later.
            return request.transformations.isEmpty() || request.config in ALLOWED_CONFIGS
        }
    }

    @JvmField
    val strategy: HardwareBitmapPolicy = if (Build.VERSION.SDK_INT >= 26 && !HardwareBitmapBlocklist.IS_BLOCKED) {
        if (Build.VERSION.SDK_INT == 26 || Build.VERSION.SDK_INT == 27) {
            Api26HardwareBitmapPolicy.INSTANCE
        } else {
            FixedHardwareBitmapPolicy(true)
        }
    } else {
        FixedHardwareBitmapPolicy(false)
    }

    class Factory(
        private val supportedEncodings: Set<Encoding>,
        private val transportContext: TransportContext,
        private val transportInternal: TransportInternal,
    ) : TransportFactory {

        override fun <T> create(
            name: String,
            encoding: Encoding,
            transformer: Transformer<T, ByteArray>,
        ): Transport<T> {
            // An unlisted encoding throws, and the message names the supported set. Every accepted
            // call builds a new TransportImpl.
            if (!supportedEncodings.contains(encoding)) {
                throw IllegalArgumentException(
                    String.format(
                        "%s is not supported byt this factory. Supported encodings are: %s.",
                        encoding,
                        supportedEncodings
                    )
                )
            } else {
                return TransportImpl(
                    transportContext,
                    name,
                    encoding,
                    transformer,
                    transportInternal
                )
            }
        }
    }
}
