/*
 * Declares a generic interface that extends WithValueHandler<T> and requires implementers to
 * supply resolve(), returning a T.
 */
package o

interface ValueDelegatee<T>: WithValueHandler<T> {

    fun resolve(): T
}
