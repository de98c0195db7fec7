package com.prirero.android.fragments.paginatedlist

import java.util.concurrent.CopyOnWriteArraySet

/**
 * Whether the soft keyboard is showing, and the listeners registered to watch it (the search
 * field registers one when it takes focus).
 */
class KeyboardState private constructor() {

    private val listeners = CopyOnWriteArraySet<KeyboardListener>()

    @Volatile
    private var shown = false

    fun register(listener: KeyboardListener) {
        listeners.add(listener)
    }

    companion object {
        private val state = KeyboardState()

        fun get(): KeyboardState = state

        fun isAttached(listener: KeyboardListener): Boolean = listener in state.listeners

        fun isShown(): Boolean = state.shown
    }
}

/** Watches the soft keyboard once registered with KeyboardState. */
class KeyboardListener
