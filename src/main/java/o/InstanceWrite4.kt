package o

// Passes on the string of each item, skipping items that have none.
class `instance$write$4`(private val downstream: _narrow<String>) :
    _narrow<treeAsTokens?> {
    override suspend fun emit(value: treeAsTokens?) {
        // Both a null item and an item with a null string are dropped.
        val text = value?.write
        if (text != null) {
            downstream.emit(text)
        }
    }
}
