/*
 * Declares an empty class with no fields or methods.
 */
package o;

final class ExperimentsHelper$1 {
}
