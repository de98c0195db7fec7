/*
 * Returns the DAO's read result as is, with no null handling.
 */
package o

suspend fun PrireRoRepository.readStoredValue() = database.prireRoDao().read()
