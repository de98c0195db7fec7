/*
 * Coroutine body that asks the fragment's view model to load the given rows together with the
 * current directives.
 */
package com.prirero.android.spotmanmenu

import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.models.navdoc.RowNavDoc
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

internal class LoadRowsSuspendLambda(
    private val fragment: SpotManMenuComposeFragment,
    private val rows: List<RowNavDoc>,
    private val directives: Ref.ObjectRef<JsonNode>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        // The ref's element is read when the coroutine runs, so a value assigned to the ref after
        // construction is still picked up.
        fragment.viewModel.loadRows(rows, directives.element)
    }
}
