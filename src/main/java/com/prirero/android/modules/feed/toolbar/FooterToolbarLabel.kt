package com.prirero.android.modules.feed.toolbar

import android.content.Context

class FooterToolbarLabel(context: Context) : FooterToolbarText(context) {

    override val textSize = context.resources.getDimension(2131165867)

    override val marginLeft: Int = 0
    override val marginRight: Int = 0

    /**
     * This overrides the base val as a var, so a label's colour stays reassignable.
     */
    override var textColor: Int = 0xFF4A4A4A.toInt()

}
