package o

import android.graphics.Bitmap
import androidx.compose.ui.unit.Density
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.notification.inapp.data.InAppNotificationStyle

interface InAppNotificationContract {
    /**
     * Builder interface.
     */
    interface Builder {
        /**
         * Sets the app info.
         */
        fun withApp(app: AppScriptInfo?): Builder

        fun reset()

        /**
         * Sets the bitmap and the style.
         */
        fun withStyle(bitmap: Bitmap?, style: InAppNotificationStyle): Builder

        /**
         * Sets the timeout.
         */
        fun withTimeout(timeout: Long): Builder
    }

    fun lerp(
        listener: Density,
        secondsLeft: Float,
        timeout: Float
    ): Float
}
