package o

/** A request for a value from a [ValueProvider]; declares no members, so it only tags a type. */
interface ValueRequest
