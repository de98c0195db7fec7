package com.prirero.android.utils

import java.io.StringWriter
import java.io.Writer
import o.Logger
import o.writeEmbeddedObject
import o.writeFieldId
import org.json.JSONObject

internal class JsonEscape : writeEmbeddedObject.AudioAttributesImplApi26Parcelizer {
    override fun read(fragment: writeFieldId.IconCompatParcelizer, scope: Any?, writer: Writer) {
        try {
            val stringWriter = StringWriter()
            fragment.write(stringWriter)
            val jsonString = stringWriter.toString()
            val jsonObject = JSONObject.quote(jsonString)
            writer.write(jsonObject.substring(1, jsonObject.length - 1))
        } catch (e: Exception) {
            Logger.log(TAG, "jsonescape failed with $fragment")
        }
    }

    val TAG = RenderValues.TAG
}
