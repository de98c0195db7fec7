package com.prirero.android.utils

import java.io.StringWriter
import java.io.Writer
import o.InputCoercionException
import o.Logger
import o.writeEmbeddedObject
import o.writeFieldId

/**
 * #prirero.eval hands the fragment's output to the template helper
 * together with a new RenderValues built from the given values.
 */
internal class Eval : writeEmbeddedObject.AudioAttributesImplApi26Parcelizer {
    override fun read(fragment: writeFieldId.IconCompatParcelizer, scope: Any?, writer: Writer) {
        try {
            val stringWriter = StringWriter()
            fragment.write(stringWriter)
            val unsafeTemplate = stringWriter.toString()
            val renderValues = RenderValues(scope as Map<String, Any?>?)
            val result = InputCoercionException.RemoteActionCompatParcelizer(unsafeTemplate, renderValues)
            writer.write(result)
        } catch (e: Exception) {
            Logger.warn(RenderValues.TAG, " :: #prirero.eval failed: unable to execute template from: $fragment", e)
        }

    }
}
