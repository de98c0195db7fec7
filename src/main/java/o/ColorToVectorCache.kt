/*
 * Holds a CrossfadeState provider key whose default factory returns null. It also has a helper
 * that tests whether a state's snapshots contain an id.
 */
package o

object ColorToVectorCache {
    private val cache: ProvidableKey<CrossfadeState> =
        FocusableFactory(ScrollStateSaver, ColorToVectorNullFactory as () -> CrossfadeState)

    @JvmStatic
    fun containsKey(state: CrossfadeState?, id: Long): Boolean =
        state?.getSnapshots()?.containsKey(id) == true

    @JvmStatic
    fun getCache(): ProvidableKey<CrossfadeState> = cache
}
