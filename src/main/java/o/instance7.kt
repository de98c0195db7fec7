/*
 * Returns whatever the DAO's RemoteActionCompatParcelizer query yields, unchanged.
 */
package o

suspend fun PrireRoRepository.readValue() = database.prireRoDao().RemoteActionCompatParcelizer()
