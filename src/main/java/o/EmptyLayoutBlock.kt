/*
 * EmptyLayoutBlock is a placement block that places nothing, passed by MeasurePolicyImpl as its
 * layout callback.
 */
package o

object EmptyLayoutBlock : Function1<`MaterialTheme_androidKt$PlatformMaterialTheme$1`.read, Unit> {
    override fun invoke(placementScope: `MaterialTheme_androidKt$PlatformMaterialTheme$1`.read) {
        return Unit
    }
}
