package o

/**
 * A null result becomes an empty list, so callers never receive null.
 */
suspend fun instance.readValueList() = IconCompatParcelizer.AudioAttributesImplBaseParcelizer().IconCompatParcelizer() ?: emptyList()
