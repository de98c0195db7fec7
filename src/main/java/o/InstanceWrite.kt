package o

class `instance$write`(private val upstream: InjectableValues<treeAsTokens?>) :
    InjectableValues<String> {
    override suspend fun collect(collector: _narrow<String>) {
        // Each collector is wrapped so that null items and null strings never reach it.
        upstream.collect(`instance$write$4`(collector))
    }
}
