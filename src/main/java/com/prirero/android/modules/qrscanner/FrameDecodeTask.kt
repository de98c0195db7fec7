package com.prirero.android.modules.qrscanner

import o.SimpleAsyncTask

import android.graphics.Bitmap
import android.hardware.Camera
import android.util.SparseArray
import com.google.android.gms.vision.Frame
import com.google.android.gms.vision.barcode.Barcode
import o.CameraHelper

internal class FrameDecodeTask(
    private val callback: PreviewFrameCallback, private val data: ByteArray,
    private val camera: Camera
) : SimpleAsyncTask() {

    override fun doInBackground() {
        try {
            // The next frame is only requested after this task ends, so this pause limits decoding
            // to about one frame per second.
            Thread.sleep(1000)
        } catch (e: InterruptedException) {
            Thread.currentThread().interrupt()
        }

        val act = callback.fragment.activity
        // The frame is dropped while the activity lacks window focus.
        if (act != null && !act.hasWindowFocus()) {
            return
        }

        val bmp: Bitmap = CameraHelper.nv21ToJpegBitmap(
            data,
            callback.fragment.previewSize!!.width,
            callback.fragment.previewSize!!.height
        )

        val frame: Frame = Frame.Builder().setBitmap(bmp).build()
        val qrCodes: SparseArray<Barcode> = callback.fragment.barcodeDetector.detect(frame)
        // Only the first detected barcode is reported.
        if (qrCodes.size() > 0) {
            val qrCode: Barcode = qrCodes.valueAt(0)
            val qrCodeValue: String = qrCode.rawValue

            callback.fragment.listener?.run {
                if (isScanEnabled()) {
                    onBarcodeDetected(qrCodeValue)
                }
            }
        }

        bmp.recycle()
    }

    override fun onSuccess() {
        super.onSuccess()

        // After releaseCamera this flag is false, so a released camera is not asked for another
        // frame. If the camera was reopened meanwhile, this task's old camera rejects the request.
        if (callback.fragment.previewStarted) {
            try {
                camera.setOneShotPreviewCallback(callback.fragment.previewCallback)
            } catch (e: RuntimeException) {
                // This task's camera was released and replaced by a newer one.
            }
        }
    }

    override fun onError(error: Throwable) {
        super.onError(error)

        if (callback.fragment.previewStarted) {
            try {
                camera.setOneShotPreviewCallback(callback.fragment.previewCallback)
            } catch (e: RuntimeException) {
                // This task's camera was released and replaced by a newer one.
            }
        }
    }
}
