/*
 * Returns the DAO's list, substituting an empty list when it yields null.
 */
package o

suspend fun PrireRoRepository.readValueList() = database.prireRoDao().IconCompatParcelizer() ?: emptyList()
