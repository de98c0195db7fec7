package o

/**
 * Holds a single read-only bufferAsCopyOfValue reference exposed as write.
 */
internal class _getDateFormat	(val write: bufferAsCopyOfValue)
