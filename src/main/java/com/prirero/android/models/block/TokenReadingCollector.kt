package com.prirero.android.models.block

import kotlinx.coroutines.flow.FlowCollector

import o.treeAsTokens as TokenSource

/**
 * Turns each token source into at most one string by a single read() call.
 */
class TokenReadingCollector(
    private val downstream: FlowCollector<in String>
) : FlowCollector<TokenSource?> {
    override suspend fun emit(parser: TokenSource?) {
        // Null sources and null reads are skipped
        parser?.read()?.let { downstream.emit(it) }
    }
}
