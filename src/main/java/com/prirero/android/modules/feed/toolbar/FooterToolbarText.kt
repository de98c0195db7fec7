/*
 * Base style for footer toolbar text that subclasses override: a text size read from resources,
 * left and right margins, a color, a label style and two mutable flags for dropping parent
 * padding.
 */
package com.prirero.android.modules.feed.toolbar

import android.content.Context
import com.grainger.nssm2020.R

open class FooterToolbarText(val context: Context) {

    open val labelStyle = 0
    open var removeLeftParentPadding = false
    open var removeRightParentPadding = false

    open val textSize = context.resources.getDimension(R.dimen.feed_footer_text_size)
    open val marginLeft: Int = 0
    open val marginRight: Int = 0

    open val textColor: Int = 0xFF4A4A4A.toInt()

}
