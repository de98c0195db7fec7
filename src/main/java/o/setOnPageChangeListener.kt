package o

import java.io.IOException

/** Holds the image source type that NavDirectionsType.BitmapDecodeCallable decodes. */
class setOnPageChangeListener {

    /** A source of encoded image bytes, named by IconCompatParcelizer in error messages. */
    interface write {
        val IconCompatParcelizer: String

        @Throws(IOException::class)
        fun RemoteActionCompatParcelizer(): ByteArray
    }
}
