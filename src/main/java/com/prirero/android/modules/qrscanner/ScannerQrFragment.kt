/*
 * Shows the user's own QR code from the fragment arguments. After layout, the EXTRA_QR_CODE string
 * is encoded as a QR bitmap sized to 70% of the view's smaller side. Only if that encoding
 * succeeds is the EXTRA_QR_EMBEDDED_IMAGE_URL image loaded into the qrAvatar view, drawn as an
 * oval with a white border. If the code argument is missing, the image stays empty and the avatar
 * is hidden.
 */
package com.prirero.android.modules.qrscanner

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.bumptech.glide.request.target.Target
import com.google.zxing.BarcodeFormat
import com.google.zxing.WriterException
import com.grainger.nssm2020.R

import o.Logger
import o.CameraHelper
import o.getWidth
import o.BarcodeBitmapWriter
import o.GlideImageLoader

class ScannerQrFragment : Fragment() {
    private lateinit var qrImage: getWidth
    private lateinit var qrAvatar: getWidth
    /**
     * Set by setQrImage and read by setQrAvatar, which hides the avatar when it is false.
     */
    private var qrImageSet: Boolean = false
    private var contentView: View? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val qrView = inflater.inflate(R.layout.fragment_scanner_qr, container, false)
        contentView = qrView
        qrImage = qrView.findViewById(R.id.qrContainer)
        qrAvatar = qrView.findViewById(R.id.qrAvatar)

        // Deferred until after layout so getQrImageSize can read measured sizes. The image must be
        // set first because setQrAvatar checks qrImageSet.
        qrView.post {
            setQrImage()
            setQrAvatar()
        }
        return qrView
    }

    private fun setQrImage() {
        arguments?.getString(EXTRA_QR_CODE)?.let {
            try {
                // Only a WriterException is caught here. Any other failure propagates out of the
                // posted runnable.
                val qrImageBitmap: Bitmap = BarcodeBitmapWriter.write(arguments!!.getString(EXTRA_QR_CODE)!!, BarcodeFormat.QR_CODE, getQrImageSize())
                qrImage.setImageBitmap(qrImageBitmap)
                qrImage.setCornerRadius(50f)
                qrImageSet = true
            } catch (e: WriterException) {
                qrImageSet = false
                Logger.report(e, "Failed encoding QR")
            }
        }
    }

    private fun setQrAvatar() {
        if (!qrImageSet) {
            qrAvatar.visibility = View.GONE
            return
        }
        arguments?.getString(EXTRA_QR_EMBEDDED_IMAGE_URL)?.let {
            GlideImageLoader.RemoteActionCompatParcelizer(
                arguments!!.getString(EXTRA_QR_EMBEDDED_IMAGE_URL)!!,
                qrImage.context,
                Target.SIZE_ORIGINAL,
                Target.SIZE_ORIGINAL,
                object : GlideImageLoader.AudioAttributesCompatParcelizer() {
                    // When the image loads, the avatar is shown with a white 12f border and an
                    // oval shape. If loading fails, the avatar is hidden.
                    override fun onLoadingComplete(resource: Drawable?) {
                        qrAvatar.visibility = View.VISIBLE
                        qrAvatar.setImageBitmap(CameraHelper.drawableToBitmap(resource))
                        qrAvatar.setBorderColor(Color.WHITE)
                        qrAvatar.borderWidth = 12f
                        qrAvatar.setOval(true)
                    }

                    override fun onLoadingFailed(e: Exception?) {
                        qrAvatar.visibility = View.GONE
                    }
                }
            )
        }
    }

    /**
     * Example: a 1080 x 1600 view gives a smaller side of 1080, and 1080 * 0.7 = 756, truncated to
     * an Int.
     */
    private fun getQrImageSize(): Int {
        val parentView = contentView!!
        val minimumDimension = if (parentView.measuredHeight > parentView.measuredWidth) {
            parentView.measuredWidth
        } else {
            parentView.measuredHeight
        }
        val qrSize = minimumDimension * QR_SIZE_PERCENT
        return qrSize.toInt()
    }

    companion object {
        /**
         * These are the keys that ScannerPagerAdapter fills from the nav doc's qr and qrImageUrl.
         */
        const val EXTRA_QR_CODE = "ScannerQrFragment#QRData"
        const val EXTRA_QR_EMBEDDED_IMAGE_URL = "ScannerQrFragment#AvatarUrl"

        private const val QR_SIZE_PERCENT = 0.7f
    }
}
