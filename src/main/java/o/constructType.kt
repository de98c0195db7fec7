/*
 * An abstract base that joins _throwSubtypeNameNotAllowed with getDateFormat and adds no members.
 */
package o

public abstract class constructType : _throwSubtypeNameNotAllowed(), getDateFormat
