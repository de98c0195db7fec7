/*
 * Wraps an invalidTypeIdException. invoke and read(cause) both pass it the inherited
 * IconCompatParcelizer value cast to getParser. read() returns that value cast to
 * deserializerInstance, and the Boolean check on a cause delegates to that value's read.
 */
package o

class objectIdGeneratorInstance(
    @JvmField
    val RemoteActionCompatParcelizer: invalidTypeIdException
) : extractScalarFromObject(), converterInstance {

    override fun invoke(cause: Throwable?) {
        RemoteActionCompatParcelizer.AudioAttributesCompatParcelizer(IconCompatParcelizer as getParser)
    }

    override fun read(): deserializerInstance {
        return IconCompatParcelizer as deserializerInstance
    }

    override fun read(cause: Throwable?) {
        RemoteActionCompatParcelizer.AudioAttributesCompatParcelizer(IconCompatParcelizer as getParser)
    }

    override fun AudioAttributesCompatParcelizer(cause: Throwable): Boolean {
        return IconCompatParcelizer.read(cause)
    }
}
