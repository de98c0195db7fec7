/*
 * Hands each preview frame and its camera to a new FrameDecodeTask, which decodes it.
 */
package com.prirero.android.modules.qrscanner

import android.hardware.Camera

internal class PreviewFrameCallback(val fragment: ScannerCameraFragment): Camera.PreviewCallback {
    override fun onPreviewFrame(data: ByteArray?, camera: Camera?) {
        FrameDecodeTask(this, data!!, camera!!).execute()
    }
}
