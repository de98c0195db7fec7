package com.prirero.android.eventlist

import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher

/**
 * Calls onChanged with the text once typing has paused for delayMillis; each change restarts the
 * wait, so only the last text of a burst is passed on.
 */
class DebounceTextWatcher(private val delayMillis: Long, private val onChanged: (String) -> Unit) : TextWatcher {
    private val handler = Handler(Looper.getMainLooper())
    private var pending: Runnable? = null

    override fun afterTextChanged(s: Editable?) {
        pending?.let(handler::removeCallbacks)
        val text = s?.toString().orEmpty()
        pending = Runnable { onChanged(text) }.also { handler.postDelayed(it, delayMillis) }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
}
