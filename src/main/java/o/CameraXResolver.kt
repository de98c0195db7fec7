/*
 * Holds a CameraX instance and a Context; when the future adapter calls back with a completer, it
 * hands all three to CameraX.IconCompatParcelizer and returns that result.
 */
package o

import android.content.Context
import androidx.camera.core.CameraX
import androidx.concurrent.futures.CallbackToFutureAdapter

class CameraXResolver(cameraX: CameraX, context: Context) :
  CallbackToFutureAdapter.AudioAttributesCompatParcelizer {

  @JvmField
  val mCameraX: CameraX

  @JvmField
  val mContext: Context

  init {
    this.mCameraX = cameraX
    this.mContext = context
  }

  override fun AudioAttributesCompatParcelizer(completer: CallbackToFutureAdapter.write): Any? {
    return CameraX.IconCompatParcelizer(this.mCameraX, this.mContext, completer)
  }
}
