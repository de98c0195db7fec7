/*
 * Calls jsonApi's service with no arguments and returns its result unchanged.
 */
package o

suspend fun PrireRoRepository.requestWithoutArgs() =
    jsonApi.service().requestWithoutArgs()
