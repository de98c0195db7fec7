/*
 * Renders the section body and writes it without its last character, so "a,b," becomes "a,b". An
 * empty body is written as empty instead of failing the substring call.
 */
package com.prirero.android.utils

import android.text.TextUtils
import java.io.StringWriter
import java.io.Writer
import com.samskivert.mustache.Mustache
import com.samskivert.mustache.Template

internal class RemoveLastCharacter : Mustache.Lambda {
    override fun execute(fragment: Template.Fragment, writer: Writer) {
        val stringWriter = StringWriter()
        fragment.execute(stringWriter)
        var result = stringWriter.toString()
        result = if (!TextUtils.isEmpty(result)) result.substring(0, result.length - 1) else ""
        writer.write(result)
    }
}
