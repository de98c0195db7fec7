package o

/** A stored response as the note loaders read it. */
typealias TreeToken = ResponseRecord
