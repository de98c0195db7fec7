package com.prirero.android.utils

/**
 * The names of the events (document changes, in-app notifications) that make a screen or block
 * reload its data.
 */
class ReloadTriggers @JvmOverloads constructor(triggers: Collection<String>? = null) : LinkedHashSet<String>() {
    init {
        triggers?.let { addAll(it) }
    }
}
