package o

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.SupervisorJob

/**
 * App-wide coroutine scopes on the main thread, for work that outlives one screen (requests whose
 * result is delivered through LiveData). A failing child doesn't cancel the others.
 */
object AppScopes {
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    val mainScope: CoroutineScope = MainScope()
}
