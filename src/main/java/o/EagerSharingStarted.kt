package o

import kotlinx.coroutines.flow.StateFlow

import kotlinx.coroutines.flow.Flow

import kotlinx.coroutines.flow.SharingCommand

/**
 * Sharing that starts immediately and never stops.
 */
internal class EagerSharingStarted : getEmptyAccessPattern {
    /**
     * The subscription count is ignored and START is the only command, so sharing starts at once.
     */
    override fun AudioAttributesCompatParcelizer(delegatee: StateFlow<Int>): Flow<SharingCommand> =
        JavaType(SharingCommand.START) as Flow<SharingCommand>

    override fun toString(): String = "SharingStarted.Eagerly"
}
