/*
 * Declares an interface whose default measuring override combines two abstract members: a Boolean
 * flag and a function that computes content constraints. Implementers supply only those two. A
 * nested listener class completes and clears a pending completer held on its config when a capture
 * result's tag matches it.
 */
package o

import android.hardware.camera2.TotalCaptureResult

interface `SessionConfig$SessionError` : `DrawerKt$Scrim$dismissDrawer$1$1$1` {
    fun RemoteActionCompatParcelizer(): Boolean

    // measures with the content constraints, clamped to the incoming ones when the flag asks, and places the result at the origin
    override fun IconCompatParcelizer(
        receiver: `ElevationOverlayKt$LocalAbsoluteElevation$1`,
        measurable: `DrawerKt$Scrim$dismissDrawer$2$1`,
        constraints: Long
    ): `DrawerKt$rememberDrawerState$2` {
        val contentConstraints = RemoteActionCompatParcelizer(receiver, measurable, constraints)
        val enforceIncoming = RemoteActionCompatParcelizer()
        val placeable = measurable.IconCompatParcelizer(
            if (enforceIncoming) `MediaBrowserCompat$CustomActionResultReceiver`.`MediaBrowserCompat$ItemReceiver`(constraints, contentConstraints) else contentConstraints
        )

        return receiver.read(placeable.AudioAttributesCompatParcelizer_3, placeable.read_3, mapOf()) {
            `MaterialTheme_androidKt$PlatformMaterialTheme$1`.read.write(this, placeable, AutofillType.IconCompatParcelizer(), null)
        }
    }

    fun RemoteActionCompatParcelizer(
        receiver: `ElevationOverlayKt$LocalAbsoluteElevation$1`,
        measurable: `DrawerKt$Scrim$dismissDrawer$2$1`,
        constraints: Long
    ): Long

    class read(val config: `Config$OptionPriority`) : setContentHeight.read {
        override fun write(result: TotalCaptureResult): Boolean {
            val completer =
                if (config.RemoteActionCompatParcelizer != null) {
                    val tag = result.request.tag
                    // A match is possible only when the tag is a setLineHeight; any other tag, or
                    // no entry under the "Camera2CameraControl" key, leaves the completer
                    // untouched.
                    val tagId = (tag as? setLineHeight)?.AudioAttributesCompatParcelizer("Camera2CameraControl")
                    if (tagId != null && tagId == config.RemoteActionCompatParcelizer.hashCode()) {
                        // Takes the completer and clears the field in the same expression, so a
                        // later matching result finds null and nothing is completed twice.
                        config.RemoteActionCompatParcelizer.also { config.RemoteActionCompatParcelizer = null }
                    } else null
                } else null

            completer?.write(null)
            // Returns false whether or not anything was completed.
            return false
        }
    }
}
