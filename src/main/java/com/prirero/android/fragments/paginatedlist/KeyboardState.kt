package com.prirero.android.fragments.paginatedlist

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Whether the soft keyboard is showing, read from the window insets that reach the view it is
 * attached to, and the listeners registered to watch it (the search field registers one when it
 * takes focus); each change of the keyboard is told to them.
 */
class KeyboardState private constructor() {

    private val listeners = CopyOnWriteArraySet<KeyboardListener>()

    @Volatile
    private var shown = false

    private var view: WeakReference<View>? = null

    fun register(listener: KeyboardListener) {
        listener.shown = shown
        listeners.add(listener)
    }

    /** Watches the keyboard through the insets that the window gives [view]. */
    fun attach(view: View) {
        this.view = WeakReference(view)
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            val visible = insets.isVisible(WindowInsetsCompat.Type.ime())
            if (visible != shown) {
                shown = visible
                listeners.forEach { it.shown = visible }
            }
            ViewCompat.onApplyWindowInsets(v, insets)
        }
    }

    companion object {
        private val state = KeyboardState()

        fun get(): KeyboardState = state

        /** Whether the keyboard is watched in a window, so that [listener] can be told of it. */
        fun isAttached(listener: KeyboardListener): Boolean =
            state.view?.get()?.isAttachedToWindow == true && listener !in state.listeners

        fun isShown(): Boolean = state.shown
    }
}

/** Watches the soft keyboard once registered with KeyboardState: told each change, it holds whether the keyboard shows. */
class KeyboardListener {
    @Volatile
    var shown = false
}
