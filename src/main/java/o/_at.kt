/*
 * Makes a new throwable of the same class as a given error, wrapping that error, and picks the
 * constructor factory once per class. Instances of _withoutJsonReadFeatures build their own copy
 * through write(). Other classes use a WeakHashMap cache guarded by a read-write lock, so an entry
 * lasts only while its class stays reachable. A class whose instance field count differs from
 * Throwable's gets a factory that returns null. Otherwise the first public constructor with an
 * accepted signature is chosen and cached.
 */
package o

import java.lang.reflect.Modifier
import java.util.WeakHashMap
import java.util.concurrent.locks.ReentrantReadWriteLock

import kotlin.concurrent.read
import kotlin.concurrent.write

object _at {

    private val cacheLock = ReentrantReadWriteLock()
    private val factoryCache = WeakHashMap<Class<out Throwable>, (Throwable) -> Throwable?>()

    /**
     * The failure defaults differ, -1 here and 0 below, so two failed counts never match.
     */
    private val throwableFieldCount = countInstanceFields(Throwable::class.java, -1)

    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    @JvmStatic
    fun <E : Throwable> write(error: E): E? {
        (error as? _withoutJsonReadFeatures)?.let { return runCatching { it.write() }.getOrNull() as? E }
        // The read lock is released before the factory runs. Two threads that miss the cache
        // together may both search, and the later store wins.
        val existing = cacheLock.read {
            factoryCache[error.javaClass]
        }
        if (existing != null) return existing(error) as? E
        // Example: a subclass declaring one extra field counts one more than Throwable and is
        // rejected.
        if (throwableFieldCount != countInstanceFields(error.javaClass, 0)) {
            // Field layout differs from Throwable's: cache a factory that always yields null
            cacheLock.write {
                factoryCache[error.javaClass] = ThrowableNullFactory
            }
            return null
        }
        // Take the first usable constructor, preferring those with the most parameters
        val function =
            error.javaClass.constructors.sortedByDescending { it.parameterTypes.size }.firstNotNullOfOrNull {
                // Example: a class with both (String, Throwable) and () constructors gets
                // MessageAndCauseFactory, because two parameters sort first.
                val c = it.parameterTypes
                // Only the signatures (), (Throwable), (String) and (String, Throwable) are
                // accepted; any other maps to null and is skipped.
                when (c.size) {
                    0 -> NoArgCauseInitFactory(it)
                    1 -> when (c[0]) {
                        Throwable::class.java -> CauseFactory(it)
                        String::class.java -> MessageCauseInitFactory(it)
                        else -> null
                    }
                    2 -> if (c[0] == String::class.java && c[1] == Throwable::class.java) MessageAndCauseFactory(it) else null
                    else -> null
                }
            }
        cacheLock.write {
            // Caching the null default means a class without a usable public constructor is never
            // searched again.
            factoryCache[error.javaClass] = function ?: ThrowableNullFactoryDefault
        }
        return function?.invoke(error) as? E
    }

    /**
     * Sums the non-static declared fields of the class and each superclass up to Object, and
     * returns def if reflection throws.
     */
    private fun countInstanceFields(cls: Class<*>, def: Int): Int {
        return runCatching {
            var count = 0
            var c: Class<*>? = cls
            do {
                count += c!!.declaredFields.count { !Modifier.isStatic(it.modifiers) }
                c = c.superclass
            } while (c != null)
            count
        }.getOrDefault(def)
    }

}
