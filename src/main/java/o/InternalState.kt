/*
 * Declares an empty class that implements StateHolder and adds no members of its own.
 */
package o

class InternalState : StateHolder
