/*
 * Holds one curve built once at object initialization from 0.0f, 400.0f and a fixed AutofillType;
 * write returns that same instance on every call.
 */
package o

object getMaxCardElevation {
    private val curve: getCollapseContentDescription<AutofillType> = `MediaBrowserCompat$CustomActionResultReceiver`.write(
        0.0f,
        400.0f,
        AutofillType.RemoteActionCompatParcelizer(getTitleMarginStart.AudioAttributesCompatParcelizer(AutofillType.read)),
        1
    )

    @JvmStatic
    fun write(): getCollapseContentDescription<AutofillType> = curve
}
