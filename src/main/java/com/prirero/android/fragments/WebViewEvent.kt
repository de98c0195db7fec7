package com.prirero.android.fragments

import java.util.concurrent.atomic.AtomicLong

/**
 * A one-shot action queued for the web view screen. Each carries its own id, by which it is
 * consumed once handled.
 */
sealed class WebViewEvent {

    val id: Long = nextId.incrementAndGet()

    object Reload : WebViewEvent()

    object OpenVideo : WebViewEvent()

    class Js(val js: String) : WebViewEvent()

    class Load(val url: String?) : WebViewEvent()

    private companion object {
        val nextId = AtomicLong()
    }
}
