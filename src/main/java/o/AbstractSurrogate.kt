/*
 * Declares an empty sealed root; its subclasses must share this package and module.
 */
package o

sealed class AbstractSurrogate
