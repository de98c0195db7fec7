package com.prirero.android.utils

import java.io.Writer
import o.writeEmbeddedObject
import o.writeFieldId

internal class DoNotRender : writeEmbeddedObject.AudioAttributesImplApi26Parcelizer {
    override fun read(fragment: writeFieldId.IconCompatParcelizer, scope: Any?, writer: Writer) {
        writer.write(fragment.AudioAttributesCompatParcelizer())
    }
}
