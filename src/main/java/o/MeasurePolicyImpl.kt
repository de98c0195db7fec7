/*
 * MeasurePolicyImpl is a measure policy that measures no children. Each dimension of its layout is
 * the constraint's fixed value when the constraint is fixed, and 0 otherwise.
 */
package o

object MeasurePolicyImpl : `DrawerKt$Scrim$dismissDrawer$1$1` {
    // Uses the fixed width/height of the constraints, zero where they are not fixed.
    override fun AudioAttributesCompatParcelizer(
        measureScope: `ElevationOverlayKt$LocalAbsoluteElevation$1`,
        measurables: List<`DrawerKt$Scrim$dismissDrawer$2$1`>,
        constraints: Long
    ): `DrawerKt$rememberDrawerState$2` {
        val width = if (`SnapshotStateObserver$applyObserver$1$2`.AudioAttributesImplApi26Parcelizer(constraints))
            `SnapshotStateObserver$applyObserver$1$2`.AudioAttributesImplBaseParcelizer(constraints) else 0
        val height = if (`SnapshotStateObserver$applyObserver$1$2`.RemoteActionCompatParcelizer(constraints))
            `SnapshotStateObserver$applyObserver$1$2`.AudioAttributesImplApi21Parcelizer(constraints) else 0

        // measurables are never measured, the alignment-line map is empty, and EmptyLayoutBlock
        // places nothing, so only the computed size matters.
        return measureScope.read(width, height, emptyMap(), EmptyLayoutBlock)
    }
}
