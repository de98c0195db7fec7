/*
 * Restyles footer toolbar text for labels, with the regular footer text-size dimension, zero
 * margins and a color that is declared var.
 */
package com.prirero.android.modules.feed.toolbar

import android.content.Context
import com.grainger.nssm2020.R

class FooterToolbarLabel(context: Context) : FooterToolbarText(context) {

    override val textSize = context.resources.getDimension(R.dimen.feed_footer_text_size)

    override val marginLeft: Int = 0
    override val marginRight: Int = 0

    /**
     * Overriding the base val with var lets callers reassign this label's color after
     * construction.
     */
    override var textColor: Int = 0xFF4A4A4A.toInt()

}
