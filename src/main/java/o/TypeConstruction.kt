/*
 * Declares an abstract subtype of ConstructedTypeBase with no added members.
 */
package o

abstract class TypeConstruction : ConstructedTypeBase()
