package o

import android.content.Context
import android.hardware.SensorManager
import android.media.ExifInterface
import android.view.OrientationEventListener
import android.view.Surface
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.ScaleAnimation

/**
 * Various utils for rotating views.
 */
object RotationUtils {

  /**
   * Converts degrees to their exif orientation
   */
  @JvmStatic
  fun degreesToExifOrientation(degrees: Int): Int {
    // Adding 360 maps -90 to 270. Input below -360 or not a multiple of 90 falls through and
    // throws.
    val normalizedDegrees = (degrees + 360) % 360
    return when (normalizedDegrees) {
      0 -> ExifInterface.ORIENTATION_NORMAL
      90 -> ExifInterface.ORIENTATION_ROTATE_90
      180 -> ExifInterface.ORIENTATION_ROTATE_180
      270 -> ExifInterface.ORIENTATION_ROTATE_270
      else -> throw RuntimeException(
        "The peasant broke physics as we all know it. ($normalizedDegrees) is not a valid degree"
      )
    }
  }

  /**
   * Returns the correct animation based on the visibility of the view
   * You can use this animation to show or hide an image with a "pop"
   */
  @JvmStatic
  fun createScaleAnimation(
    view: View,
    visibility: Int
  ): Animation {

    // Only VISIBLE grows from 0 to 1. INVISIBLE or GONE shrinks from 1 to 0.
    val scaleFrom = if (visibility == View.VISIBLE) 0.0f else 1.0f
    val scaleTo = if (visibility == View.VISIBLE) 1.0f else 0.0f

    // Pivot is the view's centre, so it pops in place.
    val anim = ScaleAnimation(
      scaleFrom, scaleTo, scaleFrom,
      scaleTo, Animation.RELATIVE_TO_SELF,
      0.5f, Animation.RELATIVE_TO_SELF, 0.5f
    )

    anim.duration = 300
    anim.interpolator = AccelerateDecelerateInterpolator()
    anim.setAnimationListener(object : Animation.AnimationListener {
      override fun onAnimationStart(animation: Animation) {}
      override fun onAnimationRepeat(animation: Animation) {}

      override fun onAnimationEnd(animation: Animation) {
        // Visibility is applied only when the animation ends, so a hiding view stays shown while
        // it shrinks.
        view.visibility = visibility
      }
    })

    return anim
  }

  /**
   * Used to convert a display rotation code to a compass bearing
   * which can be used to rotate views.
   */
  @JvmStatic
  fun orientationToDegrees(orientation: Int): Int {
    // Any code other than ROTATION_90, ROTATION_180 or ROTATION_270 maps to 0.
    return when (orientation) {
      Surface.ROTATION_90 -> 90
      Surface.ROTATION_180 -> 180
      Surface.ROTATION_270 -> 270
      else -> 0
    }
  }

  /**
   * Listens to rotation changes and fires events only when exactly 0, 90, 180
   * or 270 degrees of rotation change.
   */
  abstract class OrientationListener(context: Context) :
    OrientationEventListener(context, SensorManager.SENSOR_DELAY_NORMAL) {

    /**
     * Starts at 0, so a first reading in the 0 bucket fires no event.
     */
    var currentRotation = 0
    var lastRotation = 0

    override fun onOrientationChanged(orientation: Int) {
      // Unknown readings, such as a device lying flat, keep the last rotation.
      if (orientation == ORIENTATION_UNKNOWN) return

      val rotation = orientationToRotation(orientation)
      // Fires only when the reading crosses into a different 90-degree bucket, not on every sensor
      // change.
      if (rotation != currentRotation) {
        currentRotation = rotation
        onRotationChanged(currentRotation)
      }
    }

    abstract fun onRotationChanged(rotation: Int)

    /**
     * @return discrete rotation value in degree
     */
    private fun orientationToRotation(orientation: Int): Int {
      // Buckets are 316 to 45 for 0, 46 to 135 for 90, 136 to 225 for 180, and 226 to 315 for 270.
      if (orientation > 315 || orientation <= 45) {
        return 0
      }

      if (orientation in 46..135) {
        return 90
      }

      if (orientation in 136..225) {
        return 180
      }

      return if (orientation in 226..315) {
        270
      } else {
        0
      }
    }
  }
}
