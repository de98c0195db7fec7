/*
 * Reads the processor count once, on the object's first use, and reads system properties,
 * returning null when a SecurityException blocks access.
 */
package o

object ProcessorInfo {
  private val processorCount: Int = Runtime.getRuntime().availableProcessors()

  @JvmStatic
  val availableProcessors: Int
    get() = processorCount

  @JvmStatic
  fun systemProperty(property: String): String? {
    return try {
      System.getProperty(property)
    } catch (e: SecurityException) {
      null
    }
  }
}
