/*
 * Lets many collectors share one lazily built state, made from the scope, polling interval, source
 * flow and onEach callback. Each collection of output makes its own channel, passes it to that
 * state, and reads the incoming messages through setEmptyVisibilityTransform.
 */
package o

import kotlinx.coroutines.flow.flow

import kotlinx.coroutines.channels.Channel

import kotlinx.coroutines.CoroutineScope

import kotlinx.coroutines.flow.Flow

class setEmptyVisibility<T> private constructor(val scope: CoroutineScope,
                                                pollMillis: Int,
                                                val source: Flow<T>,
                                                val strict: Boolean,
                                                val onEach: suspend (T) -> Unit,
                                                val enabled: Boolean) {

    /**
     * The public constructor fixes strict to false and enabled to true.
     */
    constructor(scope: CoroutineScope,
                pollMillis: Int,
                source: Flow<T>,
                onEach: suspend (T) -> Unit) : this(scope, pollMillis, source, false, onEach, true)

    /**
     * SYNCHRONIZED means collectors starting at once still build only one state, and nothing is
     * built until output is first collected.
     */
    val state = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        setOnHierarchyChangeListener(scope, pollMillis, strict, onEach, enabled, source)
    }

    /**
     * The flow is cold, so every collect runs this block again with a fresh channel.
     */
    val output: Flow<T> = flow {
        // Each collector gets its own channel with Int.MAX_VALUE capacity
        val channel = Channel<T>(Int.MAX_VALUE)
        // The channel is handed to the state on start and again on completion
        val messages = findTypeParameters({
            // Reading state.value here is what triggers the lazy construction on first use.
            state.value.IconCompatParcelizer.read.IconCompatParcelizer(setOnHierarchyChangeListener.AudioAttributesCompatParcelizer.IconCompatParcelizer(channel))
        }, wrongTokenException(channel, true))
        getBindings(setEmptyVisibilityTransform<T>(messages).transformTo()) {
            state.value.IconCompatParcelizer.read.IconCompatParcelizer(setOnHierarchyChangeListener.AudioAttributesCompatParcelizer.RemoteActionCompatParcelizer(channel))
        }.collect(this)
    }
}
