/*
 * Restyles footer toolbar text for actions, with the action text-size dimension, zero side margins
 * and its own fixed ARGB color value.
 */
package com.prirero.android.modules.feed.toolbar

import android.content.Context
import com.grainger.nssm2020.R

class FooterToolbarAction(context: Context) : FooterToolbarText(context) {

    override val textSize = context.resources.getDimension(R.dimen.feed_footer_action_text_size)

    override val marginLeft: Int = 0
    override val marginRight: Int = 0

    override val textColor: Int = 0xFF9B9B9B.toInt()

}
