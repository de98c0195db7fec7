package o

suspend fun instance.writeEvent(event: String) {
    // String overload: the same target receives the raw string instead of an event.
    IconCompatParcelizer.AudioAttributesImplBaseParcelizer().write(event)
}
