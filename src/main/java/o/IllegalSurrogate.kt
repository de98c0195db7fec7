/*
 * A stateless ConvertSurrogate singleton, emitted before the device status description.
 */
package o

object IllegalSurrogate : ConvertSurrogate()
