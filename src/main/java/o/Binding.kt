package o

/**
 * The view binding of type [T] that a screen's contract holds while its view exists.
 */
interface Binding<T>
