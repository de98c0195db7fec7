/*
 * Holds one volatile long, starting at 1, that callers change atomically through the shared static
 * updater.
 */
package o

import java.util.concurrent.atomic.AtomicLongFieldUpdater

class numberValue {
  // Updated through AudioAttributesCompatParcelizer
  @Volatile
  private var number = 1L

  companion object {
    @JvmField
    val AudioAttributesCompatParcelizer: AtomicLongFieldUpdater<numberValue> = AtomicLongFieldUpdater.newUpdater(numberValue::class.java, "number")
  }
}
