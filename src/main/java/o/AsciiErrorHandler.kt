package o

internal class AsciiErrorHandler(private val write: _ascii) : Function2<Throwable, Int?, Unit> {
    override fun invoke(error: Throwable, serverCode: Int?) {
        val networkError = _ascii.read(write, error, serverCode)
        if (networkError != null) {
            write.write(networkError.RemoteActionCompatParcelizer)
        } else {
            // Errors with no mapped network error fall back to code 1105 and a fixed key.
            write.write(1105)
            _ascii.read(write, 1105, "instantiation.activation_assistance")
        }
    }
}
