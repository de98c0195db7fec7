/*
 * Limits what a form text field accepts by trimming inserted characters from the end until the
 * edited text fits the view's content area. Single-line fields measure the text bounds against the
 * width, while multi-line fields lay the text out with a DynamicLayout and compare its height. The
 * font size is recomputed for each candidate through textView.computeTextSize.
 */
package com.pspdfkit.internal.views.forms

import android.graphics.Rect
import android.text.DynamicLayout
import android.text.InputFilter
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint

/**
 * Drops trailing characters of the inserted text until the resulting text fits into the field.
 */
internal class FormTextSizeInputFilter(private val textView: FormTextView) : InputFilter {

    private val rect = Rect()

    override fun filter(source: CharSequence, sourceStart: Int, sourceEnd: Int, dest: Spanned, destStart: Int,
                        destEnd: Int): CharSequence? {
        val originalChars = source.subSequence(sourceStart, sourceEnd)
        var sourceChars = originalChars

        // A copy, so changing textSize for measurement leaves the view's own paint untouched.
        val paint = TextPaint().apply { set(textView.paint) }

        if (textView.maxLines == 1) {
            val maxWidth = textView.width - textView.paddingLeft - textView.paddingRight

            // Inserting "abc" that is too wide tries "abc", then "ab", then "a"; if none fits, the
            // result is empty and the insertion is rejected.
            newStringLoop@ while (sourceChars.isNotEmpty()) {
                val newString = dest.replaceRange(destStart, destEnd, sourceChars).toString()
                paint.textSize = textView.computeTextSize(newString)
                paint.getTextBounds(newString, 0, newString.length, rect)
                if (rect.width() < maxWidth) {
                    break@newStringLoop
                }

                sourceChars = sourceChars.dropLast(1)
            }
        } else {
            val maxHeight = textView.height - textView.paddingBottom - textView.paddingTop

            val editBuffer = SpannableStringBuilder(dest.replaceRange(destStart, destEnd, sourceChars))
            val layout = textView.layout
            if (layout != null) {
                val editLayout = DynamicLayout(editBuffer, paint, layout.width, layout.alignment,
                        layout.spacingMultiplier, layout.spacingAdd, false)

                editBufferLoop@ while (sourceChars.isNotEmpty()) {
                    paint.textSize = textView.computeTextSize(editBuffer.toString())
                    // A single line is accepted even if it is taller than maxHeight.
                    if (editLayout.lineCount == 1 || editLayout.height < maxHeight) {
                        break@editBufferLoop
                    }

                    sourceChars = sourceChars.dropLast(1)
                    editBuffer.replace(0, editBuffer.length, dest.replaceRange(destStart, destEnd, sourceChars))
                }
            }
        }

        // Returning null tells the framework to keep the original input unchanged.
        return if (sourceChars == originalChars) null else sourceChars
    }

}
