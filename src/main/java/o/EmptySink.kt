/*
 * Sink that passes each write's byteCount to the source's AudioAttributesImplApi21Parcelizer and
 * keeps nothing; timeout is NONE, and close and flush do nothing.
 */
package o

import java.io.EOFException

class EmptySink : addKeyDeserializers {
    @Throws(EOFException::class)
    override fun write(source: _handleMappingException, byteCount: Long) {
        source.AudioAttributesImplApi21Parcelizer(byteCount)
    }

    override fun timeout(): addBeanSerializerModifier {
        return addBeanSerializerModifier.NONE
    }

    override fun close() {
    }

    override fun flush() {
    }
}
