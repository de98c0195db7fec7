/*
 * Returns a one-element flow holding SharingCommand.START whatever the delegatee state flow holds,
 * so sharing starts once and no later command follows.
 */
package o

import kotlinx.coroutines.flow.StateFlow

import kotlinx.coroutines.flow.Flow

import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.flowOf

/**
 * Sharing that starts immediately and never stops.
 */
internal class EagerSharingStarted : getEmptyAccessPattern {
    override fun AudioAttributesCompatParcelizer(delegatee: StateFlow<Int>): Flow<SharingCommand> =
        flowOf(SharingCommand.START)

    override fun toString(): String = "SharingStarted.Eagerly"
}
