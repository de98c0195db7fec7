/*
 * Holds an Android ColorFilter and exposes it as a read-only property.
 */
package o

import android.graphics.ColorFilter

class ColorFilterHolder(nativeColorFilter: ColorFilter) {
    public val colorFilter: ColorFilter

    init {
        this.colorFilter = nativeColorFilter
    }

    companion object
}
