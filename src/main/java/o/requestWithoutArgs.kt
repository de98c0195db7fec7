package o

/**
 * Like requestPair, this has no try, so service exceptions propagate.
 */
suspend fun instance.requestWithoutArgs() =
    jsonApi.service().requestWithoutArgs()
