/*
 * Holds a Runnable that acts on a logo holder only if its captured id still matches, and a helper
 * that derives an event's local image path. The path comes from the translator's "img" entry for
 * the event description.
 */
package o

import androidx.compose.animation.core.AnimationVector

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.utils.RenderValues

interface getLogo<V : AnimationVector> : getCurrentContentInsetEnd<V> {
    class RemoteActionCompatParcelizer : Runnable {
        var id: Long = 0
        var logo: FocusMeteringState? = null

        constructor()

        constructor(logo: FocusMeteringState, id: Long) {
            this.logo = logo
            this.id = id
        }

        override fun run() {
            // Requires logo to be set: the no-arg constructor leaves it null, so run throws unless
            // logo is assigned first.
            val logo = logo!!
            // The holder gets the null argument only when its RatingCompat equals the id captured
            // here; on any mismatch nothing happens.
            if (id == logo.RatingCompat) {
                logo.RemoteActionCompatParcelizer(null)
            }
        }

        companion object {
            @JvmStatic
            fun RemoteActionCompatParcelizer(event: PrireRoEvent?): String? {
                if (event == null)
                    throw RuntimeException("PrireRoEvent is Null!")

                val res_img_url = AppComponents.translator.translate("img", event.eventDescription, null, true)
                RenderValues.write
                // Only a translation that starts with '/' counts as local. Example: eid 42 and
                // '/a.png' give '/42/a.png'; any other translation gives null.
                val is_img_local = res_img_url.startsWith("/")
                val img_url: String?
                if (is_img_local)
                    img_url = "/" + event.eid + res_img_url
                else
                    img_url = null

                return img_url
            }
        }
    }
}
