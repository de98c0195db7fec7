/*
 * Click handler that runs a fresh OpenEventsListFunction against the fragment on every invocation.
 */
package com.prirero.android.spotmanmenu

import com.prirero.android.functions.OpenEventsListFunction

internal class OpenEventsListClick(
    private val fragment: SpotManMenuComposeFragment,
) : () -> Unit {

    override fun invoke() {
        OpenEventsListFunction().execute(fragment)
    }
}
