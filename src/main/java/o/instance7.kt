package o

/**
 * The call's result is returned as is; no null handling is applied here.
 */
suspend fun instance.readValue() = IconCompatParcelizer.AudioAttributesImplBaseParcelizer().RemoteActionCompatParcelizer()
