/*
 * Stores a string event through the DAO's write method.
 */
package o

suspend fun PrireRoRepository.writeEvent(event: String) {
    database.prireRoDao().write(event)
}
