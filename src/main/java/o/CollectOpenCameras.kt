/*
 * Suspends while collecting camera events, keeping the currently open cameras and reporting
 * whether any remain open.
 */
package o

import java.util.function.Consumer

suspend fun collectOpenCameras(cameras: CameraEventSource, onOpenScannersChanged: Consumer<Boolean>) {
    val knownScanners = mutableListOf<OpenCamera>()

    cameras.events().collect {
        when (it) {
            is Opened -> knownScanners.add(it)
            is Closed -> knownScanners.remove(it.openCamera)
        }

        // Called after every event, even when the answer did not change.
        onOpenScannersChanged.accept(knownScanners.isNotEmpty())
    }
}
