package o

internal object AsciiBytesErrorHandler : Function2<Throwable, Int?, Unit> {
    override fun invoke(error: Throwable, code: Int?) {
        // Only reports the error; a null code prints as "null".
        _constructDefaultTypeResolverBuilder.AudioAttributesCompatParcelizer(error, "with code: $code")
    }
}
