package com.prirero.android.utils

import android.text.TextUtils
import java.io.StringWriter
import java.io.Writer
import o.writeEmbeddedObject
import o.writeFieldId

internal class RemoveLastCharacter : writeEmbeddedObject.AudioAttributesImplApi26Parcelizer {
    override fun read(fragment: writeFieldId.IconCompatParcelizer, scope: Any?, writer: Writer) {
        val stringWriter = StringWriter()
        fragment.write(stringWriter)
        var result = stringWriter.toString()
        result = if (!TextUtils.isEmpty(result)) result.substring(0, result.length - 1) else ""
        writer.write(result)
    }
}
