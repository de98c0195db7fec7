/*
 * Styles a clickable text span: updateDrawState paints it in a fixed colour with the bold default
 * typeface and no underline, replacing the link colour and underline that ClickableSpan applies by
 * default.
 */
package com.prirero.android.legalrequirements

import android.graphics.Color
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

open class PolicyClickableSpan : ClickableSpan() {
    override fun onClick(widget: View): Unit = TODO("not implemented")

    override fun updateDrawState(ds: TextPaint) {
        ds.color = Color.parseColor("#FF4A4A4A")
        ds.isUnderlineText = false
        ds.typeface = Typeface.DEFAULT_BOLD
    }
}
