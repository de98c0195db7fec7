package com.prirero.android.exception

/** Thrown when an image at the given location can't be decoded into a bitmap. */
class BitmapDecoderException(source: String) : Exception("Unable to decode bitmap: $source")
