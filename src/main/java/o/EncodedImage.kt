package o

import java.io.IOException

/** Holds the image source type that NavDirectionsType.BitmapDecodeCallable decodes. */
class EncodedImage {

    /** A source of encoded image bytes, named in error messages by name. */
    interface Source {
        val name: String

        @Throws(IOException::class)
        fun readBytes(): ByteArray
    }
}
