/*
 * Functional interface that turns a StateFlow<Int> into a Flow<SharingCommand>. The companion
 * creates two instances once, when it is initialised, and returns the same one on every call to
 * its first two accessors.
 */
package o

import kotlinx.coroutines.flow.StateFlow

import kotlinx.coroutines.flow.Flow

import kotlinx.coroutines.flow.SharingCommand

fun interface getEmptyAccessPattern {
    fun AudioAttributesCompatParcelizer(delegatee: StateFlow<Int>): Flow<SharingCommand>

    companion object read {
        private val deserializeWithTypeInstance: getEmptyAccessPattern = deserializeWithType()
        private val absentValueInstance: getEmptyAccessPattern = getAbsentValue()

        fun IconCompatParcelizer(): getEmptyAccessPattern = deserializeWithTypeInstance

        fun RemoteActionCompatParcelizer(): getEmptyAccessPattern = absentValueInstance

        // Unlike the other accessors, this builds a new instance from findBackReference on every
        // call.
        fun read(): getEmptyAccessPattern = findBackReference(5_000L, Long.MAX_VALUE)
    }
}
