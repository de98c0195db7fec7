/*
 * Declares an abstract subclass of findRootValueDeserializer with no members of its own.
 */
package o

abstract class ScalarExtractor : findRootValueDeserializer()
