/*
 * Passes path and body straight to jsonApi's service and returns its result unchanged.
 */
package o

suspend fun PrireRoRepository.requestPair(path: String, body: String) =
    jsonApi.service().requestPair(path, body)
